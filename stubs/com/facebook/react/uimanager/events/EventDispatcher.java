/*
 * Stand-in for React Native (the app's CRN fork): not the real engine; takes view events for JS; with no JS running they are dropped after dispatch to the listeners.
 */
package com.facebook.react.uimanager.events;

import java.util.concurrent.CopyOnWriteArrayList;

public class EventDispatcher {
    /** Told of each event dispatched. */
    public interface Listener {
        void onEventDispatch(Event event);
    }

    private final CopyOnWriteArrayList<Listener> mListeners = new CopyOnWriteArrayList<>();

    public void dispatchEvent(Event event) {
        for (Listener listener : mListeners) {
            listener.onEventDispatch(event);
        }
        event.onDispose();
    }

    public void addListener(Listener listener) {
        mListeners.add(listener);
    }

    public void removeListener(Listener listener) {
        mListeners.remove(listener);
    }
}
