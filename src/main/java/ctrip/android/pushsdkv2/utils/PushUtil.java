/*
 * Turns a launching Intent into a CtripPushMessage and reports a jump event for it. getPushMessage
 * tries payload shapes in a fixed order. First comes a JSON string in the ext extra, then a
 * push_payload_key query parameter on the data URI. Next is a source=vivo URI with jurl or
 * DeepLink extras, then a push_payload_key extra, and last a bare DeepLink extra. Whichever shape
 * is found, its JSON is flattened into a string map by jsonToMap and stored with a link argument.
 * tracePushAnalysis takes such a message and passes its __xyz__ value and deep link to
 * UBTHelper.traceUBT.
 */
package ctrip.android.pushsdkv2.utils;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.pushsdk.UBTHelper;
import ctrip.android.pushsdkv2.CtripPushMessage;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class PushUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static CtripPushMessage getPushMessage(Intent intent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{intent}, null, changeQuickRedirect, true, 24295, new Class[]{Intent.class});
        if (proxyResult.isSupported) {
            return (CtripPushMessage) proxyResult.result;
        }
        AppMethodBeat.i(13472);
        CtripPushMessage mCtripPushAPIData = null;
        try {
            if (null != intent) {
                String extJson = intent.getStringExtra("ext");
                // Once ext is non-empty, neither the URI nor any other extra is checked. If the
                // ext JSON has neither jurl nor DeepLink, the result stays null.
                if (!TextUtils.isEmpty(extJson)) {
                    JSONObject jsonObject = new JSONObject(extJson);
                    if (jsonObject.has("jurl") || jsonObject.has("DeepLink")) {
                        // Only the link argument and the data map are filled; the other
                        // constructor arguments are empty strings. optString returns a default
                        // instead of throwing, so a payload carrying only jurl still builds a
                        // message.
                        mCtripPushAPIData = new CtripPushMessage("", "", jsonObject.optString("DeepLink"), "", "", "", jsonToMap(jsonObject));
                    }
                } else {
                    Uri uri = intent.getData();
                    if (null != uri) {
                        String uriJson = uri.getQueryParameter("push_payload_key");
                        if (!TextUtils.isEmpty(uriJson)) {
                            JSONObject jsonObject = new JSONObject(uriJson);
                            mCtripPushAPIData = new CtripPushMessage("", "", jsonObject.optString("DeepLink"), "", "", "", jsonToMap(jsonObject));
                        } else {
                            String msgSource = uri.getQueryParameter("source");
                            // The source is compared ignoring case, so "vivo" and "VIVO" both
                            // enter this branch. Any other source leaves the result null.
                            if (null != msgSource && "vivo".equalsIgnoreCase(msgSource)) {
                                String vivoUrl = intent.getStringExtra("jurl");
                                JSONObject jsonObject = new JSONObject();
                                if (TextUtils.isEmpty(vivoUrl)) {
                                    vivoUrl = intent.getStringExtra("DeepLink");
                                }
                                // The jurl extra is preferred and DeepLink is the fallback. In
                                // org.json, putting a null value removes the key, so when both
                                // extras are absent the map holds no jurl entry.
                                jsonObject.put("jurl", vivoUrl);
                                jsonObject.put("__xyz__", intent.getStringExtra("__xyz__"));
                                mCtripPushAPIData = new CtripPushMessage("", "", jsonObject.optString("DeepLink"), "", "", "", jsonToMap(jsonObject));
                            }
                        }
                    } else {
                        String mPushPayload = intent.getStringExtra("push_payload_key");
                        if (!TextUtils.isEmpty(mPushPayload)) {
                            JSONObject jsonObject = new JSONObject(mPushPayload);
                            mCtripPushAPIData = new CtripPushMessage("", "", jsonObject.optString("DeepLink"), "", "", "", jsonToMap(jsonObject));
                        } else {
                            // A DeepLink extra that is present but empty skips the block below and
                            // leaves the result null.
                            if (intent.hasExtra("DeepLink")) {
                                mPushPayload = intent.getStringExtra("DeepLink");
                                JSONObject jsonObject = new JSONObject();
                                if (!TextUtils.isEmpty(mPushPayload)) {
                                    jsonObject.put("jurl", mPushPayload);
                                    jsonObject.put("__xyz__", intent.getStringExtra("__xyz__"));
                                    // On this path the link argument comes from the jurl key,
                                    // which was just filled from the DeepLink extra.
                                    mCtripPushAPIData = new CtripPushMessage("", "", jsonObject.optString("jurl"), "", "", "", jsonToMap(jsonObject));
                                }
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
        }
        // Every Throwable above, including a JSONException from malformed JSON, is swallowed, so
        // callers must handle a null result.
        AppMethodBeat.o(13472);
        return mCtripPushAPIData;
    }

    private static Map<String, String> jsonToMap(JSONObject jsonObject) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonObject}, null, changeQuickRedirect, true, 24297, new Class[]{JSONObject.class});
        if (proxyResult.isSupported) {
            return (Map) proxyResult.result;
        }
        AppMethodBeat.i(13476);
        Map<String, String> data = new HashMap<>();
        Iterator<String> it = jsonObject.keys();
        while (it.hasNext()) {
            String key = it.next();
            // Values pass through optString, so numbers and nested objects are stored as text. For
            // example, {"a":1} becomes the entry "a" mapped to "1".
            data.put(key, jsonObject.optString(key));
        }
        AppMethodBeat.o(13476);
        return data;
    }

    public static void tracePushAnalysis(CtripPushMessage ctripPushData) {
        if (PatchProxy.proxy(new Object[]{ctripPushData}, null, changeQuickRedirect, true, 24296, new Class[]{CtripPushMessage.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(13474);
        // A null message records nothing. A message with null data records only url. If the data
        // map has no __xyz__ key, the HashMap stores a null value for it.
        if (null != ctripPushData) {
            Map<String, String> map = new HashMap<>();
            if (null != ctripPushData.getData()) {
                map.put("__xyz__", ctripPushData.getData().get("__xyz__"));
            }
            map.put("url", ctripPushData.getDeepLink());
            UBTHelper.traceUBT("o_push_notification_jump", map);
        }
        AppMethodBeat.o(13474);
    }

}
