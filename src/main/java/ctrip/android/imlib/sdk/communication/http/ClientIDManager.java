/*
 * Obtains a client ID for the app, keeping it in a static field and in private shared preferences,
 * and requesting one from a remote service when none is stored. getClientIDWithCallBack reads
 * preferences first and either reports the stored ID or calls sendCreateClientID, which sends a
 * GetClientIdRequest through SOAHTTPHelperV2 and reads back a GetClientIdResponse. On success the
 * ID is persisted and passed to the callback. On failure or an empty ID, onFailed runs and the
 * static field holds an all-zero fallback that is never written to preferences.
 */
package ctrip.android.imlib.sdk.communication.http;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import ctrip.android.http.BaseHTTPRequest;
import ctrip.android.http.BaseHTTPResponse;
import ctrip.android.http.SOAHTTPHelperV2;
import ctrip.android.imlib.sdk.utils.BaseContextUtil;
import ctrip.android.imlib.sdk.utils.DeviceUtil;
import ctrip.android.imlib.sdk.utils.LogUtils;

public class ClientIDManager {
    private static String DEVICE_ID;
    private static String CLIENT_ID;
    private static String APP_ID;


    public static void getClientIDWithCallBack(Context context, String appId, OnGetClientResult result) {
        APP_ID = appId;
        // A missing key falls back to the in-memory value; the all-zero fallback ID set by an
        // earlier failure in this process leads to a new request.
        CLIENT_ID = context.getSharedPreferences("CLIENT_ID_SP", Context.MODE_PRIVATE).getString("clientId", CLIENT_ID);
        if (TextUtils.isEmpty(CLIENT_ID) || "00000000000000000000".equals(CLIENT_ID)) {
            sendCreateClientID(context, APP_ID, result);
        } else if (result != null) {
            result.onSuccess(CLIENT_ID);
        }
    }

    /**
     * Returns whatever the last lookup or request left: null before any call, or the all-zero
     * fallback after a failed request.
     */
    public static String getClientId() {
        return CLIENT_ID;
    }

    /**
     * Each request ends in one of these two calls, and only when a non-null callback was passed.
     */
    public interface OnGetClientResult {
        void onSuccess(String clientId);

        void onFailed();
    }

    /**
     * Returns the cached value when set; otherwise joins the Wi-Fi MAC with Build.SERIAL on
     * Android M and later, or with DeviceUtil's device ID on older versions.
     */
    private static String getDeviceId() {
        if (!TextUtils.isEmpty(DEVICE_ID)) {
            return DEVICE_ID;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return DeviceUtil.getWifiMAC(BaseContextUtil.getApplicationContext()) + Build.SERIAL;
        } else {
            return DeviceUtil.getWifiMAC(BaseContextUtil.getApplicationContext()) + DeviceUtil.getDeviceId(BaseContextUtil.getApplicationContext());
        }
    }


    /**
     * 发送获取clientId的http
     */
    public static void sendCreateClientID(final Context context, String appId, final OnGetClientResult result) {

        APP_ID = appId;
        final GetClientIdRequest request = new GetClientIdRequest(appId);
        SOAHTTPHelperV2.getInstance().sendRequest(request, GetClientIdResponse.class, new SOAHTTPHelperV2.HttpCallback<GetClientIdResponse>() {
            @Override
            public void onFailed(BaseHTTPRequest request, Exception ex) {
                // The callback runs before the fallback is assigned, so getClientId called inside
                // onFailed still returns the previous value.
                if (result != null) {
                    result.onFailed();
                }
                CLIENT_ID = "00000000000000000000";
                LogUtils.d("get client id from server failed");
            }

            @Override
            public void onSuccess(GetClientIdResponse response) {
                if (TextUtils.isEmpty(response.clientId)) {
                    LogUtils.d("get client id from server client id empty");
                    if (result != null) {
                        result.onFailed();
                    }
                    CLIENT_ID = "00000000000000000000";
                } else {
                    CLIENT_ID = response.clientId;
                    LogUtils.d("get client id from server success");
                    if (context != null) {
                        // commit writes synchronously, and this key is the one
                        // getClientIDWithCallBack reads, so later launches skip the network
                        // request.
                        context.getSharedPreferences("CLIENT_ID_SP", Context.MODE_PRIVATE).edit().putString("clientId", CLIENT_ID).commit();
                    }
                    if (result != null) {
                        result.onSuccess(response.clientId);
                    }
                }
            }
        });
    }

    public static class GetClientIdRequest extends BaseHTTPRequest {
        public String platformCode = "2";
        public String appId;
        /**
         * The initializer runs on each construction, so the device ID is computed afresh for every
         * request.
         */
        public String deviceId = getDeviceId();

        public GetClientIdRequest(String appId) {
            this.appId = appId;
        }

        @Override
        public String getPath() {
            return "12538/createclientid.json";
        }

        @Override
        public String getUrl() {
            return "https://m.service.example/restapi/soa2/12538/json/createclientid";
        }
    }

    /**
     * An empty or null clientId in the reply is handled as a failure by onSuccess above.
     */
    public static class GetClientIdResponse extends BaseHTTPResponse {
        public String clientId;
    }
}
