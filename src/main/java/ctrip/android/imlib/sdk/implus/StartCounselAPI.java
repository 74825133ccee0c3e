/*
 * Defines the request and response shapes for starting a counsel conversation over the IM HTTP
 * layer. StartCounselRequest packs a ContentType code, group type, business type, partner id,
 * order info and referer into public fields, and names its endpoint through path() rather than
 * url(). StartCounselResponse returns a Conversation, whose GroupInfo lists GroupMember entries,
 * plus a Status with code and message.
 */
package ctrip.android.imlib.sdk.implus;

import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;

import ctrip.android.imlib.sdk.communication.http.IMHttpClientManager;
import ctrip.android.imlib.sdk.communication.http.IMHttpRequest;
import ctrip.android.imlib.sdk.communication.http.IMHttpResponse;
import ctrip.android.imlib.sdk.constant.ConversationType;

import java.util.List;

public class StartCounselAPI {
    public enum ContentType {
        /**
         * Each constant carries the integer written into the request's contentType field: IM gives
         * 0 and VOIP gives 128.
         */
        IM(0), VOIP(128);

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Package-visible so the request constructor can read it; only the enum constructor
         * assigns it.
         */
        int value;

        ContentType(int value) {
            this.value = value;
        }
    }

    public static class StartCounselRequest extends IMHttpRequest {

        public static ChangeQuickRedirect changeQuickRedirect;
        public int contentType;
        public int gType;
        public String buType;
        public String chatType;
        public String partnerId;
        public orderInfoV2 orderInfoV2;
        public String referer;
        public int priority;

        /**
         * Copies the arguments into the public fields; chatType is always "groupchat" and priority
         * always 0, since no argument sets them.
         */
        public StartCounselRequest(ContentType contentType, int gType, String buType, String partnerId, orderInfoV2 order, String referer) {
            // This empty default is overwritten by the buType argument further down, so passing
            // null leaves the field null rather than empty.
            this.buType = "";
            this.chatType = "groupchat";
            this.priority = 0;
            // Dereferences the enum, so a null contentType throws NullPointerException here; for
            // example, VOIP stores 128.
            this.contentType = contentType.value;
            this.gType = gType;
            this.buType = buType;
            this.partnerId = partnerId;
            this.referer = referer;
            this.orderInfoV2 = order;
            // The header is taken from the IMHttpClientManager singleton when the request is
            // built, with null as its argument.
            setHead(IMHttpClientManager.instance().getFastJsonHead(null));
        }

        @Override
        public String url() {
            // Gives no full address; the endpoint is supplied only as the relative path from
            // path().
            return null;
        }

        @Override
        public String path() {
            return "11679/startCounsel.json";
        }
    }

    /**
     * Order context sent with the request, where extProperty is a fastjson JSONObject holding
     * free-form key/value data.
     */
    public static class orderInfoV2 {
        public String pageId;
        public String contentType;
        public String contentValue;
        public JSONObject extProperty;
    }

    public static class GroupMember {
        public String opNum;
        public String uid;
        public String name;
        public String avatar;
        public int role;
        public String jid;
        public int state;
        public int valid;
    }

    public static class GroupInfo {
        public long gid;
        public List<StartCounselAPI.GroupMember> members;
    }

    public static class Conversation {
        public String threadId;
        public String partnerJid;
        public String name;
        public long cid;
        public int gType;
        public String avatar;
        public String buType;
        public int userCount;
        public StartCounselAPI.GroupInfo groupInfo;
        public String chatType;
    }

    public static class VoipExtra {
        public String buType;
        public String threadId;
        public String chatId;
        /**
         * userCount and valid are strings here, unlike the int userCount in Conversation and the
         * int valid in GroupMember.
         */
        public String userCount;
        public String valid;
        public int type;
        public ConversationType conversationType;
        public String orderType;
        public String orderId;
    }

    /**
     * Result status returned in the response, with code held as a string rather than a number.
     */
    public static class Status {
        public String code;
        public String msg;
    }

    public static class StartCounselResponse extends IMHttpResponse {
        public Conversation conversation;
        public Status status;
    }
}
