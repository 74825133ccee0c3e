/*
 * Serializable public-field holder grouping a list of HotelPictureTypeDto entries with a quantity,
 * an Integer id, a log string and a type name.
 */
package com.Hotel.MinoTro.sender.model.entity.hotelinfo;

import java.io.Serializable;
import java.util.List;

/**
 * @说明 酒店图片对象
 * 
 * @类型 Entity类
 */
public class HotelPictureCatDto implements Serializable
{
	private static final long serialVersionUID = -7957590824362449253L;

	public List<HotelPictureTypeDto> catPictureList;

    public Integer catPictureQuantity;

    public Integer cateId;

    public String cateLog;

    public String cateTypeName;
}
