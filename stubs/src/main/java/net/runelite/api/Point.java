// Stand-in for the client's two-dimensional point.
package net.runelite.api;

import lombok.Value;

@Value
public class Point {
    int x;
    int y;
}
