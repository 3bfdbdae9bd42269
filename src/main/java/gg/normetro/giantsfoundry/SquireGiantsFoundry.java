/*
 * Wires the Giants' Foundry automation into the Squire plugin base by supplying the list of task
 * classes and injecting the config, two overlays and an inventory setup. Starting adds both
 * overlays and loads the configured primary and secondary bars, with their amounts, into the
 * setup. Stopping removes the overlays. Any config change discards the setup and reloads it from
 * the current settings.
 */
package gg.normetro.giantsfoundry;

import com.google.inject.Provides;

import gg.normetro.api.InventorySetup;
import gg.normetro.client.plugins.SquirePlugin;
import gg.normetro.giantsfoundry.overlay.GiantsOverlay;

import app.polish.BankingForBarsTask;
import app.polish.ClickboxOverlay;
import app.polish.ControlTemperatureTask;
import app.polish.GettingCommissionTask;
import app.polish.GrindSwordTask;
import app.polish.HammerSwordTask;
import app.polish.HandInSwordTask;
import app.polish.MakingMouldTask;
import app.polish.OpeningBankTask;
import app.polish.PickUpSwordTask;
import app.polish.PolishSwordTask;
import app.polish.PourCrucibleTask;
import app.polish.CollectingSwordTask;
import app.polish.CompletingTask;

import javax.inject.Inject;

import lombok.Getter;
import lombok.Setter;

import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.events.ConfigChanged;
import net.runelite.client.plugins.PluginDescriptor;
import net.runelite.client.ui.overlay.OverlayManager;

@PluginDescriptor(
        name = "Squire Giants Foundry",
        enabledByDefault = false,
        tags = {"giant", "foundry", "smithing"})
public class SquireGiantsFoundry extends SquirePlugin {
    @Inject
    private SquireGiantsConfig config;
    // Bars to carry, as item ids with amounts. It is replaced wholesale on config change and can
    // be set publicly, which is why refreshBars guards against null.
    @Getter
    @Setter
    private InventorySetup setup = new InventorySetup();
    @Inject
    private GiantsOverlay overlay;
    @Inject
    private OverlayManager overlayManager;
    @Getter
    @Setter
    private boolean active;
    @Inject
    private ClickboxOverlay clickbox;

    private static boolean isNull(final Object object) {
        return object == null;
    }

    // Because this getter is written out by hand, Lombok's @Getter does not generate its own
    // isActive for this field.
    public boolean isActive() {
        return active;
    }

    @Provides
    SquireGiantsConfig provideConfig(final ConfigManager configManager) {
        return configManager.getConfig(SquireGiantsConfig.class);
    }

    @Subscribe
    public void onConfigChanged(final ConfigChanged event) {
        // A fresh setup is made before refreshing so bars from earlier settings are not left next
        // to the new ones. This runs on every ConfigChanged event, whatever its group.
        setup = new InventorySetup();
        refreshBars();
    }

    @Override
    protected Class<?>[] tasks() {
        // Each class's position in the array is the order in which it is handed to the base class.
        final Class<?>[] tasks = new Class[13];
        tasks[0] = ControlTemperatureTask.class;
        tasks[1] = HandInSwordTask.class;
        tasks[2] = HammerSwordTask.class;
        tasks[3] = PolishSwordTask.class;
        tasks[4] = GrindSwordTask.class;
        tasks[5] = GettingCommissionTask.class;
        tasks[6] = MakingMouldTask.class;
        tasks[7] = CollectingSwordTask.class;
        tasks[8] = BankingForBarsTask.class;
        tasks[9] = PickUpSwordTask.class;
        tasks[10] = PourCrucibleTask.class;
        tasks[11] = OpeningBankTask.class;
        tasks[12] = CompletingTask.class;
        return tasks;
    }

    @Override
    protected void onStart() {
        overlayManager.add(overlay);
        overlayManager.add(clickbox);
        refreshBars();
    }

    // Adds two entries from config: the primary bar's item id with primaryBarAmount, then the
    // secondary bar's item id with secondaryBarAmount.
    private void refreshBars() {
        if (isNull(this.getSetup())) {
            setSetup(new InventorySetup());
        }
        this.getSetup().add(config.primaryBar().getItemId(), config.primaryBarAmount());
        this.getSetup().add(config.secondaryBar().getItemId(), config.secondaryBarAmount());
    }

    @Override
    protected void onStop() {
        overlayManager.remove(overlay);
        overlayManager.remove(clickbox);
    }
}
