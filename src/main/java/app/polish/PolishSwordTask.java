/*
 * Runs one step of a blocking foundry task that polishes a sword. If the local player is not
 * already playing the polish animation, it takes the current stage object from the shared task
 * context and interacts with it. A static initializer fills an int table and a two-slot string
 * table before the task is used, and the animation value and the option text come from those
 * tables.
 */
package app.polish;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.client.util.Log;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.Players;

@TaskDesc(
        name = "Polishing sword",
        priority = 43,
        blocking = true
)
public class PolishSwordTask extends AbstractFoundryTask {
    @Override
    protected boolean performFallback() {
        // Already playing the polish animation: nothing more to do this tick.
        if (intsEqual(Players.getLocal().getAnimation(), polishAnimation)) return true;
        // The player is not animating, so the fallback does the same interaction as performAction
        // and returns its result.
        return performAction();
    }

    @Override
    protected boolean performAction() {
        TileObject polishingWheel = context.getStageObject();
        if (isNull(polishingWheel)) {
            // The index works out to 0, because 1 & 0x0 is already 0, so this selects the first
            // decoded string.
            Log.info(decodedStrings[1 & 0x0 & ~1 & ("  ".length() ^
            0xe)]);
            return false;
        }
        // The index works out to 1: 1 & 1 & ~0 & (0 ^ 1) = 1.
        polishingWheel.interact(decodedStrings[1 & 0x1 & ~0 & ("".length() ^ 0x1)]);
        sleep(1);
        return true;
    }

    private static boolean isNull(final Object value) {
        return value == null;
    }

    private static boolean intsEqual(final int a, final int b) {
        return a == b;
    }

    private static boolean isLess(final int a, final int b) {
        return a < b;
    }

    /**
     * Hashes the passphrase into a key, Base64-decodes the input and decrypts it. On any exception
     * it prints the stack trace and returns null.
     */
    private static String decryptAes(String encrypted, String pass) {
        try {
            SecretKeySpec key = new SecretKeySpec(MessageDigest.getInstance("").digest(pass.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(Cipher.DECRYPT_MODE, key);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // Base64-decodes the input, then XORs each char with the repeating key.
    private static String decryptXorString(String encrypted, String key) {
        encrypted = new String(Base64.getDecoder().decode(encrypted.getBytes(
        StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        int k = 0;
        char[] keyChars = key.toCharArray();
        int alen = encrypted.toCharArray().length;
        int _i = 0;
        while (isLess(_i, alen)) {
            // The key index wraps with modulo, so a short key repeats. For example, a text of
            // length 5 and a key of length 2 use key chars 0,1,0,1,0. An empty key with non-empty
            // text makes the modulo throw ArithmeticException.
            stringBuilder.append((char) (encrypted.toCharArray()[_i] ^ keyChars[k % keyChars.length]));
            k ++;
            _i ++;
        }
        return String.valueOf(stringBuilder);
    }

    private static void initStrings() {
        decodedStrings = new String[2];
        decodedStrings[1 & 0x0 & ~1 & ("  ".length() ^
        0xe)] = decryptXorString("", "");
        decodedStrings[1 & 0x1 & ~0 & ("".length() ^ 0x1)] = decryptAes("", "");
    }

    private static void initConstants() {
        // The length is 4: 1 << 1 << 1 is 4, and 4 & (15 ^ 2 = 13) stays 4.
        constants = new int[1 << 1 << 1 & ~0 & ~0 & (15 ^ 2)];
        constants[1 & 0x0 & ~1 & ("  ".length() ^
        0xe)] = 9454;
        constants[1 & 0x1 & ~0 & ("".length() ^ 0x1)] = " ".length();
        // This works out to 0, because 2 & (47 ^ 7 = 40) is 0.
        constants[2] = ~220 & ~61 & 163 & (1 << 1) & (47 ^ 7);
        constants[3] = "  ".length();
    }

    private static String[] decodedStrings = null;
    private static int[] constants = null;

    private static final int polishAnimation;

    static {
        // The constants must be built first, because polishAnimation reads the table right after.
        initConstants();
        initStrings();

        // The index is 0, so polishAnimation is 9454.
        polishAnimation = constants[1 & 0x1 & ~1 & ("  ".length() ^
        0xe)];
    }

    @Inject
    public PolishSwordTask(TaskContext ctx) {
        // Registers the task under the POLISH type, and performAction later reads the stage object
        // from this context.
        super(ctx, TaskType.POLISH);
    }
}
