/*
 * Groups the sales-promotion rooms of one basic room type in one hotel as an expandable group. The
 * FG and PP lists come from JSON, and the rest is UI state. getChildren merges both lists once
 * into a cached list. While merging, it tags each room with its payment type. Identity is the pair
 * of hotel id and basic room type id, and equals and hashCode agree on it.
 */
package com.ctrip.minotro.common.model;

import com.android.common.app.ExGroup;
import com.android.common.utils.HashCodeHelper;
import com.annimon.stream.Stream;
import com.google.gson.annotations.Expose;

import common.android.sender.retrofit2.lang.GsonIgnore;

import java.util.ArrayList;
import java.util.List;

public class PromotionRooms implements ExGroup<SalesPromotionRoom> {

    @Expose
    public int                       HotelId;

    @Expose
    public long                      BasicRoomTypeId;

    @Expose
    public String                    Name;

    @Expose
    public List<SalesPromotionRoom> FGSalesPromotionRooms;

    @Expose
    public List<SalesPromotionRoom> PPSalesPromotionRooms;

    @GsonIgnore
    public boolean                   isExpanded;

    @GsonIgnore
    public boolean                   isChecked;

    /**
     * Cache filled on the first getChildren call; later changes to the FG or PP lists are not
     * reflected until it is reset to null.
     */
    @GsonIgnore
    public List<SalesPromotionRoom> rooms;

    /**
     * Replaces null with a stored empty list, so getChildren can stream both lists without null
     * checks.
     */
    public List<SalesPromotionRoom> getFGSalesPromotionRooms() {
        if (FGSalesPromotionRooms == null) {
            FGSalesPromotionRooms = new ArrayList<SalesPromotionRoom>();
        }
        return FGSalesPromotionRooms;
    }

    public List<SalesPromotionRoom> getPPSalesPromotionRooms() {
        if (PPSalesPromotionRooms == null) {
            PPSalesPromotionRooms = new ArrayList<SalesPromotionRoom>();
        }
        return PPSalesPromotionRooms;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (getClass() != o.getClass()) {
            return false;
        }
        try {
            // Name and the room lists play no part in equality; two groups for the same hotel and
            // basic room type are equal.
            return HotelId == ((PromotionRooms) o).HotelId && BasicRoomTypeId == ((PromotionRooms) o).BasicRoomTypeId;
        } catch (Exception e) {
            return super.equals(o);
        }
    }

    @Override
    public List<SalesPromotionRoom> getChildren() {
        if (rooms == null) {
            rooms = new ArrayList<SalesPromotionRoom>();
            // The tag is written into each room object itself, so it stays set wherever that room
            // is shared; null entries are left untagged.
            Stream.of(getFGSalesPromotionRooms()).filter(room -> room != null).forEach(room -> room.paymentType = "FG");
            Stream.of(getPPSalesPromotionRooms()).filter(room -> room != null).forEach(room -> room.paymentType = "PP");
            // Order is fixed: all PP rooms come first, then all FG rooms.
            rooms.addAll(getPPSalesPromotionRooms());
            rooms.addAll(getFGSalesPromotionRooms());
        }
        return rooms;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, keeping the equals/hashCode contract.
        return HashCodeHelper.getInstance().appendInt(HotelId).appendLong(BasicRoomTypeId).getHashCode();
    }

}
