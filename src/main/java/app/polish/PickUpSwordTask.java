/*
 * Finds the nearest tile object offering the action held in strings[1] and interacts with it using
 * the action in strings[0], returning false when there is no such object. The static initializer
 * fills strings once, running initIntConstants before initStrings because initStrings sizes and
 * indexes the array through intConstants. decryptAes and xorDecode each turn a Base64 argument
 * into one of the two strings.
 */
package app.polish;

import gg.normetro.client.plugins.fw.TaskDesc;
import gg.normetro.giantsfoundry.SquireGiantsConfig;
import gg.normetro.giantsfoundry.SquireGiantsFoundry;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.TileObject;
import net.unethicalite.api.entities.TileObjects;

@TaskDesc(name = "Picking up sword", priority = 300, blocking = true)
public class PickUpSwordTask extends AbstractFoundryConfigTask {
	@Inject
	public PickUpSwordTask(TaskContext ctx, SquireGiantsFoundry plugin, SquireGiantsConfig config) {
		super(ctx, plugin, config);
	}

	@Override
	public boolean performAction() {
		TileObject sword = TileObjects.getNearest(object -> object.hasAction(strings[1]));
		if (null == sword) {
			return false;
		}
		// A true result only means the interaction was sent; whether the pickup succeeds is not
		// checked here.
		sword.interact(strings[0]);

		return true;
	}

	/**
	 * Hashes the key with a MessageDigest, uses the digest bytes as the secret key, and decrypts
	 * the Base64-decoded input. Any exception is printed and null is returned, which leaves that
	 * slot of strings null.
	 */
	private static String decryptAes(String aesBase64, String key) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(aesBase64.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception E) {
			E.printStackTrace();
		}
		return null;
	}



	/*Decryption*/
	private static String[] strings;
	private static int[] intConstants;

	private static void initIntConstants() {
		intConstants = new int[3];
		intConstants[0] = 0;
		intConstants[1] = 1;
		intConstants[2] = 2;
	}

	/**
	 * Base64-decodes the input to UTF-8 text, then XORs each char with the key char at the same
	 * position modulo the key length, so the key repeats; with a 3-char key, input char 3 uses key
	 * char 0 again.
	 */
	private static String xorDecode(String input, String key) {
		StringBuilder output = new StringBuilder();
		input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		char[] chars1 = key.toCharArray();
		int checked1 = intConstants[0];
		int count = 0;
		for (char character : input.toCharArray()) {
			if (!(count < input.length())) break;
			int calculated = chars1[checked1 % chars1.length];
			character ^= calculated;
			output.append(character);
			checked1++;
			count++;
		}
		return String.valueOf(output);
	}

	private static void initStrings() {
		strings = new String[intConstants[2]];
		strings[intConstants[0]] = decryptAes("", "");
		strings[intConstants[1]] = xorDecode("", "");
	}

	static {
		initIntConstants();
		initStrings();
	}
}
