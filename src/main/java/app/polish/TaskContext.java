package app.polish;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import net.runelite.api.Client;
import net.runelite.api.NPC;
import net.runelite.api.Player;
import net.runelite.api.Point;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldArea;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.widgets.Widget;
import net.unethicalite.api.entities.NPCs;
import net.unethicalite.api.entities.TileObjects;
import net.unethicalite.api.game.Vars;
import net.unethicalite.api.items.Equipment;
import net.unethicalite.api.movement.Movement;
import net.unethicalite.api.widgets.Widgets;

@Singleton
public class TaskContext {
    private static final int PREFORM_ID = 27010;
    private static final int KOVAC_ID = 11472;
    private static final int COMMISSION_VARBIT = 13907;
    private static final int HEAT_VARBIT = 13948;
    private static final int PROGRESS_VARBIT = 13949;
    // chosen here, as the game's is not known: the number of bars in the crucible
    private static final int CRUCIBLE_BARS_VARBIT = 13914;
    /**
     * Full at 28 bars, the two configured defaults of 14 together.
     */
    private static final int CRUCIBLE_FULL = 28;
    private static final int HUD_GROUP_ID = 754;
    private static final int HEAT_BAR_CHILD = 9;
    private static final int PROGRESS_BAR_CHILD = 75;
    // heat and progress both run from 0 to this
    private static final int SCALE = 1000;

    private final Client client;

    @Inject
    public TaskContext(Client client) {
        this.client = client;
    }

    private static boolean isNull(Object o) {
        return o == null;
    }

    public Client getClient() {
        return client;
    }

    public boolean hasSword() {
        return Equipment.contains(PREFORM_ID);
    }

    public int getStageIndex() {
        List<TaskType> stages = getStages();
        int progress = Vars.getBit(PROGRESS_VARBIT);
        // Minus one without a wielded preform, without stage sprites on the progress bar, or once
        // progress reaches 1000.
        if (!hasSword() || stages.isEmpty() || progress >= SCALE) {
            return -1;
        }
        // With three stages: 333 gives 0, 334 gives 1, 999 gives 2. Progress is below 1000 here,
        // so the index stays below the stage count.
        return progress * stages.size() / SCALE;
    }

    public TaskType getCurrentType() {
        int index = getStageIndex();
        return index == -1 ? null : getStages().get(index);
    }

    public boolean isInProgress() {
        return getStageIndex() != -1;
    }

    public int getTemperature() {
        // Minus one while the heat bar is hidden.
        return Widgets.isVisible(Widgets.get(HUD_GROUP_ID, HEAT_BAR_CHILD)) ? Vars.getBit(HEAT_VARBIT) : -1;
    }

    public Map<GiantSpot, Point> getPositions() {
        Map<GiantSpot, Point> positions = new EnumMap<>(GiantSpot.class);
        int barWidth = Widgets.get(HUD_GROUP_ID, HEAT_BAR_CHILD).getOriginalWidth();
        for (GiantSpot spot : GiantSpot.values()) {
            Widget zone = Widgets.get(HUD_GROUP_ID, spot.getZoneChild());
            // Scaled to the 0..1000 heat range by the bar width: x 80, 40 wide, on a 200-wide bar
            // gives 400..600. The Point holds start and end, not coordinates; a zero bar width
            // throws ArithmeticException.
            int start = zone.getOriginalX() * SCALE / barWidth;
            int end = (zone.getOriginalX() + zone.getOriginalWidth()) * SCALE / barWidth;
            positions.put(spot, new Point(start, end));
        }
        return positions;
    }

    public int getDesiredTemperature() {
        // Only while a stage is current; otherwise getCurrentType is null and this throws.
        Point zone = getPositions().get(getCurrentType().getSpot());
        return (zone.getX() + zone.getY()) / 2;
    }

    public boolean isTemperatureInRange() {
        TaskType type = getCurrentType();
        if (isNull(type)) {
            return false;
        }
        Point zone = getPositions().get(type.getSpot());
        int temperature = getTemperature();
        // Both ends of the zone count as in range.
        return temperature >= zone.getX() && temperature <= zone.getY();
    }

    public TileObject getStageObject() {
        TaskType type = getCurrentType();
        return isNull(type) ? null : TileObjects.getNearest(type.getObjectId());
    }

    // True while walking somewhere that is neither on nor next to the stage's object
    public boolean shouldInteract(Client client) {
        Player player = client.getLocalPlayer();
        WorldPoint destination = Movement.getDestination();
        TileObject stageObject = getStageObject();
        if (!player.isMoving() || isNull(destination) || isNull(stageObject)) {
            return false;
        }
        // The object's single tile; any destination on it or beside it counts as reaching the
        // object.
        WorldArea area = stageObject.getWorldLocation().toWorldArea();
        return !area.contains(destination) && !area.isInMeleeDistance(destination);
    }

    public boolean hasCommission() {
        return Vars.getBit(COMMISSION_VARBIT) != 0;
    }

    public NPC getCommissionNpc() {
        return NPCs.getNearest(KOVAC_ID);
    }

    public void interact(String action) {
        NPC kovac = getCommissionNpc();
        if (!isNull(kovac)) {
            kovac.interact(action);
        }
    }

    public boolean hasMould() {
        // A mould needs all three parts' varbits non-zero.
        for (MouldType part : MouldType.values()) {
            if (Vars.getBit(part.getVarbit()) == 0) {
                return false;
            }
        }
        return true;
    }

    public boolean isCrucibleReady() {
        return Vars.getBit(CRUCIBLE_BARS_VARBIT) >= CRUCIBLE_FULL;
    }

    public boolean needsBars() {
        return !isCrucibleReady();
    }

    private static List<TaskType> getStages() {
        List<TaskType> stages = new ArrayList<>();
        Widget progressBar = Widgets.get(HUD_GROUP_ID, PROGRESS_BAR_CHILD);
        if (isNull(progressBar)) {
            return stages;
        }
        // Keeps progress-bar child order; children whose sprite matches no TaskType are skipped.
        for (Widget stage : progressBar.getChildren()) {
            for (TaskType type : TaskType.values()) {
                if (type.getSpriteId() == stage.getSpriteId()) {
                    stages.add(type);
                }
            }
        }
        return stages;
    }
}
