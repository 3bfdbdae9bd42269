package app.polish;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.giantsfoundry.SquireGiantsConfig;
import gg.normetro.giantsfoundry.SquireGiantsFoundry;

import javax.inject.Inject;

import net.runelite.api.Item;
import net.unethicalite.api.items.Inventory;

/**
 * Wields a preform held in the inventory; returns true only when it did.
 */
@TaskDesc(name = "Collecting sword", priority = 400, blocking = true)
public class CollectingSwordTask extends AbstractFoundryConfigTask {
    /**
     * Must equal TaskContext.PREFORM_ID, which looks for the wielded preform in equipment.
     */
    private static final int PREFORM_ID = 27010;

    @Inject
    public CollectingSwordTask(TaskContext ctx, SquireGiantsFoundry plugin, SquireGiantsConfig config) {
        super(ctx, plugin, config);
    }

    @Override
    public boolean performAction() {
        Item preform = Inventory.getFirst(PREFORM_ID);
        if (null == preform) {
            return false;
        }
        preform.interact("Wield");

        return true;
    }
}
