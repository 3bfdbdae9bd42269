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

@TaskDesc(name = "Grinding sword", priority = 100, blocking = true)
public class GrindSwordTask extends AbstractFoundryTask
{
    private static int[] numbers;
    private static final int GRINDING_ANIMATION;
    private static String[] strings;

    @Override
    protected boolean performAction() {
        final TileObject grindstone = context.getStageObject();
        if (isNull(grindstone)) {
            Log.info(GrindSwordTask.strings[GrindSwordTask.numbers[2]]);
            return GrindSwordTask.numbers[2] != 0;
        }
        grindstone.interact(GrindSwordTask.strings[GrindSwordTask.numbers[1]]);
        return GrindSwordTask.numbers[1] != 0;
    }

    @Override
    protected boolean performFallback() {
        return isEqual(Players.getLocal().getAnimation(), GRINDING_ANIMATION) ? (GrindSwordTask.numbers[1] != 0) : this.performAction();
    }

    // Decodes a Base64 Blowfish-encrypted string, keyed by the MD5 of the key
    private static String decrypt(final String data, final String key) {
        try {
            final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
            final Cipher instance = Cipher.getInstance("Blowfish");
            instance.init(GrindSwordTask.numbers[3], keySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    @Inject
    public GrindSwordTask(final TaskContext taskContext) {
        super(taskContext, TaskType.GRINDSTONE);
    }

    private static boolean isEqual(final int n, final int n2) {
        return n == n2;
    }

    private static void initNumbers() {
        (numbers = new int[4])[0] = -(~0x1E4 & 0x5BF5) & ~0x101 & 0x7FFF;
        GrindSwordTask.numbers[1] = " ".length();
        GrindSwordTask.numbers[2] = (0xD4 ^ 0x97 ^ (0x34 ^ 0x59)) & (0xD5 ^ 0xA1 ^ (0xEB ^ 0xB1) ^ -" ".length());
        GrindSwordTask.numbers[3] = "  ".length();
    }

    private static void initStrings() {
        (strings = new String[numbers[3]])[numbers[2]] = decrypt("8zSIpQQ8zQFLQ7b566JRRSAMOP/fu0NK", "fIHyW");
        GrindSwordTask.strings[GrindSwordTask.numbers[1]] = decrypt("XE5u8xnmbr8=", "eCGKe");
    }

    static {
        initNumbers();
        initStrings();
        GRINDING_ANIMATION = GrindSwordTask.numbers[0];
    }
}
