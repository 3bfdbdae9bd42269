// Stand-in for the scripting API's hold on the client: it hands the stand-in Client to the static API classes.
package net.unethicalite.client;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.Client;

public class Static {
    @Getter
    @Setter
    private static Client client;
}
