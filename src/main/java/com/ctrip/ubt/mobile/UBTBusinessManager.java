package com.ctrip.ubt.mobile;

import org.json.JSONException;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Fans page-view changes out to the listeners registered by the app.
 */
public class UBTBusinessManager {

    private static final UBTBusinessManager instance = new UBTBusinessManager();

    private final List<IUBTExtraKeyDataListener> pageViewChangeListeners = new CopyOnWriteArrayList<>();

    public interface IUBTExtraKeyDataListener {
        void onResult(String pageId, Map<String, String> pvMap) throws JSONException;
    }

    public static UBTBusinessManager getInstance() {
        return instance;
    }

    public void addPageViewChangeListener(IUBTExtraKeyDataListener listener) {
        if (listener != null && !pageViewChangeListeners.contains(listener)) {
            pageViewChangeListeners.add(listener);
        }
    }

    public void removePageViewChangeListener(IUBTExtraKeyDataListener listener) {
        pageViewChangeListeners.remove(listener);
    }

    void notifyPageViewChange(String pageId, Map<String, String> pvMap) {
        for (IUBTExtraKeyDataListener listener : pageViewChangeListeners) {
            try {
                listener.onResult(pageId, pvMap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
