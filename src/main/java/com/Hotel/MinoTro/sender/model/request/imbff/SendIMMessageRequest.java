/*
 * Request to send one IM message: the SendIMMessageInfo payload plus the session, group and
 * business type it belongs to, with the IM uid and ticket captured by the base class.
 */
package com.Hotel.MinoTro.sender.model.request.imbff;

import com.Hotel.MinoTro.sender.model.request.imbff.common.SendIMMessageInfo;
import com.meituan.robust.ChangeQuickRedirect;

public class SendIMMessageRequest extends EbkIMBFFRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String bizType;
    private String groupId;
    /**
     * Held by reference, so edits made to the SendIMMessageInfo after setMessage still show in
     * this request.
     */
    private SendIMMessageInfo message;
    private String sessionId;

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setMessage(SendIMMessageInfo message) {
        this.message = message;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
