/*
 * Classifies the current hotel's region and returns the selected hotels, reading Storage on each
 * call so results follow whatever Storage holds at that moment.
 */
package com.ctrip.minotro.aphone.manager;

import com.ctrip.minotro.common.model.Hotel;
import com.ctrip.minotro.common.storage.Storage;

import java.util.ArrayList;
import java.util.List;

public class EbkHotelInfoHelper {
    public static boolean isOverseasHotel() {
        // Country 1 is domestic; any larger id counts as overseas, while 0 or a negative id does
        // not.
        return Storage.getCountry() > 1;
    }

    public static int getMasterHotelId() {
        return Storage.getMasterHotelId();
    }

    public static boolean isHongKongOrMacaoOrTaiwan() {
        return EbkConstantValues.CITY_HONG_KONG == Storage.getCity() || EbkConstantValues.CITY_AOMEN == Storage.getCity() || EbkConstantValues.PROVINCE_TAI_WAN == Storage.getProvince();
    }

    public static boolean isTaiwan() {
        return EbkConstantValues.PROVINCE_TAI_WAN == Storage.getProvince();
    }

    public static boolean isMacao() {
        return EbkConstantValues.CITY_AOMEN == Storage.getCity();
    }

    public static List<Hotel> getChooseHotels() {
        if (Storage.isHotelListDisabled()) {
            // A disabled list yields a new empty list, not null.
            return new ArrayList<>();
        } else {
            return Storage.getHotelList(false);
        }

    }

    public static List<Integer> getChooseHotelIds() {
        return Storage.getHotelCodes();
    }

    public static boolean isMainland() {
        // Mainland excludes overseas countries as well as city 58 or 59 and province 53.
        return !EbkHotelInfoHelper.isOverseasHotel() && !EbkHotelInfoHelper.isHongKongOrMacaoOrTaiwan();
    }
}
