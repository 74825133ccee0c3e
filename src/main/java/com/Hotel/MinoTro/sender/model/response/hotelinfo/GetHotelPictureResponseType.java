/*
 * Groups hotel pictures into eight categories, each a count field paired with a list of
 * HotelPictureTypeDto. Counts are boxed Integer, so an unset count reads as null rather than 0.
 * Nothing here ties a count to its list's size, because each is set on its own.
 */
package com.Hotel.MinoTro.sender.model.response.hotelinfo;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.Hotel.MinoTro.sender.model.entity.hotelinfo.HotelPictureTypeDto;

import java.io.Serializable;
import java.util.List;

/**
 * 获取酒店图片接口
 */
public class GetHotelPictureResponseType extends EbkBaseResponse implements Serializable {

    /**
     * Java serialization checks this id when reading an instance back, and a changed value rejects
     * older streams.
     */
    private static final long serialVersionUID = 1219302735336550708L;
    //所有酒店图片数量
    public Integer allPicCount;
    //所有酒店图片
    public List<HotelPictureTypeDto> allPicList;

    //酒店外观图片数量
    public Integer exteriorPicCount;
    //酒店外观图片
    public List<HotelPictureTypeDto> exteriorPicList;

    //酒店大堂内景图片数量
    public Integer interiorPicCount;
    //酒店大堂内景图片
    public List<HotelPictureTypeDto> interiorPicList;

    //酒店房型图片数量
    public Integer roomPicCount;
    //酒店房型图片
    public List<HotelPictureTypeDto> roomPicList;

    //酒店娱乐设施图片数量
    public Integer entertainmentPicCount;
    //酒店娱乐设施图片
    public List<HotelPictureTypeDto> entertainmentPicList;

    //酒店餐饮信息图片数量
    public Integer cateringPicCount;
    //酒店餐饮信息图片
    public List<HotelPictureTypeDto> cateringPicList;

    //酒店其它图片数量
    public Integer otherPicCount;
    //酒店其它图片
    public List<HotelPictureTypeDto> otherPicList;

    //展示在首页的图片数量
    public Integer homePicCount;
    //展示在首页的图片
    public List<HotelPictureTypeDto> homePicList;
}
