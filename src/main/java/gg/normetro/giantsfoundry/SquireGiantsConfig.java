package gg.normetro.giantsfoundry;

import net.runelite.client.config.Config;
import net.runelite.client.config.ConfigGroup;
import net.runelite.client.config.ConfigItem;

/**
 * The group name is the key prefix that settings changes go through.
 */
@ConfigGroup("squiregiantsfoundry")
public interface SquireGiantsConfig extends Config {
    /**
     * The two default amounts together give 28 bars, the crucible's full level.
     */
    int DEFAULT_BAR_AMOUNT = 14;

    @ConfigItem(keyName = "primaryBar", name = "Primary bar", description = "The first bar to pour")
    default BarType primaryBar() {
        return BarType.MITHRIL;
    }

    @ConfigItem(keyName = "primaryBarAmount", name = "Primary amount", description = "How many of the first bar")
    default int primaryBarAmount() {
        return DEFAULT_BAR_AMOUNT;
    }

    @ConfigItem(keyName = "secondaryBar", name = "Secondary bar", description = "The second bar to pour")
    default BarType secondaryBar() {
        return BarType.ADAMANTITE;
    }

    @ConfigItem(keyName = "secondaryBarAmount", name = "Secondary amount", description = "How many of the second bar")
    default int secondaryBarAmount() {
        return DEFAULT_BAR_AMOUNT;
    }
}
