/*
 * Wraps a single HotelDetailInfoDto in the base response. The class implements Serializable
 * itself, and its one field is null until assigned.
 */
package com.Hotel.MinoTro.sender.model.response.hotelinfo;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.Hotel.MinoTro.sender.model.entity.hotelinfo.HotelDetailInfoDto;

import java.io.Serializable;

/**
 * 获取酒店信息接口
 */
public class GetHotelDetailInfoResponseType extends EbkBaseResponse implements Serializable {

    private static final long serialVersionUID = -7741653986086873873L;
    //酒店信息
    public HotelDetailInfoDto hotelDetailInfo;
}
