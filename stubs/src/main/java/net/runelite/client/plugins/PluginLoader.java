// Stand-in for the client's plug-in loading: a host injector with the client's services,
// each plug-in built in a child injector with itself as module, started and registered on the event bus.
package net.runelite.client.plugins;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.google.inject.Scopes;

import lombok.Getter;

import net.runelite.api.Client;
import net.runelite.client.callback.ClientThread;
import net.runelite.client.config.ConfigManager;
import net.runelite.client.eventbus.EventBus;
import net.runelite.client.ui.overlay.OverlayManager;
import net.unethicalite.client.Static;

public class PluginLoader {
    @Getter
    private final Injector injector;

    public PluginLoader(Client client) {
        Static.setClient(client);
        injector = Guice.createInjector(binder -> {
            binder.bind(Client.class).toInstance(client);
            binder.bind(ClientThread.class).in(Scopes.SINGLETON);
            binder.bind(ConfigManager.class).in(Scopes.SINGLETON);
            binder.bind(OverlayManager.class).in(Scopes.SINGLETON);
            binder.bind(EventBus.class).in(Scopes.SINGLETON);
        });
    }

    public <T extends Plugin> T start(Class<T> type) throws Exception {
        T plugin = type.getDeclaredConstructor().newInstance();
        plugin.setInjector(injector.createChildInjector(binder -> {
            binder.bind(type).toInstance(plugin);
            binder.install(plugin);
        }));
        plugin.startUp();
        injector.getInstance(EventBus.class).register(plugin);
        return plugin;
    }

    public void stop(Plugin plugin) throws Exception {
        plugin.shutDown();
        injector.getInstance(EventBus.class).unregister(plugin);
    }
}
