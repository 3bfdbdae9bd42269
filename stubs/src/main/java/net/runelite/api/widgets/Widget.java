// Stand-in for an interface widget: whoever drives the host lays its fields;
// an interaction is written to the client's action log.
package net.runelite.api.widgets;

import lombok.Getter;
import lombok.Setter;

import net.unethicalite.client.Static;

@Getter
@Setter
public class Widget {
    private final int id;
    private String text = "";
    private int textColor;
    private boolean visible = true;
    private Widget[] children = new Widget[0];
    private int originalX;
    private int originalWidth;
    private int spriteId = -1;

    public Widget(int id) {
        this.id = id;
    }

    public void interact(int actionIndex) {
        Static.getClient().log("widget " + (id >> 16) + ":" + (id & 0xFFFF) + " " + text + " action " + actionIndex);
    }
}
