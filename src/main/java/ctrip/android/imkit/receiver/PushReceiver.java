/*
 * Reacts to a push broadcast by asking the IM connection service to connect, provided a user is
 * logged in. It overrides onReceive without calling the parent, so none of MessageReceiver's
 * message parsing or notification runs here. Two private helpers read the push JSON fields "_mid",
 * "_biztype", "_from", "_to", "_threadid" and "_type", one into a monitoring parameter map and the
 * other into a text IMMessage.
 */
package ctrip.android.imkit.receiver;

import android.content.Context;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.dependent.ChatUserManager;
import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.constant.ConversationType;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.model.IMTextMessage;
import ctrip.android.imlib.sdk.socket.IMConnectionService;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 收到推送广播后重新连接IM
 */
public class PushReceiver extends MessageReceiver {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 18978, new Class[]{Context.class, Intent.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(15216);
        if (!ChatUserManager.isLogin()) {//未登录不执行
            AppMethodBeat.o(15216);
            return;
        }
        if (intent == null) {
            AppMethodBeat.o(15216);
            return;
        }
        try {
            // No callback is passed, so the outcome of the connection attempt is not observed
            // here; only a thrown exception is printed.
            IMSDK.getService(IMConnectionService.class).connect(true, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(15216);
    }

    /**
     * 初始化UBT监控的参数
     */
    private HashMap<String, String> initUBTMonitorParam(String message) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 18979, new Class[]{String.class});
        if (proxyResult.isSupported) {
            return (HashMap<String, String>) proxyResult.result;
        }
        AppMethodBeat.i(15219);
        HashMap<String, String> param = new HashMap<>();
        try {
            // If the string is not valid JSON the map comes back empty; missing keys give empty
            // strings, and a missing "_biztype" gives "0".
            JSONObject messageJO = new JSONObject(message);
            param.put("msgId", messageJO.optString("_mid"));
            param.put("bizType", "" + messageJO.optInt("_biztype"));
            param.put("msgFrom", messageJO.optString("_from"));
            param.put("msgTo", messageJO.optString("_to"));
            param.put("threadId", messageJO.optString("_threadid"));


        } catch (Exception exception) {
            exception.printStackTrace();
        }
        AppMethodBeat.o(15219);
        return param;
    }

    /**
     * json转ChatMessage消息体
     */
    private IMMessage jsonToChatMessage(String data, String message) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data, message}, this, changeQuickRedirect, false, 18980, new Class[]{String.class, String.class});
        if (proxyResult.isSupported) {
            return (IMMessage) proxyResult.result;
        }
        AppMethodBeat.i(15225);
        IMMessage msg = null;
        try {
            // The message is created before parsing, so invalid JSON returns an IMMessage with no
            // fields set, not null.
            msg = new IMMessage();
            JSONObject messageJO = new JSONObject(message);

            IMTextMessage content = IMTextMessage.obtain(data);
            // A "_type" of 1, or no "_type" at all, gives CHAT; any other value, such as 2, gives
            // GROUP_CHAT.
            ConversationType type = messageJO.optInt("_type", 1) == 1 ? ConversationType.CHAT : ConversationType.GROUP_CHAT;

            msg.setContent(content);
            // Sender and partner both come from "_from"; "_to" is not read here.
            msg.setSenderJId(messageJO.optString("_from"));
            msg.setPartnerJId(messageJO.optString("_from"));
            msg.setMessageId(messageJO.optString("_mid"));
            msg.setConversationType(type);
            msg.setBizType("" + messageJO.optInt("_biztype"));
            msg.setThreadId(messageJO.optString("_threadid"));


        } catch (Exception exception) {
            exception.printStackTrace();
        }
        AppMethodBeat.o(15225);
        return msg;
    }
}
