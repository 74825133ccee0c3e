/*
 * Extends the room-type data with per-room status fields: quantity type, buyout type, whether the
 * room can be closed, and associate, on-request and CPR flags. The two bed checks are overridden.
 * Instead of the T/F fields, they scan the comma-separated bed property list from the parent. For
 * example, "HasKingSizeT,HasTwinBedT" makes both checks true.
 */
package com.ctrip.minotro.common.model;

public class RoomStatusInfo extends RoomTypeInfo {

    public static final String ROOM_QUANTITY_TYPE_NONE       = "None";
    public static final String ROOM_QUANTITY_TYPE_HOLD       = "Hold";
    public static final String ROOM_QUANTITY_TYPE_BUY_OUT    = "Buyout";

    public static final String BUYOUT_TYPE_D                  = "D";
    public static final String BUYOUT_TYPE_B                  = "B";

    // 是否可以关房
    private String             IsCanClose;
    // 是否为保留房间
    public String              RoomQuantityType;
    // 包房类型：D 代表每日包 B 代表整体包
    public String              BuyoutType;
    // 可以关房
    public boolean getIsCanClose() {
        // Only the exact string "Y" counts; null, "N" or lower-case "y" give false.
        return "Y".equals(IsCanClose);
    }

    /**
     * AssociateRoom
     */
    public boolean IsAssociateRoom               ;
    //是否是需要条件房
    public boolean IsOnRequest                   ;

    public boolean IsCPR;

    @Override
    public boolean hasKingBed() {
        // getBedStatusProp returns null for a missing or empty value, so that case is handled
        // before iterating.
        if (getBedStatusProp() == null) {
            return false;
        }
        // Splits again on each call; an entry must match exactly, with no trimming, so "
        // HasKingSizeT" would not match.
        String[] bedStatusProps = getBedStatusProp();
        for (String bedStatusProp : bedStatusProps) {
            if ("HasKingSizeT".equals(bedStatusProp)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasTwinBed() {
        if (getBedStatusProp() == null) {
            return false;
        }
        String[] bedStatusProps = getBedStatusProp();
        for (String bedStatusProp : bedStatusProps) {
            if ("HasTwinBedT".equals(bedStatusProp)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String toString() {
        // Room counts go through the getters, so negative raw values print as 0.
        return "RoomStatusInfo [isCPR=" + IsCPR + ", "
                + "room=" + Room + ", roomName=" + RoomName + ", roomStatus=" + RoomStatus + ", "
                + "bedStatus=" + getBedStatus() + ", " + "contractRooms=" + getContractRooms() + ", " + "ableRooms="
                + getAbleRooms() + ", " + "effectDate=" + EffectDate + ", " + "effectDateFormat=" + EffectDateFormat
                + ", bedStatusProp=" + getBedStatusProp() + ", " + "totalRooms=" + getTotalRooms() + "]";
    }

}
