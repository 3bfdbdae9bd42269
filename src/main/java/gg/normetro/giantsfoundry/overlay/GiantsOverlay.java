/*
 * Draws a bottom-left status panel for the foundry plugin. It shows a title, the run time since
 * the plugin started, and the current type and task. While a stage is set it also shows the stage
 * index, whether the temperature is in range, the temperature, and a position line for each
 * GiantSpot. All labels and format patterns come from a static strings table, and all indexes and
 * sizes from a static constants table. The static initializer fills constants first, then builds
 * strings through the Base64 XOR and cipher helpers below, which themselves read constants.
 */
package gg.normetro.giantsfoundry.overlay;

import gg.normetro.giantsfoundry.SquireGiantsFoundry;

import app.polish.GiantSpot;
import app.polish.TaskContext;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.inject.Inject;

import net.runelite.api.Point;
import net.runelite.client.ui.ColorScheme;
import net.runelite.client.ui.overlay.OverlayPanel;
import net.runelite.client.ui.overlay.OverlayPosition;
import net.runelite.client.ui.overlay.components.LineComponent;
import net.runelite.client.ui.overlay.components.TitleComponent;
import net.unethicalite.api.commons.Time;

public class GiantsOverlay extends OverlayPanel {
    private final SquireGiantsFoundry plugin;
    private final TaskContext stats;

    @Inject
    public GiantsOverlay(final SquireGiantsFoundry plugin, final TaskContext stats) {
        this.plugin = plugin;
        this.stats = stats;
        this.setPosition(OverlayPosition.BOTTOM_LEFT);
    }

    private static boolean isNull(final Object object) {
        return object == null;
    }

    private static boolean isNonZero(final int value) {
        return value != 0;
    }

    private static boolean isNotEqual(final int left, final int right) {
        return left != right;
    }

    private static boolean isLessThan(final int left, final int right) {
        return left < right;
    }

    @Override
    public Dimension render(final Graphics2D graphics) {
        // When the plugin reports painting disabled, null is returned and nothing is added or
        // drawn for this frame.
        if (isNonZero(plugin.isPaintDisabled() ? 1 : 0)) return null;

        panelComponent.getChildren().add(TitleComponent.builder().color(ColorScheme.BRAND_ORANGE).text(strings[0]).build());

        // Elapsed time is measured from plugin.getStarted() to now on each render, so the shown
        // run time advances frame by frame.
        final Duration duration = Duration.between(plugin.getStarted(), Instant.now());

        panelComponent.getChildren().add(LineComponent.builder().left(strings[1]).right(Time.format(duration)).build());

        // A null current type shows the placeholder strings[3] instead of the text "null" that
        // String.valueOf would give.
        panelComponent.getChildren().add(LineComponent.builder().left(strings[2]).right(String.valueOf(isNull(stats.getCurrentType()) ? strings[3] : stats.getCurrentType())).build());

        panelComponent.getChildren().add(LineComponent.builder().left(strings[4]).right(String.valueOf(plugin.getManager().getCurrentTask())).build());

        // With the stage index at -1 only the title and first three lines are shown; any other
        // value adds the stage, temperature and spot lines.
        if (isNotEqual(stats.getStageIndex(), -1)) {
            panelComponent.getChildren().add(LineComponent.builder().left(strings[constants[6]]).right(String.valueOf(stats.getStageIndex())).build());

            panelComponent.getChildren().add(LineComponent.builder().left(strings[constants[7]]).right(isNonZero(stats.isTemperatureInRange() ? 1 : 0) ? strings[constants[8]] : strings[constants[9]]).build());

            panelComponent.getChildren().add(LineComponent.builder().left(strings[constants[10]]).right(String.valueOf(stats.getTemperature())).build());

            final Map<GiantSpot, Point> spots = stats.getPositions();

            // Adds one line per GiantSpot value, in enum order. Each line looks up that spot's
            // point in the positions map and formats the spot and its x, y with two patterns from
            // the strings table.
            for (final GiantSpot spot : GiantSpot.values()) {
                panelComponent.getChildren().add(LineComponent.builder().left(String.format(strings[constants[11]], spot)).right(String.format(strings[constants[12]], spots.get(spot).getX(), spots.get(spot).getY())).build());
            }
        }

        final int width = constants[13];
        // Preferred size is width plus constants[14] across and constants[0] high. super.render
        // then lays out and draws the children added above.
        panelComponent.setPreferredSize(new Dimension(width + constants[14], constants[0]));

        return super.render(graphics);
    }

    /**
     * Filled once by initIntConstants and used as indexes into strings, as the strings array size,
     * as the cipher mode and as the key length.
     */
    private static int[] constants;
    /**
     * Holds the panel text. Entries whose decode fails stay null, because both cipher helpers
     * return null on any exception.
     */
    private static String[] strings;
    

    private static void initIntConstants() {
        constants = new int[16];
        
        constants[0] = (0xA8 ^ 0xA7) & ~(0xB2 ^ 0xBD);
        constants[1] = " ".length();
        constants[2] = "  ".length();
        constants[3] = "   ".length();
        constants[4] = (0xA0 ^ 0xA4);
        constants[5] = -" ".length();
        constants[6] = (50 + 101 - -20 + 19 ^ 77 + 152 - 171 + 129);
        constants[7] = (0x53 ^ 0x55);
        constants[8] = (0x16 ^ 0x4D ^ (0x7C ^ 0x20));
        constants[9] = (0xA1 ^ 0xBA ^ (0 ^ 0x13));
        constants[10] = (0x2C ^ 0x25);
        constants[11] = (0x67 ^ 0x6D);
        constants[12] = (0x18 ^ 0x51 ^ (0x7B ^ 0x39));
        constants[13] = ~0x5451 & 0x5553;
        constants[14] = (1 + 10 - -109 + 46 ^ 62 + 156 - 89 + 49);
        constants[15] = (0x71 ^ 0x7D);
    }

    private static void initStrings() {
        // The array length comes from constants, so this must run after initIntConstants.
        strings = new String[constants[15]];
        
        strings[constants[0]] = xorDecode("", "");
        strings[constants[1]] = decryptDesEmptyKey("", "");
        strings[constants[2]] = decryptDesWithHash("", "");
        strings[constants[3]] = decryptDesWithHash("", "");
        strings[constants[4]] = decryptDesWithHash("", "");
        strings[constants[6]] = decryptDesEmptyKey("", "");
        strings[constants[7]] = decryptDesWithHash("", "");
        strings[constants[8]] = decryptDesEmptyKey("", "");
        strings[constants[9]] = xorDecode("", "");
        strings[constants[10]] = decryptDesEmptyKey("", "");
        strings[constants[11]] = decryptDesEmptyKey("", "");
        strings[constants[12]] = xorDecode("", "");
    }

    // Base64-decodes the text and XORs it with the repeating key.
    private static String xorDecode(String string, final String secret) {
        string = new String(Base64.getDecoder().decode(string.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder builder = new StringBuilder();
        final char[] key = secret.toCharArray();
        // k walks the key and wraps by modulo, so a key shorter than the text repeats; n2 walks
        // the decoded characters.
        int k = constants[0];
        final char[] array;
        final int n = (array = string.toCharArray()).length;
        int n2 = constants[0];
        while (isLessThan(n2, n)) {
            final char c = array[n2];
            builder.append((char) (c ^ key[k % key.length]));
            ++k;
            ++n2;
        }
        return String.valueOf(builder);
    }

    // Decrypts Base64 text with a key made from the digest of the given key.
    private static String decryptDesEmptyKey(final String text, final String key) {
        try {
            final SecretKeySpec spec = new SecretKeySpec(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            // The cipher mode comes from constants[2], the same value decryptDesWithHash uses.
            cipher.init(constants[2], spec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // Decrypts Base64 text with DES, keyed by the first 8 bytes of the key's digest.
    private static String decryptDesWithHash(final String text, final String key) {
        try {
            final SecretKeySpec spec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
                    .digest(key.getBytes(StandardCharsets.UTF_8)), constants[9]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(constants[2], spec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(text.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    static {
        initIntConstants();
        initStrings();
    }
}
