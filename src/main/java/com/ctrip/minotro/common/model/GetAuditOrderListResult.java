package com.ctrip.minotro.common.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Fields on AuditInfo are filled by name from the response, so a field rename breaks parsing.
 */
public class GetAuditOrderListResult extends ApiResult {

	@Expose
	@SerializedName("Data")
	public Data data;

	/**
	 * Data and AuditInfo are inner, non-static classes, so each instance holds a reference to its
	 * enclosing object.
	 */
	public class Data {
		public int TotalCount;
		public int NextFGID;
		public ArrayList<AuditInfo> AuditInfoList;

		public class AuditInfo {
			// @AUID char(10) 稽核记录ID
			public String AuditUID;
			// @FGID int 流水号
			public int FGID;
			// @OrderID 订单号
			public long OrderID;
			// @HotelID int 酒店ID
			public int HotelId;
			// @HotelName nvarchar(100) 酒店名称
			public String HotelName;
			// @ClientName nvarchar(100) 客户姓名
			public String ClientName;
			// @RoomNo ndecimal(9,2) 房间号码
			public String RoomNo;
			// @RoomName nvarchar(100) 房间名称
			public String RoomName;
			// @ETA datetime 预抵日期
			public String ETA;
			// @ETD datetime 预离日期
			public String ETD;
			public String CheckinType;
			// @AuditDate datetime 稽核时间
			public String AuditDate;
			// @ReCheck Y是复核 N是初始
			public String ReCheck;
			public String HtlConfirmNo;
		}
	}
}
