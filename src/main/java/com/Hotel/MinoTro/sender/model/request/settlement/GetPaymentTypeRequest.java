package com.Hotel.MinoTro.sender.model.request.settlement;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;

import java.util.List;

/**
 * 获取结算方式信息请求实体
 */
public class GetPaymentTypeRequest extends EbkBaseRequest {

    /**
     * [int] -用户hotel
     **/
    public List<Integer> hotelIds;
}
