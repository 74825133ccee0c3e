/*
 * Reads and writes this module's chat settings in the Android SharedPreferences file named by
 * FILE_NAME. The typed getters fall back to the caller's default on bad input, a missing key or a
 * read error. Each typed setter either commits synchronously (the Sync variants, which report
 * success) or applies asynchronously, and the string setters delete the key when given an empty
 * value. The named accessors pair each key with a context taken from FoundationContextHolder or
 * FEbkBaseApplicationImpl.mContext, while the tokens live in a separate file handled through
 * StorageUtils. Notification data is kept as one JSON map that is read, changed and written back
 * whole, and the biztype lookups scan the configs held by EbkChatMobileConfigHelper.
 */
package ctrip.android.minotro.chat.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.common.app.FEbkBaseApplicationImpl;
import com.android.common.utils.JSONUtils;
import com.android.common.utils.StorageUtils;
import com.android.common.utils.encryption.MyMd5;
import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

import ctrip.android.minotro.chat.EbkChatMobileConfigHelper;
import ctrip.android.minotro.chat.model.EbkChatMobileConfig;
import ctrip.foundation.FoundationContextHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Holds no instance state: every value lives in preferences or in the config helper, so all
 * members are static and results depend only on what is stored at call time.
 */
public class EbkChatStorage {
    /**
     * Preferences file used by every typed get/put helper below and by contains(); token keys are
     * not stored here.
     */
    public static final String FILE_NAME = "EbkChat_minoTroChat";
    /**
     * Key whose value is a JSON object mapping a string to a list of integer ids, rewritten in
     * full by each notification method.
     */
    private static final String CHAT_NOTIFICAION_INFO = "EbkChat_Notification";
    private static final String HU_ID = "EbkChatIM_Huid";
    public static final String AUTH = "EbkChatIM_Auth";
    private static final String HOTEL_STAFF_NAME = "EbkChatIM_HotelStaffName";
    private static final String HOTEL_STAFF_ID = "EbkChatIM_HotelStaffId";
    private static final String IM_REVERSE = "EbkChatIM_Reverse";
    private static final String IM_MSG_VOICE = "EbkChatIM_Msg_voice";
    private static final String MASTER_HOTEL_ID = "EbkChatIM_MasterHotelId";
    private static final String HOTEL_NAME = "EbkChatIM_HotelName";
    public static final String IM_MESSAGE_PUSH = "EbkIM_MessagePush";
    private static final String CLIENT_WHITELIST_STATUS = "EbkChatIM_Client_Whitelist_Status";
    private static final String ORDER_WHITELIST_STATUS = "EbkChatIM_Order_Whitelist_Status";
    public static final String KEY_HAS_ORDER_PERMISSION = "Ebk_Chat_Has_Order_Permission";
    private static final String KEY_HOTEL_CODE = "EbkChatIM_HotelCode";
    public static final String EBK_CONFIG = "EbkConfig";
    public static final String MESSAGE_UI = "EbkChat_MessageUI";
    /**
     * Key name computed once at class load with MyMd5.MD5 from a literal; it is looked up in
     * CACHE_FILE, not FILE_NAME.
     */
    public static final String KEY_TOKEN = MyMd5.MD5("Token");
    public static final String KEY_STOKEN = MyMd5.MD5("SToken");
    /**
     * Separate preferences file passed to StorageUtils for the token keys, so the FILE_NAME
     * getters never see those values.
     */
    public static final String CACHE_FILE = "sender_cache";
    public static final String UID = "EbkChatIM_Uid";

    //酒店国家
    public static final String KEY_HOTEL_COUNTRY = "Ebk_Chat_Hotel_Country";
    //语言 code 值
    public static final String KEY_LANGUAGE_CODE = "Ebk_Chat_Language_Country_Code";
    //语言 type 值
    public static final String KEY_LANGUAGE_TYPE = "Ebk_Chat_Language_Country_Type";
    public static final String KEY_APP_VERSION = "Ebk_Chat_App_Version";
    public static final String KEY_APP_VERSION_CODE = "Ebk_Chat_App_Version_Code";
    public static final String KEY_CLIENT_ID = "Ebk_Chat_Client_Id";
    public static final String KEY_IS_VCC = "Ebk_Chat_Is_Vcc";
    private static final String COMPANY_TYPE = "EbkChatCompany_Type";
    private static final String DEVICE_ID = "EbkChatIM_DeviceId";

    public EbkChatStorage() {
    }

    /**
     * An unset key yields "", so callers cannot tell "never set" from "set empty" (empty strings
     * are removed on write anyway).
     */
    public static String getString(Context context, String key) {
        return getString(context, key, "");
    }


    /**
     * Returns defValue on a null context, a null or empty key, an absent key, or any exception,
     * such as the ClassCastException SharedPreferences throws when the key holds a non-string;
     * errors are logged, not rethrown.
     */
    public static String getString(Context context, String key, String defValue) {
        if (context != null && !TextUtils.isEmpty(key)) {
            try {
                SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
                if (!sharedPreferences.contains(key)) {
                    return defValue;
                } else {
                    return sharedPreferences.getString(key, defValue);
                }
            } catch (Exception e) {
                Logger.d(e);
                return defValue;
            }
        } else {
            return defValue;
        }
    }

    /**
     * Unset key yields 0L.
     */
    public static long getLong(Context context, String key) {
        return getLong(context, key, 0L);
    }

    /**
     * Same fallback rules as getString; a key stored as another type throws inside the try and
     * yields defValue.
     */
    public static long getLong(Context context, String key, long defValue) {
        if (context != null && !TextUtils.isEmpty(key)) {
            try {
                SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
                if (!sharedPreferences.contains(key)) {
                    return defValue;
                } else {
                    return sharedPreferences.getLong(key, defValue);
                }
            } catch (Exception e) {
                Logger.d(e);
                return defValue;
            }
        } else {
            return defValue;
        }
    }

    /**
     * Unset key yields 0.
     */
    public static int getInt(Context context, String key) {
        return getInt(context, key, 0);
    }

    /**
     * Same fallback rules as getString; for example, a key written by putBoolean makes getInt
     * return defValue instead of failing.
     */
    public static int getInt(Context context, String key, int defValue) {
        if (context != null && !TextUtils.isEmpty(key)) {
            try {
                SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
                if (!sharedPreferences.contains(key)) {
                    return defValue;
                } else {
                    return sharedPreferences.getInt(key, defValue);
                }
            } catch (Exception e) {
                Logger.d(e);
                return defValue;
            }
        } else {
            return defValue;
        }
    }

    /**
     * Unset key yields false.
     */
    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    /**
     * Same fallback rules as getString, applied to boolean values.
     */
    public static boolean getBoolean(Context context, String key, boolean defValue) {
        if (context != null && !TextUtils.isEmpty(key)) {
            try {
                SharedPreferences sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
                if (!sharedPreferences.contains(key)) {
                    return defValue;
                } else {
                    return sharedPreferences.getBoolean(key, defValue);
                }
            } catch (Exception e) {
                Logger.d(e);
                return defValue;
            }
        } else {
            return defValue;
        }
    }

    /**
     * A null or empty value removes the key rather than storing "", so a later getString returns
     * the caller's default. commit() blocks until the write finishes and returns its result; a
     * null context, an empty key or an exception also give false.
     */
    public static boolean putStringSync(Context context, String key, String value) {
        if (context != null && !TextUtils.isEmpty(key)) {
            try {
                SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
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
        } else {
            return false;
        }
    }

    /**
     * Same removal rule as putStringSync, but apply() returns at once and writes to disk in the
     * background, so no success flag exists; exceptions are logged and swallowed.
     */
    public static void putString(Context context, String key, String value) {
        if (context != null && !TextUtils.isEmpty(key)) {
            try {
                SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
                if (TextUtils.isEmpty(value)) {
                    editor.remove(key);
                } else {
                    editor.putString(key, value);
                }

                editor.apply();
            } catch (Exception e) {
                Logger.d(e);
            }

        }
    }

    /**
     * Unlike the string setters there is no removal case: 0 is stored as a real value, and
     * contains() then reports the key present.
     */
    public static boolean putIntSync(Context context, String key, int value) {
        if (context != null && !TextUtils.isEmpty(key)) {
            try {
                SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
                editor.putInt(key, value);
                return editor.commit();
            } catch (Exception e) {
                Logger.d(e);
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Asynchronous counterpart of putIntSync; failures are only logged.
     */
    public static void putInt(Context context, String key, int value) {
        if (context != null && !TextUtils.isEmpty(key)) {
            try {
                SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
                editor.putInt(key, value);
                editor.apply();
            } catch (Exception e) {
                Logger.d(e);
            }

        }
    }

    /**
     * Synchronous long write; returns commit()'s result, or false on bad input or an exception.
     */
    public static boolean putLongSync(Context context, String key, long value) {
        if (context != null && !TextUtils.isEmpty(key)) {
            try {
                SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
                editor.putLong(key, value);
                return editor.commit();
            } catch (Exception e) {
                Logger.d(e);
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Asynchronous long write; failures are only logged.
     */
    public static void putLong(Context context, String key, long value) {
        if (context != null && !TextUtils.isEmpty(key)) {
            try {
                SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
                editor.putLong(key, value);
                editor.apply();
            } catch (Exception e) {
                Logger.d(e);
            }

        }
    }

    /**
     * Synchronous boolean write; returns commit()'s result, or false on bad input or an exception.
     */
    public static boolean putBooleanSync(Context context, String key, boolean value) {
        if (context != null && !TextUtils.isEmpty(key)) {
            try {
                SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
                editor.putBoolean(key, value);
                return editor.commit();
            } catch (Exception e) {
                Logger.d(e);
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Asynchronous boolean write; failures are only logged.
     */
    public static void putBoolean(Context context, String key, boolean value) {
        if (context != null && !TextUtils.isEmpty(key)) {
            try {
                SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
                editor.putBoolean(key, value);
                editor.apply();
            } catch (Exception e) {
                Logger.d(e);
            }

        }
    }

    public static void setUid(String id) {
        // Asynchronous write through the holder's context; an empty id removes the stored uid.
        putString(FoundationContextHolder.getContext(), UID, id);
    }

    public static String getUid() {
        return getString(FoundationContextHolder.getContext(), UID);
    }

    public static void setAuth(String auth) {
        // Written with commit so the value is on disk before returning, though the success flag is
        // dropped.
        putStringSync(FoundationContextHolder.getContext(), AUTH, auth);
    }

    public static String getAuth() {
        return getString(FoundationContextHolder.getContext(), AUTH);
    }

    public static void setToken(String id) {
        // Written into CACHE_FILE under the digest key through StorageUtils, so getString(context,
        // KEY_TOKEN) on this class would not find it.
        StorageUtils.putStringSync(FEbkBaseApplicationImpl.mContext, CACHE_FILE, KEY_TOKEN, id);
    }

    public static String getToken() {
        return StorageUtils.getString(FEbkBaseApplicationImpl.mContext, CACHE_FILE, KEY_TOKEN, "");
    }

    public static String getSToken() {
        // Reads the same cache file as getToken; no setter for this key appears in this class.
        return StorageUtils.getString(FEbkBaseApplicationImpl.mContext, CACHE_FILE, KEY_STOKEN, "");
    }

    public static void setHuId(String hotelId) {
        // Synchronous write; an empty id removes the key, and getHuId then returns "".
        putStringSync(FEbkBaseApplicationImpl.mContext, HU_ID, hotelId);
    }

    public static String getHuId() {
        return getString(FEbkBaseApplicationImpl.mContext, HU_ID);
    }

    public static void setMasterHotelId(Context context, int hotelId) {
        // Synchronous write; getMasterHotelId returns 0 until a value is stored.
        putIntSync(context, MASTER_HOTEL_ID, hotelId);
    }

    public static int getMasterHotelId(Context context) {
        return getInt(context, MASTER_HOTEL_ID);
    }

    public static void setHotelName(Context context, String name) {
        putStringSync(context, HOTEL_NAME, name);
    }

    public static String getHotelName(Context context) {
        return getString(context, HOTEL_NAME);
    }
    public static void setImMessagePush(boolean isImMessagePush) {
        // Asynchronous write of the push switch.
        putBoolean(FEbkBaseApplicationImpl.mContext, IM_MESSAGE_PUSH, isImMessagePush);
    }
    public static boolean isImMessagePush() {
        // Defaults to true, so push counts as enabled until false is explicitly stored.
        return getBoolean(FEbkBaseApplicationImpl.mContext, IM_MESSAGE_PUSH, true);
    }

    public static LinkedTreeMap<String, List<Integer>> getChatNotificationInfo() {
        // <Ubt标记, 服务单列表>
        LinkedTreeMap<String, List<Integer>> chatNotificationInfo;
        // An unset key reaches fromJson as ""; whatever it returns for that or for malformed JSON,
        // a null result is replaced below.
        chatNotificationInfo = JSONUtils.fromJson(getString(FEbkBaseApplicationImpl.mContext, CHAT_NOTIFICAION_INFO), new TypeToken<LinkedTreeMap<String, List<Integer>>>() {
        }.getType());
        if (chatNotificationInfo == null) {
            // Guarantees a non-null, mutable map, so the read-modify-write callers can change it
            // directly; changes persist only once written back.
            chatNotificationInfo = new LinkedTreeMap<>();
        }
        return chatNotificationInfo;
    }

    public static List<Integer> getChatNotificationInfo(String key) {
        // <Ubt标记, 服务单列表>
        LinkedTreeMap<String, List<Integer>> chatNotificationInfo = JSONUtils.fromJson(getString(FEbkBaseApplicationImpl.mContext, CHAT_NOTIFICAION_INFO), new TypeToken<LinkedTreeMap<String, List<Integer>>>() {
        }.getType());
        // Looks up one key in the parsed map; for example, stored {"a":[3,5]} gives [3,5] for "a"
        // and an empty list for "b".
        List<Integer> integers = chatNotificationInfo != null ? chatNotificationInfo.get(key) : null;
        if (integers == null) {
            integers = new ArrayList<>();
        }
        // Never null, but the list is a fresh copy from parsing, so adding to it does not change
        // storage.
        return integers;
    }

    public static void delChatNotificationInfo(String key) {
        // Read-modify-write: the whole map is parsed, one key dropped, and the whole map
        // serialized and committed again, even when the key was absent.
        LinkedTreeMap<String, List<Integer>> chatNotificationInfo = getChatNotificationInfo();
        if (chatNotificationInfo == null) return;
        chatNotificationInfo.remove(key);
        putStringSync(FEbkBaseApplicationImpl.mContext, CHAT_NOTIFICAION_INFO, JSONUtils.toJson(chatNotificationInfo));
    }

    public static void delAllChatNotificationInfo() {
        // A null value makes putStringSync remove the key, so later reads return an empty map and
        // list.
        putStringSync(FEbkBaseApplicationImpl.mContext, CHAT_NOTIFICAION_INFO, null);
    }

    /**
     * Synchronized on the class; a null key is ignored, and a single id is wrapped as a one-entry
     * map and merged by the overload below.
     */
    public static synchronized void addChatNotificationInfo(String key, int oid) {
        if (key == null) return;
        List<Integer> list = new ArrayList<>();
        list.add(oid);
        LinkedTreeMap<String, List<Integer>> map = new LinkedTreeMap<>();
        map.put(key, list);
        addChatNotificationInfo(map);
    }

    /**
     * Merges incoming ids into the stored map. For example, stored {"a":[1]} plus data
     * {"a":[2],"b":[3]} gives {"a":[1,2],"b":[3]}. Ids are appended without removing duplicates,
     * and the caller's map loses each key that was merged.
     */
    public static void addChatNotificationInfo(LinkedTreeMap<String, List<Integer>> data) {
        if (data == null || data.isEmpty()) return;
        LinkedTreeMap<String, List<Integer>> chatNotificationInfo = getChatNotificationInfo();
        if (chatNotificationInfo == null || chatNotificationInfo.isEmpty()) {
            // With nothing stored, the incoming map is written as is and no merge is needed.
            putStringSync(FEbkBaseApplicationImpl.mContext, CHAT_NOTIFICAION_INFO, JSONUtils.toJson(data));
            return;
        }
        for (Map.Entry<String, List<Integer>> entry : chatNotificationInfo.entrySet()) {
            String k = entry != null ? entry.getKey() : null;
            // Incoming list for the same key, if any.
            List<Integer> v = entry != null ? data.get(k) : null;
            if (entry != null && entry.getValue() != null && v != null) {
                entry.getValue().addAll(v);
                // Removing the merged key stops putAll below from replacing the combined list with
                // the incoming list alone.
                data.remove(k);
            }
        }
        // Adds keys not yet stored; it also replaces a stored key whose list was null, since that
        // case skipped the merge above.
        chatNotificationInfo.putAll(data);
        putStringSync(FEbkBaseApplicationImpl.mContext, CHAT_NOTIFICAION_INFO, JSONUtils.toJson(chatNotificationInfo));
    }

    public static boolean contains(String key) {
        // Checks FILE_NAME through StorageUtils with the application context; a key stored with
        // any value type counts.
        return StorageUtils.contains(FEbkBaseApplicationImpl.mContext, FILE_NAME, key);
    }

    public static void setChooseHotelCode(Context context, String hotelCode) {
        // Synchronous write; an empty code removes the key, and the getter then returns "".
        putStringSync(context, KEY_HOTEL_CODE, hotelCode);
    }

    public static String getChooseHotelCode(@NonNull Context context) {
        return getString(context, KEY_HOTEL_CODE, "");
    }

    public static void setHotelStaffName(String staffName) {
        putString(FoundationContextHolder.getContext(), HOTEL_STAFF_NAME, staffName);
    }

    public static String getHotelStaffName() {
        return getString(FoundationContextHolder.getContext(), HOTEL_STAFF_NAME, "");
    }

    public static void setIMReverse(Context context, String reverse) {
        // Synchronous write; an empty value removes the key.
        putStringSync(context, IM_REVERSE, reverse);
    }

    public static String getIMReverse(@NonNull Context context) {
        return getString(context, IM_REVERSE, "");
    }

    public static void setIMMsgVoice(Context context, String msgVoice) {
        // Synchronous write; an empty value removes the key, so the getter falls back to "T".
        putStringSync(context, IM_MSG_VOICE, msgVoice);
    }

    public static String getIMMsgVoice(@NonNull Context context) {
        // Returns "T" when unset.
        return getString(context, IM_MSG_VOICE, "T");
    }

    public static void setClientWhitelistingStatus(int status) {
        // Synchronous int write; the getter reads 0 until set.
        putIntSync(FoundationContextHolder.getContext(), CLIENT_WHITELIST_STATUS, status);
    }

    public static int getClientWhitelistingStatus() {
        return getInt(FoundationContextHolder.getContext(), CLIENT_WHITELIST_STATUS, 0);
    }

    public static void setOrderWhitelistingStatus(boolean status) {
        // Synchronous write; the getter reads false until set.
        putBooleanSync(FoundationContextHolder.getContext(), ORDER_WHITELIST_STATUS, status);
    }

    public static boolean getOrderWhitelistingStatus() {
        return getBoolean(FoundationContextHolder.getContext(), ORDER_WHITELIST_STATUS, false);
    }

    @Nullable
    public static Object getEbkConfig(String key) {
        try {
            // The stored JSON is parsed again on every call; if it is unset, the "" fails to parse
            // and the catch returns null.
            JSONObject jsonObject = new JSONObject(getString(FEbkBaseApplicationImpl.mContext, EBK_CONFIG));
            // Throws for an absent key, which also ends in null; present values come back as
            // whatever type JSONObject holds (String, Integer, JSONObject, JSONArray and so on).
            return jsonObject.get(key);
        } catch (Exception e) {
            Logger.d((Object) "getEbkConfig exception");
            return null;
        }
    }

    /**
     * 酒店国家
     * 默认0	未知
     * 1	中国
     */
    public static void setHotelCountry(Context context, int country) {
        // Synchronous write of the country code described above.
        putIntSync(context, KEY_HOTEL_COUNTRY, country);
    }

    /**
     * 酒店国家
     * 默认0	未知
     * 1	中国
     */
    public static int getHotelCountry(Context context) {
        // Returns 0 when unset.
        return getInt(context, KEY_HOTEL_COUNTRY, 0);
    }

    /**
     * 是否是海外酒店
     */
    public static boolean isOverseasHotel() {
        // Only codes above 1 count as overseas: 0 (unset) and 1 give false, and 2 gives true.
        return getHotelCountry(FEbkBaseApplicationImpl.mContext) > 1;
    }

    public static void setLanguageCode(String languageCode) {
        // Synchronous write; an empty code removes the key, and the locale-based default applies
        // again.
        putStringSync(FEbkBaseApplicationImpl.mContext, KEY_LANGUAGE_CODE, languageCode);
    }

    /**
     * 当前界面展示的语言 code 值
     */
    public static String getLanguageCode() {
        // The default comes from the device locale and is recomputed on each call while the key is
        // unset.
        return getString(FEbkBaseApplicationImpl.mContext, KEY_LANGUAGE_CODE, languageDefault());
    }

    public static void setLanguageType(String languageType) {
        // Synchronous write; an empty value removes the key, and "Chinese" applies again.
        putStringSync(FEbkBaseApplicationImpl.mContext, KEY_LANGUAGE_TYPE, languageType);
    }

    /**
     * 语言 type 值
     */
    public static String getLanguageType() {
        // Returns "Chinese" when unset.
        return getString(FEbkBaseApplicationImpl.mContext, KEY_LANGUAGE_TYPE, "Chinese");
    }


    public static void setAppVerison(String appVerison) {
        // Synchronous write; an empty value removes the key.
        putStringSync(FEbkBaseApplicationImpl.mContext, KEY_APP_VERSION, appVerison);
    }

    public static String getAppVerison() {
        return getString(FEbkBaseApplicationImpl.mContext, KEY_APP_VERSION, "");
    }

    public static void setAppVersionBuild(String appVersionBuild) {
        // Synchronous write of the build string; an empty value removes it.
        putStringSync(FEbkBaseApplicationImpl.mContext, KEY_APP_VERSION_CODE, appVersionBuild);
    }

    public static String getAppVersionBuild() {
        return getString(FEbkBaseApplicationImpl.mContext, KEY_APP_VERSION_CODE, "");
    }

    public static void setClientId(String clientId) {
        // Synchronous write; an empty value removes the key.
        putStringSync(FEbkBaseApplicationImpl.mContext, KEY_CLIENT_ID, clientId);
    }

    public static String getClientId() {
        return getString(FEbkBaseApplicationImpl.mContext, KEY_CLIENT_ID, "");
    }


    private static String languageDefault() {
        // Reads the language code of the resource configuration's locale.
        String language = FEbkBaseApplicationImpl.mContext.getResources().getConfiguration().locale.getLanguage();
        if (language.endsWith("ja")) {
            return "ja";
        } else if (language.endsWith("ko")) {
            return "ko";
        } else {
            // Any language other than these two, including Chinese, maps to "en"; for example "de"
            // gives "en".
            return "en";
        }
    }

    public static boolean isJa() {
        // Substring match, so a stored code such as "ja-JP" also counts.
        return getLanguageCode().contains("ja");
    }

    public static boolean isKo() {
        // Substring match, as in isJa.
        return getLanguageCode().contains("ko");
    }

    /**
     * 是否是VCC酒店
     */
    public static boolean isVcc() {
        // Returns false when unset.
        return getBoolean(FEbkBaseApplicationImpl.mContext, KEY_IS_VCC, false);
    }

    public static void setIsVcc(boolean isVcc) {
        // Asynchronous write.
        putBoolean(FEbkBaseApplicationImpl.mContext, KEY_IS_VCC, isVcc);
    }

    /**
     * 获取全部满足条件的业务线
     */
    public static List<String> getConfigBiztype() {
        // Collects the biztype of every entity in every config, whatever its type code, as a
        // string. A biztype listed in two configs appears twice, and the list is empty when no
        // configs are loaded.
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
     * 判断是否是符合条件的客人业务线
     */
    public static boolean isClientBiztype(String biztype) {
        // Type code 1 selects the configs searched by isTargetBiztype.
        return isTargetBiztype(biztype, 1);
    }

    /**
     * 判断是否是符合条件的服务单业务线
     */
    public static boolean isServiceBiztype(String biztype) {
        // Type code 2, the same code used by the title and image lookups below.
        return isTargetBiztype(biztype, 2);
    }

    /**
     * 判断是否是符合条件的服务市场业务线
     */
    public static boolean isServiceMarketBiztype(String biztype) {
        // Type code 4.
        return isTargetBiztype(biztype, 4);
    }

    /**
     * True only when some config whose type equals the given code has an entity whose biztype,
     * turned into a string, equals the argument. For example, "7" matches an entity whose biztype
     * prints as 7. A null argument gives false.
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

    /**
     * 获取符合条件的服务单业务线title
     */
    public static String getTitleByBiztype(String biztype) {
        // Searches only type-2 configs and returns the first matching entity's title as stored,
        // which may itself be null; "" when nothing matches or biztype is null.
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
     * 获取符合条件的服务单业务线imgurl
     */
    public static String getImgUrlByBiztype(String biztype) {
        // Same search as getTitleByBiztype, returning the first matching entity's image URL
        // instead; "" when nothing matches.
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
     * 是否拥有订单权限
     */
    public static void setOrderPermission(boolean isOrderPermission) {
        // Asynchronous write of the order-permission flag.
        putBoolean(FEbkBaseApplicationImpl.mContext, KEY_HAS_ORDER_PERMISSION, isOrderPermission);
    }

    public static boolean hasOrderPermission() {
        // Defaults to true, so permission is assumed until false is stored.
        return getBoolean(FEbkBaseApplicationImpl.mContext, KEY_HAS_ORDER_PERMISSION, true);
    }

    public static void setDeviceId(String deviceId) {
        // Asynchronous write; an empty id removes the key.
        putString(FoundationContextHolder.getContext(), DEVICE_ID, deviceId);
    }

    public static String getDeviceId() {
        // Returns "" when unset.
        return getString(FoundationContextHolder.getContext(), DEVICE_ID);
    }
    public static void setCompanyType(String companyType) {
        // Asynchronous write; an empty value removes the key.
        putString(FoundationContextHolder.getContext(), COMPANY_TYPE, companyType);
    }
    public static String getCompanyType() {
        return getString(FoundationContextHolder.getContext(), COMPANY_TYPE,"");
    }
    public static boolean isCompanyTypeH() {
        // Exact, case-sensitive match; with the literal first, the check works even if the stored
        // value is missing.
        return "H".equals(getCompanyType());
    }

}
