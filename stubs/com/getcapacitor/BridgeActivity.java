/* Stand-in for the Capacitor host's BridgeActivity: it creates, calls and hands new intents to plugins. */
package com.getcapacitor;

import android.app.Activity;
import android.content.Intent;

import com.getcapacitor.annotation.CapacitorPlugin;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

public class BridgeActivity extends Activity {

    private final Map<String, Plugin> plugins = new HashMap<>();

    public void registerPlugin(Class<? extends Plugin> pluginClass) {
        try {
            // Builds the plugin at once through its no-argument constructor, with only the
            // activity set. Capacitor's own BridgeActivity loads registered plugins later, when
            // its bridge is created.
            Plugin plugin = pluginClass.getDeclaredConstructor().newInstance();
            plugin.activity = this;
            plugins.put(pluginClass.getAnnotation(CapacitorPlugin.class).name(), plugin);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        for (Plugin plugin : plugins.values()) {
            plugin.handleOnNewIntent(intent);
        }
    }

    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    /** Calls a plugin's @PluginMethod as the web side does; onResolve gets what it resolves with. */
    public void call(String pluginName, String methodName, Consumer<JSObject> onResolve)
            throws ReflectiveOperationException {
        Plugin plugin = getPlugin(pluginName);
        Method method = plugin.getClass().getMethod(methodName, PluginCall.class);
        if (!method.isAnnotationPresent(PluginMethod.class)) throw new NoSuchMethodException(methodName);
        method.invoke(plugin, new PluginCall(onResolve));
    }
}
