// Stand-in for a panel: it draws its children as lines of text on a dark box of its preferred width
// and keeps the lines it last drew.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
public class PanelComponent {
    private static final int LINE_HEIGHT = 16;

    private final List<LayoutableRenderableEntity> children = new ArrayList<>();
    private final List<String> drawnLines = new ArrayList<>();
    @Setter
    private Dimension preferredSize = new Dimension(129, 0);

    public Dimension render(Graphics2D graphics) {
        Dimension size = new Dimension(preferredSize.width, (children.size() + 1) * LINE_HEIGHT);
        graphics.setColor(new Color(30, 30, 30, 200));
        graphics.fillRect(0, 0, size.width, size.height);
        drawnLines.clear();
        for (LayoutableRenderableEntity child : children) {
            drawnLines.add(child.getText());
            graphics.setColor(child.getColor());
            graphics.drawString(String.valueOf(child.getText()), 4, drawnLines.size() * LINE_HEIGHT);
        }
        return size;
    }
}
