/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; finds the event dispatcher and surface of a view.
 */
package com.facebook.react.uimanager;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.events.EventDispatcher;

import java.util.Map;
import java.util.WeakHashMap;

public class UIManagerHelper {
    private static final Map<ReactContext, EventDispatcher> sDispatchers = new WeakHashMap<>();

    /** The UIManagerModule's dispatcher when the context has one, else one kept for the context. */
    public static EventDispatcher getEventDispatcherForReactTag(ReactContext context, int reactTag) {
        if (context == null) {
            return null;
        }
        ReactContext owner = context instanceof ThemedReactContext
                && ((ThemedReactContext) context).getReactApplicationContext() != null
                ? ((ThemedReactContext) context).getReactApplicationContext() : context;
        UIManagerModule module = owner.getNativeModule(UIManagerModule.class);
        if (module != null) {
            return module.getEventDispatcher();
        }
        // Without a UIManagerModule this stub keeps one dispatcher per context; React Native gives
        // null then.
        synchronized (sDispatchers) {
            EventDispatcher dispatcher = sDispatchers.get(owner);
            if (dispatcher == null) {
                dispatcher = new EventDispatcher();
                sDispatchers.put(owner, dispatcher);
            }
            return dispatcher;
        }
    }

    public static ReactContext getReactContext(View view) {
        Context context = view.getContext();
        while (!(context instanceof ReactContext) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return (ReactContext) context;
    }

    public static int getSurfaceId(View view) {
        return getSurfaceId(view.getContext());
    }

    public static int getSurfaceId(Context context) {
        if (context instanceof ThemedReactContext) {
            return ((ThemedReactContext) context).getSurfaceId();
        }
        return -1;
    }
}
