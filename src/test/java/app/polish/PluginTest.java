package app.polish;

import static example.FoundryExample.ADAMANTITE_BAR;
import static example.FoundryExample.MITHRIL_BAR;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.events.ConfigChanged;
import net.runelite.client.ui.overlay.OverlayManager;

class PluginTest extends FoundryTestBase {
    @Test
    void startAddsBothOverlaysAndBuildsTheSetupFromTheSettingsAndStopRemovesThem() throws Exception {
        OverlayManager overlays = get(OverlayManager.class);
        // Starting the plug-in registers both overlays.
        assertEquals(2, overlays.getOverlays().size());

        plugin.getSetup().withdraw();
        // The defaults: 14 mithril bars, then 14 adamantite bars.
        assertEquals(List.of("bank withdraw " + MITHRIL_BAR + " x14", "bank withdraw " + ADAMANTITE_BAR + " x14"), client.getActionLog());

        loader.stop(plugin);
        assertTrue(overlays.getOverlays().isEmpty());
    }

    @Test
    void aSettingsChangeRebuildsTheSetup() {
        ConfigManager configManager = get(ConfigManager.class);
        // RUNITE's item id is 2363; the primary amount stays at its default of 14.
        configManager.setConfiguration("squiregiantsfoundry", "primaryBar", "RUNITE");
        configManager.setConfiguration("squiregiantsfoundry", "secondaryBarAmount", 5);
        get(EventBus.class).post(new ConfigChanged());

        plugin.getSetup().withdraw();
        assertEquals(List.of("bank withdraw 2363 x14", "bank withdraw " + ADAMANTITE_BAR + " x5"), client.getActionLog());
    }
}
