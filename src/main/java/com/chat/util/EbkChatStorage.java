/*
 * Stores chat settings as key-value pairs in one private SharedPreferences file named by
 * FILE_NAME. Some accessors skip that file and go to the app's Storage, CrnStorage, OSInfo or
 * EbkChatLogin instead. The typed getters return a default when the context is null, the key is
 * empty, the key is absent or the read throws. The "Sync" writers commit and report success, while
 * the plain writers apply in the background and return nothing. Notification info is one JSON map
 * from keys to integer lists, which is read, merged and rewritten whole, and the biztype lookups
 * scan EbkChatMobileConfigHelper's configs by type number.
 */
package com.chat.util;

import com.ctrip.minotro.common.storage.CrnStorage;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.common.app.FEbkBaseApplicationImpl;
import com.android.common.utils.JSONUtils;
import com.android.common.utils.StorageUtils;
import com.android.common.utils.encryption.MyMd5;
import com.chat.EbkChatLogin;
import com.chat.EbkChatMobileConfigHelper;
import com.chat.model.EbkChatMobileConfig;
import com.ctrip.minotro.common.OSInfo;
import com.ctrip.minotro.common.storage.Storage;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

import ctrip.foundation.FoundationContextHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 主要功能：保存SP
 */
public class EbkChatStorage {

    //Normal IM fields.
    public static final String IM_MESSAGE_PUSH = "EbkIM_MessagePush";
    /**
     * Keys inside FILE_NAME. Voice, vibrate and reverse are stored as strings, and the voice and
     * vibrate getters fall back to "T" when nothing is stored.
     */
    private static final String IM_MSG_VOICE = "EbkChatIM_Msg_voice";
    private static final String IM_MSG_VIBRATE = "EbkChatIM_Msg_vibrate";
    private static final String IM_REVERSE = "EbkChatIM_Reverse";
    private static final String CLIENT_WHITELIST_STATUS = "EbkChatIM_Client_Whitelist_Status";
    private static final String ORDER_WHITELIST_STATUS = "EbkChatIM_Order_Whitelist_Status";
    private static final String DEVICE_ID = "EbkChatIM_DeviceId";
    public static final String UID = "EbkChatIM_Uid";
    public static final String AUTH = "EbkChatIM_Auth";
    private static final String HU_ID = "EbkChatIM_Huid";
    private static final String COMPANY_TYPE = "EbkChatCompany_Type";
    private static final String HOTEL_NAME = "EbkChatIM_HotelName";
    private static final String HOTEL_STAFF_ID = "EbkChatIM_HotelStaffId";
    private static final String HOTEL_STAFF_NAME = "EbkChatIM_HotelStaffName";
    private static final String MASTER_HOTEL_ID = "EbkChatIM_MasterHotelId";

    /**
     * Name of the SharedPreferences file that every getter and putter in this class opens with
     * MODE_PRIVATE; contains() checks the same file through StorageUtils.
     */
    public static final String FILE_NAME = "EbkChat_minoTroChat";

    /**
     * The value under this key is a JSON object whose values are integer arrays; only the
     * notification-info methods below read or write it.
     */
    private static final String CHAT_NOTIFICAION_INFO = "EbkChat_Notification";

    public static final String CACHE_FILE = "sender_cache";

    private static final String KEY_HOTEL_CODE = "EbkChatIM_HotelCode";
    /**
     * token
     */
    public static final String KEY_TOKEN = MyMd5.MD5("Token");
    /**
     * sToken
     */
    public static final String KEY_STOKEN = MyMd5.MD5("SToken");

    /**
     * Language Code
     */
    public static final String KEY_LANGUAGE_CODE = "Ebk_Chat_Language_Country_Code";

    /**
     * Language Type English,Chinese,ja,ko
     */
    public static final String KEY_LANGUAGE_TYPE = "Ebk_Chat_Language_Country_Type";

    /**
     * App Version
     */
    public static final String KEY_APP_VERSION = "Ebk_Chat_App_Version";

    /**
     * App Version_Code
     */
    public static final String KEY_APP_VERSION_CODE = "Ebk_Chat_App_Version_Code";

    /**
     * Cilent ID
     */
    public static final String KEY_CLIENT_ID = "Ebk_Chat_Client_Id";
    /**
     * 海外H账号是否是VCC产品
     */
    public static final String KEY_IS_VCC = "Ebk_Chat_Is_Vcc";

    /**
     * Hotel Country.
     */
    public static final String KEY_HOTEL_COUNTRY = "Ebk_Chat_Hotel_Country";

    /**
     * hasOrderPermission.
     */
    public static final String KEY_HAS_ORDER_PERMISSION = "Ebk_Chat_Has_Order_Permission";

    /**
     * 消息界面的用户信息缓存key
     */
    public static final String MESSAGE_UI = "EbkChat_MessageUI";
    /**
     * Config缓存key
     */
    public static final String EBK_CONFIG = "EbkConfig";

    /**
     * Uses the application-wide context, so unlike the getters it takes no Context argument.
     */
    public static boolean contains(String key){
        return StorageUtils.contains(FEbkBaseApplicationImpl.mContext, FILE_NAME, key);
    }

    public static int getInt(Context context, String key) {

        return getInt(context, key, 0);
    }

    public static String getString(Context context, String key) {

        return getString(context, key, "");
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    /**
     * Reads FILE_NAME fresh on each call. The contains check returns the caller's default for an
     * absent key without touching the stored map. If the key holds a non-int value,
     * SharedPreferences throws ClassCastException, which is logged and turned into the default.
     */
    public static int getInt(Context context, String key, int defaultValue) {
        if (context == null
                || TextUtils.isEmpty(key)) {
            return defaultValue;
        }
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
            if (sharedPreferences.contains(key)) {
                return sharedPreferences.getInt(key, defaultValue);
            } else {
                return defaultValue;
            }
        } catch (Exception e) {
            Logger.d(e);
           return defaultValue;
        }
    }

    /**
     * Same guards as getInt. Because putString removes a key instead of storing an empty value, a
     * cleared entry reads back as defaultValue rather than "".
     */
    public static String getString(Context context, String key, String defaultValue) {
        if (context == null
                || TextUtils.isEmpty(key)) {
            return defaultValue;
        }
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
            if (sharedPreferences.contains(key)) {
                return sharedPreferences.getString(key, defaultValue);
            } else {
                return defaultValue;
            }
        } catch (Exception e) {
            Logger.d( e);
           return defaultValue;
        }
    }

    /**
     * Same guards as getInt; on an exception the catch only logs and the final return supplies the
     * default.
     */
    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        if (context == null
                || TextUtils.isEmpty(key)) {
            return defaultValue;
        }
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
            if (sharedPreferences.contains(key)) {
                return sharedPreferences.getBoolean(key, defaultValue);
            } else {
                return defaultValue;
            }
        } catch (Exception e) {
            Logger.d( e);
        }
        return defaultValue;
    }

    /**
     * commit() writes to disk on the calling thread and returns whether the write succeeded. Null
     * context, empty key or any exception yields false.
     */
    public static boolean putIntSync(Context context, String key, int value) {
        if (context == null
                || TextUtils.isEmpty(key)) {
            return false;
        }
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt(key, value);
            return editor.commit();
        } catch (Exception e) {
            Logger.d(e);
            return false;
        }

    }

    /**
     * An empty or null value deletes the key, so a later getString returns its default. apply() is
     * asynchronous, so the caller gets no success flag.
     */
    public static void putString(Context context, String key, String value) {
        if (context == null
                || TextUtils.isEmpty(key)) {
            return;
        }
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            if (TextUtils.isEmpty(value)) {
                editor.remove(key);
            } else {
                editor.putString(key, value);
            }
            editor.apply();
        } catch (Exception e) {
          Logger.d( e);
        }
    }

    /**
     * Same removal rule as putString, but committed synchronously. delAllChatNotificationInfo
     * relies on passing null here to delete its key.
     */
    public static boolean putStringSync(Context context, String key, String value) {
        if (context == null
                || TextUtils.isEmpty(key)) {
            return false;
        }
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            if (TextUtils.isEmpty(value)) {
                editor.remove(key);
            } else {
                editor.putString(key, value);
            }
            return editor.commit();
        } catch (Exception e) {
            Logger.d(e);
            return false;
        }
    }

    /**
     * Synchronous boolean write that returns commit()'s result, or false when the guards or an
     * exception stop it.
     */
    public static boolean putBooleanSync(Context context, String key, boolean value) {
        if (context == null
                || TextUtils.isEmpty(key)) {
            return false;
        }
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean(key, value);
            return editor.commit();
        } catch (Exception e) {
            Logger.d(e);
            return false;
        }
    }

    /**
     * Asynchronous boolean write with the same guards; failures are only logged.
     */
    public static void putBoolean(Context context, String key, boolean value) {
        if (context == null
                || TextUtils.isEmpty(key)) {
            return;
        }
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean(key, value);
            editor.apply();
        } catch (Exception e) {
            Logger.d(e);

        }
    }

    /**
     * Defaults to true, so push is treated as on until setImMessagePush stores false.
     */
    public static boolean isImMessagePush() {
        return getBoolean(FEbkBaseApplicationImpl.mContext, IM_MESSAGE_PUSH, true);
    }

    /**
     * An empty value removes the key, which makes getIMMsgVibrate report "T" again.
     */
    public static void setIMMsgVibrate(Context context, String value) {
        putStringSync(context, IM_MSG_VIBRATE, value);
    }

    public static String getIMMsgVibrate(@NonNull Context context) {
        return getString(context, IM_MSG_VIBRATE, "T");
    }

    /**
     * An empty value removes the key, which makes getIMMsgVoice report "T" again.
     */
    public static void setIMMsgVoice(Context context, String value) {
        putStringSync(context, IM_MSG_VOICE, value);
    }

    public static String getIMMsgVoice(@NonNull Context context) {
        return getString(context, IM_MSG_VOICE, "T");
    }

    public static void setIMReverse(Context context, String value) {
        putStringSync(context, IM_REVERSE, value);
    }

    /**
     * Returns "" when unset, unlike voice and vibrate, which default to "T".
     */
    public static String getIMReverse(@NonNull Context context) {
        return getString(context, IM_REVERSE, "");
    }

    /**
     * Uses FoundationContextHolder's context; other setters use FEbkBaseApplicationImpl.mContext,
     * and both point at the same file name.
     */
    public static void setClientWhitelistingStatus(int value) {
        putIntSync(FoundationContextHolder.getContext(), CLIENT_WHITELIST_STATUS, value);
    }

    public static void setOrderWhitelistingStatus(boolean value) {
        putBooleanSync(FoundationContextHolder.getContext(), ORDER_WHITELIST_STATUS, value);
    }

    /**
     * Comes from OSInfo, not from the DEVICE_ID key in FILE_NAME.
     */
    public static String getDeviceId() {
       return  OSInfo.getDeviceId();
    }

    /**
     * Returns "" when no uid is stored; setUid writes it with apply, so a read right after a set
     * sees the in-memory value.
     */
    public static String getUid() {
        return getString(FoundationContextHolder.getContext(), UID);
    }

    public static void setUid(String uid) {
        putString(FoundationContextHolder.getContext(), UID, uid);
    }

    /**
     * Reads the ticket from EbkChatLogin, not from the AUTH entry that setAuth writes.
     */
    public static String getAuth() {
        return EbkChatLogin.getIMTicket();
    }

    public static void setAuth(String auth) {
        putStringSync(FoundationContextHolder.getContext(), AUTH, auth);
    }

    /**
     * The Storage value is converted to its string form.
     */
    public static String getHuId() {
        return String.valueOf(Storage.getHuid());
    }

    public static String getCompanyType() { return CrnStorage.getHotelBelongTo();  }

    /**
     * Exact, case-sensitive match on "H"; calling equals on the literal keeps a null company type
     * from throwing and gives false.
     */
    public static boolean isCompanyTypeH() {
        return "H".equals(getCompanyType());
    }

    public static String getHotelName() {
        return Storage.getHotelName();
    }

    public static String getHotelStaffName() {
        return EbkChatLogin.getIMNickname();
    }

    /**
     * Served by the app's Storage rather than FILE_NAME; setMasterHotelId writes there too.
     */
    public static int getMasterHotelId() {
        return Storage.getMasterHotelId();
    }

    /** The master hotel id now lives in the app's Storage; the context is not needed to read it. */
    public static int getMasterHotelId(Context context) {
        return getMasterHotelId();
    }

    public static void setMasterHotelId(int id) {
        Storage.setMasterHotelId(id);
    }

    /**
     * Country is kept in Storage, and isOverseasHotel builds on it.
     */
    public static int getHotelCountry() { return Storage.getCountry(); }

    public static void setHotelCountry(int country) {
        Storage.setCountry(country);
    }

    public static void setClientId(String clientId) {
        putStringSync(FEbkBaseApplicationImpl.mContext,KEY_CLIENT_ID,clientId);
    }

    /**
     * Defaults to false until setIsVcc stores a value.
     */
    public static boolean isVcc() {
        return getBoolean(FEbkBaseApplicationImpl.mContext, KEY_IS_VCC, false);
    }

    /**
     * 是否境外H
     * 判断标准 - 2国及以上
     */
    public static boolean isOverseasHotel() {
        // Any country number above 1 counts as overseas, so 1 gives false, 2 gives true, and 0 or
        // a negative value gives false.
        return getHotelCountry() > 1;
    }

    /**
     * Hotel Language.
     */
    public static String getLanguageCode() {
        // The locale-based fallback is evaluated on every call, even when a code is stored,
        // because Java evaluates the argument before getString runs.
        return getString(FEbkBaseApplicationImpl.mContext, KEY_LANGUAGE_CODE, languageDefault());
    }

    public static void setLanguageCode(String languageCode) {
        putStringSync(FEbkBaseApplicationImpl.mContext, KEY_LANGUAGE_CODE, languageCode);
    }

    /**
     * Hotel Language.
     * English,Chinese,ja,ko
     */
    public static String getLanguageType() {
        // Falls back to "Chinese", while getLanguageCode falls back to a locale-derived code such
        // as "en".
        return getString(FEbkBaseApplicationImpl.mContext, KEY_LANGUAGE_TYPE, "Chinese");
    }

    public static void setLanguageType(String languageType) {
        putStringSync(FEbkBaseApplicationImpl.mContext, KEY_LANGUAGE_TYPE, languageType);
    }

    /**
     * App Version
     */
    public static void setAppVerison(String appVerison) {
        putStringSync(FEbkBaseApplicationImpl.mContext, KEY_APP_VERSION, appVerison);
    }

    /**
     * Set Version_Code
     */
    public static void setAppVersionBuild(String versionCode) {
        putStringSync(FEbkBaseApplicationImpl.mContext, KEY_APP_VERSION_CODE, versionCode);
    }


    /**
     * Substring test, so both "ja" and a longer stored code such as "ja-JP" give true.
     */
    public static boolean isJa() {
        return getLanguageCode().contains("ja");
    }

    /**
     * Substring test, in the same way as isJa.
     */
    public static boolean isKo() {
        return getLanguageCode().contains("ko");
    }
    /**
     * 读取Config中的值.
     */
    @Nullable
    public static Object getEbkConfig(String key) {
        // Missing config gives an empty string, and new JSONObject("") throws, so the result is
        // null. A key absent from the JSON also throws from get(), so it yields null too. Callers
        // must check for null and cast the result themselves.
        Object object;
        try {
            String configJson = getString(FEbkBaseApplicationImpl.mContext, EBK_CONFIG);
            JSONObject jsonObject = new JSONObject(configJson);
            object  = jsonObject.get(key);
        } catch (Exception exception) {
            Logger.d("getEbkConfig exception");
            return null;
        }
        return object;
    }
    /**
    * Language Default
     * return ja,ko,en
    */
    private static String languageDefault() {
        // Matches only by the end of the locale's language code. For example, "ja" maps to "ja",
        // "ko" to "ko", and anything else, including "zh", to "en".
        String language = FEbkBaseApplicationImpl.mContext.getResources().getConfiguration().locale.getLanguage();
        if (language.endsWith("ja")) {
            return "ja";
        } else if (language.endsWith("ko")) {
            return "ko";
        } else {
            return "en";
        }
    }

    /**
     * The token lives in Storage, which needs the application context.
     */
    public static String getToken() {
        return Storage.getToken(FEbkBaseApplicationImpl.mContext);
    }

    public static void setToken(String token) {
        Storage.setToken(FEbkBaseApplicationImpl.mContext, token);
    }

    public static String getSToken() {
        return Storage.getSToken();
    }

    /**
     * Written with apply; hasOrderPermission reads it back with a default of true.
     */
    public static void setOrderPermission(boolean hasPermission) {
        putBoolean(FEbkBaseApplicationImpl.mContext,KEY_HAS_ORDER_PERMISSION, hasPermission);
    }

    /**
     * Wraps the single value in a one-entry map and merges it through the map overload. A null key
     * is ignored. The lock is the class object, and the map overload and the delete methods take
     * no lock of their own.
     */
    public static synchronized void addChatNotificationInfo(String key, int value) {
        if (key == null) {
            return;
        }
        List<Integer> list = new ArrayList<>();
        list.add(value);
        LinkedTreeMap<String, List<Integer>> map = new LinkedTreeMap<>();
        map.put(key, list);
        addChatNotificationInfo(map);
    }

    /**
     * Parses the whole stored JSON on each call. A null result, for example when nothing is
     * stored, becomes an empty map, so callers can iterate without a null check.
     */
    public static LinkedTreeMap<String, List<Integer>> getChatNotificationInfo() {
        LinkedTreeMap<String, List<Integer>> result = JSONUtils.fromJson(getString(FEbkBaseApplicationImpl.mContext, CHAT_NOTIFICAION_INFO), new TypeToken<LinkedTreeMap<String, List<Integer>>>() {
        }.getType());
        if (result == null) {
            result = new LinkedTreeMap<>();
        }
        return result;
    }

    /**
     * The list comes from a fresh parse, so changing it does not change storage. An unknown key or
     * an empty store gives a new empty list.
     */
    public static List<Integer> getChatNotificationInfo(String key) {
        LinkedTreeMap<String, List<Integer>> getInfo = JSONUtils.fromJson(getString(FEbkBaseApplicationImpl.mContext, CHAT_NOTIFICAION_INFO), new TypeToken<LinkedTreeMap<String, List<Integer>>>() {
        }.getType());
        List<Integer> list = null;
        if (getInfo != null) {
            list = getInfo.get(key);
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * Merges the incoming lists into the stored ones and writes the whole map back. For example,
     * stored {"a":[1]} merged with {"a":[2],"b":[3]} appends 2 to a, removes "a" from the incoming
     * map, and putAll then adds b, giving {"a":[1,2],"b":[3]}. Duplicates are kept, and the
     * caller's map is modified.
     */
    public static void addChatNotificationInfo(LinkedTreeMap<String, List<Integer>> map) {
        if (map == null || map.isEmpty()) {
            return;
        }
        LinkedTreeMap<String, List<Integer>> getInfo = getChatNotificationInfo();
        // With nothing stored, the incoming map is written as it is.
        if (getInfo == null || getInfo.isEmpty()) {
            putStringSync(FEbkBaseApplicationImpl.mContext, CHAT_NOTIFICAION_INFO, JSONUtils.toJson(map));
            return;
        }
        // Only the incoming map is changed inside the loop, so removing from it does not disturb
        // iteration over getInfo.
        for (Map.Entry<String, List<Integer>> tmpEntry : getInfo.entrySet()) {
            String key = tmpEntry != null ? tmpEntry.getKey() : null;
            List list = tmpEntry != null ? map.get(key) : null;
            if (tmpEntry != null && tmpEntry.getValue() != null && list != null) {
                tmpEntry.getValue().addAll(list);
                map.remove(key);
            }
        }
        // Keys not yet stored are added here. A stored key whose list was null keeps its incoming
        // entry, and putAll overwrites it.
        getInfo.putAll(map);

        putStringSync(FEbkBaseApplicationImpl.mContext, CHAT_NOTIFICAION_INFO, JSONUtils.toJson(getInfo));


    }

    /**
     * Passing null makes putStringSync remove the key, so later reads see an empty map.
     */
    public static void delAllChatNotificationInfo() {
        putStringSync(FEbkBaseApplicationImpl.mContext, CHAT_NOTIFICAION_INFO, null);
    }

    /**
     * getChatNotificationInfo never returns null, so this always rewrites the map minus the key;
     * an unknown key leaves the contents unchanged.
     */
    public static void delChatNotificationInfo(String key) {
        LinkedTreeMap<String, List<Integer>> getInfo = getChatNotificationInfo();
        if (getInfo == null) {
            return;
        }
        getInfo.remove(key);
        putStringSync(FEbkBaseApplicationImpl.mContext, CHAT_NOTIFICAION_INFO, JSONUtils.toJson(getInfo));

    }

    /**
     * Defaults to true when no value has been stored.
     */
    public static boolean hasOrderPermission() {
        return getBoolean(FEbkBaseApplicationImpl.mContext, KEY_HAS_ORDER_PERMISSION, true);
    }

    public static String getAppVerison() {
        return getString(FEbkBaseApplicationImpl.mContext, KEY_APP_VERSION, "");
    }

    public static String getAppVersionBuild() {
        return getString(FEbkBaseApplicationImpl.mContext, KEY_APP_VERSION_CODE, "");
    }

    /**
     * Returns "" when no hotel code is stored under KEY_HOTEL_CODE.
     */
    public static String getChooseHotelCode(@NonNull Context context) {
        return getString(context, KEY_HOTEL_CODE, "");
    }

    public static String getClientId() {
        return getString(FEbkBaseApplicationImpl.mContext, KEY_CLIENT_ID, "");
    }

    /**
     * 获取全部满足条件的业务线
     */
    public static List<String> getConfigBiztype() {
        // Collects the biztype of every entry in every config, whatever its type. Duplicates are
        // kept, and each value is turned into text with + "".
        List<String> biztypes = new ArrayList<>();
        List<EbkChatMobileConfig> configs = EbkChatMobileConfigHelper.getInstance().getConfigs();
        if (configs != null && configs.size() > 0) {
            for (EbkChatMobileConfig config : configs) {
                if (config.config != null && config.config.size() > 0) {
                    for (EbkChatMobileConfig.ConfigEntity ce : config.config) {
                        biztypes.add(ce.biztype + "");
                    }
                }
            }
        }
        return biztypes;
    }

    /**
     * 获取符合条件的服务单业务线imgurl
     */
    public static String getImgUrlByBiztype(String biztype) {
        // Searches only type-2 configs and returns the imgUrl of the first entry whose biztype
        // text equals the argument. Returns "" when nothing matches or the argument is null.
        List<EbkChatMobileConfig> configs = EbkChatMobileConfigHelper.getInstance().getConfigs();
        if (configs != null && configs.size() > 0) {
            for (EbkChatMobileConfig config : configs) {
                if (config.type == 2 && config.config != null && config.config.size() > 0) {
                    for (EbkChatMobileConfig.ConfigEntity ce : config.config) {
                        if (biztype != null && biztype.equals(ce.biztype + "")) {
                            return ce.imgUrl;
                        }
                    }
                }
            }
        }

        return "";
    }

    /**
     * 获取符合条件的服务单业务线title
     */
    public static String getTitleByBiztype(String biztype) {
        // Same search as getImgUrlByBiztype, but returns the entry's title.
        List<EbkChatMobileConfig> configs = EbkChatMobileConfigHelper.getInstance().getConfigs();
        if (configs != null && configs.size() > 0) {
            for (EbkChatMobileConfig config : configs) {
                if (config.type == 2 && config.config != null && config.config.size() > 0) {
                    for (EbkChatMobileConfig.ConfigEntity ce : config.config) {
                        if (biztype != null && biztype.equals(ce.biztype + "")) {
                            return ce.title;
                        }
                    }
                }
            }
        }

        return "";
    }

    /**
     * Writes the HOTEL_STAFF_NAME key, while getHotelStaffName reads the nickname from
     * EbkChatLogin.
     */
    public static void setHotelStaffName(String staffName) {
        putString(FoundationContextHolder.getContext(), HOTEL_STAFF_NAME, staffName);
    }

    public static void setImMessagePush(boolean isImMessagePush) {
        putBoolean(FEbkBaseApplicationImpl.mContext, IM_MESSAGE_PUSH, isImMessagePush);
    }

    public static void setIsVcc(boolean isVcc) {
        putBoolean(FEbkBaseApplicationImpl.mContext, KEY_IS_VCC, isVcc);
    }

    /**
     * 判断是否是符合条件的客人业务线
     */
    public static boolean isClientBiztype(String biztype) {
        // Type 1 marks client configs.
        return isTargetBiztype(biztype, 1);
    }

    /**
     * 判断是否是符合条件的服务单业务线
     */
    public static boolean isServiceBiztype(String biztype) {
        // Type 2 marks service-order configs, the same type the imgUrl and title lookups search.
        return isTargetBiztype(biztype, 2);
    }

    /**
     * 判断是否是符合条件的服务市场业务线
     */
    public static boolean isServiceMarketBiztype(String biztype) {
        // Type 4 marks service-market configs.
        return isTargetBiztype(biztype, 4);
    }

    /**
     * Returns true on the first entry in a config of the given type whose biztype, printed as
     * text, equals the argument exactly. For example, "5" matches an entry printing as 5, but "05"
     * does not. A null argument, no configs or no match gives false.
     */
    private static boolean isTargetBiztype(String biztype, int type) {
        List<EbkChatMobileConfig> configs = EbkChatMobileConfigHelper.getInstance().getConfigs();
        if (configs != null && configs.size() > 0) {
            for (EbkChatMobileConfig config : configs) {
                if (config.type == type && config.config != null && config.config.size() > 0) {
                    for (EbkChatMobileConfig.ConfigEntity ce : config.config) {
                        if (biztype != null && biztype.equals(ce.biztype + "")) {
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }
}
