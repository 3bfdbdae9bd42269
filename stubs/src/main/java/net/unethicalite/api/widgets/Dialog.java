// Stand-in for the scripting API's dialogs: the client's dialog text and options; a choice is written to the action log.
package net.unethicalite.api.widgets;

import java.util.Arrays;

import net.runelite.api.DialogOption;
import net.unethicalite.client.Static;

public class Dialog {
    public static String getText() {
        return Static.getClient().getDialogText();
    }

    public static boolean hasOption(String option) {
        return Static.getClient().getDialogOptions().contains(option);
    }

    public static void chooseOption(String... options) {
        Static.getClient().log("dialog choose " + Arrays.toString(options));
    }

    public static void invokeDialog(DialogOption... options) {
        Static.getClient().log("dialog invoke " + Arrays.toString(options));
    }
}
