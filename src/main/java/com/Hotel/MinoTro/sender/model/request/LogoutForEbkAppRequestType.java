/*
 * Request body carrying a client token, set through the one-argument constructor or
 * setClientToken. The no-argument constructor leaves the token null until the setter is called.
 */
package com.Hotel.MinoTro.sender.model.request;

import com.meituan.robust.ChangeQuickRedirect;

public class LogoutForEbkAppRequestType extends EbkBFFBaseRequest {
    public static ChangeQuickRedirect changeQuickRedirect;

    public LogoutForEbkAppRequestType() {

    }

    public LogoutForEbkAppRequestType(String clientToken) {
        this.clientToken = clientToken;
    }

    private String clientToken;

    public void setClientToken(String clientToken) {
        this.clientToken = clientToken;
    }

}
