/*
 * Holds the default data of one room type as parsed from JSON, mostly as raw strings. Helpers read
 * RoomStatus codes, and the bed-full checks split the comma-separated bedStatus string. Count
 * getters clamp negative values to zero. getAbleContractRooms builds on those clamped values to
 * work out how many contract rooms remain.
 */
package com.ctrip.minotro.common.model;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

//房型默认信息
public class RoomTypeInfo {

    public String Hotel;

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

    /**
     * 房间描述
     */
    public String Description;

    /**
     * 是否有宽带(有Y,无N)
     */
    public String HasBroadnet;

    /**
     * 宽带费用
     */
    public String BroadnetFee;

    /**
     * 是否有大床(有T,无F)
     */
    private String HasKingBed;
    /**
     * 是否有双床(有T,无F)
     */
    private String HasTwinBed;

    /**
     * 默认推荐房间(无Y,无N)
     */
    public String DefRecommend;

    /**
     * 房态(L 房量有限、F 无房、N关房、Y关房)
     */
    public String RoomStatus;

    /**
     * 是否是包房(主房型使用)("Y":是"N"否)
     */
    public String IsBuyoutRoom;

    /**
     * 房型名称(子房型使用)
     */
    public String BasicRoomTypeName;

    /**
     * 子房型
     */
    public String RateCodeInternalName;

    /**
     * Holds comma-separated codes such as "KingSizeF,TwinBedF", read by the bed-full checks.
     */
    @Expose
    @SerializedName("BedStatus")
    private String bedStatus;

    /**
     * Accepts either the "ContractRoom" or the "ContractRooms" JSON key for this count.
     */
    @Expose
    @SerializedName(value = "ContractRoom", alternate = {"ContractRooms"})
    private int    ContractRooms;
    private int    AbleRooms;

    /**
     * yyyy-MM-dd
     */
    public String  EffectDate       ;
    /**
     * 5月4日 周五
     */
    public String  EffectDateFormat ;

    @Expose
    @SerializedName("BedStatusProp")
    private String  bedStatusProp;

    private int    TotalRooms;

    /**
     * 全场都无房
     */
    public boolean isFull() {
        // Only "N" counts as full; "F", "Y" and the rest return false here.
        return "N".equals(RoomStatus);
    }

    /**
     * 部分房间无房
     */
    public boolean isLimit() {
        return "L".equals(RoomStatus);
    }

    /**
     * 大床房已满
     */
    public boolean isKingSizeF() {
        // A fully closed room type reports every bed type as full, whatever bedStatus says.
        if (isFull()) {
            return true;
        }
        // An empty or missing bedStatus means no bed type is marked full.
        if (TextUtils.isEmpty(bedStatus)) {
            return false;
        }
        String[] status = getBedStatus();
        for (String s : status) {
            if ("KingSizeF".equals(s)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 双床房已满
     */
    public boolean isTwinBedF() {
        if (isFull()) {
            return true;
        }
        if (TextUtils.isEmpty(bedStatus)) {
            return false;
        }
        String[] status = getBedStatus();
        for (String s : status) {
            if ("TwinBedF".equals(s)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the exact value "T" means yes; null or "F" give false.
     */
    public boolean hasKingBed() {
        return "T".equals(HasKingBed);
    }

    public boolean hasTwinBed() {
        return "T".equals(HasTwinBed);
    }

    /**
     * Returns null, not an empty array, when the value is empty, so callers must check before
     * looping.
     */
    public String[] getBedStatus() {
        if (TextUtils.isEmpty(bedStatus)) {
            return null;
        }
        return bedStatus.split(",");
    }

    public String[] getBedStatusProp() {
        if (TextUtils.isEmpty(bedStatusProp)) {
            return null;
        }
        return bedStatusProp.split(",");
    }

    public int getContractRooms() {
        // Negative raw counts are clamped to 0; the same holds for the total and able counts
        // below.
        return Math.max(0, ContractRooms);
    }

    public int getTotalRooms() {
        return Math.max(0, TotalRooms);
    }

    public int getAbleRooms() {
        return Math.max(0, AbleRooms);
    }

    public int getAbleContractRooms() {
        // Rooms already used (total minus able) are taken out of the contract. For example,
        // contract 10, total 20, able 15 gives 10 - 5 = 5. Total 20 and able 5 gives 10 - 15 = -5,
        // which is returned as 0.
        int ableContractRooms = getContractRooms() - (getTotalRooms() - getAbleRooms());
        return ableContractRooms >= 0? ableContractRooms: 0;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so counts may show negative values that the getters would clamp
        // to 0.
        return "RoomTypeInfo [hotel=" + Hotel + ", hotelName=" + HotelName + ", room=" + Room + ", "
                + "roomClass=" + RoomClass + ", roomName=" + RoomName + ", roomInternalName=" + RoomInternalName + ", "
                + "roomEName=" + RoomEName + ", currency=" + Currency + ", roomListPrice=" + RoomListPrice + ", "
                + "areaRange=" + AreaRange + ", floorRange=" + FloorRange + ", person=" + Person + ", addBedFee="
                + AddBedFee + ", roomQuantity=" + RoomQuantity + ", description=" + Description + ", hasBroadnet="
                + HasBroadnet + ", broadnetFee=" + BroadnetFee + ", hasKingBed=" + HasKingBed + ", hasTwinBed="
                + HasTwinBed + ", defRecommend=" + DefRecommend + ", roomStatus=" + RoomStatus + ", "
                + "isBuyoutRoom=" + IsBuyoutRoom + ", basicRoomTypeName=" + BasicRoomTypeName + ", "
                + "rateCodeInternalName=" + RateCodeInternalName + ", " + "bedStatus=" + bedStatus + ", "
                + "contractRooms=" + ContractRooms + ", " + "ableRooms=" + AbleRooms + ", " + "effectDate="
                + EffectDate + ", " + "effectDateFormat=" + EffectDateFormat + ", bedStatusProp=" + bedStatusProp
                + ", " + "totalRooms=" + TotalRooms + "]";
    }

}
