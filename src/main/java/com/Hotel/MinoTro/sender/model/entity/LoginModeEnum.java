/*
 * Lists seven login modes by constant name, plus a static Robust patch hook field.
 */
package com.Hotel.MinoTro.sender.model.entity;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 登录方式
 */
public enum LoginModeEnum {
    Pwd, SMS, Token, WX, JWT, MiniProgram, Authentication;

    public static ChangeQuickRedirect changeQuickRedirect;
}
