/* Stand-in for the Capacitor host's PluginCall: hands what a plugin method resolves back to its caller. */
package com.getcapacitor;

import java.util.function.Consumer;

public class PluginCall {

    private final Consumer<JSObject> onResolve;

    public PluginCall(Consumer<JSObject> onResolve) {
        this.onResolve = onResolve;
    }

    public void resolve(JSObject data) {
        onResolve.accept(data);
    }

    /** Resolves with an empty result, not an error. */
    public void resolve() {
        resolve(new JSObject());
    }
}
