// Stand-in for the scripting API's movement: the client's destination; a walk is written to the action log.
package net.unethicalite.api.movement;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

public class Movement {
    public static WorldPoint getDestination() {
        return Static.getClient().getDestination();
    }

    /**
     * Only logged; getDestination stays as set, unlike the real walk.
     */
    public static void setDestination(WorldPoint destination) {
        Static.getClient().log("walk " + destination.getX() + "," + destination.getY() + "," + destination.getPlane());
    }
}
