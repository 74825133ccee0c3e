/*
 * Carries a room status payload that Gson reads from the JSON key "Data", on top of the common
 * result fields. toString joins that payload with the inherited Rcode, Msg and Script for logging.
 */
package com.ctrip.minotro.common.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class InitialRoomStatusResult extends ApiResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Expose
    @SerializedName("Data")
    public RoomStatusInfo data;

    @Override
    public String toString() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14512, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // The payload prints through its own toString, and a null payload or field appears as
        // "null".
        return "InitialRoomStatusResult [data=" + this.data + ", rcode=" + this.Rcode + ", msg=" + this.Msg + ", script=" + this.Script + "]";
    }
}
