/*
 * Stand-in for the Capacitor host's BridgeActivity, which is not served as a Maven artifact. It creates
 * the registered plugins, hands them new intents, and lets a caller invoke a plugin method by name as
 * the web side does.
 */
package com.getcapacitor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.getcapacitor.annotation.CapacitorPlugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public class BridgeActivity extends Activity {

    private final List<Class<? extends Plugin>> pluginClasses = new ArrayList<>();
    private final Map<String, Plugin> plugins = new LinkedHashMap<>();

    public void registerPlugin(Class<? extends Plugin> pluginClass) {
        pluginClasses.add(pluginClass);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (Class<? extends Plugin> pluginClass : pluginClasses) {
            try {
                Plugin plugin = pluginClass.getDeclaredConstructor().newInstance();
                plugin.activity = this;
                plugins.put(pluginClass.getAnnotation(CapacitorPlugin.class).name(), plugin);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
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

    /** Calls a @PluginMethod of a registered plugin; onResolve gets what the call resolves with. */
    public void call(String pluginName, String methodName, Consumer<JSObject> onResolve)
            throws ReflectiveOperationException {
        Plugin plugin = plugins.get(pluginName);
        if (plugin == null) throw new NoSuchMethodException(pluginName + "." + methodName);
        Method method = plugin.getClass().getMethod(methodName, PluginCall.class);
        if (!method.isAnnotationPresent(PluginMethod.class)) {
            throw new NoSuchMethodException(pluginName + "." + methodName);
        }
        method.invoke(plugin, new PluginCall(onResolve));
    }
}
