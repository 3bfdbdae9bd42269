package app.polish;

import gg.normetro.client.plugins.fw.Task;

import javax.inject.Inject;

import net.runelite.api.Client;
import net.unethicalite.api.entities.Players;

public abstract class AbstractFoundryTask extends Task {
    protected final TaskContext context;
    protected final Client client;
    protected final TaskType type;

    private static int[] constants;

    static {
        initConstants();
    }

    private static boolean isEqual(int a, int b) {
        return a == b;
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    @Override
    public boolean run() {
        if (isNotSameRef(context.getCurrentType(), type)) {
            return constants[0] != 0;
        }

        if (isEqual(context.getStageIndex(), constants[1])) {
            return constants[0] != 0;
        }

        if (isZero(context.hasSword() ? 1 : 0) ||
                isZero(context.isTemperatureInRange() ? 1 : 0)) {
            return constants[0] != 0;
        }

        if (isNonZero(context.shouldInteract(client) ? 1 : 0)) {
            return performAction();
        }

        if (isNonZero(Players.getLocal().isMoving() ? 1 : 0)) {
            return constants[0] != 0;
        }

        return performFallback();
    }

    protected abstract boolean performAction();

    private static void initConstants() {
        constants = new int[2];
        constants[0] = (0x01 & ~(0x93 ^ 0x9a ^ (0x43 ^ 0x5b)))
                & (((43 + 154 - 149 + 119) ^ (176 + 166 - 212 + 52)) ^ -((0xf3 ^ 0xfa) & ~(0x63 ^ 0x72)));
        constants[1] = -1;
    }

    protected abstract boolean performFallback();

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isNotSameRef(Object a, Object b) {
        return a != b;
    }

    @Inject
    public AbstractFoundryTask(TaskContext context, TaskType type) {
        this.context = context;
        this.client = context.getClient();
        this.type = type;
    }
}
