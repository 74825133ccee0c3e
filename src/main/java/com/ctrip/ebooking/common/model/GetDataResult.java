package com.ctrip.ebooking.common.model;

import com.ctrip.minotro.common.model.ApiResult;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response wrapper whose "Data" field holds the account summary.
 */
public class GetDataResult extends ApiResult {

    @Expose
    @SerializedName("Data")
    public EbkInformation data;

}
