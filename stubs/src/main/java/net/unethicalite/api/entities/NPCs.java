// Stand-in for the scripting API's NPCs: the client's NPC nearest to the local player.
package net.unethicalite.api.entities;

import java.util.Arrays;
import java.util.Comparator;

import net.runelite.api.NPC;
import net.unethicalite.client.Static;

public class NPCs {
    public static NPC getNearest(int... ids) {
        return Static.getClient().getNpcs().stream()
                .filter(npc -> Arrays.stream(ids).anyMatch(id -> id == npc.getId()))
                .min(Comparator.comparingInt(npc -> npc.getWorldLocation().distanceTo(Players.getLocal().getWorldLocation())))
                .orElse(null);
    }
}
