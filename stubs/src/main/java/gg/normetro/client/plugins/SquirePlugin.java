// Stand-in for the host's task-framework plug-in: start records the start time and builds the task loop
// from tasks(); every game tick runs the loop.
package gg.normetro.client.plugins;

import gg.normetro.client.plugins.fw.TaskManager;

import java.time.Instant;

import lombok.Getter;
import lombok.Setter;

import net.runelite.api.events.GameTick;
import net.runelite.client.eventbus.Subscribe;
import net.runelite.client.plugins.Plugin;

public abstract class SquirePlugin extends Plugin {
    @Getter
    private Instant started;
    @Getter
    private TaskManager manager;
    @Getter
    @Setter
    private boolean paintDisabled;

    protected abstract Class<?>[] tasks();

    protected abstract void onStart();

    protected abstract void onStop();

    @Override
    protected void startUp() {
        started = Instant.now();
        manager = new TaskManager(getInjector(), tasks());
        onStart();
    }

    @Override
    protected void shutDown() {
        onStop();
    }

    @Subscribe
    public void onGameTick(GameTick event) {
        manager.tick();
    }
}
