/*
 * Wraps one RoomStatusChangeLogEntity to be saved; the field is null until the caller assigns it,
 * and nothing else is added beyond the base request.
 */
package com.Hotel.MinoTro.sender.model.request.room;

import com.Hotel.MinoTro.sender.model.entity.room.RoomStatusChangeLogEntity;
import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;

import java.io.Serializable;

public class SaveRoomStatusChangeLogRequestType extends EbkBaseRequest implements Serializable {

	private static final long serialVersionUID = -8598473911091783692L;

	public RoomStatusChangeLogEntity roomStatusChangeLog;

}
