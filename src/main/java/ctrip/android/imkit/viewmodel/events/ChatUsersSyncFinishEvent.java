package ctrip.android.imkit.viewmodel.events;

import ctrip.android.imlib.sdk.model.IMUserInfo;

/**
 * A chat user's profile was fetched.
 */
public class ChatUsersSyncFinishEvent {

    public IMUserInfo userInfo;

    public ChatUsersSyncFinishEvent(IMUserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
