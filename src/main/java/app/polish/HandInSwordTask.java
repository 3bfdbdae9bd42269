package app.polish;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskDesc;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.DialogOption;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(name = "Handing in sword", priority = 10, blocking = true)
public class HandInSwordTask extends Task {
    private final TaskContext context;

    private static String[] strings;
    private static int[] constants;

    static {
        initConstants();
        initStrings();
    }

    private static void initConstants() {
        constants = new int[6];
        constants[0] = 0;
        constants[1] = 0xb2 ^ 0xb7;
        constants[2] = 1;
        constants[3] = 2;
        constants[4] = 3;
        constants[5] = 4;
    }

    private static void initStrings() {
        strings = new String[constants[3]];
        strings[constants[0]] = xorDecode("", "");
        strings[constants[2]] = desDecrypt("", "");
    }

    @Override
    public boolean run() {
        if (isZero(context.hasSword() ? 1 : 0)) {
            return constants[0] != 0;
        }

        if (isNotNull(context.getCurrentType())) {
            return constants[0] != 0;
        }

        if (isNonZero(Players.getLocal().isAnimating() ? 1 : 0)) {
            return constants[0] != 0;
        }

        if (isNonZero(Dialog.getText().contains(strings[constants[0]]) ? 1 : 0)) {
            DialogOption[] options = new DialogOption[constants[1]];

            options[constants[0]] = DialogOption.NPC_CONTINUE;
            options[constants[2]] = DialogOption.PLAIN_CONTINUE;
            options[constants[3]] = DialogOption.CHAT_OPTION_ONE;
            options[constants[4]] = DialogOption.PLAYER_CONTINUE;
            options[constants[5]] = DialogOption.NPC_CONTINUE;

            Dialog.invokeDialog(options);

            return constants[2] != 0;
        }

        if (isNotNull(Players.getLocal().getInteracting())) {
            return constants[0] != 0;
        }

        context.interact(strings[constants[2]]);

        sleep(constants[3]);

        return constants[2] != 0;
    }

    private static boolean isLessThan(int a, int b) {
        return a < b;
    }

    private static String xorDecode(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder sb = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants[0];

        for (char c : encoded.toCharArray()) {
            sb.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }
        return String.valueOf(sb);
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static String desDecrypt(String encrypted, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[3], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    @Inject
    public HandInSwordTask(TaskContext context) {
        this.context = context;
    }
}
