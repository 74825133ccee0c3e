/*
 * Exposes a token string that is read-only from outside the class: the field is private and has a
 * getter but no setter.
 */
package com.Hotel.MinoTro.sender.model.response.main;

import com.Hotel.MinoTro.sender.model.EbkBFFBaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

public class RefreshTokenResponseType extends EbkBFFBaseResponse {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String token;

    public String getToken() {
        return token;
    }
}
