/*
 * Holds one room-type entry from a room-type list and works out availability from it. Room counts
 * are raised to zero before use, and the bed states come from comma-separated strings that are
 * split each time they are read. A whole-room full status overrides the per-bed-type checks.
 */
package com.ctrip.minotro.common.model;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * 房型列表 逻辑房型列表接口的房型列表项
 */
public class RoomTypeInfo1 {
	/**
	 * Values of RoomStatus: isFull matches N and isLimit matches L.
	 */
	public static final String ROOM_STATUS_FULL = "N";
	public static final String ROOM_STATUS_LIMIT = "L";
	public static final String ROOM_STATUS_NOT_FULL = "G";
	public static final String ROOM_STATUS_NOT_MODIFY = "UNDO";

	/**
	 * Entries that may appear in the comma-separated bedStatus; isKingSizeF and isTwinBedF look
	 * for the F-suffixed ones.
	 */
	public static final String BED_STATUS_KINGSIZEF = "KingSizeF";
	public static final String BED_STATUS_KINGSIZET = "KingSizeT";
	public static final String BED_STATUS_TWINBEDF = "TwinBedF";
	public static final String BED_STATUS_TWINBEDT = "TwinBedT";

	@Expose
	@SerializedName("BedStatus")
	private String bedStatus;//-根据入离日期获取房型列表时的房间的大小床情况
	@Expose
	@SerializedName("BedStatusProp")
	private String bedStatusProp;//---返回房间大小床属性、HasKingSizeT、HasKingSizeF、HasTwinBedT、HasTwinBedF

	/**
	 * Entries that may appear in the comma-separated bedStatusProp string.
	 */
	public static final String BED_STATUS_PROP_HAS_KINGSIZET = "HasKingSizeT";
	public static final String BED_STATUS_PROP_HAS_KINGSIZEF = "HasKingSizeF";
	public static final String BED_STATUS_PROP_HAS_TWINBEDT = "HasTwinBedT";
	public static final String BED_STATUS_PROP_HAS_TWINBEDF = "HasTwinBedF";

	public String Hotel;
	public String HotelBelongTo; //国内酒店："" ; 国际酒店： "int"
	public String HotelName;
	public String Room;
	public String RoomClass;
	public String RoomName;
	public String RoomInternalName;
	public String RoomEName;
	public String Currency;
	public String RoomListPrice;
	public String AreaRange;
	public String FloorRange;
	public String Person;
	public String AddBedFee;
	public String RoomQuantity;
	public String Description;
	public String HasBroadnet;
	public String BroadnetFee;
	/**
	 * Stored as text; hasKingBed and hasTwinBed treat only exactly "T" as true, so null, "t" or
	 * "true" read as false.
	 */
	private String HasKingBed;
	private String HasTwinBed;
	public String DefRecommend;
	public String RoomStatus; // N:满房,G:非满房,L:限制
	public String IsBuyoutRoom;//":""或ture或false true表示不能修改售卖或限时单独定价sd
	public String BasicRoomTypeName;//":null, 基础房型名称(字段暂时没有返回)
	public String RateCodeInternalName;//":null, 内部名称（暂时没有返回）
	public String EffectDate;//":null,//生效起始日期 yyyy-MM-dd
	public String EffectDateFormat;//":"","//生效起始日期（yyyy/MM/dd）

	/**
	 * Raw counts may be negative; each getter clamps to zero, and getAbleContractRooms works on
	 * the clamped values.
	 */
	private int ContractRooms; // 合同房间数
	private int TotalRooms;//总房间数房量属性
	private int AbleRooms; // 可用房间数

	/**
	 * 可用合同房间数=合同房间数-（总房间数-可用房间数）
	 */
	public int getAbleContractRooms() {
		// Rooms already taken (total minus available) are charged against the contract, e.g.
		// contract 10, total 20, available 15 gives 10-5=5, while available 5 gives 10-15=-5,
		// returned as 0.
		int r = getContractRooms() - (getTotalRooms() - getAbleRooms());
		return r >= 0 ? r : 0;
	}

	public int getAbleRooms() {
		return Math.max(0, AbleRooms);
	}

	//---根据入离日期获取房型列表时的房间的大小床情况
	public String[] getBedStatus() {
		// Null or empty input yields null rather than an empty array, so callers must check for
		// null.
		if (TextUtils.isEmpty(bedStatus)) {
			return null;
		}
		// Splits exactly on commas with no trimming, so "KingSizeF, TwinBedF" yields " TwinBedF"
		// with a leading space, which matches no constant.
		return bedStatus.split(",");
	}

	//---返回房间大小床属性、HasKingSizeT、HasKingSizeF、HasTwinBedT、HasTwinBedF
	public String[] getBedStatusProp() {
		if (TextUtils.isEmpty(bedStatusProp)) {
			return null;
		}
		return bedStatusProp.split(",");
	}

	public int getContractRooms() {
		return Math.max(0, ContractRooms);
	}

	public int getTotalRooms() {
		return Math.max(0, TotalRooms);
	}

	public boolean hasKingBed() {
		return "T".equals(HasKingBed);
	}

	public boolean hasTwinBed() {
		return "T".equals(HasTwinBed);
	}

	public boolean isFull() {
		return ROOM_STATUS_FULL.equals(RoomStatus);
	}

	/**
	 * 大床房是否满房
	 */
	public boolean isKingSizeF() {
		// A room whose whole status is full counts as full for king beds whatever bedStatus says.
		if (isFull()) {
			return true;
		}
		
		// Needed because getBedStatus returns null for empty input and the loop below would fail
		// on it.
		if(TextUtils.isEmpty(bedStatus)){
			return false;
		}
		
		String[] bedPropStrings = getBedStatus();
		// Any single exact match decides, e.g. "KingSizeT,KingSizeF" gives true and "KingSizeT"
		// gives false.
		for (String bed : bedPropStrings) {
			if (BED_STATUS_KINGSIZEF.equals(bed)) {
				return true;
			}
		}
		return false;
	}

	public boolean isLimit() {
		return ROOM_STATUS_LIMIT.equals(RoomStatus);
	}

	/**
	 * 标准间是否满房
	 */
	public boolean isTwinBedF() {
		// Same order as isKingSizeF: whole-room full first, then an exact search for TwinBedF.
		if (isFull()) {
			return true;
		}
		
		if(TextUtils.isEmpty(bedStatus)){
			return false;
		}
		
		String[] bedPropStrings = getBedStatus();
		for (String bed : bedPropStrings) {
			if (BED_STATUS_TWINBEDF.equals(bed)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public String toString() {
		// Includes the private fields and prints the raw room counts before clamping, so they can
		// differ from the getters.
		return "RoomTypeInfo [hotel=" + Hotel + ", hotelName=" + HotelName
				+ ", room=" + Room + ", roomClass=" + RoomClass + ", roomName="
				+ RoomName + ", roomInternalName=" + RoomInternalName
				+ ", roomEName=" + RoomEName + ", currency=" + Currency
				+ ", roomListPrice=" + RoomListPrice + ", areaRange="
				+ AreaRange + ", floorRange=" + FloorRange + ", person="
				+ Person + ", addBedFee=" + AddBedFee + ", roomQuantity="
				+ RoomQuantity + ", description=" + Description
				+ ", hasBroadnet=" + HasBroadnet + ", broadnetFee="
				+ BroadnetFee + ", hasKingBed=" + HasKingBed
				+ ", hasTwinBed=" + HasTwinBed + ", defRecommend="
				+ DefRecommend + ", roomStatus=" + RoomStatus
				+ ", isBuyoutRoom=" + IsBuyoutRoom + ", basicRoomTypeName="
				+ BasicRoomTypeName + ", rateCodeInternalName="
				+ RateCodeInternalName
				+ ", bedStatus=" + bedStatus

				+ ", contractRooms=" + ContractRooms + ", ableRooms=" + AbleRooms
				+ ", effectDate=" + EffectDate + ", effectDateFormat=" + EffectDateFormat
				+ ", bedStatusProp=" + bedStatusProp + ", totalRooms=" + TotalRooms
				+ "]";
	}
}
