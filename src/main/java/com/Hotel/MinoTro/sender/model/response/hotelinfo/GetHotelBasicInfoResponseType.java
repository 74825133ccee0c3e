/*
 * Response carrying one HotelBasicInfoDto on top of the EbkBaseResponse fields; nothing here sets
 * hotelBasicInfo, so it may be null.
 */
package com.Hotel.MinoTro.sender.model.response.hotelinfo;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.Hotel.MinoTro.sender.model.entity.hotelinfo.HotelBasicInfoDto;

import java.io.Serializable;

public class GetHotelBasicInfoResponseType extends EbkBaseResponse implements Serializable {
    private static final long serialVersionUID = -4640326124198492852L;
    public HotelBasicInfoDto hotelBasicInfo;

}
