/*
 * Exposes key-value storage to CRN pages under the plugin name "EBKStorage", converting each
 * call's ReadableMap into a NativeStorageModule.SaveParams and passing its domain, key and flags
 * to the CTStorage singleton. load and getAllKeyValues answer through the JS callback with a
 * success map, and loadSync returns its value directly. save and remove never invoke the callback.
 * Every method starts with AppMethodBeat.i and calls AppMethodBeat.o with the same id before each
 * exit, so a new early return needs its own o call.
 */
package ctrip.android.minotro.crn.plugin;

import android.app.Activity;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.basebusiness.db.CTStorage;
import ctrip.android.reactnative.manager.CRNPluginManager;
import ctrip.android.reactnative.modules.NativeStorageModule;
import ctrip.android.reactnative.plugins.CRNPlugin;
import ctrip.android.reactnative.plugins.CRNPluginMethod;
import ctrip.crn.utils.ReactNativeJson;
import ctrip.foundation.util.UBTLogUtil;

import java.util.HashMap;
import java.util.Map;

public class CRNStoragePlugin implements CRNPlugin {

    /**
     * Name returned by getPluginName, the key JS uses to reach these methods.
     */
    public static final String NAME = "EBKStorage";

    /**
     * Asynchronous read. Both paths report success to the callback, with the stored string or "",
     * so JS never receives null as the value.
     */
    @CRNPluginMethod(value = "load")
    public void load(Activity activity, final String callbackId, ReadableMap params, final Callback callback){
        AppMethodBeat.i(10480);
        // Missing params or a missing converted result are answered like a missing value.
        NativeStorageModule.SaveParams saveParams = null == params ? null : ReactNativeJson.convertToPOJO(params, NativeStorageModule.SaveParams.class);
        if (null == saveParams) {
            CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(), "");
            AppMethodBeat.o(10480);
            return;
        }
        // The lookup finishes inside CTStorage's ResultCallback, so this method and its trace exit
        // return before JS receives the value.
        CTStorage.getInstance().getAsync(saveParams.key, saveParams.domain, null, saveParams.isSecret, new CTStorage.ResultCallback() {
            @Override
            public void onResult(String result) {
                AppMethodBeat.i(10473);
                // A null result, meaning nothing is stored, becomes "", the same answer as the
                // early return above.
                CRNPluginManager.gotoCallback(callback,
                        CRNPluginManager.buildSuccessMap(), result == null ? "" : result);
                AppMethodBeat.o(10473);
            }
        });
        AppMethodBeat.o(10480);
    }

    /**
     * Synchronous read. It returns {"_crn_value": value} when a value exists and null when params,
     * the converted SaveParams or the stored value is missing, so callers must test for null
     * rather than for an empty map.
     */
    @CRNPluginMethod(value = "loadSync")
    public WritableMap loadSync(Activity activity, String callbackId, ReadableMap params, Callback callback) {
        AppMethodBeat.i(10482);
        if (null != params) {
            NativeStorageModule.SaveParams saveParams = ReactNativeJson.convertToPOJO(params, NativeStorageModule.SaveParams.class);
            if (null != saveParams) {
                // Reads on the calling thread and returns the value directly, with no
                // ResultCallback as in load.
                String result = CTStorage.getInstance().get(saveParams.domain, saveParams.key, null, saveParams.isSecret);
                if (null != result) {
                    WritableMap map = Arguments.createMap();
                    map.putString("_crn_value", result);
                    AppMethodBeat.o(10482);
                    return map;
                }
            }
        }
        AppMethodBeat.o(10482);
        return null;
    }

    /**
     * Deletes domain/key from CTStorage. With null params or a failed conversion it does nothing,
     * and no path invokes the callback.
     */
    @CRNPluginMethod(value = "remove")
    public void remove(Activity activity, String callbackId, ReadableMap params, Callback callback){
        AppMethodBeat.i(10483);
        if (null == params)
        {
            AppMethodBeat.o(10483);
            return;
        }

        NativeStorageModule.SaveParams saveParams = ReactNativeJson.convertToPOJO(params, NativeStorageModule.SaveParams.class);
        if (null != saveParams){
            //删除本地存储
            CTStorage.getInstance().remove(saveParams.domain, saveParams.key);
        }
        AppMethodBeat.o(10483);
    }

    /**
     * Writes the value under domain/key with its expiry, secret and memory-only flags. JS gets no
     * callback, so a failed write shows up only in the metric below.
     */
    @CRNPluginMethod(value = "save")
    public void save(Activity activity, String callbackId, ReadableMap params, Callback callback){
        AppMethodBeat.i(10479);
        if ( null == params)
        {
            AppMethodBeat.o(10479);
            return;
        }
        NativeStorageModule.SaveParams saveParams = ReactNativeJson.convertToPOJO(params, NativeStorageModule.SaveParams.class);
        if (null != saveParams) {
            //以下为保存本地存储的逻辑
            try {
                CTStorage.getInstance().set(saveParams.domain, saveParams.key, saveParams.value, saveParams.expires, saveParams.isSecret,saveParams.memoryOnly);
            } catch (Exception exception) {
                Map<String, String> extendInfoMap = new HashMap();
                extendInfoMap.put("message", exception.getMessage());
                // key and value are read from the raw params, not from saveParams, and only when
                // they are JS strings, so a key of any other type is left out of the metric.
                if (params.hasKey("key") && params.getType("key") == ReadableType.String) {
                    extendInfoMap.put("key", params.getString("key"));
                }
                // secret values are kept out of the metric
                if (!saveParams.isSecret && params.hasKey("value") && params.getType("value") == ReadableType.String) {
                    extendInfoMap.put("value", params.getString("value"));
                }
                // Counts one failure per call. For example, a failed non-secret save of key "k"
                // with value "v" logs message, key "k" and value "v".
                UBTLogUtil.logMetric("o_storage_result_exception", 1, extendInfoMap);

            }

        }

        AppMethodBeat.o(10479);
    }

    /**
     * Lists every stored entry of one domain; only saveParams.domain is used. JS receives a map
     * keyed by storage key whose values are maps of string fields, or an empty map when params are
     * missing or cannot be converted.
     */
    @CRNPluginMethod(value = "getAllKeyValues")
    public void getAllKeyValues(Activity activity, String callbackId, ReadableMap params, final Callback callback){
        AppMethodBeat.i(10484);
        NativeStorageModule.SaveParams saveParams = null == params ? null : ReactNativeJson.convertToPOJO(params, NativeStorageModule.SaveParams.class);
        if (null == saveParams) {
            CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(), new WritableNativeMap());
            AppMethodBeat.o(10484);
            return;
        }
        CTStorage.getInstance().getAllKeysAsync(saveParams.domain, new CTStorage.ResultAllKeysCallback() {
            @Override
            public void onResult(Map<String, Map<String, String>> result) {
                AppMethodBeat.i(10475);
                // Copies CTStorage's nested Java maps into bridge maps. For example, {"a":
                // {"value": "1"}, "b": null} becomes {"a": {"value": "1"}}, because null inner
                // maps are skipped, and a null result yields {}.
                WritableNativeMap items = new WritableNativeMap();
                if (result != null) {
                    for(Map.Entry<String, Map<String, String>> entry : result.entrySet()) {
                        if(entry.getValue() != null) {
                            WritableNativeMap item = new WritableNativeMap();
                            for(Map.Entry<String, String> itemEntry : entry.getValue().entrySet()) {
                                item.putString(itemEntry.getKey(), itemEntry.getValue());
                            }
                            items.putMap(entry.getKey(), item);
                        }
                    }

                }
                CRNPluginManager.gotoCallback(callback,
                        CRNPluginManager.buildSuccessMap(), items);
                AppMethodBeat.o(10475);
            }
        });
        AppMethodBeat.o(10484);
    }

    @Override
    public String getPluginName() {
        return NAME;
    }
}
