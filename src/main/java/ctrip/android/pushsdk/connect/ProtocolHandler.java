/*
 * Builds and parses the JSON packets of the push connection. Each outgoing request starts from
 * newPushJson, which sets ver to 1, and then adds an svc number that selects the request type,
 * plus its fields. decodePackage reads svc from incoming bytes and builds the matching BasePackage
 * subclass, whose constructor pulls its own fields from the same JSONObject.
 */
package ctrip.android.pushsdk.connect;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public final class ProtocolHandler {
    /**
     * JSON field names of the protocol; the response classes read the same names as string
     * literals.
     */
    public static final String KEY_ACID = "acid";
    public static final String KEY_BODY = "body";
    public static final String KEY_CACHE_BODY_EXPIRE = "cacheBodyExpire";
    public static final String KEY_CACHE_ID_EXPIRE = "cacheIdExpire";
    public static final String KEY_EXPIRED_TIME = "expired";
    public static final String KEY_EXTENSION = "ext";
    public static final String KEY_KEEP_ALIVE = "alive";
    public static final String KEY_MESSAGEID = "mid";
    public static final String KEY_SERVICE = "svc";
    public static final String KEY_TITLE = "title";
    public static final String KEY_VERSION = "ver";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Example: acid "a1" yields an object holding ver 1, svc 1 and acid "a1"; JSONObject fixes no
     * key order in the text.
     */
    static String encodeLoginRequest(String acid) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{acid}, null, changeQuickRedirect, true, 24219, new Class[]{String.class});
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(13199);
        JSONObject jsonObject = null;
        try {
            jsonObject = newPushJson();
            jsonObject.put(KEY_SERVICE, 1);
            jsonObject.put("acid", acid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonString = jsonObject.toString();
        AppMethodBeat.o(13199);
        return jsonString;
    }

    /**
     * Carries only ver and svc 4, the same svc number that decodePackage maps to
     * HeartbeatResponse.
     */
    static String encodeHeartBeatRequest() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 24220, new Class[0]);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(13201);
        JSONObject jsonObject = null;
        try {
            jsonObject = newPushJson();
            jsonObject.put(KEY_SERVICE, 4);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonString = jsonObject.toString();
        AppMethodBeat.o(13201);
        return jsonString;
    }

    /**
     * Sends svc 7 with the acid and message id, so the server can tie the packet to one
     * PushMessage.
     */
    static String encodePushMsgAct(String acid, String messageId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{acid, messageId}, null, changeQuickRedirect, true, 24221, new Class[]{String.class, String.class});
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        AppMethodBeat.i(13206);
        JSONObject jsonObject = null;
        try {
            jsonObject = newPushJson();
            jsonObject.put(KEY_SERVICE, 7);
            jsonObject.put("acid", acid);
            jsonObject.put(KEY_MESSAGEID, messageId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String jsonString = jsonObject.toString();
        AppMethodBeat.o(13206);
        return jsonString;
    }

    /**
     * Falls back to the platform default charset only if UTF-8 is reported as unsupported.
     */
    static BasePackage decodePackage(byte[] data) throws ProtocolException {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 24222, new Class[]{byte[].class});
        if (proxy.isSupported) {
            return (BasePackage) proxy.result;
        }
        AppMethodBeat.i(13213);
        String jsonStr;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            jsonStr = new String(data);
        }
        new StringBuilder("jsonStr = ").append(jsonStr);
        BasePackage basePackage = null;
        // Malformed JSON, a missing or non-integer svc, or a required field missing in a subclass
        // constructor all raise JSONException, which becomes a ProtocolException.
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            switch (jsonObject.getInt(KEY_SERVICE)) {
                case 2:
                    basePackage = new LoginResponse(jsonObject);
                    break;
                case 3:
                    basePackage = new NoMessageResponse(jsonObject);
                    break;
                case 4:
                    basePackage = new HeartbeatResponse();
                    break;
                case 6:
                    basePackage = new PushMessage(jsonObject);
                    break;
            }
            BasePackage basePackage2 = basePackage;
            AppMethodBeat.o(13213);
            return basePackage2;
        } catch (JSONException e) {
            e.printStackTrace();
            ProtocolException protocolException = new ProtocolException(e);
            AppMethodBeat.o(13213);
            throw protocolException;
        }
    }

    /**
     * Every encoded request starts from this object, so all of them carry ver 1.
     */
    private static JSONObject newPushJson() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 24218, new Class[0]);
        if (proxy.isSupported) {
            return (JSONObject) proxy.result;
        }
        AppMethodBeat.i(13196);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(KEY_VERSION, 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(13196);
        return jsonObject;
    }
}
