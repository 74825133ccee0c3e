/*
 * Gson-exposed price bundle for one room. It holds the room's price entries and commission data,
 * with pending and refused price requests kept in two separate lists.
 */
package com.Hotel.MinoTro.sender.model.entity.room;

import com.Hotel.MinoTro.sender.model.entity.CommissionEntity;
import com.Hotel.MinoTro.sender.model.entity.GetRoomPriceEntity;
import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

public class GetRoomPriceAndReqOrder implements Serializable {
	
	private static final long serialVersionUID = 432736381020727406L;

	@Expose public List<PriceReqDetail> waitingReqList;
	@Expose public List<PriceReqDetail> refesedReqList;
	@Expose public List<GetRoomPriceEntity> getRoomPriceList;
	@Expose public int roomId ;
	@Expose public CommissionEntity commissionEntity;
}
