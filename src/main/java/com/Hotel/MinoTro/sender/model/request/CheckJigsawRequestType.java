/*
 * Adds a private username to EbkBFFBaseRequest; it is set only through setUsername, and no getter
 * is declared.
 */
package com.Hotel.MinoTro.sender.model.request;

import com.meituan.robust.ChangeQuickRedirect;

public class CheckJigsawRequestType extends EbkBFFBaseRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String username;

    public void setUsername(String username) {
        this.username = username;
    }
}
