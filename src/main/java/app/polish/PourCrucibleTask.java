/*
 * Pours a ready crucible one step per call. It returns false unless the context reports the
 * crucible ready and the local player is not animating. While varbit 13913 is non-zero and the
 * player is off the destination tile, it sets a walking destination and returns true. Otherwise it
 * interacts, using strings[0], with the nearest object of id 44776 that offers the action in
 * strings[1]. The static initializer fills intConstants before strings because initStrings sizes
 * and indexes strings through it.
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

import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.unethicalite.api.entities.Players;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.movement.Movement;

@TaskDesc(name = "Pouring crucible", priority = 200)
public class PourCrucibleTask extends AbstractFoundryConfigTask {
	private static final int varBit = 13913;
	private static final WorldPoint destination = new WorldPoint(3369, 11489, 0);

	@Inject
	public PourCrucibleTask(TaskContext ctx, SquireGiantsFoundry plugin, SquireGiantsConfig config) {
		super(ctx, plugin, config);
	}

	@Override
	public boolean performAction() {
		if (0 == (ctx.isCrucibleReady() ? 1 : 0)) {
			return false;
		}

		if (0 != (Players.getLocal().isAnimating() ? 1 : 0)) {
			return false;
		}

		// Walk to the pouring spot first while the varbit is set
		if (0 != (Vars.getBit(varBit)) && 0 == (Players.getLocal().getWorldLocation().equals(destination) ? 1 : 0)) {
			Movement.setDestination(destination);
			// Returning true after only setting the destination means the pour happens on a later
			// call, once the player stands on the tile.
			return true;
		}

		TileObject crucible = TileObjects.getNearest(object ->
				object.getId() == 44776
						&& 0 != (object.hasAction(strings[1]) ? 1 : 0)
		);
		if (null == crucible) {
			return false;
		}
		// True only means the interaction was sent; the pour's outcome is not awaited.
		crucible.interact(strings[0]);

		return true;
	}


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

	/**
	 * Truncates the digest to intConstants[7] = 8 bytes, the key length DES requires, before
	 * building the DES key; failures print the stack trace and return null.
	 */
	private static String decryptDes(String desBase64, String key) {
		try {
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[7]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(Cipher.DECRYPT_MODE, keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(desBase64.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception E) {
			E.printStackTrace();
		}
		return null;
	}

	/*Decryption*/
	private static String[] strings;
	/**
	 * Index 6 (value 2) sizes strings, and indexes 0 and 2 (values 0 and 1) pick its slots, so
	 * changing these values moves where each decoded string lands.
	 */
	private static int[] intConstants;

	private static void initIntConstants() {
		intConstants = new int[8];
		intConstants[0] = 0;
		intConstants[1] = 13913;
		intConstants[2] = 1;
		intConstants[3] = 44776;
		intConstants[4] = 3369;
		intConstants[5] = 11489;
		intConstants[6] = 2;
		intConstants[7] = 8;
	}

	private static void initStrings() {
		strings = new String[intConstants[6]];
		strings[intConstants[0]] = decryptAes("", "");
		strings[intConstants[2]] = decryptDes("", "");
	}

	static {
		initIntConstants();
		initStrings();
	}
}
