/*
 * A blacklist update result that holds one SetBlackData, stored and returned as given. It stays
 * null unless set.
 */
package com.Hotel.MinoTro.sender.model.response.im.setHotelCustomerBlackList;

import com.Hotel.MinoTro.sender.model.EbkBFFBaseResponse;

/**
 * 设置用户黑名单返回
 *
 */

public class SetHotelCustomerBlackListResponse extends EbkBFFBaseResponse {

    private SetBlackData data;

    public SetBlackData getData() {
        return data;
    }

    public void setData(SetBlackData data) {
        this.data = data;
    }
}
