// Stand-in for the event posted once a setting has changed.
package net.runelite.client.events;

public class ConfigChanged {
}
