// Stand-in for an item in the inventory or equipment: an interaction is written to the client's action log.
package net.runelite.api;

import lombok.Value;

import net.unethicalite.client.Static;

@Value
public class Item {
    int id;
    int quantity;

    public void interact(String action) {
        Static.getClient().log("item " + id + " " + action);
    }
}
