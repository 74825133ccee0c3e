/*
 * Response carrying one EbkQunarLoginWhitesEntity, which lists the locally stored accounts to
 * display, on top of the common EbkBaseResponse fields.
 */
package com.Hotel.MinoTro.sender.model.response;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.Hotel.MinoTro.sender.model.entity.EbkQunarLoginWhitesEntity;

public class FatchEbkQunarLoginWhitesResponse extends EbkBaseResponse {

    private static final long serialVersionUID = 8448113224437341531L;

    /**
     * 本地存储的需要显示的去哪儿账号
     */
    public EbkQunarLoginWhitesEntity ebkQunarLoginWhites;

}
