/*
 * Exposes A/B experiment results to React Native JavaScript under the name ABTestingModule,
 * through two blocking calls that return their maps directly. Each request map is converted into
 * an ABTestParams or MultiABTestParams holder. getABItem then looks up each experiment code in
 * CtripABTestingManager and flattens the result model into a WritableNativeMap, and the multi
 * variant keys each of those maps by its experiment code. getABItem and both React methods first
 * offer the call to the Robust PatchProxy hook with their own numeric id, and return the patch's
 * result when the hook reports it as supported.
 */
package ctrip.android.reactnative.packages;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.service.abtest.CtripABTestingManager;
import ctrip.crn.utils.ReactNativeJson;
import ctrip.foundation.ProguardKeep;

import java.util.List;
import java.util.Map;

public class CRNABTestModule extends ReactContextBaseJavaModule {
    /**
     * Robust patch slot read by each PatchProxy.proxy call; when no patch is installed,
     * isSupported is false and the method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Module name that JavaScript uses to reach these methods; getName returns it.
     */
    private static final String NAME = "ABTestingModule";


    public CRNABTestModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * Builds the map for one experiment. ExpCode is always set from the request, even when the
     * manager finds no model, so a caller can detect a missing experiment by the absence of every
     * other key.
     */
    private WritableNativeMap getABItem(ABTestParams abTestParams) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{abTestParams}, this, changeQuickRedirect, false, 27415, new Class[]{ABTestParams.class}, WritableNativeMap.class);
        if (proxyResult.isSupported) {
            return (WritableNativeMap) proxyResult.result;
        }
        CtripABTestingManager.CtripABTestResultModel model = CtripABTestingManager.getInstance().getABTestResultModelByExpCode(abTestParams.expCode, abTestParams.statisticsMeta);
        WritableNativeMap result = new WritableNativeMap();
        result.putString("ExpCode", abTestParams.expCode);
        if (model != null) {
            result.putString("BeginTime", model.beginTime);
            result.putString("EndTime", model.endTime);
            result.putString("ExpVersion", model.expVersion);
            result.putString("ExpDefaultVersion", model.expDefaultVersion);
            result.putBoolean("State", model.state);
            // If converting attrs throws, only the Attrs key is dropped; ExpResult is still
            // written after it.
            try {
                result.putMap("Attrs", ReactNativeJson.convertJsonToMap(model.attrs));
            }catch (Exception e) {
            }
            result.putString("ExpResult", model.expResult);
        }
        return result;
    }

    @Override
    public String getName() {
        return NAME;
    }

    /**
     * As a blocking synchronous method, the JavaScript caller waits for the map. Returns null when
     * params is null or when it converts to a null ABTestParams.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public WritableMap getABTestingInfo(ReadableMap params) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 27416, new Class[]{ReadableMap.class}, WritableMap.class);
        if (proxyResult.isSupported) {
            return (WritableMap) proxyResult.result;
        }
        WritableNativeMap result = null;
        if (params != null) {
            ABTestParams abTestParams = ReactNativeJson.convertToPOJO(params, ABTestParams.class);
            if (abTestParams != null) {
                result = getABItem(abTestParams);
            }
        }
        return result;
    }

    /**
     * Same blocking contract for several experiments at once: each request's expCode maps to the
     * map getABItem builds for it, e.g. entries with codes A and B yield {A: {...}, B: {...}}.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public WritableMap getMultiABTestingInfo(ReadableMap params) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 27417, new Class[]{ReadableMap.class}, WritableMap.class);
        if (proxyResult.isSupported) {
            return (WritableMap) proxyResult.result;
        }
        WritableNativeMap result = null;
        if (params != null) {
            MultiABTestParams abTestParams = ReactNativeJson.convertToPOJO(params, MultiABTestParams.class);
            // A failed conversion, a missing expData or an empty list gives null rather than an empty
            // map. Entries with the same expCode overwrite each other, so the last one wins.
            if (abTestParams != null && abTestParams.expData != null && !abTestParams.expData.isEmpty()) {
                result = new WritableNativeMap();
                for (ABTestParams tmpParams : abTestParams.expData) {
                    WritableNativeMap abItem = getABItem(tmpParams);
                    result.putMap(tmpParams.expCode, abItem);
                }
            }
        }
        return result;
    }

    @ProguardKeep
    public static class MultiABTestParams  {
        /**
         * One ABTestParams per requested experiment, in request order.
         */
        public List<ABTestParams> expData;
    }

    @ProguardKeep
    public static class ABTestParams  {
        /**
         * expCode names the experiment and also becomes the key in multi results; statisticsMeta
         * is passed unchanged to the manager lookup.
         */
        public String expCode;
        public Map<String, Object> statisticsMeta;
    }
}
