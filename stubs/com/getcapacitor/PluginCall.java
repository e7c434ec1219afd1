/* Stand-in for the Capacitor host's PluginCall: hands what a method resolves back to its caller. */
package com.getcapacitor;

import java.util.function.Consumer;

public class PluginCall {

    private final Consumer<JSObject> onResolve;

    PluginCall(Consumer<JSObject> onResolve) {
        this.onResolve = onResolve;
    }

    public void resolve(JSObject data) {
        onResolve.accept(data);
    }

    public void resolve() {
        resolve(new JSObject());
    }
}
