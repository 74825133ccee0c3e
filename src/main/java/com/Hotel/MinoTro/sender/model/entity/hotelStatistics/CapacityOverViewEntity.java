/*
 * Serializable bean of three capacity figures: occupied rooms, occupancy rate and order quantity.
 * Each figure is paired with a rank and a synchronization value, and all are read and written only
 * through plain accessors. The class derives nothing itself; the rates are floats and every other
 * figure is an int.
 */
package com.Hotel.MinoTro.sender.model.entity.hotelStatistics;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class CapacityOverViewEntity implements Serializable {
    /**
     * Patch hook field for PatchProxy; no accessor here consults it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Kept fixed so serialized forms stay compatible; changing it breaks reading of data
     * serialized with the old value.
     */
    private static final long serialVersionUID = -7540987264770636545L;
    /**
     * Unset fields read as 0, which looks the same as a real zero.
     */
    private int occupiedRooms;
    private float occupancyRate;
    private int orderQuantity;
    /**
     * The rank fields pair with occupiedRooms, occupancyRate and orderQuantity in that order; the
     * setters store any int without range checks.
     */
    private int rankOfOccupiedRooms;
    private int rankOfOccupancyRate;
    private int rankOfOrderQuantity;
    /**
     * The synchronization values mirror the three base figures, with the rate again a float.
     */
    private float synchronizationOccupancyRate;
    private int synchronizationOccupiedRooms;
    private int synchronizationOrderQuantity;

    public float getOccupancyRate() {
        return occupancyRate;
    }

    public int getOccupiedRooms() {
        return occupiedRooms;
    }

    public int getOrderQuantity() {
        return orderQuantity;
    }

    public int getRankOfOccupancyRate() {
        return rankOfOccupancyRate;
    }

    public int getRankOfOccupiedRooms() {
        return rankOfOccupiedRooms;
    }

    public int getRankOfOrderQuantity() {
        return rankOfOrderQuantity;
    }

    public float getSynchronizationOccupancyRate() {
        return synchronizationOccupancyRate;
    }

    public int getSynchronizationOccupiedRooms() {
        return synchronizationOccupiedRooms;
    }

    public int getSynchronizationOrderQuantity() {
        return synchronizationOrderQuantity;
    }

    public void setOccupancyRate(float occupancyRate) {
        this.occupancyRate = occupancyRate;
    }

    public void setOccupiedRooms(int occupiedRooms) {
        this.occupiedRooms = occupiedRooms;
    }

    public void setOrderQuantity(int orderQuantity) {
        this.orderQuantity = orderQuantity;
    }

    public void setRankOfOccupancyRate(int rankOfOccupancyRate) {
        this.rankOfOccupancyRate = rankOfOccupancyRate;
    }

    public void setRankOfOccupiedRooms(int rankOfOccupiedRooms) {
        this.rankOfOccupiedRooms = rankOfOccupiedRooms;
    }

    public void setRankOfOrderQuantity(int rankOfOrderQuantity) {
        this.rankOfOrderQuantity = rankOfOrderQuantity;
    }

    public void setSynchronizationOccupancyRate(float synchronizationOccupancyRate) {
        this.synchronizationOccupancyRate = synchronizationOccupancyRate;
    }

    public void setSynchronizationOccupiedRooms(int synchronizationOccupiedRooms) {
        this.synchronizationOccupiedRooms = synchronizationOccupiedRooms;
    }

    public void setSynchronizationOrderQuantity(int synchronizationOrderQuantity) {
        this.synchronizationOrderQuantity = synchronizationOrderQuantity;
    }


}
