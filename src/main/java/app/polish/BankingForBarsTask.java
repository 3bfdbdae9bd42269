package app.polish;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.giantsfoundry.SquireGiantsConfig;
import gg.normetro.giantsfoundry.SquireGiantsFoundry;

import javax.inject.Inject;

import net.unethicalite.api.items.Bank;

@TaskDesc(
        name = "Banking for bars",
        priority = 150
)
public class BankingForBarsTask extends AbstractFoundryConfigTask {
    /**
     * Filled once by the static initializer; the expressions evaluate to 0, 1 and 2, so index 0
     * reads as false and index 1 as true.
     */
    private static int[] intConstants;

    static {
        initIntConstants();
    }

    private static boolean toBoolean(int value) {
        return value != 0;
    }

    @Inject
    public BankingForBarsTask(TaskContext ctx, SquireGiantsFoundry plugin, SquireGiantsConfig config) {
        super(ctx, plugin, config);
    }

    private static void initIntConstants() {
        intConstants = new int[]{(0x64 ^ 0x3f) & ~(0x4e ^ 0x15), " ".length(), "  ".length()};
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    /**
     * Returns false without acting unless a mould is held, bars are needed and the bank is open.
     * With the bank open, it closes the bank once the inventory matches the plugin's setup.
     * Otherwise it withdraws the setup and passes 2 to sleep. It returns true after either action.
     */
    @Override
    public boolean performAction() {
        if (isZero(this.ctx.hasMould() ? 1 : 0)) {
            return intConstants[0] != 0;
        } else if (isZero(this.ctx.needsBars() ? 1 : 0)) {
            return intConstants[0] != 0;
        } else if (isZero(Bank.isOpen() ? 1 : 0)) {
            return intConstants[0] != 0;
        } else if (toBoolean(this.plugin.getSetup().matchesInventory() ? 1 : 0)) {
            Bank.close();
            return intConstants[1] != 0;
        } else if (toBoolean(Bank.isOpen() ? 1 : 0)) {
            this.plugin.getSetup().withdraw();
            sleep(intConstants[2]);
            return intConstants[1] != 0;
        } else {
            return intConstants[0] != 0;
        }
    }
}
