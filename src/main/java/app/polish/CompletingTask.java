package app.polish;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.giantsfoundry.SquireGiantsConfig;
import gg.normetro.giantsfoundry.SquireGiantsFoundry;

import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;

/**
 * Fills the crucible once all moulds are chosen, the crucible is short of bars, the bank is closed
 * and both bars are held.
 */
@TaskDesc(name = "Completing crucible", priority = 175)
public class CompletingTask extends AbstractFoundryConfigTask {
    private static final int CRUCIBLE_ID = 44776;

    @Inject
    public CompletingTask(TaskContext ctx, SquireGiantsFoundry plugin, SquireGiantsConfig config) {
        super(ctx, plugin, config);
    }

    @Override
    public boolean performAction() {
        if (!ctx.hasMould() || !ctx.needsBars() || Bank.isOpen()) {
            return false;
        }

        // Only presence is checked here, not the configured amounts.
        if (!Inventory.contains(config.primaryBar().getItemId()) || !Inventory.contains(config.secondaryBar().getItemId())) {
            return false;
        }

        // Null when no crucible is nearby, and then nothing is done.
        TileObject crucible = TileObjects.getNearest(CRUCIBLE_ID);
        if (null == crucible) {
            return false;
        }
        crucible.interact("Fill");

        return true;
    }
}
