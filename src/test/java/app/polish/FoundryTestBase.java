package app.polish;

import example.FoundryExample;
import gg.normetro.giantsfoundry.SquireGiantsFoundry;

import java.util.List;

import org.junit.jupiter.api.BeforeEach;

import net.runelite.api.Client;
import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.plugins.PluginLoader;

// Starts the plug-in in the example's foundry through the stand-in loader, as the host does
abstract class FoundryTestBase {
    /**
     * JUnit makes a new instance for each test, so every test starts with a fresh foundry and
     * action log.
     */
    protected final Client client = FoundryExample.foundry();
    protected final PluginLoader loader = new PluginLoader(client);
    protected SquireGiantsFoundry plugin;

    @BeforeEach
    void startPlugin() throws Exception {
        plugin = loader.start(SquireGiantsFoundry.class);
    }

    // Posts one game tick and answers the actions it logged
    protected List<String> tick() {
        // Returns only this tick's actions; copied, since subList is a view of a log that keeps
        // growing.
        int before = client.getActionLog().size();
        loader.getInjector().getInstance(EventBus.class).post(new GameTick());
        return List.copyOf(client.getActionLog().subList(before, client.getActionLog().size()));
    }

    protected String currentTask() {
        return plugin.getManager().getCurrentTask();
    }

    protected <T> T get(Class<T> type) {
        return plugin.getInjector().getInstance(type);
    }

    /**
     * Sets the commission and every part's mould varbit, skipping the jig interface.
     */
    protected void makeMould() {
        client.setVarbit(FoundryExample.COMMISSION_VARBIT, 1);
        for (MouldType part : MouldType.values()) {
            client.setVarbit(part.getVarbit(), 1);
        }
    }
}
