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
    private static String[] encryptedStrings;
    private static final int TARGET_OBJECT_ID;
    private static int[] constants2;

    static {
        initConstants2();
        initStrings();

        TARGET_OBJECT_ID = constants2[0];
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
                            constants2[4]
                    ), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants2[3], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder()
                    .decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected boolean performAction() {
        final TileObject swordOil = context.getStageObject();

        if (isNull(swordOil)) {
            Log.info(encryptedStrings[constants2[2]]);
            return constants2[2] != 0;
        }

        swordOil.interact(encryptedStrings[constants2[1]]);
        return constants2[1] != 0;
    }

    private static boolean isEqual2(int a, int b) {
        return a == b;
    }

    private static void initStrings() {
        encryptedStrings = new String[constants2[3]];
        encryptedStrings[constants2[2]] = desDecrypt("", "");
        encryptedStrings[constants2[1]] = desDecrypt("", "");
    }

    @Override
    protected boolean performFallback() {
        // the expected animation is already playing
        if (isEqual2(Players.getLocal().getAnimation(), constants2[0])) {
            return constants2[1] != 0;
        }

        return performAction();
    }

    @Inject
    public HammerSwordTask(TaskContext context) {
        super(context, TaskType.HAMMER);

    }

    private static void initConstants2() {
        constants2 = new int[5];
        constants2[0] = 0x6fff & ~0x4b10;
        constants2[1] = 1;
        constants2[2] = 0;
        constants2[3] = 2;
        constants2[4] = 8;
    }

}
