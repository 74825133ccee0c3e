/*
 * Kinds of change carried by the conversation-changed event.
 */
package ctrip.android.minotro.chat.model.even;

/**
 * @discription: 会话变化类型
 **/
public enum EbkChatConversationChangedType {
    onConversationChanged,
    onConversationRemove,
    onConversationSyncStatusChange
}
