/*
 * Request for the quick-reply list; it adds only a platform field, which defaults to "APP", to the
 * IM uid and ticket inherited from its base.
 */
package com.Hotel.MinoTro.sender.model.request.imbff;

import com.meituan.robust.ChangeQuickRedirect;

public class GetQuickReplyList2Request extends EbkIMBFFRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String platform = "APP";

    public String getPlatform() {
        return this.platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
