/*
 * Public-field record of occupied rooms and occupancy rate for one effect date, with no declared
 * serialVersionUID.
 */
package com.Hotel.MinoTro.sender.model.entity.hotelStatistics;

import java.io.Serializable;
import java.math.BigDecimal;

public class OccupiedRoomItemEntity implements Serializable {
    public String effectDate;
    public int occupiedRooms;
    public BigDecimal occupancyRate;
}
