package app.polish;

import gg.normetro.giantsfoundry.SquireGiantsFoundry;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Shape;

import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.Overlay;

public class ClickboxOverlay extends Overlay {
    private final TaskContext context;
    private final SquireGiantsFoundry foundry;

    private static int[] constants;

    static {
        initConstants();
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static void initConstants() {
        constants = new int[1];
        constants[0] = 0x14;
    }

    @Override
    public Dimension render(Graphics2D graphics) {
        if (isNonZero(foundry.isPaintDisabled() ? 1 : 0)) {
            return null;
        }

        final TileObject clickboxObj = context.getStageObject();

        if (isNull(clickboxObj)) {
            return null;
        }

        final Color objectColor = context.isTemperatureInRange() ? ColorScheme.PROGRESS_COMPLETE_COLOR : ColorScheme.PROGRESS_ERROR_COLOR;

        Shape clickbox = clickboxObj.getClickbox();

        if (isNotNull(clickbox)) {
            graphics.setColor(objectColor);
            graphics.draw(clickbox);
            // translucent fill in the same colour
            graphics.setColor(new Color(objectColor.getRed(), objectColor.getGreen(), objectColor.getBlue(), constants[0]));
            graphics.fill(clickbox);
        }

        return null;
    }


    private static boolean isNotNull(Object o) {
        return o != null;
    }

    @Inject
    ClickboxOverlay(TaskContext context, SquireGiantsFoundry foundry) {
        this.context = context;
        this.foundry = foundry;
    }
}
