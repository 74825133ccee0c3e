/*
 * Gson-mapped pair of a report date string and the new user count for that date.
 */
package com.Hotel.MinoTro.sender.model.entity.hotelStatistics;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class BiddingNewUserDto implements Serializable {
    private static final long serialVersionUID = 3366217291414574987L;
    @Expose
    public String reportDate;

    @Expose
    public int newUserQuantity;
}
