/*
 * Reply to a login code request, exposing a success flag and a send status string both as public
 * fields and through getters.
 */
package com.Hotel.MinoTro.sender.model.response.main;

import com.Hotel.MinoTro.sender.model.EbkBFFBaseResponse;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * Description: 登录短信获取
 */
public class SendLoginCodeResponseType extends EbkBFFBaseResponse {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Reads false when it is never assigned.
     */
    public boolean success;

    public String sendStatus;

    public String getSendStatus() {
        return sendStatus;
    }

    public boolean isSuccess(){
        return success;
    }
}
