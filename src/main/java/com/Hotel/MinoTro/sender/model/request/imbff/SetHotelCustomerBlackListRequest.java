/*
 * Request naming a session and a group for the customer blacklist call; both ids stay null until
 * set, and the IM uid and ticket come from the base class.
 */
package com.Hotel.MinoTro.sender.model.request.imbff;

import com.meituan.robust.ChangeQuickRedirect;

public class SetHotelCustomerBlackListRequest extends EbkIMBFFRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String groupId;
    private String sessionId;

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
