/*
 * Declares the request and response types for starting an AI chat and for sending an AI chat
 * message, plus the status, group, user, order and routing records they carry. Each request type
 * sets its head from IMHttpClientManager's FastJson head in its constructor. Each also returns
 * null from url(), so its endpoint is given only by path(). The response types only carry fields.
 */
package ctrip.android.imlib.sdk.implus;

import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;

import ctrip.android.imlib.sdk.communication.http.IMHttpClientManager;
import ctrip.android.imlib.sdk.communication.http.IMHttpRequest;
import ctrip.android.imlib.sdk.communication.http.IMHttpResponse;
import ctrip.android.imlib.sdk.config.IMSDKConfig;

import java.util.List;

public class AIChatAPI {
    public static class Status {
        public int code;
        public String msg;
    }

    public static class SendAIChatMessageRequestType extends IMHttpRequest {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The constructor replaces the empty defaults for localId and threadId and the 1 for
         * chatMode. It leaves source as "app", and passing null for an argument stores null rather
         * than the default.
         */
        public String localId = "";
        public long groupId;
        public int msgType;
        public int gType;
        public String buType;
        /**
         * Computed when the object is created from the chat app id, app version and XMPP version
         * in IMSDKConfig, joined by hyphens after an Android prefix. The constructor does not
         * change it.
         */
        public String resource = "Android-" + IMSDKConfig.getChatAppID() + "-" + IMSDKConfig.getChatAppVersion() + "-" + IMSDKConfig.currentXmppVersion();
        public String body;
        public String source = "app";
        public String threadId = "";
        public int chatMode = 1;
        public String agentId;
        public String profile;

        public SendAIChatMessageRequestType(String localId, long groupId, int msgType, int gType, String buType, String body, String threadId, int chatMode, String agentId, String profile) {
            this.localId = localId;
            this.groupId = groupId;
            this.msgType = msgType;
            this.gType = gType;
            this.buType = buType;
            this.body = body;
            this.threadId = threadId;
            this.chatMode = chatMode;
            this.agentId = agentId;
            this.profile = profile;
            // The head is set last, after every field is assigned, using getFastJsonHead with a
            // null argument.
            setHead(IMHttpClientManager.instance().getFastJsonHead(null));
        }

        @Override
        public String url() {
            return null;
        }

        @Override
        public String path() {
            return "13500/sendAIChatMessage.json";
        }
    }


    public static class SendAIChatMessageResponseType extends IMHttpResponse {
        public Status status;
        public String localId;
        public String msgId;
        public long msgCreateTime;
        public boolean hasAgent;
        public String sessionId;
    }



    public static class GroupInfo {
        public long groupId;
        public String groupName;
        public String groupAvatar;
        public int gType;
        public boolean needBot;
    }

    public static class StartAIChatResponseType extends IMHttpResponse {
        public Status status;
        public String threadId;
        public List<User> members;
        public GroupInfo groupInfo;
        public boolean needAIChat;
    }

    public static class OrderInfo {
        public String contentType;
        public String contentValue;
        public String pageId;
        public JSONObject extProperty;
    }

    public static class AcdInfo {
        public int contentType;
        public String buType;
        public String threadId;
        public int priority;
        public String partnerId;
    }

    public static class StartAIChatRequestType extends IMHttpRequest {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The constructor overwrites both the 1110 and the empty buType defaults with its
         * arguments, so callers must pass the group type they want.
         */
        public int gType = 1110;
        public String buType = "";
        public long groupId;
        public JSONObject aiParams;
        public OrderInfo orderInfo;
        public AcdInfo acdInfo;

        public StartAIChatRequestType(int gType, String buType, long groupId, JSONObject aiParams, OrderInfo orderInfo, AcdInfo acdInfo) {
            this.gType = gType;
            // aiParams, orderInfo and acdInfo are stored as the references given, so later changes
            // by the caller show up in this request.
            this.aiParams = aiParams;
            this.buType = buType;
            this.groupId = groupId;
            this.orderInfo = orderInfo;
            this.acdInfo = acdInfo;
            setHead(IMHttpClientManager.instance().getFastJsonHead(null));
        }

        @Override
        public String url() {
            return null;
        }

        @Override
        public String path() {
            return "13500/startAIChat.json";
        }
    }

    public static class User {
        public String uid;
        public String nickName;
        public String avatar;
        public boolean isBot;
    }
}
