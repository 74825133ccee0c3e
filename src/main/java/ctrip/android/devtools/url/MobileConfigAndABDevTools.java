package ctrip.android.devtools.url;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.http.CtripHTTPCallbackV2;
import ctrip.android.http.CtripHTTPClientV2;
import ctrip.android.http.CtripHttpFailure;
import ctrip.android.http.CtripHttpResponse;
import ctrip.android.service.abtest.CtripABTestingManager;
import ctrip.android.service.mobileconfig.CtripMobileConfigManager;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import org.json.JSONObject;

/**
 * Dev urls of the config tool (trip-dev://...?url=..&key=..&type=..): the "setConfig" url gets this
 * app's value of an AB experiment or a mobile config reported to it; the "conf_update" url hands a
 * value that is kept locally for the experiment or the config category (debug only, until cleared).
 * type names the kind: "ab"/"abtest" for an AB experiment, anything else a mobile config category.
 */
public class MobileConfigAndABDevTools {

    private static final String TAG = "MobileConfigAndABDevTools";

    /**
     * Case-insensitive. A null or other type means a mobile config category.
     */
    private static boolean isABType(String type) {
        return type != null && (type.equalsIgnoreCase("ab") || type.equalsIgnoreCase("abtest"));
    }

    /**
     * Reports this app's value of key (AB experiment or mobile config) to the tool's url.
     */
    public static void doABMobileConfigReport(String url, String key, String type) {
        // Nothing is sent without both the url and the key.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            showToast("参数错误");
            return;
        }
        JSONObject body = new JSONObject();
        // A failure here is logged, and the body is still posted with the fields put so far.
        try {
            body.put("key", key);
            body.put("type", type);
            if (isABType(type)) {
                CtripABTestingManager.CtripABTestResultModel model =
                        CtripABTestingManager.getInstance().getABTestResultModelByExpCode(key, null);
                // A missing experiment or config is reported as an empty value.
                body.put("value", model == null ? "" : JSON.toJSONString(model));
            } else {
                CtripMobileConfigManager.CtripMobileConfigModel model =
                        CtripMobileConfigManager.getMobileConfigModelByCategory(key);
                body.put("value", model == null ? "" : JSON.toJSONString(model));
            }
        } catch (Exception e) {
            LogUtil.e(TAG, "doABMobileConfigReport", e);
        }
        // 10000 ms timeout.
        CtripHTTPClientV2.getInstance().asyncPost(url, body.toString(), new CtripHTTPCallbackV2() {
            @Override
            public void onFailure(CtripHttpFailure failure) {
                showToast("上报失败");
            }

            @Override
            public void onResponse(CtripHttpResponse response) {
                // Shows success without reading the response body.
                showToast("上报成功: " + key);
            }
        }, 10000, null, false, false, false);
    }

    /**
     * Reads the value the tool's url hands for key and keeps it locally: an AB result for an AB
     * experiment, a local mobile config for a config category.
     */
    public static void doSetABMobileConfig(String url, String key, String type) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            showToast("参数错误");
            return;
        }
        CtripHTTPClientV2.getInstance().asyncGet(url, null, new CtripHTTPCallbackV2() {
            @Override
            public void onFailure(CtripHttpFailure failure) {
                showToast("配置获取失败");
            }

            @Override
            public void onResponse(CtripHttpResponse response) {
                try {
                    String content = response.getResponseString();
                    JSONObject json = new JSONObject(content);
                    JSONObject data = json.optJSONObject("data");
                    // The value comes from the "data" object as JSON text, else the "value" field,
                    // else the whole body. {"value":"x"} gives "x"; {"data":{"a":1}} gives
                    // {"a":1}. A body that is not a JSON object ends in the catch below.
                    String value = data != null ? data.toString() : json.optString("value", content);
                    if (isABType(type)) {
                        CtripABTestingManager.CtripABTestResultModel model =
                                JSON.parseObject(value, CtripABTestingManager.CtripABTestResultModel.class);
                        // An empty expCode is filled with key, so the item is kept under the
                        // experiment that was asked for.
                        if (TextUtils.isEmpty(model.expCode)) {
                            model.expCode = key;
                        }
                        CtripABTestingManager.getInstance().addKeepAbTestItem(model);
                    } else {
                        CtripMobileConfigManager.CtripMobileConfigModel model =
                                JSON.parseObject(value, CtripMobileConfigManager.CtripMobileConfigModel.class);
                        if (TextUtils.isEmpty(model.configCategory)) {
                            // The same rule for the config category.
                            model.configCategory = key;
                        }
                        CtripMobileConfigManager.setLocalMobileConfig(key, model);
                    }
                    showToast("配置已生效: " + key);
                } catch (Exception e) {
                    LogUtil.e(TAG, "doSetABMobileConfig", e);
                    showToast("配置数据异常: " + key);
                }
            }
        });
    }

    /**
     * HTTP callbacks may run off the main thread, and a toast needs the UI thread.
     */
    private static void showToast(final String text) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CommonUtil.showToast(text);
            }
        });
    }
}
