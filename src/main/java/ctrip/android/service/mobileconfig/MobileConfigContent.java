/*
 * Uploads a list of config identifiers with a priority level to a config-content endpoint and logs
 * the outcome. configContentRequest wraps the list in a MobileConfigContentRequest, builds a
 * CTHTTPRequest for its path with a 45-second timeout and callbacks off the main thread, and sends
 * it through the shared CTHTTPClient. The two nested classes are the request body and its entries,
 * each entry naming a config by AB code, category and id. Only the result code or error text is
 * logged; nothing reaches the caller.
 */
package ctrip.android.service.mobileconfig;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.android.httpv2.CTHTTPCallback;
import ctrip.android.httpv2.CTHTTPClient;
import ctrip.android.httpv2.CTHTTPError;
import ctrip.android.httpv2.CTHTTPRequest;
import ctrip.android.httpv2.CTHTTPResponse;
import ctrip.android.httpv2.badnetwork.BadNetworkConfig;
import ctrip.foundation.ProguardKeep;
import ctrip.foundation.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobileConfigContent {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "MobileConfigContent";

    /**
     * Returns as soon as the request is handed to the client; the caller never learns the result.
     */
    public static void configContentRequest(final String priorityLevel, List<MobileConfigContentModel> configList) {
        if (PatchProxy.proxy(new Object[]{priorityLevel, configList}, null, changeQuickRedirect, true, 27334,
                new Class[]{String.class, List.class}).isSupported) {
            return;
        }

        // An empty priority, a null list or an empty list sends nothing.
        if (TextUtils.isEmpty(priorityLevel) || configList == null || configList.isEmpty()) {
            return;
        }
        // Extra log fields for this request; for example priority "P1" with 3 configs gives
        // mcdConfig_priorityLevel=P1 and mcdConfig_localConfigSize=3.
        Map<String, String> extLogInfo = new HashMap<>();
        extLogInfo.put("mcdConfig_priorityLevel", priorityLevel);
        extLogInfo.put("mcdConfig_localConfigSize", String.valueOf(configList.size()));
        MobileConfigContentRequest request = new MobileConfigContentRequest(priorityLevel);
        // The request keeps its own copy of the list, made in setConfigList.
        request.setConfigList(configList);
        // The response body is parsed as a fastjson JSONObject.
        CTHTTPRequest httpRequest = CTHTTPRequest.buildHTTPRequest(request.getPath(), request, JSONObject.class);
        // 45000 ms, that is 45 seconds.
        httpRequest.timeout(45000L);
        // Callbacks run off the main thread, so code added to them must not touch UI.
        httpRequest.setCallbackToMainThread(false);
        httpRequest.extLogInfo(extLogInfo);
        BadNetworkConfig badNetworkConfig = new BadNetworkConfig(false);
        httpRequest.setBadNetworkConfig(badNetworkConfig);
        CTHTTPClient.getInstance().sendRequest(httpRequest, new CTHTTPCallback<JSONObject>() {
            @Override
            public void onResponse(CTHTTPResponse<JSONObject> response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 27335, new Class[]{CTHTTPResponse.class}).isSupported) {
                    return;
                }
                // -1 is logged when the response or its body is null, or when reading resultCode
                // throws, for example when a missing key is unboxed to int.
                int resultCode = -1;
                if (response != null && response.responseBean != null) {
                    try {
                        resultCode = response.responseBean.getInteger("resultCode");
                    } catch (Exception e) {
                    }
                }
                LogUtil.e(TAG, "configContentRequest resultCode:" + resultCode);
            }

            @Override
            public void onError(CTHTTPError error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 27336, new Class[]{CTHTTPError.class}).isSupported) {
                    return;
                }
                // A null error logs an empty suffix.
                LogUtil.e(TAG, "configContentRequest error," + (error == null ? "" : error.toString()));
            }
        });
    }

    @ProguardKeep
    public static class MobileConfigContentRequest {

        public static ChangeQuickRedirect changeQuickRedirect;
        private List<MobileConfigContentModel> configList;
        private String prioritLevel;

        public MobileConfigContentRequest(String prioritLevel) {
            this.prioritLevel = prioritLevel;
        }

        public String getPrioritLevel() {
            return prioritLevel;
        }

        public void setPrioritLevel(String prioritLevel) {
            this.prioritLevel = prioritLevel;
        }

        public void setConfigList(List<MobileConfigContentModel> configList) {
            if (PatchProxy.proxy(new Object[]{configList}, this, changeQuickRedirect, false, 27337, new Class[]{List.class}).isSupported) {
                return;
            }
            // Shallow copy: later changes to the caller's list are not seen, but the model objects
            // are shared; a null list throws from the ArrayList constructor.
            this.configList = new ArrayList<>(configList);
        }

        public List<MobileConfigContentModel> getConfigList() {
            return configList;
        }

        /**
         * Relative service path passed to buildHTTPRequest.
         */
        public String getPath() {
            return "12378/uploadConfigContent.json";
        }
    }

    /**
     * One config entry named by its AB code, category and id; the constructor accepts nulls for
     * all three.
     */
    @ProguardKeep
    public static class MobileConfigContentModel {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String configAbCode;
        private String configCategory;
        private String configId;

        public MobileConfigContentModel(String configAbCode, String configCategory, String configId) {
            this.configAbCode = configAbCode;
            this.configCategory = configCategory;
            this.configId = configId;
        }

        public String getConfigAbCode() {
            return configAbCode;
        }

        public String getConfigCategory() {
            return configCategory;
        }

        public String getConfigId() {
            return configId;
        }

        public void setConfigAbCode(String configAbCode) {
            this.configAbCode = configAbCode;
        }

        public void setConfigCategory(String configCategory) {
            this.configCategory = configCategory;
        }

        public void setConfigId(String configId) {
            this.configId = configId;
        }
    }
}
