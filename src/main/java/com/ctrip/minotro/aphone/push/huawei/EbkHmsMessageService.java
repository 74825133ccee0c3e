/*
 * Handles HMS push callbacks for incoming pass-through messages and token refreshes. Each method
 * first asks PatchProxy whether a patch handles the call, and if it does, returns the patched
 * result without running its own body. A received message is turned into a map, serialized to JSON
 * and sent as a UBT debug trace. It is then forwarded to CtripPushReceiver only when a stored
 * account name and a logged-in flag are both present. Both onNewToken overloads pass the token to
 * saveToken, which stores non-blank tokens through PushClient and traces the outcome either way.
 */
package com.ctrip.minotro.aphone.push.huawei;

import android.os.Bundle;

import com.android.common.utils.JSONUtils;
import com.android.common.utils.StringUtils;
import com.ctrip.minotro.aphone.EbkApplicationImpl;
import com.ctrip.minotro.aphone.push.CtripPushReceiver;
import com.ctrip.minotro.common.storage.Storage;
import com.ctrip.ubt.mobile.UBTMobileAgent;
import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;

import ctrip.android.pushsdkv2.PushClient;

import java.util.HashMap;
import java.util.Map;

public class EbkHmsMessageService extends HmsMessageService {
    /**
     * Static, so a single redirect value is consulted by every PatchProxy.proxy call here,
     * including the one in the static hasLoginRecord.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * All traces in this class share this key, so success, failure and token entries are told
     * apart only by the contents of their maps.
     */
    private static final String UBT_DEBUG_TRACE_KEY_HMS_PASS_THROUGH_PUSH="ubt_debug_trace_key_ebk_hms_pass_through_push";//透传推送的点埋日志code

    public static boolean hasLoginRecord()
    {
        // Passes a null receiver and true here, while the instance methods below pass this and
        // false, because this method is static.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9414, new Class[0],Boolean.TYPE);
        if(patchProxyResult.isSupported){
            return (boolean)patchProxyResult.result;
        }
        try {
            // Returns true only when the stored account name is non-blank and the logged-in flag
            // is set; an exception while reading storage falls through to false.
            String oldAccountName = Storage.getUserAccount(EbkApplicationImpl.getContext());
            boolean    loginstatus    = Storage.isLoggedIn(EbkApplicationImpl.getContext());
            // Example: a stored name "abc" with the flag false returns false, and so does a
            // whitespace-only name with the flag true.
            if (StringUtils.isNullOrWhiteSpace(oldAccountName) || !loginstatus)
                return false;
            else{
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    //数据埋点
    private void hmsDebugTrace(HashMap<String, String> statusMap){
        if (PatchProxy.proxy(new Object[]{statusMap}, this, changeQuickRedirect, false, 9410, new Class[]{HashMap.class}, Void.TYPE).isSupported){
            return;
        }
        // Sends the caller's map under the shared key with a null extra-attributes map; callers
        // build their own status maps.
        UBTMobileAgent.getInstance().debugTrace(UBT_DEBUG_TRACE_KEY_HMS_PASS_THROUGH_PUSH, statusMap, (HashMap<String, Object>) null);
    }
    //RemoteMessage====》map
    private Map<String, Object> remoteMessageToMap(RemoteMessage message) {
        // Copies nine RemoteMessage fields into a map keyed by fixed names for JSON logging. If a
        // getter throws, the map keeps the entries added before it, is still returned, and the
        // failure is traced separately.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 9409, new Class[]{RemoteMessage.class}, java.util.Map.class);
        if (proxy.isSupported)
        {
            return (Map)proxy.result;
        }
        Map<String, Object> map = new HashMap<>();

        try {
            map.put("data", message.getData());
            map.put("from", message.getFrom());
            map.put("to", message.getTo());
            map.put("msgId", message.getMessageId());
            map.put("sendTime", message.getSentTime());
            map.put("dataOfMap", message.getDataOfMap());
            map.put("messageType", message.getMessageType());
            map.put("ttl", message.getTtl());
            map.put("token", message.getToken());
        }
        catch (Exception e){
            e.printStackTrace();
            HashMap<String, String> statusMap = new HashMap<String, String>();
            statusMap.put("status","fail in remoteMessageToMap");
            try {
                // Guarded on its own, so the trace below runs even if building the message entry
                // fails.
                statusMap.put("message",e.getMessage());
            }
            catch (Exception error){
                error.printStackTrace();
            }
            hmsDebugTrace(statusMap);

        }

        return map;
    }

    //保存token
    private void saveToken(String token)
    {
        if (PatchProxy.proxy(new Object[]{token}, this, changeQuickRedirect, false, 9412, new Class[]{String.class}, Void.TYPE).isSupported){
            return;
        }
        HashMap<String, String> statusMap = new HashMap<String, String>();
        // A null or blank token is not saved, and the placeholder text is traced in its place; a
        // valid token is both saved and traced in full.
        if (token != null && !com.android.common.utils.StringUtils.isNullOrWhiteSpace(token))
        {
            PushClient.Instance.saveHWToken(EbkApplicationImpl.getContext(), token);
            statusMap.put("token",token);
            UBTMobileAgent.getInstance().debugTrace(UBT_DEBUG_TRACE_KEY_HMS_PASS_THROUGH_PUSH, statusMap, (HashMap<String, Object>) null);
        }
        else{
            statusMap.put("token","token is null");
            UBTMobileAgent.getInstance().debugTrace(UBT_DEBUG_TRACE_KEY_HMS_PASS_THROUGH_PUSH, statusMap, (HashMap<String, Object>) null);
        }
    }

    //接收推送
    @Override
    public void onMessageReceived(RemoteMessage message) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 9408, new Class[]{RemoteMessage.class}, Void.TYPE);
        // The patch check comes before super, so a patch replaces the whole handler, including the
        // base-class call.
        if (patchProxyResult.isSupported) {
            return;
        }
        super.onMessageReceived(message);
        HashMap<String, String> map = new HashMap<>();
        try {
            // A null message is traced as a failure and nothing is forwarded.
            if (null == message) {
                map.put("status", "fail");
                map.put("message", "message null");
                hmsDebugTrace(map);
                return;
            }
            else{
                // Logging has its own try block, so a serialization failure is traced as "fail in
                // ubt" and the forwarding step below still runs.
                try {
                    map.put("status", "success");
                    map.put("HmsPassThroughPushMessage",JSONUtils.toJson(remoteMessageToMap(message)));
                    hmsDebugTrace(map);
                }
                catch (Exception ex){
                    Logger.d(ex);
                    map.put("status", "fail in ubt");
                    hmsDebugTrace(map);
                }

                // Forwarding needs a login record; otherwise a failure trace is sent, and its
                // loginStatus comes from a second hasLoginRecord call, not from this one.
                if(hasLoginRecord())
                    CtripPushReceiver.hmsPassThroughPushMessageToCtripPushMessage(message);
                else{
                    HashMap<String, String> statusMap = new HashMap<String, String>();
                    statusMap.put("status","fail");
                    statusMap.put("loginStatus",""+hasLoginRecord());
                    hmsDebugTrace(statusMap);
                }

            }

        }
        catch(Exception e){
            // Reuses map, so entries added before the exception, such as the serialized message,
            // are sent along with the overwritten failure status.
            map.put("status", "fail");
            try {
                map.put("message",e.getMessage());
            }
            catch (Exception error){
                error.printStackTrace();
            }
            hmsDebugTrace(map);
        }


    }

    @Override
    public void onNewToken(String token, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{token, bundle}, this, changeQuickRedirect, false, 9411, new Class[]{String.class, Bundle.class}, Void.TYPE).isSupported){
            return;
        }
        super.onNewToken(token, bundle);
        // Both overloads end in saveToken, so tokens are handled the same way whichever overload
        // is invoked.
        saveToken(token);
    }

    @Override
    public void onNewToken(String token) {
        if (PatchProxy.proxy(new Object[]{token}, this, changeQuickRedirect, false, 9413, new Class[]{String.class}, Void.TYPE).isSupported){
            return;
        }
        super.onNewToken(token);
        saveToken(token);
    }
}
