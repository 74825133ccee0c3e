/*
 * Pairs a HotelDetailInfoDto, held in hotelDeailInfo, with a list of message strings. Both are
 * public, null until assigned, and the class implements Serializable itself.
 */
package com.Hotel.MinoTro.sender.model.response.hotelinfo;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.Hotel.MinoTro.sender.model.entity.hotelinfo.HotelDetailInfoDto;

import java.io.Serializable;
import java.util.List;

/**
 * 修改酒店信息接口
 */
public class ModifyHotelDetailInfoResponseType extends EbkBaseResponse implements Serializable {

    private static final long serialVersionUID = 2380807486210377436L;
    //修改后的酒店信息
    public HotelDetailInfoDto hotelDeailInfo;
    //不能修改的字段说明，不能修改时提示用
    public List<String> resultInfo;
}
