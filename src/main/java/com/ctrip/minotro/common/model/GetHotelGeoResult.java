/*
 * Carries a hotel location response: Gson maps JSON "Data" to latitude, longitude, the hotel's
 * name and its address.
 */
package com.ctrip.minotro.common.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetHotelGeoResult extends ApiResult {
    @Expose
    @SerializedName("Data")
    public Data data;

    public static class Data {
        public double Lat;
        public double Lon;
        public String HotelName;
        public String HotelAddress;
    }
}
