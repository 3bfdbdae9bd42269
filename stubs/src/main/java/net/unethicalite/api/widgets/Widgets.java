// Stand-in for the scripting API's widgets: the client's widgets.
package net.unethicalite.api.widgets;

import net.runelite.api.widgets.Widget;
import net.unethicalite.client.Static;

public class Widgets {
    public static Widget get(int groupId, int childId) {
        return Static.getClient().getWidget(groupId, childId);
    }

    public static Widget get(int packedId) {
        return get(packedId >> 16, packedId & 0xFFFF);
    }

    public static boolean isVisible(Widget widget) {
        return widget != null && widget.isVisible();
    }
}
