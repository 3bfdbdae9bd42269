package app.polish;

import static example.FoundryExample.COOLING_POOL;
import static example.FoundryExample.GRINDSTONE;
import static example.FoundryExample.HEATING_POOL;
import static example.FoundryExample.HEAT_VARBIT;
import static example.FoundryExample.POLISHING_WHEEL;
import static example.FoundryExample.START;
import static example.FoundryExample.TRIP_HAMMER;
import static example.FoundryExample.holdSword;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.runelite.api.coords.WorldPoint;

class SwordTasksTest extends FoundryTestBase {
    private static final int HAMMERING_ANIMATION = 9455;

    private static void assertUsed(int objectId, List<String> log) {
        assertEquals(1, log.size(), log.toString());
        assertTrue(log.get(0).startsWith("object " + objectId + " "), log.toString());
    }

    @Test
    void withTheHeatOutOfRangeTemperatureControlActsAndTheToolTaskDoesNot() {
        // At progress 0 the hammer stage needs 700..900, so 600 sends it to the heating pool.
        holdSword(client, 0, 600);
        assertUsed(HEATING_POOL, tick());
        assertEquals("Controlling Temperature", currentTask());

        client.getLocalPlayer().setMoving(true);
        // This tile is beside the heating pool at 3372,11484, so no new click is made while
        // walking there.
        client.setDestination(new WorldPoint(3372, 11483, 0));
        assertEquals(List.of(), tick());
    }

    @Test
    void temperatureControlCoolsWhenTooHotAndStopsOnceInRange() {
        // 950 is above the HIGH zone's 900, so the cooling pool is used.
        holdSword(client, 0, 950);
        assertUsed(COOLING_POOL, tick());

        client.getLocalPlayer().setAnimation(HAMMERING_ANIMATION);
        client.setVarbit(HEAT_VARBIT, 800);
        // Once the heat is back in range with the hammering animation set, it walks back to the
        // start tile.
        assertEquals(List.of("walk " + START.getX() + "," + START.getY() + ",0"), tick());
        assertEquals("Controlling Temperature", currentTask());
    }

    @Test
    void eachStageUsesItsOwnToolWhileTheHeatIsInItsZone() {
        // Progress 0, 334 and 667 give stages 0, 1 and 2; 800, 500 and 200 are the midpoints of
        // the HIGH, MEDIUM and LOW zones.
        int[][] stages = {{0, 800, TRIP_HAMMER}, {334, 500, GRINDSTONE}, {667, 200, POLISHING_WHEEL}};
        String[] names = {"Hammering sword", "Grinding sword", "Polishing sword"};
        for (int i = 0; i < stages.length; i++) {
            holdSword(client, stages[i][0], stages[i][1]);
            assertUsed(stages[i][2], tick());
            assertEquals(names[i], currentTask());
        }
    }

    @Test
    void aToolTaskWaitsWalkingToItsToolReusesItWalkingElsewhereAndLetsItsAnimationPlay() {
        holdSword(client, 0, 800);
        client.getLocalPlayer().setMoving(true);
        // Beside the trip hammer at 3364,11484, so the task waits.
        client.setDestination(new WorldPoint(3364, 11483, 0));
        assertEquals(List.of(), tick());

        // Walking away from the hammer makes it click the hammer again.
        client.setDestination(new WorldPoint(3300, 11400, 0));
        assertUsed(TRIP_HAMMER, tick());

        client.getLocalPlayer().setMoving(false);
        client.getLocalPlayer().setAnimation(HAMMERING_ANIMATION);
        // Standing still with the animation playing, no action is taken.
        assertEquals(List.of(), tick());
        assertEquals("Hammering sword", currentTask());
    }

    @Test
    void aFinishedSwordIsHandedInThroughTheDialog() {
        // At progress 1000 no stage is current, so the sword is handed in.
        holdSword(client, 1000, 500);
        assertEquals(List.of("dialog invoke [NPC_CONTINUE, PLAIN_CONTINUE, CHAT_OPTION_ONE, PLAYER_CONTINUE, NPC_CONTINUE]"), tick());
        assertEquals("Handing in sword", currentTask());
    }
}
