/*
 * Request for IM group info by business type and group id. Both fields start as empty strings
 * rather than null, so an unset value stays an empty string.
 */
package com.Hotel.MinoTro.sender.model.request.imbff;

import com.meituan.robust.ChangeQuickRedirect;

public class QueryImGroupInfoRequestType extends EbkIMBFFRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String bizType = "";
    private String groupId = "";

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }
}
