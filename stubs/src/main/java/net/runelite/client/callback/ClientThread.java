// Stand-in for the client's game thread: the plug-in takes it and calls nothing on it.
package net.runelite.client.callback;

public class ClientThread {
}
