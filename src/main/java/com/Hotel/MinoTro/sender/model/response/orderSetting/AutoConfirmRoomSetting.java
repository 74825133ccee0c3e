/*
 * Describes one room type inside the automatic confirmation settings: the room id and name, a
 * strategy code with its config string, and a maximum confirm count.
 */
package com.Hotel.MinoTro.sender.model.response.orderSetting;

import com.tencent.matrix.trace.core.AppMethodBeat;

import common.android.sender.retrofit2.lang.GsonIgnore;

import java.io.Serializable;

/**
 * 自动保留房设置的房型实体
 *
 */
public class AutoConfirmRoomSetting implements Serializable {
    private static final long serialVersionUID = -2965764410560286438L;
    public Integer basicroomID;
    public String strategy; // 类型（字典T , AutoRoomStrategy ）
    public Integer maxconfirmcount;
    public String basicroomName;
    /**
     * Marked GsonIgnore; the constructor starts it at false, so it is never null after
     * construction.
     */
    @GsonIgnore
    public Boolean checked;
    public String strategyconfig;

    public AutoConfirmRoomSetting() {
        AppMethodBeat.i(2136);
        checked = false;
        AppMethodBeat.o(2136);
    }
}
