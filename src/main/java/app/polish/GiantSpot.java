package app.polish;

/**
 * Heat zones on the foundry HUD, each with the HUD child that draws it.
 */
public enum GiantSpot {
    LOW(19),
    MEDIUM(20),
    HIGH(21);

    private final int zoneChild;

    GiantSpot(int zoneChild) {
        this.zoneChild = zoneChild;
    }

    // the heat zone's child in the foundry HUD
    public int getZoneChild() {
        return zoneChild;
    }
}
