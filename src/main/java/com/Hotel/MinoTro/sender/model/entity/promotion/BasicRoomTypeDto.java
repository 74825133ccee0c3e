/*
 * Serializable holder pairing a basic room type's id and name with the list of RoomTypeDto entries
 * under it.
 */
package com.Hotel.MinoTro.sender.model.entity.promotion;

import java.io.Serializable;
import java.util.List;

/**
 * @类型 Entity类
 */
public class BasicRoomTypeDto implements Serializable
{
	private static final long serialVersionUID = -4726831174280410484L;

	public Integer basicRoomTypeId;

    public String basicRoomTypeName;

    /**
     * RoomType的类
     */
    public List<RoomTypeDto> roomtypes;
}
