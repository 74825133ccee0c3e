package com.ctrip.minotro.common.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetRoomStatusListResult extends ApiResult {

	@Expose
	@SerializedName("Data")
	public Data data;

	public class Data {
		public ArrayList<RoomStatusInfo> Rooms;
	}

	@Override
	public String toString() {
		// Rooms is printed as null when data is null. The label says GetRoomTypeListResult even though this is the
		// room status result.
		return "GetRoomTypeListResult [rooms=" + (data == null ? null : data.Rooms) + ", rcode=" + Rcode
				+ ", msg=" + Msg + ", script=" + Script
				+ "]";
	}
}
