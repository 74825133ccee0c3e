/*
 * An event reporting a group-info load. Its constructor stores the group and writes the outcome
 * into the inherited success field.
 */
package com.chat.model.even;

import ctrip.android.imlib.sdk.model.IMGroupInfo;

public class EbkChatLoadGroupInfoEvent extends EbkChatBaseEvent {
    private static final long serialVersionUID = 6098361179017816579L;
    public IMGroupInfo groupInfo;

    public EbkChatLoadGroupInfoEvent(boolean isSuccess, IMGroupInfo groupInfo) {
        this.groupInfo = groupInfo;
        this.success = isSuccess;
    }
}
