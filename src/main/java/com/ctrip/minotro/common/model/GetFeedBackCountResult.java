/*
 * Feedback count response: Data adds an int Count to the fields of LoginCheckResult.Data and is
 * read from the Data key.
 */
package com.ctrip.minotro.common.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetFeedBackCountResult extends ApiResult
{
    @Expose
    @SerializedName("Data")
    public Data data;

    public class Data extends LoginCheckResult.Data
    {
        public int Count;
    }
}
