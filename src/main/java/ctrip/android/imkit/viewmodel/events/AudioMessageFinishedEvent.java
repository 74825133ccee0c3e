package ctrip.android.imkit.viewmodel.events;

import ctrip.android.imlib.sdk.constant.MessagePlayStatus;
import ctrip.android.imlib.sdk.model.IMMessage;

/**
 * A voice message stopped playing, with the play state it had before.
 */
public class AudioMessageFinishedEvent {

    public IMMessage ctChatMessage;
    public MessagePlayStatus lastPlayStatus;

    public AudioMessageFinishedEvent(IMMessage ctChatMessage, MessagePlayStatus lastPlayStatus) {
        this.ctChatMessage = ctChatMessage;
        this.lastPlayStatus = lastPlayStatus;
    }
}
