/*
 * Adds paging info to EbkBaseRequest: each constructor calls the matching parent constructor and
 * attaches a new RequestPageType. Every clone entry point reaches cloneEbkPage, which copies
 * through EbkBaseRequest.cloneEbk and then gives the copy the result of reqPageInfo.clone()
 * instead of the original's reference.
 */
package com.Hotel.MinoTro.sender.model.request;

import com.Hotel.MinoTro.sender.model.RequestPageType;
import com.google.gson.annotations.Expose;
import com.orhanobut.logger.Logger;

import common.android.sender.retrofit2.model.RetRequest;

public class EbkBaseRequestPage extends EbkBaseRequest {
    private static final long serialVersionUID = 3234363240225020750L;
    @Expose
    public RequestPageType reqPageInfo;

    public EbkBaseRequestPage() {
        super();
        reqPageInfo = new RequestPageType();
    }

    public EbkBaseRequestPage(boolean isPost) {
        super(isPost);
        reqPageInfo = new RequestPageType();
    }

    @Override
    public CTEbkBaseRequest cloneBase() {
        return cloneEbkPage();
    }

    @Override
    public EbkBaseRequest cloneEbk() {
        return cloneEbkPage();
    }

    @Override
    public RetRequest clone() throws CloneNotSupportedException {
        return cloneEbkPage();
    }

    public EbkBaseRequestPage cloneEbkPage() {
        EbkBaseRequestPage model = null;
        try {
            model = (EbkBaseRequestPage) super.cloneEbk();
            if (model != null && reqPageInfo != null) {
                model.reqPageInfo = (RequestPageType) reqPageInfo.clone();
            }
        } catch (Exception e) {
            Logger.d(e);
        }
        return model;
    }
}
