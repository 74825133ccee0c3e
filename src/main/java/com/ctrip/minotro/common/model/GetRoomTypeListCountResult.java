/*
 * Response whose Data is a single int count, 0 when absent because an int cannot be null; toString
 * prints it with the inherited result fields.
 */
package com.ctrip.minotro.common.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetRoomTypeListCountResult extends ApiResult {

    @Expose
    @SerializedName("Data")
    public int data;

    @Override
    public String toString() {
        return "GetRoomTypeListCountResult [data=" + data + ", rcode=" + Rcode + ", msg=" + Msg + ", script=" + Script
                + "]";
    }
}
