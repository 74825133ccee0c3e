/*
 * Captcha request on EbkBaseRequest with a public cellphone, also reachable by getter and setter,
 * and private BffJigsawParams set only through setJigsawParams.
 */
package com.Hotel.MinoTro.sender.model.request;

import com.meituan.robust.ChangeQuickRedirect;

public class SendCaptchaRequestType extends EbkBaseRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String cellphone;
    private BffJigsawParams jigsawParams;

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public void setJigsawParams(BffJigsawParams jigsawParams) {
        this.jigsawParams = jigsawParams;
    }
}
