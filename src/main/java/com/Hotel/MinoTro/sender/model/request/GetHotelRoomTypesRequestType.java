/*
 * Request body asking for hotel room types. On construction it takes the hotel ID list from
 * Storage, sets lang from the inherited langType, and fixes userType at 0 and getTaskPriceInfo at
 * 1. All four fields are marked @Expose for Gson.
 */
package com.Hotel.MinoTro.sender.model.request;

import com.Hotel.MinoTro.sender.model.LanguageType;
import com.ctrip.minotro.common.storage.Storage;
import com.google.gson.annotations.Expose;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

public class GetHotelRoomTypesRequestType extends EbkBaseRequest {
    private static final long serialVersionUID = -773353254918717893L;
    @Expose
    public List<Integer> hotelIDs = new ArrayList<Integer>();
    @Expose
    // 用于请求Ebk sever 返回多语言的信息
    public LanguageType lang = langType;
    @Expose
    public int userType;
    @Expose
    public int getTaskPriceInfo;

    public GetHotelRoomTypesRequestType() {
        AppMethodBeat.i(1967);
        this.userType = 0;
        this.getTaskPriceInfo = 1;
        this.hotelIDs = Storage.getHotelCodes();
        AppMethodBeat.o(1967);
    }
}
