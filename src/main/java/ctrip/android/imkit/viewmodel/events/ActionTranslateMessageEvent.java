/*
 * Pairs an IMMessage with the ChatMessageManager.PopActions value chosen for it. Both are stored
 * as given in public fields.
 */
package ctrip.android.imkit.viewmodel.events;

import ctrip.android.imkit.manager.ChatMessageManager;
import ctrip.android.imlib.sdk.model.IMMessage;

public class ActionTranslateMessageEvent {

    public IMMessage message;
    public ChatMessageManager.PopActions action;

    public ActionTranslateMessageEvent(IMMessage message,
                                       ChatMessageManager.PopActions action) {
        this.message = message;
        this.action = action;
    }
}
