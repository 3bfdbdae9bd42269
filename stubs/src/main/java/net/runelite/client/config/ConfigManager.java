// Stand-in for the client's settings store: a settings interface answers the stored value
// of each item, else the interface's default.
package net.runelite.client.config;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public class ConfigManager {
    private final Map<String, String> values = new HashMap<>();

    public void setConfiguration(String group, String key, Object value) {
        values.put(group + "." + key, String.valueOf(value));
    }

    public <T extends Config> T getConfig(Class<T> type) {
        String group = type.getAnnotation(ConfigGroup.class).value();
        InvocationHandler handler = (proxy, method, args) -> {
            String stored = values.get(group + "." + method.getAnnotation(ConfigItem.class).keyName());
            return stored == null ? InvocationHandler.invokeDefault(proxy, method, args) : parse(stored, method.getReturnType());
        };
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, handler));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object parse(String value, Class<?> type) {
        if (type.isEnum()) {
            return Enum.valueOf((Class<Enum>) type, value);
        }
        if (type == int.class) {
            return Integer.parseInt(value);
        }
        return type == boolean.class ? Boolean.parseBoolean(value) : value;
    }
}
