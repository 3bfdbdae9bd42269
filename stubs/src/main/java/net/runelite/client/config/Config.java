// Stand-in for the marker of a plug-in's settings interface.
package net.runelite.client.config;

public interface Config {
}
