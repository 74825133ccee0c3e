/*
 * Groups the request and response shapes for starting an IM or voice counsel session.
 * StartCounselRequest carries the conversation parameters, picks its endpoint from the SDK
 * environment setting and takes its header from the shared HTTP client manager.
 * StartCounselResponse holds a Status plus a Conversation, whose GroupInfo lists GroupMember
 * entries. orderInfoV2 nests order details inside the request, and VoipExtra gathers call
 * identifiers. The classes are public-field holders with no logic beyond choosing the URL.
 */
package ctrip.android.imkit.implus;

import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.http.BaseHTTPRequest;
import ctrip.android.http.BaseHTTPResponse;
import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.communication.http.IMHttpClientManager;
import ctrip.android.imlib.sdk.constant.ConversationType;
import ctrip.android.imlib.sdk.constant.EnvType;

import java.util.List;

/**
 * 拉起im任务
 */
public class StartCounselAPI {

    /**
     * The constructor sets every field except chatType and priority, so these keep their defaults
     * of groupchat and 0 unless a caller assigns them after construction.
     */
    public static class StartCounselRequest extends BaseHTTPRequest {
        public static ChangeQuickRedirect changeQuickRedirect;

        public int contentType;
        public int gType;
        public orderInfoV2 orderInfoV2;
        public String buType = "";
        public String chatType = "groupchat";
        public String partnerId;
        public String profile;
        public String referer;
        public int priority = 0;

        public StartCounselRequest(ContentType contentType, int gType, String buType, String partnerId,
                                      StartCounselAPI.orderInfoV2 orderInfoV2, String referer, String profile) {
            // Stores the enum's numeric value, so IM is sent as 0 and VOIP as 128.
            this.contentType = contentType.value;
            this.gType = gType;
            this.buType = buType;
            this.partnerId = partnerId;
            this.referer = referer;
            this.orderInfoV2 = orderInfoV2;
            this.profile = profile;
            // The header is taken from IMHttpClientManager when the request is built, passing a
            // null argument.
            this.setHead(IMHttpClientManager.instance().getFastJsonHead(null));
        }

        @Override
        public String getUrl() {
            // If a redirect registered in changeQuickRedirect supports this call, its result
            // replaces the URL chosen below.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 16189, new Class[]{}, String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
            // FAT and UAT each map to their own gateway host over HTTP. Any other envType falls
            // through to the HTTPS production address, including a null one, since these are
            // reference comparisons.
            if (IMSDK.getSDKOptions().envType == EnvType.FAT) {
                return "http://gateway-fat.example/restapi/soa2/11679/json/startCounsel";
            } else if (IMSDK.getSDKOptions().envType == EnvType.UAT) {
                return "http://gateway-uat.example/restapi/soa2/11679/json/startCounsel";
            }

            return "https://m.example/restapi/soa2/11679/json/startCounsel";
        }

        @Override
        public String getPath() {
            // A short service path returned separately from the full URL that getUrl picks for
            // each environment.
            return "11679/startCounsel.json";
        }
    }

    public static class orderInfoV2 {
        public String contentType;
        public String pageId;
        public String contentValue;
        public JSONObject extProperty;
    }

    /**
     * Maps the kind of session to the integer stored in StartCounselRequest.contentType: 0 for IM,
     * 128 for voice.
     */
    public enum ContentType {
        IM(0),
        VOIP(128);  //语音

        public static ChangeQuickRedirect changeQuickRedirect;

        int value;

        ContentType(int value) {
            this.value = value;
        }
    }

    /**
     * Holds the parsed startCounsel reply: status carries a code and msg, and conversation
     * describes the session.
     */
    public static class StartCounselResponse extends BaseHTTPResponse {
        public Status status;
        public Conversation conversation;
    }

    public static class Conversation {
        public long cid;
        public String buType;
        public String chatType;
        public String avatar;
        public String name;
        public int gType;
        public String partnerJid;
        public String threadId;
        public GroupInfo groupInfo;
        public int userCount;
    }

    public static class GroupInfo {
        public long gid;
        public List<GroupMember> members;
    }

    public static class Status {
        public String code;
        public String msg;
    }

    public static class GroupMember {
        public String uid;
        public String name;
        public String jid;
        public int state;
        public int role;
        public int valid;
        public String opNum;
        public String avatar;
    }

    /**
     * userCount and valid are strings here, unlike the int userCount in Conversation and the int
     * valid in GroupMember.
     */
    public static class VoipExtra {
        public String threadId;
        public ConversationType conversationType;
        public String orderType;
        public String chatId;
        public String buType;
        public int type;
        public String userCount;
        public String valid;
        public String orderId;
    }
}
