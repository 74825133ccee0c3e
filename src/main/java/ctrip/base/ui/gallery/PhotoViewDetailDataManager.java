package ctrip.base.ui.gallery;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What the photo detail page gets from its opener in memory instead of in the intent (image lists and
 * callbacks), under the key the intent carries; the page removes its entries when it closes.
 */
public class PhotoViewDetailDataManager {
    private static final Map<String, Object> data = new ConcurrentHashMap<>();
    private static final Map<String, String> imageArrayStringItems = new ConcurrentHashMap<>();
    private static final Map<String, PhotoViewDetailEvent> callbacks = new ConcurrentHashMap<>();

    public static void putData(String key, Object value) {
        if (key != null && value != null) {
            data.put(key, value);
        }
    }

    public static Object getData(String key) {
        return key == null ? null : data.get(key);
    }

    public static void removeData(String key) {
        if (key != null) {
            data.remove(key);
        }
    }

    public static void putImageArrayStringItem(String key, String value) {
        if (key != null && value != null) {
            imageArrayStringItems.put(key, value);
        }
    }

    public static String getImageArrayStringItem(String key) {
        return key == null ? null : imageArrayStringItems.get(key);
    }

    public static void removeImageArrayStringItem(String key) {
        if (key != null) {
            imageArrayStringItems.remove(key);
        }
    }

    public static void putCallback(String key, PhotoViewDetailEvent callback) {
        if (key != null && callback != null) {
            callbacks.put(key, callback);
        }
    }

    public static PhotoViewDetailEvent getCallback(String key) {
        return key == null ? null : callbacks.get(key);
    }

    public static void removeCallback(String key) {
        if (key != null) {
            callbacks.remove(key);
        }
    }
}
