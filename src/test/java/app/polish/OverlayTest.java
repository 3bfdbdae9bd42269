package app.polish;

import static example.FoundryExample.holdSword;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import gg.normetro.giantsfoundry.overlay.GiantsOverlay;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.runelite.client.ui.ColorScheme;

class OverlayTest extends FoundryTestBase {
    // a pixel on the outline of the trip hammer's clickbox in the example's foundry
    private static final int HAMMER_OUTLINE_X = 40;
    private static final int HAMMER_OUTLINE_Y = 200;

    private BufferedImage drawClickbox() {
        BufferedImage image = new BufferedImage(500, 300, BufferedImage.TYPE_INT_ARGB);
        // The clickbox overlay draws and returns no size.
        assertNull(get(ClickboxOverlay.class).render(image.createGraphics()));
        return image;
    }

    private static int outline(BufferedImage image) {
        return image.getRGB(HAMMER_OUTLINE_X, HAMMER_OUTLINE_Y);
    }

    @Test
    void theStatsPanelShowsTheCurrentTaskBeforeAStage() {
        tick();
        GiantsOverlay overlay = get(GiantsOverlay.class);
        overlay.render(new BufferedImage(300, 100, BufferedImage.TYPE_INT_ARGB).createGraphics());

        List<String> lines = overlay.getPanelComponent().getDrawnLines();
        assertEquals(4, lines.size(), lines.toString());
        // The fourth panel line names the current task.
        assertEquals("null: Getting commission", lines.get(3));
    }

    @Test
    void theClickboxIsGreenInRangeRedOutOfItAndHiddenWithPaintDisabled() {
        // Progress 0 is the hammer stage, whose HIGH zone runs 700..900: 800 is inside, 600 below
        // it.
        holdSword(client, 0, 800);
        assertEquals(ColorScheme.PROGRESS_COMPLETE_COLOR.getRGB(), outline(drawClickbox()));

        holdSword(client, 0, 600);
        assertEquals(ColorScheme.PROGRESS_ERROR_COLOR.getRGB(), outline(drawClickbox()));

        plugin.setPaintDisabled(true);
        // A fully transparent pixel: nothing is drawn.
        assertEquals(new Color(0, true).getRGB(), outline(drawClickbox()));
    }
}
