// Stand-in for a panel's line with a left and a right text.
package net.runelite.client.ui.overlay.components;

import java.awt.Color;

import lombok.Builder;
import lombok.Value;

@Value
@Builder
public class LineComponent implements LayoutableRenderableEntity {
    String left;
    String right;

    @Override
    public String getText() {
        return left + ": " + right;
    }

    @Override
    public Color getColor() {
        return Color.WHITE;
    }
}
