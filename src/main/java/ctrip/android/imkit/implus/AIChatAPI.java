/*
 * Describes the request and response bodies for three HTTP calls that start an AI chat, send a
 * message in it, and finish it. Each request class takes all its values in its constructor and
 * sets a header from IMHttpClientManager there, so every instance carries that header. Each
 * request also picks its endpoint from the SDK environment type at the moment getUrl is called.
 * The response classes are plain holders of public fields, and all three carry the shared Status
 * type. StartAIChatResponseType returns a threadId and member list, while
 * SendAIChatMessageRequestType takes a threadId along with the group id.
 */
package ctrip.android.imkit.implus;

import com.alibaba.fastjson.JSONObject;

import ctrip.android.http.BaseHTTPRequest;
import ctrip.android.http.BaseHTTPResponse;
import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.communication.http.IMHttpClientManager;
import ctrip.android.imlib.sdk.config.IMSDKConfig;
import ctrip.android.imlib.sdk.constant.EnvType;

import java.util.List;

public class AIChatAPI {


    /**
     * Request body for opening an AI chat for a group; gType, buType and profile reappear
     * unchanged on the send request.
     */
    public static class StartAIChatRequestType extends BaseHTTPRequest {
        public int gType;

        public AcdInfo acdInfo;

        public long groupId;

        public String buType;

        public JSONObject aiParams;

        public OrderInfo orderInfo;

        public String profile;

        public StartAIChatRequestType(int gType, String buType, long groupId, JSONObject aiParams, OrderInfo orderInfo, AcdInfo acdInfo, String profile) {
            this.gType = gType;
            this.aiParams = aiParams;
            this.buType = buType;
            this.groupId = groupId;
            this.orderInfo = orderInfo;
            this.acdInfo = acdInfo;
            this.profile = profile;
            // The header argument is null, so the manager builds it without extra input; setting
            // it here means callers need no separate step before sending.
            setHead(IMHttpClientManager.instance().getFastJsonHead(null));
        }

        @Override
        public String getUrl() {
            // envType is read on every call, not cached, so changing SDK options after
            // construction changes the target host. FAT and UAT go to plain http gateways, while
            // any other value falls through to the https host.
            if (IMSDK.getSDKOptions().envType == EnvType.FAT) {
                return "http://gateway.fat.example/restapi/soa2/13500/json/startAIChatForOpenIm";
            } else if (IMSDK.getSDKOptions().envType == EnvType.UAT) {
                return "http://gateway.uat.example/restapi/soa2/13500/json/startAIChatForOpenIm";
            } else {
                return "https://m.app.example/restapi/soa2/13500/json/startAIChatForOpenIm";
            }
        }

        @Override
        public String getPath() {
            // A relative resource name kept apart from the full URL; it does not change with the
            // environment.
            return "13500/startAIChatForOpenIm.json";
        }

    }


    public static class StartAIChatResponseType extends BaseHTTPResponse {

        public String threadId;

        /**
         * Chat members as returned by the server; User.isBot tells bot members apart from people.
         */
        public List<User> members;

        public Status status;

        public GroupInfo groupInfo;

        public boolean needAIChat;
    }

    public static class OrderInfo {

        public String pageId;

        public JSONObject extProperty;

        public String contentType;

        public String contentValue;
    }

    /**
     * Here contentType is an int, while OrderInfo.contentType is a String.
     */
    public static class AcdInfo {

        public String buType;

        public int contentType;
        // 优先级
        public int priority;
        // 接待该会话的客服分组ID
        public String partnerId;
        // 业务系统分配的会话ID
        public String threadId;
    }

    public static class SendAIChatMessageRequestType extends BaseHTTPRequest {

        public long groupId;

        public String threadId;

        public String resource;

        public String body;

        public String buType;

        public int gType;

        /**
         * The empty default is always overwritten by the constructor, so passing null leaves this
         * field null.
         */
        public String localId = "";

        public String profile;

        public int msgType;

        public SendAIChatMessageRequestType(String localId, long groupId, int msgType, int gType, String buType, String body, String threadId, String profile) {
            // Built from the fixed prefix and three config values joined by hyphens; for example,
            // app id A, version 1.0 and xmpp version 3 give "Android-A-1.0-3".
            resource = "Android-" + IMSDKConfig.getChatAppID() + "-" + IMSDKConfig.getChatAppVersion() + "-" + IMSDKConfig.currentXmppVersion();
            this.localId = localId;
            this.groupId = groupId;
            this.msgType = msgType;
            this.gType = gType;
            this.buType = buType;
            this.body = body;
            this.threadId = threadId;
            this.profile = profile;
            setHead(IMHttpClientManager.instance().getFastJsonHead(null));
        }

        @Override
        public String getUrl() {
            if (IMSDK.getSDKOptions().envType == EnvType.FAT) {
                return "http://gateway.fat.example/restapi/soa2/13500/json/SendAIChatMessageForOpenIm";
            } else if (IMSDK.getSDKOptions().envType == EnvType.UAT) {
                return "http://gateway.uat.example/restapi/soa2/13500/json/SendAIChatMessageForOpenIm";
            } else {
                return "https://m.app.example/restapi/soa2/13500/json/SendAIChatMessageForOpenIm";
            }
        }

        @Override
        public String getPath() {
            return "13500/SendAIChatMessageForOpenIm.json";
        }

    }


    public static class SendAIChatMessageResponseType extends BaseHTTPResponse {

        public String msgId;

        public Status status;

        public String localId;

        /**
         * Server flag sent back with each message; nothing in this class acts on it.
         */
        public boolean hasAgent;

        public long msgCreateTime;

    }


    /**
     * Closing a chat needs only the group id, not the thread id from the start response.
     */
    public static class FinishAIChatRequestType extends BaseHTTPRequest {

        public long groupId;


        public FinishAIChatRequestType(long groupId) {
            this.groupId = groupId;
            setHead(IMHttpClientManager.instance().getFastJsonHead(null));
        }

        @Override
        public String getUrl() {
            if (IMSDK.getSDKOptions().envType == EnvType.FAT) {
                return "http://gateway.fat.example/restapi/soa2/13500/json/finishAIChat";
            } else if (IMSDK.getSDKOptions().envType == EnvType.UAT) {
                return "http://gateway.uat.example/restapi/soa2/13500/json/finishAIChat";
            } else {
                return "https://m.app.example/restapi/soa2/13500/json/finishAIChat";
            }
        }

        @Override
        public String getPath() {
            return "13500/finishAIChat.json";
        }

    }

    public static class FinishAIChatResponseType extends BaseHTTPResponse {

        public Status status;

    }


    /**
     * Shared result block for all three responses: a numeric code plus a text message.
     */
    public static class Status {

        public int code;

        public String msg;

    }

    public static class User {
        public boolean isBot;

        public String nickName;

        public String avatar;

        public String uid;
    }

    /**
     * The groupId and gType here use the same names and types as the fields sent on the start
     * request.
     */
    public static class GroupInfo {

        public String groupName;

        public String groupAvatar;

        public boolean needBot;


        public long groupId;

        public int gType;

    }

}
