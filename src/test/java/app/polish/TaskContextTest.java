/*
 * Checks TaskContext against a client set up by FoundryExample.holdSword: the stage index and task
 * type it derives from the progress, and the heat zones and temperatures it reads from the HUD
 * widgets.
 */
package app.polish;

import static example.FoundryExample.HEAT_BAR;
import static example.FoundryExample.HUD;
import static example.FoundryExample.PROGRESS_BAR;
import static example.FoundryExample.holdSword;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;

import org.junit.jupiter.api.Test;

import net.runelite.api.Point;
import net.runelite.api.widgets.Widget;

class TaskContextTest extends FoundryTestBase {
    @Test
    void theStageFollowsTheProgressOnlyWithASwordAndStages() {
        TaskContext context = get(TaskContext.class);
        // With only the varbit set and holdSword not yet called, there is no stage: the index is
        // -1 and the type is null.
        client.setVarbit(13949, 500);
        assertEquals(-1, context.getStageIndex());
        assertNull(context.getCurrentType());

        // After holdSword at progress 500, the context reports stage 1, a grindstone stage.
        holdSword(client, 500, 0);
        assertEquals(1, context.getStageIndex());
        assertEquals(TaskType.GRINDSTONE, context.getCurrentType());

        // At progress 1000 there is no stage, so the index falls back to -1 and the type to null.
        holdSword(client, 1000, 0);
        assertEquals(-1, context.getStageIndex());
        assertNull(context.getCurrentType());

        holdSword(client, 500, 0);
        // Emptying the progress bar's children makes the index -1 again, even back at progress
        // 500.
        client.getWidget(HUD, PROGRESS_BAR).setChildren(new Widget[0]);
        assertEquals(-1, context.getStageIndex());
    }

    @Test
    void theHeatZonesComeFromTheHudAndTheHeatOnlyWhileItsBarShows() {
        TaskContext context = get(TaskContext.class);
        // The second argument, 900, is what getTemperature reports below.
        holdSword(client, 0, 900);
        Map<GiantSpot, Point> zones = context.getPositions();
        assertEquals(new Point(100, 300), zones.get(GiantSpot.LOW));
        assertEquals(new Point(400, 600), zones.get(GiantSpot.MEDIUM));
        assertEquals(new Point(700, 900), zones.get(GiantSpot.HIGH));
        assertEquals(800, context.getDesiredTemperature());
        assertTrue(context.isTemperatureInRange());
        assertEquals(900, context.getTemperature());

        // Hiding the heat bar makes getTemperature answer -1, though nothing else has changed.
        client.getWidget(HUD, HEAT_BAR).setVisible(false);
        assertEquals(-1, context.getTemperature());
    }
}
