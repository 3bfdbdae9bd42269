// Stand-in for a game object: its actions and clickbox are set by whoever drives the host;
// an interaction is written to the client's action log.
package net.runelite.api;

import java.awt.Shape;
import java.util.List;

import lombok.Value;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

@Value
public class TileObject {
    int id;
    WorldPoint worldLocation;
    Shape clickbox;
    List<String> actions;

    public boolean hasAction(String action) {
        return actions.contains(action);
    }

    public void interact(String action) {
        Static.getClient().log("object " + id + " " + action);
    }
}
