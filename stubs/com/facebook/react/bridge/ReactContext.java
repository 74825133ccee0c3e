/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; a Context wrapper that keeps the current activity, the native modules and the lifecycle listeners; JS modules it hands out do nothing, as no JS runs.
 */
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public class ReactContext extends ContextWrapper {
    private final CopyOnWriteArraySet<LifecycleEventListener> mLifecycleEventListeners = new CopyOnWriteArraySet<>();
    private final Map<Class<?>, NativeModule> mNativeModules = new ConcurrentHashMap<>();
    private WeakReference<Activity> mCurrentActivity;

    public ReactContext(Context base) {
        super(base);
    }

    /** Registers a module so getNativeModule finds it (the stand-in's module registry). */
    public void registerNativeModule(NativeModule module) {
        if (module != null) {
            mNativeModules.put(module.getClass(), module);
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends NativeModule> T getNativeModule(Class<T> nativeModuleInterface) {
        NativeModule module = mNativeModules.get(nativeModuleInterface);
        if (module == null) {
            for (NativeModule m : mNativeModules.values()) {
                if (nativeModuleInterface.isInstance(m)) {
                    return (T) m;
                }
            }
        }
        return (T) module;
    }

    /** The module registered under a JS name. */
    public NativeModule getNativeModule(String moduleName) {
        for (NativeModule m : mNativeModules.values()) {
            if (m.getName().equals(moduleName)) {
                return m;
            }
        }
        return null;
    }

    /** Sends a device event to JS; with no JS running, it goes nowhere. */
    public void emitDeviceEvent(String eventName, Object data) {
    }

    /** No JS runs here: the module answers every call by doing nothing. */
    @SuppressWarnings("unchecked")
    public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
        return (T) Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class<?>[]{jsInterface},
                (proxy, method, args) -> {
                    if (method.getDeclaringClass() == Object.class) {
                        switch (method.getName()) {
                            case "hashCode":
                                return System.identityHashCode(proxy);
                            case "equals":
                                return proxy == args[0];
                            default:
                                return jsInterface.getName() + "(no JS)";
                        }
                    }
                    return null;
                });
    }

    /**
     * Always false here, as no instance is ever made; React Native gives true once its instance
     * exists.
     */
    public boolean hasReactInstance() {
        return false;
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity == null ? null : mCurrentActivity.get();
    }

    public void onHostResume(Activity activity) {
        mCurrentActivity = new WeakReference<>(activity);
        for (LifecycleEventListener listener : mLifecycleEventListeners) {
            listener.onHostResume();
        }
    }

    public void onHostPause() {
        for (LifecycleEventListener listener : mLifecycleEventListeners) {
            listener.onHostPause();
        }
    }

    public void onHostDestroy() {
        for (LifecycleEventListener listener : mLifecycleEventListeners) {
            listener.onHostDestroy();
        }
        mCurrentActivity = null;
    }

    public void addLifecycleEventListener(LifecycleEventListener listener) {
        mLifecycleEventListeners.add(listener);
    }

    public void removeLifecycleEventListener(LifecycleEventListener listener) {
        mLifecycleEventListeners.remove(listener);
    }
}
