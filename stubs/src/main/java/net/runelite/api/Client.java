// Stand-in for the game client: it holds the game state that whoever drives the host sets,
// and writes every action of the plug-in (an interaction, a bank or dialog call, a walk) to its action log.
package net.runelite.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.Widget;

@Getter
@Setter
public class Client {
    private Player localPlayer = new Player();
    private final Map<Integer, Integer> varbits = new HashMap<>();
    private final Map<Integer, Widget> widgets = new HashMap<>();
    private final List<NPC> npcs = new ArrayList<>();
    private final List<TileObject> objects = new ArrayList<>();
    private final List<Item> inventory = new ArrayList<>();
    private final List<Item> equipment = new ArrayList<>();
    private boolean bankOpen;
    private String dialogText = "";
    private final List<String> dialogOptions = new ArrayList<>();
    private WorldPoint destination;
    private final List<String> actionLog = new ArrayList<>();

    public int getVarbitValue(int varbit) {
        return varbits.getOrDefault(varbit, 0);
    }

    public void setVarbit(int varbit, int value) {
        varbits.put(varbit, value);
    }

    public Widget getWidget(int groupId, int childId) {
        return widgets.get(groupId << 16 | childId);
    }

    public Widget addWidget(int groupId, int childId) {
        Widget widget = new Widget(groupId << 16 | childId);
        widgets.put(widget.getId(), widget);
        return widget;
    }

    public void log(String action) {
        actionLog.add(action);
    }
}
