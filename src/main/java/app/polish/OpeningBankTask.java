/*
 * Opens the bank when a mould is held, bars are needed and the inventory lacks the configured
 * primary or secondary bar. In every other case, including an already open bank, it returns false
 * without acting. It returns true only on the call that opens the bank.
 */
package app.polish;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.giantsfoundry.SquireGiantsConfig;
import gg.normetro.giantsfoundry.SquireGiantsFoundry;

import javax.inject.Inject;

import net.unethicalite.api.items.Bank;
import net.unethicalite.api.items.Inventory;

@TaskDesc(
        name = "Opening bank",
        priority = 50
)
public class OpeningBankTask extends AbstractFoundryConfigTask {
    /**
     * Evaluates to 0 and 1. These serve as false and true, as the one-element array size and as
     * its only index.
     */
    private static int[] intConstants;

    static {
        initIntConstants();
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    @Inject
    public OpeningBankTask(TaskContext context, SquireGiantsFoundry plugin, SquireGiantsConfig config) {

        super(context, plugin, config);
    }

    private static void initIntConstants() {
        intConstants = new int[]{(74 + 105 - 42 + 52 ^ 84 + 136 - 151 + 118) & (101 + 21 - 63 + 74 ^ 130 + 120 - 186 + 67 ^ -" ".length()), " ".length()};
    }

    private static boolean toBoolean(int value) {
        return value != 0;
    }

    @Override
    public boolean performAction() {
        if (isZero(this.ctx.hasMould() ? 1 : 0)) {
            return intConstants[0] != 0;
        }

        if (isZero(this.ctx.needsBars() ? 1 : 0)) {
            return intConstants[0] != 0;
        }

        int[] barIds = new int[intConstants[1]];
        barIds[intConstants[0]] = this.config.primaryBar().getItemId();

        // The secondary bar is checked only when the primary one is present. Returning early needs
        // both bars, so missing either falls through to opening the bank.
        if (toBoolean(Inventory.contains(barIds) ? 1 : 0)) {
            barIds = new int[intConstants[1]];
            barIds[intConstants[0]] = this.config.secondaryBar().getItemId();

            if (toBoolean(Inventory.contains(barIds) ? 1 : 0)) {
                return intConstants[0] != 0;
            }
        }

        if (isZero(Bank.isOpen() ? 1 : 0)) {
            Bank.open();
            return intConstants[1] != 0;
        }

        return intConstants[0] != 0;
    }
}
