/*
 * Drives the mould-making step. It returns false when a mould is already held or no jig object is
 * found. When the widget is hidden, it interacts with the jig to open it. It then works through
 * the forte, blade and tip mould types in that fixed order. For the first type whose varbit reads
 * zero, it opens that type's tab, or chooses the mould if the tab is already open, so one type
 * takes two calls. Once none of the three reads zero, it returns false.
 */
package app.polish;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;
import gg.normetro.giantsfoundry.SquireGiantsConfig;
import gg.normetro.giantsfoundry.SquireGiantsFoundry;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.widgets.Widgets;

@TaskDesc(
        name = "Making mould",
        priority = 10
)
public class MakingMouldTask extends AbstractFoundryConfigTask {
    /**
     * Indexes 0 and 1 hold 0 and 1 for false and true. Indexes 3 to 6 evaluate to 2, 3, 4 and 5
     * and select string table entries. Index 3 is also the DECRYPT_MODE value and a widget child
     * index. Index 9 is the 8-byte DES key length.
     */
    private static int[] intConstants;
    /**
     * Built after the integer table because all three decoding helpers read from it; index 2 is
     * the jig's interact action and the other entries are log messages.
     */
    private static String[] stringConstants;

    static {
        initIntConstants();
        initStringConstants();
    }

    private static void initIntConstants() {
        intConstants = new int[]{(77 + 24 - 65 + 105 ^ 131 + 116 - 192 + 131) & (8 ^ 0x5b ^ (0xc1 ^ 0xa5) ^ -" ".length()), " ".length(), -(~0x3ca8 & 0x7daf) & (~0x10 & 0xefff), "  ".length(), "   ".length(), 0xde ^ 0xb1 ^ (0xc9 ^ 0xa2), "   ".length() ^ (0x58 ^ 0x5e), -(~0x206 & 0x6317) & (~0x1400 & 0x77de), 0xb6 ^ 0xbc ^ (0x76 ^ 0x7a), 0x7a ^ 0x6a ^ (7 ^ 0x1f)};
    }

    private static boolean isZero(int value) {
        return value == 0;
    }

    private static void initStringConstants() {
        stringConstants = new String[]{decodeXorBase64("", ""), decodeXorBase64("", ""), decryptDes("", ""), decodeXorBase64("", ""), decodeXorBase64("", ""), decryptDesDigestKey("", "")};
    }

    @Override
    public boolean performAction() {
        if (toBoolean(this.ctx.hasMould() ? 1 : 0)) {
            return intConstants[0] != 0;
        } else {
            // Index 2 of the integer table is the object id searched for, wrapped in a one-element
            // array.
            TileObject mouldJig = TileObjects.getNearest(new int[]{intConstants[2]});
            if (isNull(mouldJig)) {
                Log.info(stringConstants[intConstants[0]]);
                return intConstants[0] != 0;
            } else if (isZero(this.isWidgetVisible() ? 1 : 0)) {
                Log.info(stringConstants[intConstants[1]]);
                mouldJig.interact(stringConstants[intConstants[3]]);
                return intConstants[1] != 0;
            } else if (isZero(Vars.getBit(MouldType.FORTE.getVarbit()))) {
                Log.info(stringConstants[intConstants[4]]);
                if (isZero(MouldType.FORTE.isTabOpen() ? 1 : 0)) {
                    MouldType.FORTE.openTab();
                    return intConstants[1] != 0;
                } else {
                    MouldType.FORTE.chooseMould();
                    return intConstants[1] != 0;
                }
            } else if (isZero(Vars.getBit(MouldType.BLADE.getVarbit()))) {
                Log.info(stringConstants[intConstants[5]]);
                if (isZero(MouldType.BLADE.isTabOpen() ? 1 : 0)) {
                    MouldType.BLADE.openTab();
                    return intConstants[1] != 0;
                } else {
                    MouldType.BLADE.chooseMould();
                    return intConstants[1] != 0;
                }
            } else if (isZero(Vars.getBit(MouldType.TIP.getVarbit()))) {
                Log.info(stringConstants[intConstants[6]]);
                if (isZero(MouldType.TIP.isTabOpen() ? 1 : 0)) {
                    MouldType.TIP.openTab();
                    return intConstants[1] != 0;
                } else {
                    MouldType.TIP.chooseMould();
                    return intConstants[1] != 0;
                }
            } else {
                return intConstants[0] != 0;
            }
        }
    }

    /**
     * Hashes the UTF-8 key and cuts the digest to 8 bytes for a DES key. It then decrypts the
     * Base64 data in decrypt mode into UTF-8 text, or prints any exception and returns null.
     */
    private static String decryptDes(String data, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[9]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[3], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static boolean toBoolean(int value) {
        return value != 0;
    }

    private static boolean isLess(int a, int b) {
        return a < b;
    }

    /**
     * Looks up the widget by the group id at index 7 and child index 2, and reports whether it is
     * visible.
     */
    private boolean isWidgetVisible() {
        return Widgets.isVisible(Widgets.get(intConstants[7], intConstants[3]));
    }

    private static boolean isNull(Object value) {
        return value == null;
    }

    /**
     * Decodes Base64 to UTF-8 text, then XORs each char with the key cycled by position; with a
     * 2-char key, chars 0, 2, 4 use key char 0.
     */
    private static String decodeXorBase64(String data, String key) {
        data = new String(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder builder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = intConstants[0];

        for (char c : data.toCharArray()) {
            builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
        }

        return builder.toString();
    }

    /**
     * Unlike decryptDes, it uses the whole digest of the key as key bytes and takes algorithm and
     * transformation names as given. It then decrypts the Base64 data into UTF-8 text, or returns
     * null after printing any exception.
     */
    private static String decryptDesDigestKey(String data, String key) {
        try {
            MessageDigest digest = MessageDigest.getInstance("");
            byte[] digestKey = digest.digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKey = new SecretKeySpec(digestKey, "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[3], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    @Inject
    public MakingMouldTask(TaskContext ctx, SquireGiantsFoundry plugin, SquireGiantsConfig config) {
        super(ctx, plugin, config);
    }
}
