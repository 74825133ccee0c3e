package ctrip.android.imkit.viewmodel.events;

import ctrip.android.imlib.sdk.model.IMMessage;

/**
 * A message was shared to a chat.
 */
public class ShareMessageEvent {

    public String chatId;
    public IMMessage ctChatMessage;
}
