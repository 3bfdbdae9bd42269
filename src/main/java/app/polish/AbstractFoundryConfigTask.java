package app.polish;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.giantsfoundry.SquireGiantsConfig;
import gg.normetro.giantsfoundry.SquireGiantsFoundry;

import javax.inject.Inject;

import net.unethicalite.api.entities.Players;

public abstract class AbstractFoundryConfigTask extends Task {
    protected final TaskContext ctx;
    protected final SquireGiantsFoundry plugin;
    protected final SquireGiantsConfig config;

    protected static final int TICK_DELAY;

    private static int[] constants;

    static {
        initConstants();

        TICK_DELAY = constants[1];
    }

    @Override
    public boolean run() {
        if (isNonZero(ctx.hasSword() ? 1 : 0)) {
            return constants[0] != 0;
        }

        if (isNonZero(Players.getLocal().isMoving() ? 1 : 0)) {
            return constants[0] != 0;
        }

        return performAction();
    }

    public abstract boolean performAction();

    private static void initConstants() {
        constants = new int[2];
        constants[0] = 0;
        constants[1] = 0xefee & ~0x4106;
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    @Inject
    public AbstractFoundryConfigTask(TaskContext context, SquireGiantsFoundry foundry, SquireGiantsConfig config) {
        this.ctx = context;
        this.plugin = foundry;
        this.config = config;
    }
}
