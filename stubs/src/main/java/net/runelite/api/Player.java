// Stand-in for the local player: its place, movement, animation and interaction are set by whoever drives the host.
package net.runelite.api;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.coords.WorldPoint;

@Getter
@Setter
public class Player {
    private WorldPoint worldLocation = new WorldPoint(0, 0, 0);
    private boolean moving;
    private int animation = -1;
    private NPC interacting;

    public boolean isAnimating() {
        return animation != -1;
    }

    public boolean isIdle() {
        return !moving && !isAnimating();
    }
}
