/*
 * Serializable count of good and bad reviews for one effectDate string.
 */
package com.Hotel.MinoTro.sender.model.entity.hotelStatistics;

import java.io.Serializable;

public class DianPingEntity implements Serializable {
    private static final long serialVersionUID = -7600369843162105283L;

    public String effectDate;
    public int goodQuantity;
    public int badQuantity;

}
