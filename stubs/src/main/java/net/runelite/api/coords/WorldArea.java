// Stand-in for a rectangle of tiles of the game world.
package net.runelite.api.coords;

import lombok.Value;

@Value
public class WorldArea {
    int x;
    int y;
    int width;
    int height;
    int plane;

    public boolean contains(WorldPoint point) {
        return point.getPlane() == plane && spans(x, width, point.getX()) && spans(y, height, point.getY());
    }

    // One tile beside the area, not diagonal to it
    public boolean isInMeleeDistance(WorldPoint point) {
        return point.getPlane() == plane
                && (spans(x, width, point.getX()) && (point.getY() == y - 1 || point.getY() == y + height)
                || spans(y, height, point.getY()) && (point.getX() == x - 1 || point.getX() == x + width));
    }

    private static boolean spans(int start, int length, int value) {
        return value >= start && value < start + length;
    }
}
