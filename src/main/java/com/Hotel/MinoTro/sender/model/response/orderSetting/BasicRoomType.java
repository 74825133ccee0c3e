/*
 * Basic room type with an id, a name and an English name, plus a local checked flag for selection.
 */
package com.Hotel.MinoTro.sender.model.response.orderSetting;

import com.tencent.matrix.trace.core.AppMethodBeat;

import common.android.sender.retrofit2.lang.GsonIgnore;

/**
 * 基本房型类
 *
 */
public class BasicRoomType {

    public Integer basicRoomTypeID;
    public String roomTypeNameEn;
    public String roomTypeName;
    /**
     * Marked GsonIgnore; the constructor sets it to false.
     */
    @GsonIgnore
    public Boolean checked;

    public BasicRoomType() {
        AppMethodBeat.i(2135);
        checked = false;
        AppMethodBeat.o(2135);
    }

}
