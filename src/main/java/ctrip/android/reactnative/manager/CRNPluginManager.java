package ctrip.android.reactnative.manager;

import android.app.Activity;
import android.text.TextUtils;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableNativeMap;

import ctrip.android.reactnative.plugins.CRNPlugin;
import ctrip.android.reactnative.plugins.CRNPluginMethod;
import ctrip.crn.utils.ReactNativeJson;
import ctrip.foundation.util.LogUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.AbstractMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * Holds the CRN plugins by name and calls their methods for the pages (CRNNativeCall): the page names
 * the plugin and the method, the method gets the activity, its name, the parameters and the page's
 * callback. The result maps tell the page whether a call succeeded: {"status": 0, "function": name} or
 * {"status": -1, "function": name, "errorCode": code, "errorMessage": message}.
 */
public class CRNPluginManager {
    private static final String TAG = "CRNPluginManager";
    private static final CRNPluginManager sInstance = new CRNPluginManager();

    private final Map<String, CRNPlugin> mPlugins = new ConcurrentHashMap<>();
    /** per plugin name, each method with the plugin that owns it */
    private final Map<String, Map<String, Map.Entry<CRNPlugin, Method>>> mMethods = new ConcurrentHashMap<>();

    public static CRNPluginManager get() {
        return sInstance;
    }

    /** Registers the plugins; plugins of one name keep all their methods, each run on the plugin that owns it. */
    public void registCorePulgins(List<? extends CRNPlugin> plugins) {
        if (plugins == null) {
            return;
        }
        for (CRNPlugin plugin : plugins) {
            registPlugin(plugin);
        }
    }

    public void registPlugin(CRNPlugin plugin) {
        if (plugin == null || TextUtils.isEmpty(plugin.getPluginName())) {
            return;
        }
        // computeIfAbsent keeps the methods of earlier plugins with this name; a later plugin only
        // replaces entries whose method name it also declares.
        Map<String, Map.Entry<CRNPlugin, Method>> methods = mMethods.computeIfAbsent(plugin.getPluginName(), name -> new ConcurrentHashMap<>());
        // getMethods returns only public methods, inherited ones included, so an annotated method
        // has to be public to be registered.
        for (Method method : plugin.getClass().getMethods()) {
            CRNPluginMethod annotation = method.getAnnotation(CRNPluginMethod.class);
            if (annotation != null && !TextUtils.isEmpty(annotation.value())) {
                methods.put(annotation.value(), new AbstractMap.SimpleImmutableEntry<>(plugin, method));
            }
        }
        // Only the last plugin registered under a name is kept here, so getPlugin returns that
        // one, while calls still go to each method's owner.
        mPlugins.put(plugin.getPluginName(), plugin);
    }

    public CRNPlugin getPlugin(String pluginName) {
        return pluginName == null ? null : mPlugins.get(pluginName);
    }

    /**
     * Calls pluginName's method for a page. A method that answers with a value (and has not called the
     * callback itself) has the value handed to the callback after a success map; an unknown plugin or
     * method, or a failing one, answers with a failed map.
     */
    public void invokeCallback(Activity activity, String pluginName, String methodName, ReadableMap params, Callback callback) {
        Map<String, Map.Entry<CRNPlugin, Method>> methods = pluginName == null ? null : mMethods.get(pluginName);
        Map.Entry<CRNPlugin, Method> owned = methods == null || methodName == null ? null : methods.get(methodName);
        CRNPlugin plugin = owned == null ? null : owned.getKey();
        Method method = owned == null ? null : owned.getValue();
        if (plugin == null || method == null) {
            LogUtil.e(TAG, "no plugin method " + pluginName + "." + methodName);
            gotoCallback(callback, buildFailedMap(methodName, "plugin method not found: " + pluginName + "." + methodName));
            return;
        }
        Object result;
        try {
            // The method must take (Activity, String, ReadableMap, Callback) in this order; any
            // other signature makes invoke throw, and the catch below answers with a failed map.
            result = method.invoke(plugin, activity, methodName, params, callback);
        } catch (InvocationTargetException e) {
            // InvocationTargetException wraps what the method itself threw, so the page gets that
            // message and not the wrapper's.
            Throwable cause = e.getCause() == null ? e : e.getCause();
            LogUtil.e(TAG, "plugin method failed " + pluginName + "." + methodName, cause);
            gotoCallback(callback, buildFailedMap(methodName, String.valueOf(cause.getMessage())));
            return;
        } catch (Exception e) {
            LogUtil.e(TAG, "plugin method failed " + pluginName + "." + methodName, e);
            gotoCallback(callback, buildFailedMap(methodName, String.valueOf(e.getMessage())));
            return;
        }
        // A null result (a void method, or one that answered itself) sends nothing more; with a
        // null callback no answer is sent.
        if (result != null && callback != null) {
            Object data = result;
            if (result instanceof Map) {
                // A Map goes through JSONObject so that JS receives it as a map; any other result
                // type is passed on unchanged.
                data = ReactNativeJson.convertJsonToMap(new JSONObject((Map<?, ?>) result));
            } else if (result instanceof JSONObject) {
                data = ReactNativeJson.convertJsonToMap((JSONObject) result);
            }
            // The callback gets two arguments: the success map first, then the data.
            gotoCallback(callback, buildSuccessMap(methodName), data);
        }
    }

    /** Answers the page: the callback gets the values given; a null callback (a call that wants no answer) is skipped. */
    public static void gotoCallback(Callback callback, Object... values) {
        if (callback == null) {
            return;
        }
        // A failing callback is only logged, so the plugin call that led here does not fail.
        try {
            callback.invoke(values);
        } catch (Exception e) {
            LogUtil.e(TAG, "callback failed", e);
        }
    }

    public static WritableNativeMap buildSuccessMap() {
        return buildSuccessMap("");
    }

    public static WritableNativeMap buildSuccessMap(String functionName) {
        WritableNativeMap map = new WritableNativeMap();
        map.putInt("status", 0);
        // A null name becomes "", so the page always finds the "function" key.
        map.putString("function", functionName == null ? "" : functionName);
        return map;
    }

    public static WritableNativeMap buildFailedMap(String functionName, String errorMessage) {
        WritableNativeMap map = new WritableNativeMap();
        map.putInt("status", -1);
        map.putString("function", functionName == null ? "" : functionName);
        map.putInt("errorCode", -1);
        map.putString("errorMessage", errorMessage == null ? "" : errorMessage);
        return map;
    }

    public static WritableNativeMap buildFailedMap(int errorCode, String errorMessage) {
        WritableNativeMap map = new WritableNativeMap();
        map.putInt("status", -1);
        map.putString("function", "");
        map.putInt("errorCode", errorCode);
        map.putString("errorMessage", errorMessage == null ? "" : errorMessage);
        return map;
    }

    public static WritableNativeMap buildFailedMap(int errorCode, String functionName, String errorMessage) {
        // The code -1 set by the two-argument form is replaced by the given one.
        WritableNativeMap map = buildFailedMap(functionName, errorMessage);
        map.putInt("errorCode", errorCode);
        return map;
    }

    /** The string under key, or null when the map has none (or it is not a string). */
    public static String checkValidString(ReadableMap map, String key) {
        // The key's presence and non-null value are checked before getType is asked for its type.
        if (map == null || key == null || !map.hasKey(key) || map.isNull(key)) {
            return null;
        }
        if (map.getType(key) != ReadableType.String) {
            return null;
        }
        return map.getString(key);
    }
}
