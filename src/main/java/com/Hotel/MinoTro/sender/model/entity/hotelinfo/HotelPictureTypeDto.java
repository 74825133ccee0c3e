/*
 * Groups the photos of one picture type, optionally tied to a room type, and hands out the photo
 * list. getHotelPictureList never returns null: it replaces a missing list with an empty ArrayList
 * and stores that list back in the field.
 */
package com.Hotel.MinoTro.sender.model.entity.hotelinfo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * "展示酒店信息"所有照片信息
 */
public class HotelPictureTypeDto implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 795083167105160650L;


    /// <summary>
    /// 图片类型id
    /// 1：础图 2：其他
    /// </summary>
    public Integer hotelPictureTypeId;

    /// <summary>
    /// 图片类型名称
    /// </summary>
    public String hotelPictureTypeName;

    /// <summary>
    /// 房型id
    /// </summary>
    public Integer basicRoomTypeId;

    /// <summary>
    /// 房型名称
    /// </summary>
    public String basicRoomTypeName;
    /// <summary>
    /// 图片集合
    /// </summary>
    public List<HotelPictureDto> hotelPictureList;

    public List<HotelPictureDto> getHotelPictureList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1450, new Class[0]);
        if (result.isSupported) {
            // The proxy result is cast to a raw List, so its element type is not checked here.
            return (List) result.result;
        }
        AppMethodBeat.i(2187);
        // Because the new list is stored in the field, items a caller adds afterwards stay on this
        // object and show up on the next call.
        if (hotelPictureList == null) {
            hotelPictureList = new ArrayList<>();
        }
        List<HotelPictureDto> hotelPictureDtos = hotelPictureList;
        AppMethodBeat.o(2187);
        return hotelPictureDtos;
    }

}
