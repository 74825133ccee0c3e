package ctrip.android.pushsdkv2.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import ctrip.android.pushsdkv2.CtripPushMessage;

/**
 * Receives the broadcasts of the push channels inside the app (the long connection of pushsdk, the
 * brand services, Firebase) and the token broadcast of StorageUtil, and hands them on as
 * {@link CtripPushMessage} and token calls.
 */
public abstract class CtripPushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_TOKEN = "ctrip.android.push.pushsdkv2.TOKEN";
    public static final String ACTION_LONG_CONNECTION_MESSAGE = "ctrip.android.pushsdk.RECEIVE_MESSAGE";
    /** The same message as the long connection's, as apps register for it. */
    public static final String ACTION_PUSHSDK_MESSAGE = "ctrip.android.pushsdk.receiver.Message";
    public static final String ACTION_BRAND_MESSAGE = "ctrip.android.push.brand.MESSAGE";
    public static final String ACTION_GOOGLE_MESSAGE = "ctrip.android.push.google.MESSAGE";

    /** A push arrived. */
    public abstract void onMessage(Context context, CtripPushMessage message);

    /** A push token was stored; channel is "Brand" for a vendor token, else the app's own one. */
    public abstract void onToken(Context context, String clientId, String channel);

    @Override
    public void onReceive(Context context, Intent intent) {
        // A switch on a null String throws NullPointerException, so intents without an action are
        // dropped here.
        if (intent == null || intent.getAction() == null) {
            return;
        }
        switch (intent.getAction()) {
            case ACTION_TOKEN:
                onToken(context, intent.getStringExtra("token"), intent.getStringExtra("type"));
                break;
            case ACTION_LONG_CONNECTION_MESSAGE:
            // Both actions carry the same PARAM_PUSH_MSG_* extras, so they share one parser.
            case ACTION_PUSHSDK_MESSAGE:
                deliver(context, fromLongConnection(intent));
                break;
            case ACTION_BRAND_MESSAGE:
                deliver(context, fromBrand(intent));
                break;
            case ACTION_GOOGLE_MESSAGE:
                deliver(context, fromGoogle(intent));
                break;
            default:
                break;
        }
    }

    /**
     * A parser returns null when the intent holds no usable payload, and onMessage is then never
     * called.
     */
    private void deliver(Context context, CtripPushMessage message) {
        if (message != null) {
            onMessage(context, message);
        }
    }

    /**
     * This never returns null. If the ext JSON is missing or malformed, data is empty, the deep
     * link becomes "" and sound becomes null.
     */
    private static CtripPushMessage fromLongConnection(Intent intent) {
        Map<String, String> data = jsonToMap(intent.getStringExtra("PARAM_PUSH_MSG_EXT"));
        return new CtripPushMessage(intent.getStringExtra("PARAM_PUSH_MSG_TITLE"), intent.getStringExtra("PARAM_PUSH_MSG_BODY"),
                deepLinkOf(data), intent.getStringExtra("PARAM_PUSH_MSG_MID"), intent.getStringExtra("PARAM_PUSH_MSG_EXPIRED"),
                data.get("sound"), data);
    }

    private static CtripPushMessage fromBrand(Intent intent) {
        String json = null;
        String messageId = "";
        // Honor sends its payload as the JSON string extra "data" and its message id stays "".
        // Every other brand is read from an HMS RemoteMessage parcelable in "message".
        if ("honor".equals(intent.getStringExtra("brand"))) {
            json = intent.getStringExtra("data");
        } else {
            Parcelable extra = intent.getParcelableExtra("message");
            if (extra instanceof com.huawei.hms.push.RemoteMessage) {
                com.huawei.hms.push.RemoteMessage message = (com.huawei.hms.push.RemoteMessage) extra;
                json = message.getData();
                messageId = message.getMessageId();
            }
        }
        // No message is made from a parcelable of another type or from empty data.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        Map<String, String> data = jsonToMap(json);
        return new CtripPushMessage(valueOf(data, "title"), valueOf(data, "content"), deepLinkOf(data), messageId, "",
                valueOf(data, "sound"), data);
    }

    private static CtripPushMessage fromGoogle(Intent intent) {
        Parcelable extra = intent.getParcelableExtra("GoogleMessage");
        if (!(extra instanceof com.google.firebase.messaging.RemoteMessage)) {
            return null;
        }
        com.google.firebase.messaging.RemoteMessage message = (com.google.firebase.messaging.RemoteMessage) extra;
        // The message data is copied into a new HashMap before it is read.
        Map<String, String> data = new HashMap<>(message.getData());
        com.google.firebase.messaging.RemoteMessage.Notification notification = message.getNotification();
        // When a notification part exists, its title and body are taken even if they are null. The
        // data map is used only when there is no notification.
        String title = notification != null ? notification.getTitle() : valueOf(data, "title");
        String body = notification != null ? notification.getBody() : valueOf(data, "content");
        // Sound is the one field that falls back to the data map when the notification carries
        // none.
        String sound = notification != null && notification.getSound() != null ? notification.getSound() : valueOf(data, "sound");
        return new CtripPushMessage(title, body, deepLinkOf(data), message.getMessageId(), "", sound, data);
    }

    /**
     * "DeepLink" wins over "jurl". An empty DeepLink also falls back, and the result is "" when
     * neither key is present.
     */
    private static String deepLinkOf(Map<String, String> data) {
        String link = data.get("DeepLink");
        return TextUtils.isEmpty(link) ? valueOf(data, "jurl") : link;
    }

    /**
     * A missing key gives "" instead of null.
     */
    private static String valueOf(Map<String, String> data, String key) {
        String value = data.get(key);
        return value == null ? "" : value;
    }

    /**
     * This never returns null. Null, empty or unparsable JSON gives an empty map. Every value is
     * stored through optString, so numbers and nested objects arrive as text.
     */
    private static Map<String, String> jsonToMap(String json) {
        Map<String, String> data = new HashMap<>();
        if (TextUtils.isEmpty(json)) {
            return data;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                data.put(key, jsonObject.optString(key));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }
}
