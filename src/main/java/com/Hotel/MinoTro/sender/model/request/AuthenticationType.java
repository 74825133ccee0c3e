/*
 * Names the email and mobile authentication types, with only a static redirect field.
 */
package com.Hotel.MinoTro.sender.model.request;

import com.meituan.robust.ChangeQuickRedirect;

public enum AuthenticationType {
    EMAIL, MOBILE;


    public static ChangeQuickRedirect changeQuickRedirect;
}
