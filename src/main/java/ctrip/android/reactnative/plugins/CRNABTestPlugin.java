/*
 * Answers AB-testing queries from React Native under the plugin name "ABTesting". It can look up
 * one experiment, look up several experiments keyed by their codes, or log a manually reported
 * experiment result. Each entry point converts the incoming ReadableMap into one of the nested
 * parameter classes with ReactNativeJson.convertToPOJO. It then reports through
 * CRNPluginManager.gotoCallback, sending either a success map with data or a failed map with the
 * message "no model". Both lookups go through getABItem, which asks CtripABTestingManager for the
 * result model and flattens it into a WritableNativeMap.
 */
package ctrip.android.reactnative.plugins;

import android.app.Activity;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.reactnative.manager.CRNPluginManager;
import ctrip.android.service.abtest.CtripABTestingManager;
import ctrip.crn.utils.ReactNativeJson;
import ctrip.foundation.ProguardKeep;

import java.util.List;
import java.util.Map;

/**
 * @Desc CRN AB test plugin
 */
public class CRNABTestPlugin implements CRNPlugin {

    public static ChangeQuickRedirect changeQuickRedirect;
    public CRNABTestPlugin() {
    }

    /**
     * ExpCode is first set from the request, so an unknown experiment still yields {ExpCode:
     * requested code}. When a model exists, ExpCode and every other field are overwritten from
     * that model.
     */
    private WritableNativeMap getABItem(ABTestParams param) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{param}, this, changeQuickRedirect, false,
                27509, new Class[]{ABTestParams.class}, WritableNativeMap.class);
        if (result.isSupported) {
            return (WritableNativeMap) result.result;
        }
        CtripABTestingManager.CtripABTestResultModel model = CtripABTestingManager.getInstance().getABTestResultModelByExpCode(param.expCode, param.statisticsMeta);

        WritableNativeMap writableNativeMap = new WritableNativeMap();
        writableNativeMap.putString("ExpCode", param.expCode);
        if (null != model) {
            writableNativeMap.putString("ExpCode", model.expCode);
            writableNativeMap.putString("BeginTime", model.beginTime);
            writableNativeMap.putString("EndTime", model.endTime);
            writableNativeMap.putString("ExpVersion", model.expVersion);
            writableNativeMap.putString("ExpDefaultVersion", model.expDefaultVersion);
            writableNativeMap.putBoolean("State", model.state);
            try {
                // A failed attrs conversion is ignored: only Attrs is left out, and the other keys
                // are still returned.
                writableNativeMap.putMap("Attrs", ReactNativeJson.convertJsonToMap(model.attrs));
            } catch (Exception ignored) {
            }
            writableNativeMap.putString("ExpResult", model.expResult);
        }
        return writableNativeMap;
    }

    @CRNPluginMethod("getABTestingInfo")
    public void getABTestingInfo(Activity activity, final String callbackName,
                                 ReadableMap params, final Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, callbackName, params, callback}, this, changeQuickRedirect, false,
                27506, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}, Void.TYPE).isSupported) {
            return;
        }
        ABTestParams param = ReactNativeJson.convertToPOJO(params, ABTestParams.class);
        if (null != param) {
            WritableNativeMap writableNativeMap = getABItem(param);
            // Both the success and the failure maps here use the literal name "getABTestingInfo",
            // not callbackName.
            CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap("getABTestingInfo"), writableNativeMap);
        } else {
            CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildFailedMap("getABTestingInfo", "no model"));
        }
    }

    @CRNPluginMethod("getMultiABTestingInfo")
    public void getMultiABTestingInfo(Activity activity, final String callbackName,
                                      ReadableMap params, final Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, callbackName, params, callback}, this, changeQuickRedirect, false,
                27507, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}, Void.TYPE).isSupported) {
            return;
        }
        MultiABTestParams multiABTestParams = ReactNativeJson.convertToPOJO(params, MultiABTestParams.class);
        // The check is on the converted object, so a null result from convertToPOJO is reported
        // as a failure.
        if (null != multiABTestParams && null != multiABTestParams.expData && !multiABTestParams.expData.isEmpty()) {
            // The result is keyed by each request's expCode: expData [{expCode:"A"},{expCode:"B"}]
            // gives {A:{...}, B:{...}}. A repeated code keeps only the map from the later entry.
            WritableNativeMap writableNativeMap = new WritableNativeMap();
            for (ABTestParams param : multiABTestParams.expData) {
                WritableNativeMap writableNativeMapChild = getABItem(param);
                writableNativeMap.putMap(param.expCode, writableNativeMapChild);
            }
            CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(callbackName), writableNativeMap);
        } else {
            CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildFailedMap(callbackName, "no model"));
        }
    }

    /**
     * for usr's ab test expr
     */
    @CRNPluginMethod("doManualABTestExpr")
    public void doManualABTestExpr(Activity activity, final String callbackName,
                                   ReadableMap params, final Callback callback) {
        if (PatchProxy.proxy(new Object[]{activity, callbackName, params, callback}, this, changeQuickRedirect, false,
                27508, new Class[]{Activity.class, String.class, ReadableMap.class, Callback.class}, Void.TYPE).isSupported) {
            return;
        }
        ABTestExpr param = ReactNativeJson.convertToPOJO(params, ABTestExpr.class);
        if (null != param) {
            // Only the code and the result are forwarded, with null as the third argument. The
            // callback then receives the success map with null data.
            CtripABTestingManager.getInstance().logCustomerABTestInfo(param.expCode, param.expResult, null);
            CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildSuccessMap(callbackName), null);
        } else {
            CRNPluginManager.gotoCallback(callback, CRNPluginManager.buildFailedMap(callbackName, "no model"));
        }
    }

    @Override
    public String getPluginName() {
        return "ABTesting";
    }

    @ProguardKeep
    public static class MultiABTestParams {
        /**
         * Each element is looked up independently through getABItem.
         */
        public List<ABTestParams> expData;
    }

    @ProguardKeep
    public static class ABTestParams {
        public String expCode;
        /**
         * Passed unchanged to getABTestResultModelByExpCode along with expCode.
         */
        public Map<String, Object> statisticsMeta;
    }

    @ProguardKeep
    public static class ABTestExpr {
        public String expCode;
        public String expResult;
    }
}
