/*
 * Keeps the login session and selected-hotel state in CTStorage under the "ebk_login" domain, with
 * the IP address and IdfaString under "ebk_DeviceDomain". Every login value is stored as text. The
 * typed getters parse it back and return a caller default when the text is blank or reading fails;
 * the typed savers write the value's string form. Each per-field accessor pairs one key constant
 * with one of these helpers. migrateLegacyCache copies values from the older stores read through
 * Storage and StorageUtils into these keys, converting the saved hotel list, then blanks the old
 * entries so later calls stop at its guard.
 */
package com.ctrip.minotro.common.storage;

import android.content.Context;

import com.Hotel.MinoTro.sender.EbkSendConstantValues;
import com.android.app.trace.DebugTrace;
import com.android.common.utils.JSONUtils;
import com.android.common.utils.NumberUtils;
import com.android.common.utils.StorageUtils;
import com.android.common.utils.StringUtils;
import com.ctrip.minotro.common.model.Hotel;
import com.ctrip.minotro.common.model.HotelInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

import ctrip.android.basebusiness.db.CTStorage;

import java.util.ArrayList;
import java.util.List;

public class CrnStorage {
    /**
     * Keys used with "ebk_login", except ipAddressKey and idfaStringKey, which are only used with
     * "ebk_DeviceDomain".
     */
    public static final String uuTokenKey = "EBK_UUTOKEN";
    public static final String huidKey = "EBK_HUID";
    public static final String loginCacheAccountKey = "EBK_LOGIN_CACHE_ACCOUNT";
    public static final String loginCacheMobileKey = "EBK_LOGIN_CACHE_MOBILE";
    public static final String ipAddressKey = "IPAddress";
    public static final String idfaStringKey = "IdfaString";
    public static final String chooseAllKey = "EBK_CHOOSE_ALL";
    public static final String chooseHotelKey = "EBK_CHOOSE_HOTEL";
    public static final String chooseHotelCodeKey = "EBK_CHOOSE_HOTEL_CODE";
    public static final String hotelListKey = "EBK_HOTEL_LIST";
    public static final String hotelBelongToNameKey = "EBK_HOTEL_BELONGTO_NAME";
    public static final String hotelBelongToKey = "EBK_HOTEL_BELONGTO";
    public static final String loginModeKey = "EBK_LOGIN_MODE";
    public static final String cityKey = "EBK_CITY";
    public static final String provinceKey = "EBK_PROVINCE";
    public static final String countryKey = "EBK_COUNTRY";
    public static final String companyTypeKey = "EBK_COMPANY_TYPE";
    public static final String hotelCompanyKey = "EBK_HOTEL_COMPANY";
    public static final String masterHotelIdKey = "EBK_MASTER_HOTEL_ID";
    public static final String hotelNameKey = "EBK_HOTEL_NAME";
    public static final String hotelStarKey = "EBK_HOTEL_STAR";
    public static final String tokenKey = "EBK_TOKEN";
    public static final String loginTypeKey = "EBK_LOGIN_TYPE";
    public static final String userNameKey = "EBK_USER_NAME";
    public static final String loginNameKey = "EBK_LOGIN_NAME";
    public static final String hotelAliasKey = "EBK_HOTEL_ALIAS";
    public static final String masterHotelNameKey = "EBK_MASTER_HOTEL_NAME";
    public static final String masterHotelNameEnKey = "EBK_MASTER_HOTEL_NAME_EN";
    public static final String tokenExpiryKey = "EBK_TOKEN_EXPIRY";

    /**
     * Passes "" as the default, so callers such as getToken get "" for a key that was never saved.
     * There is no parsing here, so no try block is needed.
     */
    public static String getLoginString(String key) {
        return CTStorage.getInstance().get("ebk_login", key, "", true);
    }

    /**
     * Blank or whitespace text returns defValue before any parsing; other text goes to
     * NumberUtils.parseInt with the same default. For example, stored "42" gives 42 and stored " "
     * gives defValue. Any exception from storage or parsing is printed and also yields defValue.
     */
    public static int getLoginInt(String key, int defValue) {
        try {
            String v = CTStorage.getInstance().get("ebk_login", key, "", true);
            if (StringUtils.isNullOrWhiteSpace(v))
                return defValue;
            else
                return NumberUtils.parseInt(v, defValue);
        } catch (Exception e) {
            e.printStackTrace();
            return defValue;
        }
    }


    /**
     * Follows the same flow as getLoginInt but uses parseLong. The int default widens to long, so
     * getHotelCompany2's -1 comes back as -1L.
     */
    public static long getLoginLong(String key, int defValue) {
        try {
            String v = CTStorage.getInstance().get("ebk_login", key, "", true);
            if (StringUtils.isNullOrWhiteSpace(v))
                return defValue;
            else
                return NumberUtils.parseLong(v, defValue);
        } catch (Exception e) {
            e.printStackTrace();
            return defValue;
        }
    }

    /**
     * saveLoginBoolean writes "true" or "false". Blank text returns defValue, so isChooseAll reads
     * false until a value has been saved.
     */
    public static boolean getLoginBoolean(String key, boolean defValue) {
        try {
            String v = CTStorage.getInstance().get("ebk_login", key, "", true);
            if (StringUtils.isNullOrWhiteSpace(v))
                return defValue;
            else
                return NumberUtils.parseBoolean(v, defValue);
        } catch (Exception e) {
            e.printStackTrace();
            return defValue;
        }
    }

    /**
     * Every login save passes -1 and true. The typed savers below pass the same arguments, so all
     * login keys are stored the same way.
     */
    public static void saveLoginString(String key, String value) {
        CTStorage.getInstance().set("ebk_login", key, value, -1, true);
    }

    public static void saveLoginInt(String key, int value) {
        // String concatenation stores the decimal form. For example, 7 becomes "7", which
        // getLoginInt parses back.
        CTStorage.getInstance().set("ebk_login", key, "" + value, -1, true);
    }

    public static void saveLoginLong(String key, long value) {
        CTStorage.getInstance().set("ebk_login", key, "" + value, -1, true);
    }

    public static void saveLoginBoolean(String key, boolean value) {
        // Stores "true" or "false", matching what getLoginBoolean hands to
        // NumberUtils.parseBoolean.
        CTStorage.getInstance().set("ebk_login", key, "" + value, -1, true);
    }

    public static String getLoginName() {
        return getLoginString(loginNameKey);
    }

    public static void saveLoginName(String loginName) {
        saveLoginString(loginNameKey, loginName);
    }

    public static String getUserName() {
        return getLoginString(userNameKey);
    }

    public static void saveUserName(String userName) {
        saveLoginString(userNameKey, userName);
    }

    public static int getLoginType() {
        return getLoginInt(loginTypeKey, 0);
    }

    public static void saveLoginType(int loginType) {
        saveLoginInt(loginTypeKey, loginType);
    }

    public static String getUuToken() {
        return getLoginString(uuTokenKey);
    }

    public static void saveUuToken(String uuToken) {
        saveLoginString(uuTokenKey, uuToken);
    }

    public static String getToken() {
        return getLoginString(tokenKey);
    }

    public static void saveToken(String token) {
        saveLoginString(tokenKey, token);
    }

    public static String getHuid() {
        return getLoginString(huidKey);
    }

    public static void saveHuid(String huid) {
        saveLoginString(huidKey, huid);
    }

    public static String getHotelName() {
        return getLoginString(hotelNameKey);
    }

    public static void saveHotelName(String value) {
        saveLoginString(hotelNameKey, value);
    }

    /**
     * Returns 0 both when no id was saved and when the stored text is blank or fails to parse.
     */
    public static int getMasterHotelId() {
        return getLoginInt(masterHotelIdKey, 0);
    }

    public static void saveMasterHotelId(int value) {
        saveLoginInt(masterHotelIdKey, value);
    }

    public static String getIpAddress() {
        return CTStorage.getInstance().get("ebk_DeviceDomain", ipAddressKey, "", true);
    }

    public static void saveIpAddress(String ipAddress) {
        // Device values are written with 3600, where the login helpers pass -1.
        CTStorage.getInstance().set("ebk_DeviceDomain", ipAddressKey, ipAddress, 3600, true);
    }

    public static String getIdfaString() {
        return CTStorage.getInstance().get("ebk_DeviceDomain", idfaStringKey, "", true);
    }

    public static void saveIdfaString(String idfaString) {
        CTStorage.getInstance().set("ebk_DeviceDomain", idfaStringKey, idfaString, 3600, true);
    }

    /**
     * The default of -1 matches the -1 that migrateLegacyCache uses for a missing old company
     * value and writes back when clearing.
     */
    public static long getHotelCompany2() {
        return getLoginLong(hotelCompanyKey, -1);
    }

    public static void saveHotelCompany(long value) {
        saveLoginLong(hotelCompanyKey, value);
    }

    public static String getCompanyType() {
        return getLoginString(companyTypeKey);
    }

    public static void saveCompanyType(String value) {
        saveLoginString(companyTypeKey, value);
    }

    public static int getCountry() {
        return getLoginInt(countryKey, 0);
    }

    public static void saveCountry(int value) {
        saveLoginInt(countryKey, value);
    }

    public static int getProvince() {
        return getLoginInt(provinceKey, 0);
    }

    public static void saveProvince(int value) {
        saveLoginInt(provinceKey, value);
    }

    public static int getCity() {
        return getLoginInt(cityKey, 0);
    }

    public static void saveCity(int value) {
        saveLoginInt(cityKey, value);
    }

    public static int getLoginMode() {
        return getLoginInt(loginModeKey, 0);
    }

    public static void saveLoginMode(int value) {
        saveLoginInt(loginModeKey, value);
    }

    public static String getHotelBelongTo() {
        return getLoginString(hotelBelongToKey);
    }

    public static void saveHotelBelongTo(String value) {
        saveLoginString(hotelBelongToKey, value);
    }

    public static String getHotelBelongToName() {
        return getLoginString(hotelBelongToNameKey);
    }

    public static void saveHotelBelongToName(String value) {
        saveLoginString(hotelBelongToNameKey, value);
    }

    public static String getLoginCacheAccount() {
        return getLoginString(loginCacheAccountKey);
    }

    public static void saveLoginCacheAccount(String account) {
        saveLoginString(loginCacheAccountKey, account);
    }

    public static String getLoginCacheMobile() {
        return getLoginString(loginCacheMobileKey);
    }

    public static void saveLoginCacheMobile(String mobile) {
        saveLoginString(loginCacheMobileKey, mobile);
    }

    /**
     * This class reads the alias key but never writes it.
     */
    public static String getHotelAlias() {
        return getLoginString(hotelAliasKey);
    }

    public static String getMasterHotelName() {
        return getLoginString(masterHotelNameKey);
    }

    public static void setMasterHotelName(String value) {
        saveLoginString(masterHotelNameKey, value);
    }

    public static String getMasterHotelNameEn() {
        return getLoginString(masterHotelNameEnKey);
    }

    public static void setMasterHotelNameEn(String value) {
        saveLoginString(masterHotelNameEnKey, value);
    }

    public static int getTokenExpiry() {
        return getLoginInt(tokenExpiryKey, 0);
    }

    public static void setTokenExpiry(int value) {
        saveLoginInt(tokenExpiryKey, value);
    }

    /**
     * Holds the hotel list as one JSON string. migrateLegacyCache writes it in the HotelInfo form
     * produced by convertToHotelInfos.
     */
    public static String getHotelList() {
        return getLoginString(hotelListKey);
    }

    public static void saveHotelList(String v) {
        saveLoginString(hotelListKey, v);
    }

    public static String getChooseHotelCode() {
        return getLoginString(chooseHotelCodeKey);
    }

    public static void saveChooseHotelCode(String v) {
        saveLoginString(chooseHotelCodeKey, v);
    }

    public static String getChooseHotel() {
        return getLoginString(chooseHotelKey);
    }

    public static void saveChooseHotel(String value) {
        saveLoginString(chooseHotelKey, value);
    }

    public static boolean isChooseAll() {
        return getLoginBoolean(chooseAllKey, false);
    }

    public static void saveChooseAll(boolean value) {
        saveLoginBoolean(chooseAllKey, value);
    }

    public static String getHotelStar() {
        return getLoginString(hotelStarKey);
    }

    public static void saveHotelStar(String hotelStar) {
        saveLoginString(hotelStarKey, hotelStar);
    }

    /**
     * Copies each Hotel's fields onto a new HotelInfo, keeping source order. A failure outside the
     * HotelCode parse, such as a null source list, is printed, and the infos built so far are
     * returned. The result is therefore never null and may be shorter than the source.
     */
    private static List<HotelInfo> convertToHotelInfos(List<Hotel> source) {
        List<HotelInfo> target = new ArrayList<>();
        try {
            for (Hotel hotel : source) {
                HotelInfo info = new HotelInfo();
                info.setOrderByID(hotel.OrderByID);
                try {
                    // Integer.parseInt rejects a code such as "H12" or null. That skips only
                    // setHotel; the entry is still added with its other fields.
                    info.setHotel(Integer.parseInt(hotel.HotelCode));
                } catch (Exception ignored) {
                }
                info.setMasterHotelId(hotel.MasterHotelID);
                info.setHotelName(hotel.HotelName);
                info.setHotelENName(hotel.HotelEnName);
                info.setHotelBelongTo(hotel.HotelBelongTo);
                info.setHotelBelongToName(hotel.HotelBelongToName);
                info.setUserName(hotel.UserName);
                info.setHotelCompany(hotel.HotelCompany);
                info.setStar(hotel.Star);
                info.setMasterHotel(hotel.isMasterHotel);
                target.add(info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return target;
    }

    /**
     * 将旧缓存中的登录数据迁移到CTStorage，并清空旧缓存。
     */
    public static void migrateLegacyCache(Context context) {
        // Everything runs inside one try. An exception before the clearing block leaves the old
        // tokens in place, so a later call gets past the guard and repeats the migration.
        try {
            // 取出需要的数据保存到CTStorage中（key以EBK_开头），然后清空旧值。

            String uuToken = StorageUtils.getString(context, "sender_cache", EbkSendConstantValues.KEY_TOKEN, "");
            String token = StorageUtils.getString(context, "sender_cache", EbkSendConstantValues.KEY_STOKEN, "");
            String huid = Storage.getStringOrEmpty(context, Storage.KEY_HUID);
            // A single blank value among uuToken, token and huid stops the method. Because the
            // clearing step blanks all three, a completed run makes every later call stop here.
            if (StringUtils.isNullOrWhiteSpace(uuToken) || StringUtils.isNullOrWhiteSpace(token) || StringUtils.isNullOrWhiteSpace(huid)) {
                return;
            }

            // 前面三个为空的，说明已经迁移过了。

            // 先迁移缓存的登录账号/手机号。

            String loginAccount = Storage.getUserAccount(context);
            // The cached account and mobile are written before the other values are read. They are
            // also not among the old entries blanked at the end.
            String loginMobile = Storage.getUserMobileAccount(context);
            saveLoginCacheAccount(loginAccount);
            saveLoginCacheMobile(loginMobile);

            // 再迁移所有其他的

            String userNameOld = Storage.getStringOrEmpty(context, Storage.KEY_USER_NAME);
            // The remaining old values are all read before any of them is written, so a read
            // failure leaves the new keys unchanged apart from the cached account and mobile.
            String loginNameOld = Storage.getStringOrEmpty(context, Storage.KEY_LOGIN_NAME);
            String hotelNameNew = Storage.getStringOrEmpty(context, "HotelName");
            int masterHotelIdOld = Storage.getIntOrZero(context, Storage.KEY_MASTER_HOTEL_ID);
            // Read through StorageUtils.getLong on Storage.STORAGE_NAME with -1 as the default,
            // the same default getHotelCompany2 uses.
            long hotelCompanyLong = StorageUtils.getLong(context, Storage.STORAGE_NAME, Storage.KEY_HOTEL_COMPANY, -1);
            String companyTypeOld = Storage.getString(context, "key_company_type", "");
            int countryOld = Storage.getInt(context, "Hotel_Country", 0);
            int provinceOld = Storage.getInt(context, "Hotel_Province", 0);
            int cityOld = Storage.getInt(context, "Hotel_City", 0);
            int loginModeOld = Storage.getInt(context, "current_login_mode", 0);
            String hotelBelongToNameNew = Storage.getString(context, "HotelBelongToName", "");
            String chooseHotelOld = Storage.getString(context, Storage.KEY_CHOOSE_HOTEL, "");
            String chooseHotelCodeOld = Storage.getString(context, Storage.KEY_CHOOSE_HOTEL_CODE, "");
            String hotelListOld = Storage.getString(context, Storage.KEY_HOTEL_LIST, "");
            // Read with the other old values but saved only after the hotel list step.
            boolean chooseAllOld = Storage.getBoolean(context, Storage.KEY_CHOOSE_ALL, false);

            // 开始写入

            saveUserName(userNameOld);
            saveLoginName(loginNameOld);
            saveUuToken(uuToken);
            saveToken(token);
            saveHuid(huid);
            saveHotelName(hotelNameNew);
            saveMasterHotelId(masterHotelIdOld);
            saveHotelCompany(hotelCompanyLong);
            saveCompanyType(companyTypeOld);
            saveCountry(countryOld);
            saveProvince(provinceOld);
            saveCity(cityOld);
            saveLoginMode(loginModeOld);
            saveHotelBelongToName(hotelBelongToNameNew);
            saveChooseHotel(chooseHotelOld);
            saveChooseHotelCode(chooseHotelCodeOld);

            // 旧格式的酒店列表（含MasterHotelID字段）转换为HotelInfo格式后保存。
            String hotelListOld3 = hotelListOld;
            String hotelListNew = "";
            try {
                // Conversion runs only when the old text contains "MasterHotelID" and does not
                // contain "masterHotelId"; contains is case-sensitive. For example,
                // [{"MasterHotelID":5}] is parsed and rewritten. Text that already holds
                // "masterHotelId", or an empty string, leaves the hotel list key unwritten here.
                boolean hasMasterHotelId = hotelListOld3.contains("MasterHotelID");
                boolean hasMasterHotelIdOld = hotelListOld3.contains("masterHotelId");
                if (hasMasterHotelId && !hasMasterHotelIdOld) {
                    try {
                        // The anonymous TypeToken subclass keeps the List<Hotel> element type, so
                        // Gson builds Hotel objects instead of generic maps.
                        List<Hotel> hotelsOldTemp = new Gson().fromJson(hotelListOld3, new TypeToken<List<Hotel>>() {}.getType());
                        List<HotelInfo> hotelInfosNew = convertToHotelInfos(hotelsOldTemp);
                        // Serialises the converted list with JSONUtils. getHotelList therefore
                        // returns this HotelInfo JSON, not the old Hotel JSON.
                        hotelListNew = JSONUtils.toJson(hotelInfosNew);
                        saveHotelList(hotelListNew);
                        // Traces the old and new list strings, each passed through
                        // changeNullOrWhiteSpace.
                        DebugTrace.trace52600HotelListFixInMigrateLog(StringUtils.changeNullOrWhiteSpace(hotelListOld3), StringUtils.changeNullOrWhiteSpace(hotelListNew));
                    } catch (Exception e) {
                        // A parse or conversion failure is only logged. Migration carries on to
                        // chooseAll and the clearing, and the old hotel list key is still blanked
                        // below.
                        Logger.d(e);
                    }
                }
            } catch (Exception e) {
                Logger.d(e);
            }
            // Runs whether or not the hotel list was converted, because both inner try blocks
            // catch their own failures.
            saveChooseAll(chooseAllOld);

            // 清空旧值

            StorageUtils.putStringSync(context, "sender_cache", EbkSendConstantValues.KEY_TOKEN, "");
            StorageUtils.putStringSync(context, "sender_cache", EbkSendConstantValues.KEY_STOKEN, "");
            Storage.putString(context, Storage.KEY_HUID, "");
            Storage.putString(context, Storage.KEY_USER_NAME, "");
            Storage.putString(context, Storage.KEY_LOGIN_NAME, "");
            Storage.putString(context, "HotelName", "");
            Storage.getIntOrZero(context, Storage.KEY_MASTER_HOTEL_ID);
            StorageUtils.putLongSync(context, Storage.STORAGE_NAME, Storage.KEY_HOTEL_COMPANY, -1);
            Storage.putString(context, "key_company_type", "");
            Storage.putInt(context, "Hotel_Country", 0);
            Storage.putInt(context, "Hotel_Province", 0);
            Storage.putInt(context, "Hotel_City", 0);
            Storage.putInt(context, "current_login_mode", 0);
            Storage.putString(context, "HotelBelongToName", "");
            Storage.putString(context, Storage.KEY_CHOOSE_HOTEL, "");
            Storage.putString(context, Storage.KEY_CHOOSE_HOTEL_CODE, "");
            // Blanking the old list runs even when no converted list was saved above.
            Storage.putString(context, Storage.KEY_HOTEL_LIST, "");
            Storage.putBoolean(context, Storage.KEY_CHOOSE_ALL, false);
        } catch (Exception e) {
            // Exceptions are only printed, so the caller gets no signal that a migration stopped
            // partway.
            e.printStackTrace();
        }
    }
}
