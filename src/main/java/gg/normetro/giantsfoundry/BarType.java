package gg.normetro.giantsfoundry;

/**
 * Item ids used for bank withdrawals and inventory checks.
 */
public enum BarType {
    BRONZE(2349),
    IRON(2351),
    STEEL(2353),
    MITHRIL(2359),
    ADAMANTITE(2361),
    RUNITE(2363);

    private final int itemId;

    BarType(int itemId) {
        this.itemId = itemId;
    }

    public int getItemId() {
        return itemId;
    }
}
