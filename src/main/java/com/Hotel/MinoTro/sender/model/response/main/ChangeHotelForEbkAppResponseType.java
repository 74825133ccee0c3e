/*
 * A hotel switch response that holds a HotelInfo. It converts that HotelInfo into the
 * ChooseHotelResult shape through changeRspToOldEntity.
 */
package com.Hotel.MinoTro.sender.model.response.main;

import com.Hotel.MinoTro.sender.model.EbkBFFBaseResponse;
import com.ctrip.minotro.common.model.ChooseHotelResult;

public class ChangeHotelForEbkAppResponseType extends EbkBFFBaseResponse {

    private HotelInfo hotelInfo;

    public ChooseHotelResult changeRspToOldEntity() {
        ChooseHotelResult chooseResult = new ChooseHotelResult();
        // With no hotelInfo, the result is returned with its data field never assigned.
        if (hotelInfo != null) {
            // Data is an inner class of ChooseHotelResult, so it needs the result instance as its
            // enclosing object.
            ChooseHotelResult.Data data = chooseResult.new Data();

            // String concatenation turns the int id into text; for example, 1024 becomes "1024".
            data.Hotel = "" + hotelInfo.getHotelId();
            data.HotelName = hotelInfo.getHotelName();
            data.HotelBelongToName = hotelInfo.getHotelBelongTo();
            data.Country = hotelInfo.getCountry();
            data.masterHotelId = hotelInfo.getMasterHotelId();
            data.province = hotelInfo.getProvinceId();
            data.city = hotelInfo.getCityId();
            data.star = hotelInfo.getStar();

            chooseResult.data = data;
        }

        return chooseResult;
    }

    public HotelInfo getHotelInfo() {
        return hotelInfo;
    }
}
