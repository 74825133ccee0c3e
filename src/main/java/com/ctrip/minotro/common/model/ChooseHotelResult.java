/*
 * Models the response to a hotel choice: the inherited status fields plus a Data object with the
 * hotel id, names, star rating and location codes, read under the Data key.
 */
package com.ctrip.minotro.common.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChooseHotelResult extends ApiResult {

    public class Data {
        public String Hotel;//酒店ID
        public String HotelName;//酒店名称
        public String HotelBelongToName;//集团名称
        public int star;//酒店星级
        public int masterHotelId;
        public int city;//城市
        public int province;//省
        public int Country;//国家
    }

    @Expose
    @SerializedName("Data")
    public Data data;

    private static final long serialVersionUID = 4521453678320884190L;

}
