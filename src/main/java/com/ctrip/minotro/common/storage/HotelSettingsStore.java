package com.ctrip.minotro.common.storage;

import android.content.Context;

import com.Hotel.MinoTro.sender.model.entity.EbkUserInfoEntity;
import com.ctrip.ebooking.common.model.EbkInformation;
import com.ctrip.minotro.common.model.LoginCheckResult;
import com.ctrip.minotro.common.model.Permission;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;

import java.util.ArrayList;
import java.util.List;

/**
 * The login's hotel settings as the older screens and the statistics requests read them: a view
 * over Storage. A master account is one with more than one hotel; it sends its master hotel id
 * where a single-hotel account sends its hotel id.
 */
public class HotelSettingsStore {

    public static int getMasterHotelId(Context context) {
        return Storage.getMasterHotelId();
    }

    public static int getHotelId(Context context) {
        return Storage.getHotelCodeInt();
    }

    public static List<Integer> getHotelIds(Context context) {
        return Storage.getHotelCodes();
    }

    public static boolean isMasterAccount(Context context) {
        List<Integer> hotelIds = Storage.getHotelCodes();
        // Null, empty and one-hotel lists all count as single-hotel. For example, [101] is single
        // and [101, 102] is master.
        return hotelIds != null && hotelIds.size() > 1;
    }

    public static boolean isSingleHotel(Context context) {
        return !isMasterAccount(context);
    }

    /**
     * True when one hotel is chosen rather than all of the account's hotels.
     */
    public static boolean isHotelSelected(Context context) {
        // isChooseAll false means one hotel is picked.
        return !Storage.isChooseAll();
    }

    /**
     * A cloud hotel account logs in to one hotel and cannot switch to another.
     */
    public static boolean isCloudHotelAccount(Context context) {
        // This gives the same answer as isSingleHotel, so changing the master-account test changes
        // both.
        return isSingleHotel(context);
    }

    public static String getHotelName(Context context) {
        return Storage.getHotelName();
    }

    public static String getDisplayHotelName(Context context) {
        return Storage.getHotelDisplayName(context);
    }

    /**
     * The group (company) the hotel belongs to.
     */
    public static String getGroupName(Context context) {
        return Storage.getHotelBelongToName();
    }

    public static String getBrandName(Context context) {
        return Storage.getHotelAlias();
    }

    /**
     * The hotel's country id; 1 is the mainland, above 1 is overseas.
     */
    public static int getOverseasType(Context context) {
        return Storage.getCountry();
    }

    public static int getInt(String key) {
        // This reads through the application context rather than a caller's, and gives 0 when the
        // key is absent.
        return Storage.getInt(EbkAppGlobal.getApplicationContext(), key, 0);
    }

    /**
     * The user's name, hotel and permissions.
     */
    public static EbkInformation getEbkInformation(Context context) {
        EbkInformation information = new EbkInformation();
        information.userName = Storage.getUserName();
        information.hotelName = Storage.getHotelName();
        List<Permission> permissions = Storage.getPermissions();
        // The list is copied, so edits to the returned information leave the stored list alone;
        // null becomes an empty list.
        information.permissionList = permissions == null ? new ArrayList<>() : new ArrayList<>(permissions);
        return information;
    }

    public static EbkInformation getUserInfo(Context context) {
        return getEbkInformation(context);
    }

    public static void saveUserInfo(Context context, EbkUserInfoEntity userInfo) {
        Storage.saveUserInfo(context, userInfo);
    }

    public static void clearLoginInfo(Context context) {
        Storage.logout(context);
    }

    public static String getLastLoginAccount(Context context) {
        return Storage.getUserAccount(context);
    }

    public static int getLastLoginType(Context context) {
        return Storage.getLoginMode();
    }

    public static void saveLoginAccount(Context context, String account) {
        Storage.putString(context, Storage.KEY_USER_ACCOUNT, account);
    }

    /**
     * Keeps the tokens, user and hotel of a completed login.
     */
    public static void saveLoginResult(Context context, LoginCheckResult result, int loginType) {
        // A null result or null data writes nothing, so the stored values stay as they were.
        if (result == null || result.data == null) {
            return;
        }
        LoginCheckResult.Data data = result.data;
        Storage.setToken(context, data.Token);
        Storage.setSToken(data.SToken);
        Storage.setHuid(data.Huid);
        // The mode comes from the caller's loginType, not from data.currentLoginMode.
        Storage.setLoginMode(loginType);
        Storage.setMasterHotelId(data.MasterHotelId);
        Storage.setHotelName(data.HotelName);
        Storage.setCountry(data.Country);
        Storage.setProvince(data.Province);
        Storage.setCity(data.City);
    }

    /**
     * This is a static flag shared by every context for the life of the process; it starts false
     * and does not survive a restart.
     */
    private static boolean needRefreshPhotos;

    public static boolean needRefreshPhotos(Context context) {
        return needRefreshPhotos;
    }

    public static void setNeedRefreshPhotos(Context context, boolean value) {
        needRefreshPhotos = value;
    }

    /**
     * Marks the hotel's photos as changed, so the photo list reloads when it shows again.
     */
    public static void setPhotosChanged(Context context, boolean changed) {
        // This sets the same flag as setNeedRefreshPhotos; either call overwrites the other.
        needRefreshPhotos = changed;
    }
}
