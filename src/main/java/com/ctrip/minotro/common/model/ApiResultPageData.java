/*
 * Carries the paging counters of a response (page count, page index and total count), read through
 * Gson names. clone_2 returns a shallow field copy typed as this class, which ApiResultPageList
 * uses to copy its payload.
 */
package com.ctrip.minotro.common.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ApiResultPageData implements Serializable, Cloneable, IEBKData {
    private static final long serialVersionUID = -6324823871461112955L;

    @Override
    public Object clone() throws CloneNotSupportedException {
        return clone_2();
    }

    public ApiResultPageData clone_2() throws CloneNotSupportedException {

        return (ApiResultPageData) super.clone();
    }

    //分页信息
    @Expose
    @SerializedName("PageCount")
    public int PageCount;

    @Expose
    @SerializedName("PageIndex")
    public int PageIndex;

    @Expose
    @SerializedName("TotalCount")
    public int TotalCount;

    /**
     * Returns PageCount unchanged; ApiResultPageList.isLoadFinish() subtracts one from it when
     * testing for a single page.
     */
    public int getLeftPageCount() {
        return PageCount;
    }

}
