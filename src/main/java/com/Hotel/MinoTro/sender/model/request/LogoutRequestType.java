/*
 * Request body with one public imAccount field, set directly by callers.
 */
package com.Hotel.MinoTro.sender.model.request;

/**
 * 退出登录时用的类
 */
public class LogoutRequestType extends EbkBaseRequest {
    public String imAccount;
}
