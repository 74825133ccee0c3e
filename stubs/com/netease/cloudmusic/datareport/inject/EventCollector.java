// Stand-in for NetEase Cloud Music event tracing (datareport): not the vendor's code; passes view clicks on to the registered listeners.
package com.netease.cloudmusic.datareport.inject;

import android.view.View;

import com.netease.cloudmusic.datareport.notifier.DefaultEventListener;

import java.util.concurrent.CopyOnWriteArrayList;

public class EventCollector {

    private static final EventCollector INSTANCE = new EventCollector();

    private final CopyOnWriteArrayList<DefaultEventListener> listeners = new CopyOnWriteArrayList<>();

    private EventCollector() {
    }

    public static EventCollector getInstance() {
        return INSTANCE;
    }

    public void registerEventListener(DefaultEventListener listener) {
        if (listener != null) {
            listeners.addIfAbsent(listener);
        }
    }

    public static void onViewPreClickedStatic(View view) {
        for (DefaultEventListener listener : INSTANCE.listeners) {
            listener.onViewPreClick(view);
        }
    }

    public static void trackViewOnClick(View view) {
        for (DefaultEventListener listener : INSTANCE.listeners) {
            listener.onViewClick(view);
        }
    }
}
