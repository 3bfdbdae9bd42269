/*
 * Moves toward having a commission, one step per call. It returns false once the context reports a
 * commission. If a dialog shows the option held at string index 0, it chooses the text at index 1.
 * Otherwise it asks the context for the commission NPC and interacts with it. The static block
 * builds the integer table before the string table because both decoding helpers index into it.
 * Its priority value is the largest of the four tasks here, and it is marked blocking.
 */
package app.polish;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.giantsfoundry.SquireGiantsConfig;
import gg.normetro.giantsfoundry.SquireGiantsFoundry;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.NPC;
import net.unethicalite.api.widgets.Dialog;

@TaskDesc(
        name = "Getting commission",
        priority = Integer.MAX_VALUE - 50,
        blocking = true
)
public class GettingCommissionTask extends AbstractFoundryConfigTask {
    /**
     * Evaluates to 0, 1, 2, 3 and 8. Indexes 0 and 1 serve as false and true. 2 is the value
     * passed to Cipher.init, which is DECRYPT_MODE. 8 is the DES key length in bytes.
     */
    private static int[] intConstants;
    private static String[] stringConstants;

    static {
        initIntConstants();
        initStringConstants();
    }

    private static void initIntConstants() {
        intConstants = new int[]{(0x7e ^ 0x39) & ~(0xd2 ^ 0x95), " ".length(), "  ".length(), "   ".length(), 0xc8 ^ 0xbb ^ (0x51 ^ 0x2a)};
    }

    @Override
    public boolean performAction() {
        if (toBoolean(this.ctx.hasCommission() ? 1 : 0)) {
            return intConstants[0] != 0;
        } else if (toBoolean(Dialog.hasOption(stringConstants[intConstants[0]]) ? 1 : 0)) {
            Dialog.chooseOption(new String[]{stringConstants[intConstants[1]]});
            return intConstants[1] != 0;
        } else {
            NPC smith = this.ctx.getCommissionNpc();
            if (isNull(smith)) {
                return intConstants[0] != 0;
            } else {
                smith.interact(stringConstants[intConstants[2]]);
                return intConstants[1] != 0;
            }
        }
    }

    private static boolean isLess(int a, int b) {
        return a < b;
    }

    private static boolean toBoolean(int value) {
        return value != 0;
    }

    private static void initStringConstants() {
        stringConstants = new String[]{decryptDes("", ""), decodeXorBase64("", ""), decryptDes("", "")};
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    /**
     * Hashes the UTF-8 key and keeps its first 8 bytes as the DES key, then decrypts the
     * Base64-decoded data back into UTF-8 text; any exception is printed and yields null in that
     * table slot.
     */
    private static String decryptDes(String data, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[4]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[2], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    /**
     * Base64-decodes the data to UTF-8 text, then XORs each char with the key char at the same
     * position modulo the key length; with a 3-char key, the char at index 4 uses key char 1.
     */
    private static String decodeXorBase64(String data, String key) {
        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = intConstants[0];
        char[] chars = data.toCharArray();
        int length = chars.length;
        int index = intConstants[0];
        if ("   ".length() == 0) {
            return null;
        } else {
            while (isLess(index, length)) {
                char c = chars[index];
                builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
                ++keyIndex;
                ++index;
            }
            return String.valueOf(builder);
        }
    }

    @Inject
    public GettingCommissionTask(TaskContext ctx, SquireGiantsFoundry plugin, SquireGiantsConfig config) {
        super(ctx, plugin, config);
    }
}
