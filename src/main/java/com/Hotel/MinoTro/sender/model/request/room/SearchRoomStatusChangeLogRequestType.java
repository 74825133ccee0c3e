/*
 * Search filter for room status change logs: hotel ids, a modify date range as strings, a boxed
 * roomId that can stay null, and paging by startIndex and PageCount.
 */
package com.Hotel.MinoTro.sender.model.request.room;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;

import java.io.Serializable;
import java.util.List;

public class SearchRoomStatusChangeLogRequestType extends EbkBaseRequest implements Serializable {

	public List<Integer> HotelIDs;

	public String modifyStartDate;

	public String modifyEndDate;

	public Integer roomId;

	public int startIndex;

	public int PageCount;

	public String moduleType;
	
	public String uid;

}
