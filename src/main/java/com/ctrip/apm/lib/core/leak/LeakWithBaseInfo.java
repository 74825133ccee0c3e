/*
 * Adds the leaked reference's name to the shared BaseInfo report fields; Gson maps it to the key
 * leakReferenceName.
 */
package com.ctrip.apm.lib.core.leak;

import com.ctrip.apm.lib.core.BaseInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LeakWithBaseInfo extends BaseInfo {
    @SerializedName("leakReferenceName")
    @Expose
    public String referenceName;
}
