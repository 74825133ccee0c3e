/*
 * Enumerates conversation change kinds; the ordinals 0, 1 and 2 follow the numbered list in the
 * enum's comment.
 */
package com.chat.model.even;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 会话发生改变的方式
 * 0:收到新消息
 * 1:移除一条会话
 * 2：同步状态
 * */
public enum EbkChatConversationChangedType {

    onConversationChanged,
    onConversationRemove,
    onConversationSyncStatusChange;

    public static ChangeQuickRedirect changeQuickRedirect;
}
