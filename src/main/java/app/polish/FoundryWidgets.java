package app.polish;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

import net.runelite.api.Client;
import net.runelite.api.widgets.Widget;
import net.runelite.client.callback.ClientThread;
import net.unethicalite.api.widgets.Widgets;

public class FoundryWidgets {
    private final Client client;
    private final ClientThread clientThread;

    public static final int PANEL_GROUP_ID;
    public static final int ITEM_WIDGET_ID;
    public static final int BUTTON_WIDGET_ID;
    public static final int LIST_WIDGET_ID;
    private static final int TEXT_COLOR;
    public static final int CLOSE_BUTTON_ID;
    public static final int TOOLTIP_WIDGET_ID;
    public static final int ROOT_GROUP_ID;

    private static int[] constants;

    static {
        initConstants();

        PANEL_GROUP_ID = constants[5];
        ITEM_WIDGET_ID = constants[6];
        BUTTON_WIDGET_ID = constants[7];
        LIST_WIDGET_ID = constants[8];
        TEXT_COLOR = constants[4];
        CLOSE_BUTTON_ID = constants[9];
        TOOLTIP_WIDGET_ID = constants[10];
        ROOT_GROUP_ID = constants[0];
    }

    private static boolean isNonZero(int value) {
        return value != 0;
    }

    public boolean isPanelVisible() {
        var widget = Widgets.get(ROOT_GROUP_ID, constants[1]);
        return isNotNull(widget) && isNonZero(widget.isVisible() ? 1 : 0) ? constants[2] != 0 : constants[3] != 0;
    }

    private static boolean isNotEqual(int a, int b) {
        return a != b;
    }

    private static boolean isNotNull(Object o) {
        return o != null;
    }

    static Map<SwordLabel, Widget> mapEntriesToWidgets(Widget[] widgets) {
        var widgetMap = new LinkedHashMap<SwordLabel, Widget>();
        var i = constants[1];

        // entries are read from every 17th child, skipping those drawn in the disabled text colour
        while (isLessThan(i, widgets.length)) {
            var widget = widgets[i];
            var label = SwordLabel.fromText(widget.getText());

            if (isNotNull(label) && isNotEqual(widget.getTextColor(), TEXT_COLOR)) {
                widgetMap.put(label, widget);
            }

            i += 0x11;
        }

        return widgetMap;
    }

    private static boolean isLessThan(int a, int b) {
        return a < b;
    }


    @Inject
    public FoundryWidgets(Client client, ClientThread clientThread) {
        this.client = client;
        this.clientThread = clientThread;
    }

    private static void initConstants() {
        constants = new int[0x0b];
        constants[0] = -(0x5f7f & ~0x64e) & 0x7ffe & ~0x2400;
        constants[1] = 0x02;
        constants[2] = 0x01;
        constants[3] = (0x29 ^ 0x68) & ~(0x24 ^ 0x65);
        constants[4] = -(0x6afd & ~0xabc) & 0x9fffff & ~0x20;
        constants[5] = 0x17de & ~0x0002;
        constants[6] = 0x3fef & ~0x2820;
        constants[7] = -(0x69bf & ~0x4192) & 0x7fff & ~0x4001;
        constants[8] = -(0x2cbb & ~0x2488) & 0x7fff & ~0x6000;
        constants[9] = -(0xa3 ^ 0x80) & 0xdcd7f & ~0xc50;
        constants[10] = 0x2ce18d9 & ~0x18d0;
    }

}
