/*
 * Request to recall one IM message, named by its message id within a session, group and business
 * type. All four fields stay null until their setters are called, and the IM uid and ticket come
 * from the base constructor.
 */
package com.Hotel.MinoTro.sender.model.request.imbff;

import com.meituan.robust.ChangeQuickRedirect;

public class RecallImMessageRequest extends EbkIMBFFRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String bizType;
    private String groupId;
    private String messageId;
    private String sessionId;

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
