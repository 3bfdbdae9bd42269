// Stand-in for the scripting API's bank: the client says whether it is open; every call is written to the action log.
package net.unethicalite.api.items;

import net.unethicalite.client.Static;

public class Bank {
    public static boolean isOpen() {
        return Static.getClient().isBankOpen();
    }

    public static void open() {
        Static.getClient().log("bank open");
    }

    public static void close() {
        Static.getClient().log("bank close");
    }

    public static void withdraw(int id, int amount) {
        Static.getClient().log("bank withdraw " + id + " x" + amount);
    }
}
