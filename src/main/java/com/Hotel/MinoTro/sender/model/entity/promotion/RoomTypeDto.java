/*
 * Serializable holder of a room type's Integer id and its name.
 */
package com.Hotel.MinoTro.sender.model.entity.promotion;

import java.io.Serializable;

/**
 * @类型 Entity类
 */
public class RoomTypeDto implements Serializable
{
	private static final long serialVersionUID = -8050616613047532222L;

	public Integer roomtypeId;

    public String roomtypeName;
}
