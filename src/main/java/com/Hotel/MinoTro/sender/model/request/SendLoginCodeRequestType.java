/*
 * Login-code request on EbkBFFBaseRequest holding a private mobile number and BffJigsawParams; the
 * setter for the params is named setBffJigsawParams, not setJigsawParams.
 */
package com.Hotel.MinoTro.sender.model.request;

import com.meituan.robust.ChangeQuickRedirect;

public class SendLoginCodeRequestType extends EbkBFFBaseRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    private BffJigsawParams jigsawParams;
    private String mobile;

    public String getMobile() {
        return mobile;
    }

    public void setBffJigsawParams(BffJigsawParams jigsawParams) {
        this.jigsawParams = jigsawParams;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
