/*
 * Pairs a HotelBasicInfoDto with a list of message strings. Both are plain public fields with no
 * defaults, so either may be null when read.
 */
package com.Hotel.MinoTro.sender.model.response.hotelinfo;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.Hotel.MinoTro.sender.model.entity.hotelinfo.HotelBasicInfoDto;

import java.io.Serializable;
import java.util.List;

/**
 * 修改酒店基础信息接口
 */
public class ModifyHotelBasicInfoResponseType extends EbkBaseResponse implements Serializable {

    private static final long serialVersionUID = -463380733576743213L;
    //修改后的基础信息
    public HotelBasicInfoDto hotelBasicInfo;
    //不能修改的字段说明，不能修改时提示用
    public List<String> resultInfo;
}
