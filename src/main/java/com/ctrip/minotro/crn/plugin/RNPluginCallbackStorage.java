/*
 * Keeps one process-wide instance holding a cached JSONObject, a React Native Callback and a
 * function name, so code that stores them can hand them to code that reads them later. The
 * instance is built in Inner's static initializer, which the JVM runs once on first use of Inner.
 * Each setter simply overwrites the previous value, with no synchronization.
 */
package com.ctrip.minotro.crn.plugin;

import com.facebook.react.bridge.Callback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import org.json.JSONObject;

public class RNPluginCallbackStorage {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns the patch's result when a patch handles the call; otherwise returns the shared
     * instance from Inner, which is created on this first access.
     */
    public static RNPluginCallbackStorage getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11846, new Class[0]);
        if (proxy.isSupported) {
            return (RNPluginCallbackStorage) proxy.result;
        }
        AppMethodBeat.i(5660);
        RNPluginCallbackStorage inner = Inner.instance;
        AppMethodBeat.o(5660);
        return inner;
    }

    public static class Inner {
        public static ChangeQuickRedirect changeQuickRedirect;
        private static RNPluginCallbackStorage instance;

        static {
            AppMethodBeat.i(5663);
            instance = new RNPluginCallbackStorage();
            AppMethodBeat.o(5663);
        }

        private Inner() {
        }
    }

    private JSONObject cacheJsonObject;
    private Callback callback;
    private String function;

    public JSONObject getCacheJsonObject() {
        return cacheJsonObject;
    }

    public Callback getCallback() {
        return callback;
    }

    public String getFunction() {
        return function;
    }

    public void setCacheJsonObject(JSONObject cacheJsonObject) {
        this.cacheJsonObject = cacheJsonObject;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void setFunction(String function) {
        this.function = function;
    }

    /**
     * Private so that Inner's static field holds the one instance the shown code creates.
     */
    private RNPluginCallbackStorage() {
    }
}
