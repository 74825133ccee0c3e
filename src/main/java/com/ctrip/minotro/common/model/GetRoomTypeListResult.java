/*
 * Room type list response: Data is a list of RoomTypeInfo1, while Tag and the paging totals sit
 * beside it on the result. getData replaces a null list with a stored empty one. toString reads
 * the raw field, so it prints null if getData was never called.
 */
package com.ctrip.minotro.common.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetRoomTypeListResult extends ApiResult {

	@Expose
	@SerializedName("Data")
	public ArrayList<RoomTypeInfo1> data;

	public String Tag;
	public long TotalRecord;
	public int TotalPages;
	
	public ArrayList<RoomTypeInfo1> getData() {
		if (data == null) data = new ArrayList<RoomTypeInfo1>();
		return data;
	}

	@Override
	public String toString() {
		return "GetRoomTypeListResult [data=" + data + ", rcode=" + Rcode
				+ ", msg=" + Msg + ", script=" + Script
				+ "]";
	}
}
