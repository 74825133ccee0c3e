/*
 * Adds a single list of HotelPictureDto entries to the base response. The class implements
 * Serializable itself, and the list is null until assigned.
 */
package com.Hotel.MinoTro.sender.model.response.hotelinfo;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.Hotel.MinoTro.sender.model.entity.hotelinfo.HotelPictureDto;

import java.io.Serializable;
import java.util.List;

/**
 * 获取新增酒店图片接口
 */
public class GetUnAuditedPictureResponseType extends EbkBaseResponse implements Serializable {

    private static final long serialVersionUID = 2120414703666182225L;
    //酒店新增图片
    public List<HotelPictureDto> unAuditedPictureList;
}
