package com.Hotel.MinoTro.sender.model.response.hotelinfo;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.Hotel.MinoTro.sender.model.entity.hotelinfo.HotelPictureCatDto;

import java.util.List;

/**
 * The hotel's pictures by category, and how many pictures wait for review.
 */
public class GetAllHotelPictureResponseType extends EbkBaseResponse {

    /**
     * 图片分类列表
     */
    public List<HotelPictureCatDto> hotelPictureCatList;

    /**
     * 待审核图片数量
     */
    public Integer unAuditedPictureQuantity;

    /**
     * Returns the field itself, so it is null until set, and edits to the list change this
     * response.
     */
    public List<HotelPictureCatDto> getHotelPictureCatList() {
        return hotelPictureCatList;
    }
}
