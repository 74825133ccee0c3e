/*
 * Response listing a hotel's room types. @SerializedName binds the JSON key "data" to
 * hotelRoomTypes, so renaming the Java field does not change the wire format.
 */
package com.Hotel.MinoTro.sender.model.response;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.Hotel.MinoTro.sender.model.entity.HotelRoomTypesEntity;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetHotelRoomTypesResponseType extends EbkBaseResponse {

    private static final long serialVersionUID = 6084363446329596728L;

    /**
     * 房型列表
     */
    @Expose
    @SerializedName("data")
    public List<HotelRoomTypesEntity> hotelRoomTypes;
}
