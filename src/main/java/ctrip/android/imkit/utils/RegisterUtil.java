/*
 * Registers a user with the IM gateway and turns the reply into IMLoginInfo for the caller.
 * registerUser picks the endpoint from the static env field and posts the CtripID fields as
 * request parameters. From the reply it builds login info out of the ticket, the token and the
 * user's imId, then reports SUCCESS or FAILED to the callback.
 */
package ctrip.android.imkit.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.communication.http.IMHttpClientManager;
import ctrip.android.imlib.sdk.constant.EnvType;
import ctrip.android.imlib.sdk.login.IMLoginInfo;

import java.util.HashMap;

import org.json.JSONObject;

public class RegisterUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Selects the endpoint for registerUser: UAT uses the UAT gateway and every other value uses
     * the other one. It is read on each call, so a change affects only later registrations.
     */
    public static EnvType env = EnvType.UAT;
    /**
     * Copied into each CtripID when it is constructed, so changing it later does not update
     * instances already built.
     */
    public static String APPID = "5006";
    /**
     * ctripID must not be null, because its fields are read directly. loginCallback may be null,
     * in which case the reply is parsed and then dropped.
     */
    public static void registerUser(CtripID ctripID, IMResultCallBack<IMLoginInfo> loginCallback) {
        if (PatchProxy.proxy(new Object[]{ctripID, loginCallback}, null, changeQuickRedirect, true, 19036, new Class[]{CtripID.class, IMResultCallBack.class}).isSupported) {
            return;
        }
        String api;
        if (env == EnvType.UAT) {
            api = "https://gateway-uat.example/restapi/soa2/13229/json/registerUser";
        } else {
            api = "https://gateway-fws.example/restapi/soa2/13229/json/registerUser";
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("openId", ctripID.id);
        params.put("region", ctripID.region);
        params.put("source", ctripID.source);
        params.put("appid", ctripID.appid);
        params.put("nickName", ctripID.nickName);
        params.put("secret", "YOUR_REGISTER_SECRET");
        // The request runs asynchronously, so registerUser returns before the callback fires;
        // 15000 is passed as the request's timeout argument.
        IMHttpClientManager.instance().asyncPostRequest(api, params, new IMResultCallBack<JSONObject>() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onResult(IMResultCallBack.ErrorCode code, JSONObject result, Exception exception) {
                if (PatchProxy.proxy(new Object[]{code, result, exception}, this, changeQuickRedirect, false, 19037, new Class[]{IMResultCallBack.ErrorCode.class, JSONObject.class, Exception.class}).isSupported) {
                    return;
                }
                boolean success = false;
                IMLoginInfo loginInfo = null;
                // Success requires a SUCCESS code, a non-null body and a "user" object. Missing string fields
                // come back from optString as empty strings, not null.
                if (code == IMResultCallBack.ErrorCode.SUCCESS && result != null) {
                    String ticket = result.optString("ticket");
                    String token = result.optString("token");
                    JSONObject user = result.optJSONObject("user");
                    if (user != null) {
                        String imId = user.optString("imId");
                        loginInfo = new IMLoginInfo(imId, token, ticket);
                        success = true;
                    }
                }
                if (loginCallback != null) {
                    // The HTTP layer's exception is never forwarded. A failed request, a null body
                    // and a missing user object all give the caller FAILED, null loginInfo and a
                    // null exception.
                    loginCallback.onResult(success ? IMResultCallBack.ErrorCode.SUCCESS : IMResultCallBack.ErrorCode.FAILED, loginInfo, null);
                }
            }
        }, 15000);
    }


    /**
     * Identity sent by registerUser. The constructor sets only id and nickName; source, region and
     * appid keep their defaults unless reassigned.
     */
    public static class CtripID {
        public String source = "android";
        public String id;
        public String nickName;
        public String region = "cn1";
        public String appid = RegisterUtil.APPID;

        public CtripID(String id, String nickName) {
            this.id = id;
            this.nickName = nickName;
        }
    }
}
