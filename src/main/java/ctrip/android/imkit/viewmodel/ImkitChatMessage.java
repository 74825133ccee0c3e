/*
 * Builds a chat-kit message from a library IMMessage by copying its fields into a subclass that
 * adds group-chat flags and sender user info. copy simply forwards to parse, so both produce the
 * same fresh object. The added fields start unset (false, false, null) and must be filled with the
 * setters afterwards. Each public method first consults the static patch redirect and returns that
 * result when the redirect reports the call supported.
 */
package ctrip.android.imkit.viewmodel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.dependent.ChatUserManager;
import ctrip.android.imlib.sdk.model.IMMessage;

public class ImkitChatMessage extends IMMessage {

    /**
     * When the redirect does not report a call supported, the method's own body runs instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    //是否是群聊
    private boolean isGroupChat;
    //是否是群主
    private boolean isLeader;

    /**
     * 消息发送方信息添加
     */
    private ChatUserManager.ChatUserInfo userInfo;

    /**
     * Returns exactly what parse returns for the same input.
     */
    public static ImkitChatMessage copy(IMMessage imMessage) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{imMessage}, null, changeQuickRedirect, true, 19129, new Class[]{IMMessage.class});
        if (result.isSupported) {
            return (ImkitChatMessage) result.result;
        } else {
            AppMethodBeat.i(15897);
            ImkitChatMessage imkitChatMessage = parse(imMessage);
            AppMethodBeat.o(15897);
            return imkitChatMessage;
        }
    }
    /**
     * transfer receive message to current message.
     *
     * @param imMessage receive msg.
     * @return current model's object.
     */
    public static ImkitChatMessage parse(IMMessage imMessage) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{imMessage}, null, changeQuickRedirect, true, 19128, new Class[]{IMMessage.class});
        if (result.isSupported) {
            return (ImkitChatMessage) result.result;
        } else {
            AppMethodBeat.i(15896);

            // Prints the message id to standard output on every conversion, before any copying.
            System.out.println("ImkitChatMessage parse & messageid = " + imMessage.getMessageId());
            ImkitChatMessage msg = new ImkitChatMessage();

            // Any IMMessage field not set in this block keeps its default in the result, so a new
            // base field needs a line added here to survive conversion.
            msg.setId(imMessage.getId());
            msg.setSendStatus(imMessage.getSendStatus());
            msg.setReceivedTime(imMessage.getReceivedTime());
            msg.setContent(imMessage.getContent());
            msg.setConversationType(imMessage.getConversationType());
            msg.setExtend(imMessage.getExtend());
            msg.setLocalId(imMessage.getLocalId());
            msg.setMessageDirection(imMessage.getMessageDirection());
            msg.setMessageId(imMessage.getMessageId());
            msg.setPartnerJId(imMessage.getPartnerJId());
            msg.setPlayStatus(imMessage.getPlayStatus());
            msg.setReceivedStatus(imMessage.getReceivedStatus());
            msg.setSenderJId(imMessage.getSenderJId());
            msg.setThreadId(imMessage.getThreadId());
            msg.setSentTime(imMessage.getSentTime());
            msg.setBizType(imMessage.getBizType());
            AppMethodBeat.o(15896);
            return msg;
        }
    }

    @Override
    public boolean equals(Object o) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 19130, new Class[]{Object.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            AppMethodBeat.i(15899);
            // Identity short-cut. Any other object, including another conversion of the same
            // message, is judged by IMMessage.equals.
            if (o == this) {
                AppMethodBeat.o(15899);
                return true;
            } else {
                boolean res = super.equals(o);
                AppMethodBeat.o(15899);
                return res;
            }
        }
    }

    public boolean isGroupChat() {
        return isGroupChat;
    }

    public boolean isLeader() {
        return isLeader;
    }

    public ChatUserManager.ChatUserInfo getUserInfo() {
        return userInfo;
    }

    /**
     * Setters write plain fields with no synchronization. parse never calls them, so callers set
     * these after conversion.
     */
    public void setGroupChat(boolean groupChat) {
        isGroupChat = groupChat;
    }

    public void setLeader(boolean leader) {
        isLeader = leader;
    }

    public void setUserInfo(ChatUserManager.ChatUserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
