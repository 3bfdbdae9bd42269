package app.polish;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.giantsfoundry.SquireGiantsFoundry;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Controlling Temperature", priority = 2147483297, blocking = true)
public class ControlTemperatureTask extends Task
{
    private final SquireGiantsFoundry foundry;
    private boolean wasAboveMargin;
    private TileObject target;
    private final TaskContext state;
    public static final int MARGIN;
    private static final int BUCKET_ID;
    private static final int COOL_MARGIN;
    private static final int VALVE_ID;
    private static final int HEAT_ID;
    private static final int LIMIT;
    private static int[] numbers;
    private static String[] strings;

    static {
        initNumbers();
        initStrings();
        COOL_MARGIN = numbers[7];
        HEAT_ID = numbers[4];
        VALVE_ID = numbers[6];
        BUCKET_ID = numbers[10];
        MARGIN = numbers[5];
        LIMIT = numbers[11];
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    private static boolean isNotNull(final Object o) {
        return o != null;
    }

    @Override
    public boolean run() {
        if (isNonZero(foundry.isActive() ? 1 : 0)) return numbers[0] != 0;
        if (isZero(state.isInProgress() ? 1 : 0)) return numbers[0] != 0;
        if (isEqual(state.getTemperature(), numbers[1])) return numbers[0] != 0;
        if (isNotNull(target) &&
                (!isZero(Players.getLocal().isIdle() ? 1 : 0) && isZero(Players.getLocal().isMoving() ? 1 : 0))) {
            target = null;
        }
        if (isNull(target) && isNonZero(state.isTemperatureInRange() ? 1 : 0)) {
            return numbers[0] != 0;
        }
        final int currentTemp = state.getTemperature();
        final int desiredTemp = state.getDesiredTemperature();
        if (isNotNull(target) && isAtMost(Math.abs(currentTemp - desiredTemp), numbers[2]) && isNonZero(state.isTemperatureInRange() ? 1 : 0)) {
            target = null;
            wasAboveMargin = numbers[0] != 0;
            Movement.setDestination(Players.getLocal().getWorldLocation());
            return numbers[3] != 0;
        }
        if (isNotNull(target) && isNonZero(isWalkingTo(target) ? 1 : 0)) return numbers[3] != 0;
        if (isLess(desiredTemp, currentTemp)) return coolDown(desiredTemp, currentTemp) ? numbers[3] != 0 : numbers[0] != 0;
        return heatUp(desiredTemp, currentTemp) ? numbers[3] != 0 : numbers[0] != 0;
    }

    @Inject
    public ControlTemperatureTask(final SquireGiantsFoundry foundry, final TaskContext state) {
        this.foundry = foundry;
        this.state = state;
    }

    private static void initNumbers() {
        (numbers = new int[13])[0] = (0x67 ^ 0x32) & ~(0x94 ^ 0xC1);
        numbers[1] = -" ".length();
        numbers[2] = 0x6E ^ 0x6B;
        numbers[3] = " ".length();
        numbers[4] = ~0x1107 & 0xBF5F;
        numbers[5] = 0x63 ^ 0x1B ^ (0x30 ^ 0x5C);
        numbers[6] = ~0x1020 & 0xBE77;
        numbers[7] = 0x5B ^ 0x42;
        numbers[8] = "  ".length();
        numbers[9] = "   ".length();
        numbers[10] = ~0x6880 & 0x6BBB;
        numbers[11] = -(~0x4F40 & 0x6F5B) & ~0x14A5 & 0x37FF;
        numbers[12] = 0xCD ^ 0xC9;
    }

    // Decodes a Base64 Blowfish-encrypted string, keyed by a digest of the key
    private static String decrypt(final String data, final String key) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher instance = Cipher.getInstance("Blowfish");
            instance.init(ControlTemperatureTask.numbers[8], keySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private boolean heatUp(final int desiredTemp, final int currentTemp) {
        final int gap = desiredTemp - currentTemp;
        final TileObject heater = TileObjects.getNearest(new int[]{HEAT_ID});
        if (isNull(heater)) {
            return ControlTemperatureTask.numbers[0] != 0;
        }
        final int wasAbove = wasAboveMargin ? 1 : 0;
        int isAbove;
        if (isGreater(gap, MARGIN)) {
            isAbove = ControlTemperatureTask.numbers[3];
        }
        else {
            isAbove = ControlTemperatureTask.numbers[0];
        }
        // Already interacting with the same object in the same mode
        if (isEqual(wasAbove, isAbove) && isSame(target, heater)) {
            return ControlTemperatureTask.numbers[3] != 0;
        }
        final String action = (isGreater(gap, MARGIN)) ? ControlTemperatureTask.strings[ControlTemperatureTask.numbers[0]] : ControlTemperatureTask.strings[ControlTemperatureTask.numbers[3]];
        heater.interact(action);
        target = heater;
        int farOff;
        if (isGreater(gap, MARGIN)) {
            farOff = ControlTemperatureTask.numbers[3];
        }
        else {
            farOff = ControlTemperatureTask.numbers[0];
        }
        wasAboveMargin = (isNonZero(farOff));
        return ControlTemperatureTask.numbers[3] != 0;
    }

    private static boolean isGreater(final int n, final int n2) {
        return n > n2;
    }

    private boolean coolDown(final int desiredTemp, final int currentTemp) {
        final int gap = currentTemp - desiredTemp;
        final TileObject valve = TileObjects.getNearest(new int[]{VALVE_ID});
        if (isNull(valve)) {
            return ControlTemperatureTask.numbers[0] != 0;
        }
        final int wasAbove = wasAboveMargin ? 1 : 0;
        int isAbove;
        if (isGreater(gap, COOL_MARGIN)) {
            isAbove = ControlTemperatureTask.numbers[3];
        }
        else {
            isAbove = ControlTemperatureTask.numbers[0];
        }
        // Already interacting with the same object in the same mode
        if (isEqual(wasAbove, isAbove) && isSame(target, valve)) {
            return ControlTemperatureTask.numbers[3] != 0;
        }
        wasAboveMargin = (isNonZero(isGreater(gap, COOL_MARGIN) ? ControlTemperatureTask.numbers[3] : ControlTemperatureTask.numbers[0]));
        final String action = (isGreater(gap, COOL_MARGIN)) ? ControlTemperatureTask.strings[ControlTemperatureTask.numbers[8]] : ControlTemperatureTask.strings[ControlTemperatureTask.numbers[9]];
        valve.interact(action);
        target = valve;
        return ControlTemperatureTask.numbers[3] != 0;
    }

    private static boolean isSame(final Object o, final Object o2) {
        return o == o2;
    }

    // True while walking to a destination on or next to the given object
    protected boolean isWalkingTo(final TileObject tileObject) {
        final WorldPoint dest = Movement.getDestination();
        if (isNotNull(dest) && !isZero(Players.getLocal().isMoving() ? 1 : 0)) {
            final WorldArea world = tileObject.getWorldLocation().toWorldArea();
            int reached;
            if (isZero(world.contains(dest) ? 1 : 0) && !isNonZero(world.isInMeleeDistance(dest) ? 1 : 0)) {
                reached = ControlTemperatureTask.numbers[0];
            }
            else {
                reached = ControlTemperatureTask.numbers[3];
            }
            return reached != 0;
        }
        return ControlTemperatureTask.numbers[0] != 0;
    }

    private static boolean isAtMost(final int n, final int n2) {
        return n <= n2;
    }

    private static boolean isLess(final int n, final int n2) {
        return n < n2;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static boolean isEqual(final int n, final int n2) {
        return n == n2;
    }

    private static void initStrings() {
        (strings = new String[numbers[12]])[numbers[0]] = decrypt("", "");
        ControlTemperatureTask.strings[numbers[3]] = decrypt("", "");
        ControlTemperatureTask.strings[numbers[8]] = decrypt("", "");
        ControlTemperatureTask.strings[numbers[9]] = decrypt("", "");
    }
}
