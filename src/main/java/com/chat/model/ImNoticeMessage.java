/*
 * A holder that pairs an IM message and its group with a sender name and display text; all four
 * are set by the one constructor and kept in public fields.
 */
package com.chat.model;

import ctrip.android.imlib.sdk.model.IMGroupInfo;
import ctrip.android.imlib.sdk.model.IMMessage;

public class ImNoticeMessage {
    public String charContent;
    public IMGroupInfo groupInfo;
    public IMMessage iMMessage;
    public String userName;

    public ImNoticeMessage(String userName, String charContent, IMMessage iMMessage, IMGroupInfo groupInfo) {
        this.userName = userName;
        this.charContent = charContent;
        this.iMMessage = iMMessage;
        this.groupInfo = groupInfo;
    }
}
