package app.polish;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;

@TaskDesc(name = "Hammering sword", priority = 100, blocking = true)
public class HammerSwordTask extends AbstractFoundryTask {
    private static String[] strings;
    private static final int HAMMERING_ANIMATION;
    private static int[] constants;

    static {
        initConstants();
        initStrings();

        HAMMERING_ANIMATION = constants[0];
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    private static String desDecrypt(String encrypted, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(
                    Arrays.copyOf(
                            MessageDigest.getInstance("")
                            .digest(key.getBytes(StandardCharsets.UTF_8)),
                            constants[4]
                    ), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[3], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected boolean performAction() {
        final TileObject tripHammer = context.getStageObject();

        if (isNull(tripHammer)) {
            Log.info(strings[constants[2]]);
            return constants[2] != 0;
        }

        tripHammer.interact(strings[constants[1]]);
        return constants[1] != 0;
    }

    private static boolean isEqual(int a, int b) {
        return a == b;
    }

    private static void initStrings() {
        strings = new String[constants[3]];
        strings[constants[2]] = desDecrypt("", "");
        strings[constants[1]] = desDecrypt("", "");
    }

    @Override
    protected boolean performFallback() {
        // the expected animation is already playing
        if (isEqual(Players.getLocal().getAnimation(), HAMMERING_ANIMATION)) {
            return constants[1] != 0;
        }

        return performAction();
    }

    @Inject
    public HammerSwordTask(TaskContext context) {
        super(context, TaskType.HAMMER);

    }

    private static void initConstants() {
        constants = new int[5];
        constants[0] = 0x6fff & ~0x4b10;
        constants[1] = 1;
        constants[2] = 0;
        constants[3] = 2;
        constants[4] = 8;
    }

}
