package app.polish;

/**
 * Each stage's tool object, the sprite that marks it on the progress bar, and the heat zone it
 * needs.
 */
public enum TaskType {
    HAMMER(44619, 4442, GiantSpot.HIGH),
    GRINDSTONE(44620, 4443, GiantSpot.MEDIUM),
    POLISH(44621, 4444, GiantSpot.LOW);

    private final int objectId;
    private final int spriteId;
    private final GiantSpot spot;

    TaskType(int objectId, int spriteId, GiantSpot spot) {
        this.objectId = objectId;
        this.spriteId = spriteId;
        this.spot = spot;
    }

    public int getObjectId() {
        return objectId;
    }

    public int getSpriteId() {
        return spriteId;
    }

    public GiantSpot getSpot() {
        return spot;
    }
}
