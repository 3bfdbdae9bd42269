// Stand-in for the event the client posts once every game tick.
package net.runelite.api.events;

public class GameTick {
}
