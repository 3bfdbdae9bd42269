package example;

import app.polish.MouldType;
import gg.normetro.giantsfoundry.SquireGiantsFoundry;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import net.runelite.api.Client;
import net.runelite.api.Item;
import net.runelite.api.NPC;
import net.runelite.api.TileObject;
import net.runelite.api.coords.WorldPoint;
import net.runelite.api.events.GameTick;
import net.runelite.api.widgets.Widget;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.events.ConfigChanged;
import net.runelite.client.plugins.PluginLoader;
import net.runelite.client.ui.overlay.Overlay;
import net.runelite.client.ui.overlay.OverlayManager;

// Does the host's part: builds a stand-in world at the foundry, starts the plug-in and plays one round
// by changing the world between game ticks as the game would.
public class FoundryExample {
    /**
     * These ids must equal the ones the plug-in's tasks look up (TaskContext, TaskType, MouldType,
     * CompletingTask), since the world is matched to the plug-in through them alone; the tests
     * import them from here.
     */
    public static final int PREFORM = 27010;
    public static final int MITHRIL_BAR = 2359;
    public static final int ADAMANTITE_BAR = 2361;
    public static final int TRIP_HAMMER = 44619;
    public static final int GRINDSTONE = 44620;
    public static final int POLISHING_WHEEL = 44621;
    public static final int COOLING_POOL = 44631;
    public static final int HEATING_POOL = 44632;
    public static final int CRUCIBLE = 44776;
    public static final int MOULD_JIG = 44777;
    public static final int KOVAC = 11472;
    public static final int COMMISSION_VARBIT = 13907;
    public static final int POUR_VARBIT = 13913;
    public static final int CRUCIBLE_BARS_VARBIT = 13914;
    public static final int HEAT_VARBIT = 13948;
    public static final int PROGRESS_VARBIT = 13949;
    public static final int HUD = 754;
    public static final int HEAT_BAR = 9;
    public static final int PROGRESS_BAR = 75;
    public static final int MOULD_GROUP = 718;
    public static final int MOULD_LIST = 9;
    public static final int DISABLED_COLOUR = 0x9F9F9F;
    /**
     * The player's starting tile; tests compare walk actions against it.
     */
    public static final WorldPoint START = new WorldPoint(3360, 11480, 0);

    /**
     * Built before the loader, since field initialisers run in order and the loader needs this
     * client.
     */
    private final Client client = foundry();
    private final PluginLoader loader = new PluginLoader(client);
    private SquireGiantsFoundry plugin;
    private int tick;
    private int logged;

    public static void main(String[] args) throws Exception {
        new FoundryExample().play();
    }

    // The foundry: the player, Kovac, the tools, pools, crucible and jig; the HUD and the mould interface
    public static Client foundry() {
        Client client = new Client();
        client.getLocalPlayer().setWorldLocation(START);
        client.getNpcs().add(new NPC(KOVAC, new WorldPoint(3362, 11478, 0)));
        int[] objects = {TRIP_HAMMER, GRINDSTONE, POLISHING_WHEEL, COOLING_POOL, HEATING_POOL, CRUCIBLE, MOULD_JIG};
        for (int i = 0; i < objects.length; i++) {
            // Tools stand two tiles apart on one row: trip hammer at x 3364, heating pool at 3372,
            // crucible at 3374, mould jig at 3376. Clickboxes stand 60 pixels apart, the trip
            // hammer's at (40, 200).
            WorldPoint place = new WorldPoint(3364 + 2 * i, 11484, 0);
            client.getObjects().add(new TileObject(objects[i], place, new Rectangle(40 + 60 * i, 200, 40, 40), List.of("Use")));
        }
        // The zone positions are read against this width on a 0..1000 scale: x 20, 80 and 140, 40
        // wide, on a 200-wide bar give LOW 100..300, MEDIUM 400..600 and HIGH 700..900.
        client.addWidget(HUD, HEAT_BAR).setOriginalWidth(200);
        int[][] zones = {{19, 20}, {20, 80}, {21, 140}};
        for (int[] zone : zones) {
            Widget widget = client.addWidget(HUD, zone[0]);
            widget.setOriginalX(zone[1]);
            widget.setOriginalWidth(40);
        }
        Widget progressBar = client.addWidget(HUD, PROGRESS_BAR);
        // Stage order is the child order, so this is hammer, then grindstone, then polish.
        progressBar.setChildren(new Widget[]{sprite(4442), sprite(4443), sprite(4444)});
        // Child 2 is the jig interface, shown closed until the round opens it.
        client.addWidget(MOULD_GROUP, 2).setVisible(false);
        // Children 12 to 14 are the tabs that MouldType's tab children point at.
        for (int tab = 12; tab <= 14; tab++) {
            client.addWidget(MOULD_GROUP, tab).setText("Tab " + tab);
        }
        client.addWidget(MOULD_GROUP, MOULD_LIST);
        return client;
    }

    private static Widget sprite(int spriteId) {
        // A packed widget id, group in the high 16 bits and child in the low.
        Widget widget = new Widget(HUD << 16 | PROGRESS_BAR);
        widget.setSpriteId(spriteId);
        return widget;
    }

    // The mould list shows its entries every 17th child from the third
    public static void showMoulds(Client client, String... names) {
        // Two names give 36 children with text at indexes 2 and 19; the rest carry none.
        Widget[] children = new Widget[2 + 17 * names.length];
        for (int i = 0; i < children.length; i++) {
            children[i] = new Widget(MOULD_GROUP << 16 | MOULD_LIST);
        }
        for (int i = 0; i < names.length; i++) {
            children[2 + 17 * i].setText(names[i]);
        }
        client.getWidget(MOULD_GROUP, MOULD_LIST).setChildren(children);
    }

    // The preform in hand at the given progress and heat
    public static void holdSword(Client client, int progress, int heat) {
        // Wielding moves the preform from the inventory into equipment, where hasSword looks for
        // it.
        client.getInventory().removeIf(item -> item.getId() == PREFORM);
        client.getEquipment().add(new Item(PREFORM, 1));
        client.setVarbit(PROGRESS_VARBIT, progress);
        client.setVarbit(HEAT_VARBIT, heat);
    }

    private void play() throws Exception {
        // Started before the first tick so the plug-in receives it.
        plugin = loader.start(SquireGiantsFoundry.class);
        tick("no commission");
        client.setVarbit(COMMISSION_VARBIT, 1);
        tick("commission held");
        client.getWidget(MOULD_GROUP, 2).setVisible(true);
        String[][] moulds = {{"Chopper Forte", "Gladius' Edge"}, {"Saw Blade", "Fish Blade"}, {"Saw Tip", "Serrated Tip"}};
        for (MouldType part : MouldType.values()) {
            // The wrong part's list is shown first, so the task must open this part's tab before
            // choosing.
            showMoulds(client, moulds[(part.ordinal() + 1) % moulds.length]);
            tick("mould jig open, another tab shown");
            showMoulds(client, moulds[part.ordinal()]);
            tick(part + " tab shown");
            // A non-zero varbit marks this part's mould as chosen.
            client.setVarbit(part.getVarbit(), 1);
        }
        client.getWidget(MOULD_GROUP, 2).setVisible(false);
        tick("mould made");
        client.setBankOpen(true);
        tick("bank opened");
        // With the bank open and no bars yet held, these ticks should log no action.
        tick("asleep");
        tick("asleep");
        client.getInventory().add(new Item(MITHRIL_BAR, 14));
        client.getInventory().add(new Item(ADAMANTITE_BAR, 14));
        tick("bars withdrawn");
        client.setBankOpen(false);
        tick("bank closed");
        // Emptying the inventory and setting 28 bars stands for the bars going into the crucible.
        client.getInventory().clear();
        client.setVarbit(CRUCIBLE_BARS_VARBIT, 28);
        client.setVarbit(POUR_VARBIT, 1);
        tick("crucible full");
        drawOverlays();
        client.getInventory().add(new Item(PREFORM, 1));
        tick("preform in the inventory");
        // The heat zones worked out from the HUD, highest first, matching hammer, grindstone and
        // polish.
        int[][] zones = {{700, 900}, {400, 600}, {100, 300}};
        for (int stage = 0; stage < zones.length; stage++) {
            int[] zone = zones[stage];
            // Progress 0, 334 and 668 with three stages give stage indexes 0, 1 and 2; the heat
            // starts 50 below the zone.
            holdSword(client, stage * 334, zone[0] - 50);
            tick("stage " + stage + ", heat too low");
            client.setVarbit(HEAT_VARBIT, zone[1] + 50);
            tick("stage " + stage + ", heat too high");
            // The zone's midpoint, e.g. (700 + 900) / 2 = 800.
            client.setVarbit(HEAT_VARBIT, (zone[0] + zone[1]) / 2);
            tick("stage " + stage + ", heat in range");
            tick("stage " + stage + ", after the tool");
        }
        // At 1000 no stage is current, so the sword is ready to hand in.
        client.setVarbit(PROGRESS_VARBIT, 1000);
        tick("progress 1000");
        changeSetting();
        loader.stop(plugin);
        System.out.println("stopped; overlays left: " + loader.getInjector().getInstance(OverlayManager.class).getOverlays().size());
    }

    private void tick(String world) {
        loader.getInjector().getInstance(EventBus.class).post(new GameTick());
        System.out.println("tick " + ++tick + " (" + world + "): " + plugin.getManager().getCurrentTask());
        List<String> log = client.getActionLog();
        // Prints each logged action once, across ticks.
        for (; logged < log.size(); logged++) {
            System.out.println("    " + log.get(logged));
        }
    }

    private void drawOverlays() throws Exception {
        BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        for (Overlay overlay : loader.getInjector().getInstance(OverlayManager.class).getOverlays()) {
            overlay.render(graphics);
        }
        graphics.dispose();
        File file = new File("target/overlays.png");
        // ImageIO.write fails when the folder does not exist.
        file.getParentFile().mkdirs();
        ImageIO.write(image, "png", file);
        System.out.println("overlays drawn into " + file);
    }

    private void changeSetting() {
        // Group and key must match SquireGiantsConfig; the setup is rebuilt only once
        // ConfigChanged is posted.
        loader.getInjector().getInstance(ConfigManager.class).setConfiguration("squiregiantsfoundry", "primaryBar", "RUNITE");
        loader.getInjector().getInstance(EventBus.class).post(new ConfigChanged());
        System.out.println("primaryBar set to RUNITE; setup rebuilt: " + plugin.getSetup());
    }
}
