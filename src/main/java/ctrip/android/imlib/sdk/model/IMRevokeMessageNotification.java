package ctrip.android.imlib.sdk.model;

import org.jivesoftware.smack.packet.Message;

import ctrip.android.imlib.sdk.db.store.CTChatConversationDbStore;
import ctrip.android.imlib.sdk.utils.XmppUtil;

/**
 * A message was revoked: the revoke stanza's sender (fromUserId), the message revoked, who had
 * sent it (messageFromUserId) and its conversation.
 */
public class IMRevokeMessageNotification {

    public String fromUserId;
    public String messageFromUserId;
    public IMMessage message;
    public IMConversation conversation;

    public IMRevokeMessageNotification(Message stanza, IMMessage revokedMessage) {
        // fromUserId stays null when there is no stanza or it has no from address.
        if (stanza != null && stanza.getFrom() != null) {
            String from = stanza.getFrom().toString();
            // In a group chat the sender is taken from the from address by parseGroupChatSender;
            // otherwise the bare name of the address is used.
            String sender = stanza.getType() == Message.Type.groupchat ? XmppUtil.parseGroupChatSender(from) : XmppUtil.parseBareName(from);
            fromUserId = sender;
        }
        message = revokedMessage;
        // With a null revoked message, messageFromUserId and conversation stay null.
        if (revokedMessage != null) {
            messageFromUserId = revokedMessage.getSenderJId();
            conversation = CTChatConversationDbStore.instance().conversationForId(revokedMessage.getPartnerJId());
            if (conversation == null) {
                // When no stored conversation matches, a new one holding only the partner id is
                // used.
                conversation = new IMConversation();
                conversation.setPartnerId(revokedMessage.getPartnerJId());
            }
        }
    }
}
