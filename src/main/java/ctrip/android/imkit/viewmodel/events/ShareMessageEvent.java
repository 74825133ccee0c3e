package ctrip.android.imkit.viewmodel.events;

import ctrip.android.imkit.viewmodel.ImkitChatMessage;

/**
 * A message was shared to a chat.
 */
public class ShareMessageEvent {

    public String chatId;
    public ImkitChatMessage ctChatMessage;
}
