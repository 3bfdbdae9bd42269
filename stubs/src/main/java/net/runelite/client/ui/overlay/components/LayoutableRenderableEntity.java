// Stand-in for one child of a panel, drawn by the panel as one line of text.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;

public interface LayoutableRenderableEntity {
    String getText();

    Color getColor();
}
