package com.ctrip.ebooking.common.storage;

import android.content.Context;

import com.ctrip.ebooking.common.model.EbkInformation;
import com.ctrip.minotro.common.model.Hotel;
import com.ctrip.minotro.common.storage.Storage;

import java.util.List;

/**
 * The older loaders' names for the stored login and hotel choice. Each member keeps its value where
 * {@link Storage} keeps it, so the current screens read what the older loaders store.
 */
public class EbkStorage {

    public static void saveHotelCode(Context context, String hotelCode) {
        Storage.setHotelCode(hotelCode);
    }

    public static void saveHotelName(Context context, String hotelName) {
        Storage.setHotelName(hotelName);
    }

    public static void saveHotelEnName(Context context, String hotelEnName) {
        Storage.setHotelNameEn(context, hotelEnName);
    }

    public static void saveCountry(Context context, int country) {
        Storage.setCountry(country);
    }

    public static void saveHotelBelongToName(Context context, String name) {
        Storage.setHotelBelongToName(name);
    }

    public static void saveSelectedHotel(Context context, Hotel hotel) {
        Storage.saveHotel(hotel);
    }

    /** the code of the selected hotel (empty or null when none is chosen) */
    public static String getSelectedHotelCode(Context context) {
        // No default is applied here, so callers must test for both empty and null.
        return Storage.getHotelCode();
    }

    public static void saveMasterHotelId(Context context, int masterHotelId) {
        Storage.setMasterHotelId(masterHotelId);
    }

    /** whether "all hotels" (code -1) is the chosen hotel */
    public static void saveChooseAllHotel(Context context, boolean chooseAll) {
        Storage.setChooseAll(chooseAll);
    }

    /** whether order searches run over all hotels */
    public static void saveChooseAllForOrderSearch(Context context, boolean chooseAll) {
        // Stored apart from the "all hotels" flag above, so one can be set without the other.
        Storage.setSwitchedHotelAll(context, chooseAll);
    }

    public static void saveHotelList(Context context, List<Hotel> hotels) {
        Storage.saveHotelList(context, hotels);
    }

    public static void refreshSelectedHotel(Context context) {
        Storage.refreshSelectedHotel(context);
    }

    /**
     * Keeps the account's module permissions, the part of the summary the home reads back through
     * HotelSettingsStore.getEbkInformation.
     */
    public static void saveEbkInformation(Context context, EbkInformation information) {
        // A null summary leaves the stored permissions as they are. Only permissionList is kept;
        // the rest of the summary is not stored here.
        if (information != null) {
            Storage.savePermissions(information.permissionList);
        }
    }
}
