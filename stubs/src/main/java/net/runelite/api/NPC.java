// Stand-in for an NPC of the game: an interaction is written to the client's action log.
package net.runelite.api;

import lombok.Value;

import net.runelite.api.coords.WorldPoint;
import net.unethicalite.client.Static;

@Value
public class NPC {
    int id;
    WorldPoint worldLocation;

    public void interact(String action) {
        Static.getClient().log("npc " + id + " " + action);
    }
}
