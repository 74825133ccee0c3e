/*
 * Fetches a client ID from a server endpoint and reports it to callers. sendCreateClientID answers
 * at once from ClientID when the current ID is valid, no update is requested and a result callback
 * is given; otherwise it posts a GetClientIdRequest through CTHTTPClient. On a transport error the
 * callback retries after a delay until a static counter runs out. Otherwise it reports to the
 * direct result and to every listener queued by addClientIDCallback, then empties that queue. A
 * received ID is kept in CLIENT_ID and written to CTKVStorage under its own name and key, not
 * through ClientID.saveClientID.
 */
package ctrip.android.service.clientinfo;

import android.content.Context;

import com.alibaba.fastjson.annotation.JSONField;

import ctrip.android.httpv2.CTHTTPCallback;
import ctrip.android.httpv2.CTHTTPClient;
import ctrip.android.httpv2.CTHTTPError;
import ctrip.android.httpv2.CTHTTPRequest;
import ctrip.android.httpv2.CTHTTPResponse;
import ctrip.android.service.utils.NotifyToBetaNew;
import ctrip.business.CTUsageStatistics;
import ctrip.foundation.ProguardKeep;
import ctrip.foundation.config.AppInfoConfig;
import ctrip.foundation.storage.CTKVStorage;
import ctrip.foundation.util.AppInfoUtil;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.UBTLogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class ClientIDManager {
    private static String CLIENT_ID;
    private static String APP_ID;
    /**
     * Listeners wait for the next outcome of any request; CopyOnWriteArrayList lets them be added
     * while a notify loop is iterating.
     */
    private static List<OnGetClientResult> clientResults = new CopyOnWriteArrayList<>();
    /**
     * Static, so every request in flight counts against the same retry budget.
     */
    private static int retryCount = 0;

    public static void addClientIDCallback(OnGetClientResult getClientResult) {
        clientResults.add(getClientResult);
    }

    private static void logInvalidCid(String cid) {
        try {
            // Only records a metric: an ID that passes isClientIDValid but has '0' at index 9 is
            // still delivered, and is reported here.
            if (!ClientID.checkClientIDValid(cid)) {
                Map<String, Object> map = new HashMap<>();
                map.put("cid", cid);
                UBTLogUtil.logMetric("app_cid_invalid", 1, map);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private static void notifyFaild() {
        if (clientResults != null) {
            for (OnGetClientResult result : clientResults) {
                if (result != null) {
                    result.onFailed();
                }
            }
            // Each queued listener is called once, then the queue is cleared, so later listeners
            // wait for a future outcome.
            clientResults.clear();
        }

    }

    private static void notifySuccess(String clientId) {
        if (clientResults != null) {
            for (OnGetClientResult result : clientResults) {
                if (result != null) {
                    result.onSuccess(clientId);
                }
            }
            clientResults.clear();
        }

    }

    public static void sendCreateClientID(final Context context, final String appId, final OnGetClientResult result, final boolean isUpdate) {
        // isOverSeaClientId is left null here, which means it is decided from the app type below.
        sendCreateClientID(context, appId, result, isUpdate, null);
    }

    public static void sendCreateClientId(final Context context, final String appId, final OnGetClientResult result) {
        sendCreateClientID(context, appId, result, false);
    }

    public static void sendCreateClientID(final Context context, final String appId, final OnGetClientResult result, final boolean isUpdate, Boolean isOverSeaClientId) {
        APP_ID = appId;
        //提前返回的代码
        if (!isUpdate && ClientID.isClientIDValid() && result != null) {
            result.onSuccess(ClientID.getClientID());
            return;
        }

        //海内外clientId区分场宽
        if (isOverSeaClientId == null) {
            // The resolved flag is passed to retries, so every attempt hits the same endpoint.
            if (AppInfoUtil.isInIBUApp()) {
                isOverSeaClientId = true;
            } else {
                isOverSeaClientId = false;
            }
        }
        final boolean finalIsOverSeaClientId = isOverSeaClientId;
        final long serviceStartTimestamp = System.currentTimeMillis();
        final GetClientIdRequest request = new GetClientIdRequest(appId, finalIsOverSeaClientId);
        CTHTTPRequest<GetClientIdResponse> httpRequest = CTHTTPRequest.buildHTTPRequest(request.getPath(), request, GetClientIdResponse.class);
        NotifyToBetaNew.sendBroadCase(1, true, 2, -1);

        CTHTTPClient.getInstance().sendRequest(httpRequest, new CTHTTPCallback<GetClientIdResponse>() {
            @Override
            public void onError(CTHTTPError error) {
                LogUtil.d("get client id from server failed");
                // After 15 retries the next error gives up: result and listeners get onFailed and
                // the counter resets. Before that, each error schedules the same call on a
                // background thread after 3000 ms; e.g. from a counter of 0 that is 15 retries,
                // and the 16th error fails.
                if (retryCount >= 15) {
                    if (result != null) {
                        result.onFailed();
                    }
                    notifyFaild();
                    retryCount = 0;
                } else {
                    retryCount = retryCount + 1;
                    ThreadUtils.runOnBackgroundThread(new Runnable() {
                        @Override
                        public void run() {
                            ClientIDManager.sendCreateClientID(context, appId, result, isUpdate, finalIsOverSeaClientId);
                        }
                    }, 3000);
                }
                NotifyToBetaNew.sendBroadCase(1, false, 2, error != null ? error.statusCode : -1);

            }

            @Override
            public void onResponse(CTHTTPResponse<GetClientIdResponse> response) {
                // A missing body or an ID failing isClientIDValid fails at once, with no retry,
                // unlike a transport error.
                if (response.responseBean == null || !ClientID.isClientIDValid(response.responseBean.clientId)) {
                    LogUtil.d("client id from server is empty or invalid");
                    if (result != null) {
                        result.onFailed();
                    }
                    notifyFaild();
                } else {
                    CLIENT_ID = response.responseBean.clientId;
                    LogUtil.d("get client id from server success");
                    if (context != null) {
                        // The write happens only when a context was passed, though the write
                        // itself doesn't use it.
                        CTKVStorage.getInstance().setString("CLIENT_ID_SP", "clientId", CLIENT_ID);
                    }
                    if (result != null) {
                        result.onSuccess(response.responseBean.clientId);
                    }
                    //发送生成cid统计
                    double pastTime = (System.currentTimeMillis() - serviceStartTimestamp) / 1000.0F;
                    Map<String, String> deviceInfo = new HashMap<String, String>();
                    deviceInfo.put("newClientID", CLIENT_ID);
                    deviceInfo.put("deviceID", request.deviceId);
                    deviceInfo.put("bundleId", "NEW_BUNDLE_ID");
                    if (response != null && response.responseBean != null) {
                        deviceInfo.put("isNewClientID",
                                response.responseBean.isNew ? "1" : "0");

                        // The new-ID statistic is sent only when the server flags the ID as new.
                        if (response.responseBean.isNew) {
                            CTUsageStatistics.getInstance()
                                    .sendNewCid(pastTime, deviceInfo);
                        }

                    }
                    notifySuccess(response.responseBean.clientId);
                }

                // Runs for every non-null body, whether or not the ID was accepted.
                if (response != null && response.responseBean != null) {
                    logInvalidCid(response.responseBean.clientId);
                }
                NotifyToBetaNew.sendBroadCase(1, false, 2, response.statusCode);

            }
        });

    }

    @ProguardKeep
    public static class GetClientIdRequest {
        /**
         * platformCode, appId and deviceId are the request fields; deviceId is read when the
         * request object is built.
         */
        public String platformCode = "2";
        public String appId;
        public String deviceId = AppInfoConfig.getDeviceId();
        /**
         * Marked not to be serialized by fastjson; it only chooses the path in getPath.
         */
        @JSONField(serialize = false)
        public boolean overSeaClientId = false;

        public GetClientIdRequest(String appId) {
            this.appId = appId;
        }

        public GetClientIdRequest(String appId, boolean overSeaClientId) {
            this.appId = appId;
            this.overSeaClientId = overSeaClientId;
        }

        public String getPath() {
            String path = "";
            if (overSeaClientId) {
                path = "26953/json/createClientIdForOversea";
            } else {
                path = "12538/createclientid.json";
            }
            return path;
        }
    }

    @ProguardKeep
    public static class GetClientIdResponse {
        public String clientId;
        public boolean isNew;

    }

    public interface OnGetClientResult {
        void onSuccess(String clientId);

        void onFailed();
    }
}
