/*
 * Carries a single key string, which Gson maps to the name "key".
 */
package com.ctrip.apm.lib.report;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BlockPayload {
    @SerializedName("key")
    @Expose
    public String key;

    public BlockPayload(String key) {
        this.key = key;
    }
}
