/*
 * Request body for sending a chat message to the AI. The constructor sets the defaults: the stored
 * token, a new head, fixed resource and source strings, msgType 7, chatMode 1, an empty buType, a
 * profile string built from EbkChatHelper.converToLocale() and a new localId from Smack's
 * StanzaIdUtil. The caller still sets groupId, gType, body, threadId and agentId. toString writes
 * out every field unless a patch registered through PatchProxy handles the call.
 */
package com.chat.sender;

import com.chat.EbkChatHelper;
import com.chat.sender.model.MobileRequestHeadDto;
import com.chat.util.EbkChatStorage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import org.jivesoftware.smack.packet.id.StanzaIdUtil;

public class APPSendAIChatMessageRequestType extends EbkChatBaseRequest {
    /**
     * Patch hook passed to PatchProxy.proxy in toString.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Fields not set here keep Java defaults: groupId and gType are 0, and body, threadId and
     * agentId are null. Callers set them after construction.
     */
    public APPSendAIChatMessageRequestType() {
        this.token = EbkChatStorage.getSToken();
        this.head = new MobileRequestHeadDto();
        /**
         * 操作系统：ANDROID; IOS; Mac; ...
         * 客户端：APP; PC
         * 业务产品：EBK; IBU
         * 设备型号：ANDROID_4.5.0_EBK
         */
        this.resource = "ANDROID_5109_EBK";
        /**
         * APP; PC; One
         */
        this.source = "app";
        /**
         * 7 本地消息
         */
        this.msgType = 7;
        /**
         * 1 聊天模式
         */
        this.chatMode = 1;
        /**
         * 业务类型(内部员工消息区分使用,APP请默认传空字符串)
         */
        this.buType = "";
        // The locale is placed inside fixed text with unquoted keys. For example, if
        // converToLocale() returns en_US, the result is {Locale:"en_US",Channel:"HTL",PageFrom:0}.
        this.proFile = "{Locale:\"" + EbkChatHelper.converToLocale() + "\",Channel:\"HTL\",PageFrom:0}";
        // Each instance gets its own id, so two requests built separately have different localIds
        // even when their bodies are the same.
        this.localId = StanzaIdUtil.newStanzaId();
    }
    /**
     * 用户的token
     */
    public String token;
    /**
     * 个人信息
     */
    public MobileRequestHeadDto head;

    /**
     * 发送消息的群ID
     */
    public long groupId;
    /**
     * 消息类型 7 是本地消息
     */
    public int msgType;
    /**
     * 群类型 (0: 普通群，1: 分组群)
     */
    public int gType;
    /**
     * BuType (业务类型(内部员工消息区分使用,APP请默认传空字符串))
     */
    public String buType;
    /**
     * 消息主体
     */
    public String body;
    /**
     * 发送的资源
     */
    public String resource;
    /**
     * 发送的来源
     */
    public String source;
    /**
     * 用户的本地的ID
     */
    public String localId;
    /**
     * 对话主题ID
     */
    public String threadId;
    /**
     * 语言、渠道与来源页信息
     */
    public String proFile;

    public String agentId;
    /**
     * 1 ： 聊天模式 0：问答模式
     */
    public int chatMode;

    @Override
    public String toString() {
        // If PatchProxy reports the call as supported, the patched string is returned and the text
        // below is never built.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8052,
                new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // String fields are wrapped in single quotes and null ones print as null. head prints
        // through its own toString.
        return "APPSendAIChatMessageRequestType{" +
                "token='" + token + '\'' +
                ", head=" + head +
                ", groupId=" + groupId +
                ", msgType=" + msgType +
                ", gType=" + gType +
                ", buType='" + buType + '\'' +
                ", body='" + body + '\'' +
                ", resource='" + resource + '\'' +
                ", source='" + source + '\'' +
                ", localId='" + localId + '\'' +
                ", threadId='" + threadId + '\'' +
                ", proFile='" + proFile + '\'' +
                ", agentId='" + agentId + '\'' +
                ", chatMode=" + chatMode +
                '}';
    }


}
