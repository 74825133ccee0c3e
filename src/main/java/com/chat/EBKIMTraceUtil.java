/*
 * Sends trace events for the chat module to UBTLogUtil.logDevTrace, all under the one event key
 * "o_hotel_trip_ebk_base_monitor_success". Each log method copies commonBaseInfo, lays the
 * caller's extras over it and wraps the result with a successType and the given successName. Two
 * ids are kept in storage group "ebk_im". The app id is created on first read and replaced by
 * initializeAppUniqId. The detail id is only read by commonBaseInfo, so events carry it empty
 * until getOrCreateDetailUniqId has run, and again after clearDetailUniqId. Push events are
 * deduplicated for five seconds through a shared concurrent map.
 */
package com.chat;

import com.android.common.utils.StringUtils;
import com.chat.util.EbkChatStorage;
import com.ctrip.minotro.common.storage.EBKStorageUtil;

import ctrip.android.basebusiness.db.CTStorage;
import ctrip.android.service.clientinfo.ClientID;
import ctrip.foundation.util.UBTLogUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class EBKIMTraceUtil {

    /**
     * Storage key for the app-level id; it is read and written through EBKStorageUtil, while
     * initializeAppUniqId removes it through CTStorage, both in group "ebk_im".
     */
    private static final String KEY_IM_APP_UNIQ_ID = "ebk_im_app_uniq_id";
    /**
     * Storage key for the detail-level id. commonBaseInfo reads it but never creates it.
     */
    private static final String KEY_IM_DETAIL_UNIQ_ID = "ebk_im_detail_uniq_id";
    /**
     * Dedup window in milliseconds. The check in shouldSkipDuplicatePushLog is strictly less-than,
     * so a repeat arriving exactly 5000 ms later is logged again.
     */
    private static final long DEDUP_TIME_WINDOW_MS = 5000;

    // 去重缓存：successName_messageId -> timestamp
    private static final Map<String, Long> sLoggedPushTraceIds = new ConcurrentHashMap<>();

    /**
     * Removes the detail id, so later events send an empty imDetailUniqId until
     * getOrCreateDetailUniqId stores a new one.
     */
    public static void clearDetailUniqId() {
        CTStorage.getInstance().remove("ebk_im", KEY_IM_DETAIL_UNIQ_ID);
    }

    /**
     * Builds a fresh map on each call, so callers can add to it freely. A null huid or client id
     * is sent as "". The call can write storage, because getOrCreateAppUniqId stores a new id when
     * none exists.
     */
    public static Map<String, Object> commonBaseInfo() {
        Map<String, Object> infoMap = new HashMap<>();
        infoMap.put("masterhotelid", String.valueOf(EbkChatStorage.getMasterHotelId()));
        infoMap.put("huid", EbkChatStorage.getHuId() != null ? EbkChatStorage.getHuId() : "");
        infoMap.put("cid", ClientID.getClientID() != null ? ClientID.getClientID() : "");

        infoMap.put("platform", "android");
        infoMap.put("environment", "ebk");

        infoMap.put("appUniqId", getOrCreateAppUniqId());
        // Reads the detail id without creating it, unlike the app id on the line above.
        infoMap.put("imDetailUniqId", getDetailUniqIdOrEmpty());
        return infoMap;
    }

    private static String getDetailUniqIdOrEmpty() {
        // The empty default means "not stored"; the next line turns a null result into "" as well.
        String storedId = EBKStorageUtil.getValue("ebk_im", KEY_IM_DETAIL_UNIQ_ID, "", false);
        return !StringUtils.isEmptyOrNull(storedId) ? storedId : "";
    }

    /**
     * Returns the stored id, or makes a random UUID, stores it and returns it. After that, every
     * later call returns the same value until the key is removed.
     */
    public static String getOrCreateAppUniqId() {
        String appUniqId = EBKStorageUtil.getValue("ebk_im", KEY_IM_APP_UNIQ_ID, "",false);
        if (StringUtils.isEmptyOrNull(appUniqId)) {
            appUniqId = UUID.randomUUID().toString();
            EBKStorageUtil.putValue("ebk_im", KEY_IM_APP_UNIQ_ID, appUniqId, false, -1);
        }
        return appUniqId;
    }

    public static String getOrCreateDetailUniqId() {
        String detailUniqId = EBKStorageUtil.getValue("ebk_im", KEY_IM_DETAIL_UNIQ_ID, "",false);
        if (StringUtils.isEmptyOrNull(detailUniqId)) {
            detailUniqId = UUID.randomUUID().toString();
            EBKStorageUtil.putValue("ebk_im", KEY_IM_DETAIL_UNIQ_ID, detailUniqId, false, -1);
        }
        return detailUniqId;
    }

    /**
     * Removing the key first forces getOrCreateAppUniqId to take its create branch, so every event
     * after this call carries a new appUniqId.
     */
    public static void initializeAppUniqId() {
        CTStorage.getInstance().remove("ebk_im", KEY_IM_APP_UNIQ_ID);
        getOrCreateAppUniqId();
    }

    public static void logIMSDKLogin(String successName, Map<String, Object> extraInfo) {
        // Extras are added after the base fields, so a caller key such as "cid" replaces the base
        // value.
        Map<String, Object> successInfo = new HashMap<>(commonBaseInfo());
        if (extraInfo != null) {
            successInfo.putAll(extraInfo);
        }
        Map<String, Object> logData = new HashMap<>();
        logData.put("successType", "im_sdk_login");
        logData.put("successName", successName);
        logData.put("successInfo", successInfo);
        UBTLogUtil.logDevTrace("o_hotel_trip_ebk_base_monitor_success", logData);
    }

    public static void logIMSDKConnection(String successName, Map<String, Object> extraInfo) {
        Map<String, Object> successInfo = new HashMap<>(commonBaseInfo());
        if (extraInfo != null) {
            successInfo.putAll(extraInfo);
        }
        Map<String, Object> logData = new HashMap<>();
        logData.put("successType", "im_sdk_connection");
        logData.put("successName", successName);
        logData.put("successInfo", successInfo);
        UBTLogUtil.logDevTrace("o_hotel_trip_ebk_base_monitor_success", logData);
    }

    public static void logIMSDKInit(String successName, Map<String, Object> extraInfo) {
        Map<String, Object> successInfo = new HashMap<>(commonBaseInfo());
        if (extraInfo != null) {
            successInfo.putAll(extraInfo);
        }
        Map<String, Object> logData = new HashMap<>();
        logData.put("successType", "im_sdk_login");
        logData.put("successName", successName);
        logData.put("successInfo", successInfo);
        UBTLogUtil.logDevTrace("o_hotel_trip_ebk_base_monitor_success", logData);
    }

    public static void logIMDetailInit(String successName, Map<String, Object> extraInfo) {
        Map<String, Object> successInfo = new HashMap<>(commonBaseInfo());
        if (extraInfo != null) {
            successInfo.putAll(extraInfo);
        }
        Map<String, Object> logData = new HashMap<>();
        logData.put("successType", "im_detail_init");
        logData.put("successName", successName);
        logData.put("successInfo", successInfo);
        UBTLogUtil.logDevTrace("o_hotel_trip_ebk_base_monitor_success", logData);
    }


    // 推送跟踪去重控制
    public static void logPushNotification(String successName, Map<String, Object> extraInfo) {
        // 检查是否需要去重（基于messageId）
        if (shouldDeduplicatePushTrace(successName, extraInfo)) {
            // String.valueOf turns a null value stored under "messageId" into the text "null".
            // That text is not empty, so such events are still deduplicated, under a key ending in
            // "_null".
            String messageId = (extraInfo != null && extraInfo.containsKey("messageId"))
                    ? String.valueOf(extraInfo.get("messageId"))
                    : "";

            // 如果messageId为空，仍然记录（避免丢失数据）
            if (!StringUtils.isEmptyOrNull(messageId)) {

                // 检查是否需要跳过重复日志
                if (shouldSkipDuplicatePushLog(messageId, successName)) {
                    // Returning here skips both the log and the re-mark, so the window is counted
                    // from the last logged event. Example: logged at t=0, repeat at 3000 ms is
                    // skipped, repeat at 6000 ms is logged and marked again.
                    return; // 跳过重复的推送跟踪日志
                }
            }

            // Same payload as the non-dedup branch; only the skip check and the marking differ.
            Map<String, Object> successInfo = new HashMap<>(commonBaseInfo());
            if (extraInfo != null) {
                successInfo.putAll(extraInfo);
            }

            Map<String, Object> logData = new HashMap<>();
            logData.put("successType", "push_notification");
            logData.put("successName", successName);
            logData.put("successInfo", successInfo);
            UBTLogUtil.logDevTrace("o_hotel_trip_ebk_base_monitor_success", logData);

            // 标记为已记录（仅在有messageId时）
            if (!StringUtils.isEmptyOrNull(messageId)) {
                // Marking happens after sending, so only a repeat that follows a logged event
                // inside the window is suppressed.
                markPushTraceAsLogged(messageId, successName);
            }
        } else {
            // 非需要去重的推送事件，正常记录
            Map<String, Object> successInfo = new HashMap<>(commonBaseInfo());
            // Reached for names outside the five push names, or when extras have no "messageId"
            // key; these events are logged every time.
            if (extraInfo != null) {
                successInfo.putAll(extraInfo);
            }

            Map<String, Object> logData = new HashMap<>();
            logData.put("successType", "push_notification");
            logData.put("successName", successName);
            logData.put("successInfo", successInfo);
            UBTLogUtil.logDevTrace("o_hotel_trip_ebk_base_monitor_success", logData);
        }
    }

    /**
     * 判断是否需要对推送跟踪进行去重
     * @param successName 追踪名称
     * @param extraInfo 额外信息
     * @return true表示需要去重，false表示正常记录
     */
    private static boolean shouldDeduplicatePushTrace(String successName, Map<String, Object> extraInfo) {
        // 检查extraInfo中是否包含messageId
        if (extraInfo != null && extraInfo.containsKey("messageId")) {
            // 仅对特定的推送事件进行去重：
            // - online_push_arrived: 推送到达
            // - online_push_inapp_show: APP内弹窗展示
            // - online_push_background_show: 后台推送展示
            // - online_push_sound_success: 声音播放成功
            // - online_push_sound_failed: 声音播放失败
            return successName != null && (
                successName.equals("online_push_arrived") ||
                successName.equals("online_push_inapp_show") ||
                successName.equals("online_push_background_show") ||
                successName.equals("online_push_sound_success") ||
                successName.equals("online_push_sound_failed")
            );
        }
        // Without a "messageId" key there is nothing to key on, so the event is never
        // deduplicated.
        return false;
    }

    /**
     * 检查messageId是否应该跳过重复日志
     * @param messageId 消息ID
     * @param successName 追踪名称
     * @return true表示应该跳过（已记录过），false表示可以记录
     */
    private static boolean shouldSkipDuplicatePushLog(String messageId, String successName) {
        // With an empty id or name no cache key is built, and the event is logged.
        if (StringUtils.isEmptyOrNull(messageId) || StringUtils.isEmptyOrNull(successName)) {
            return false;
        }

        // For example, name "online_push_arrived" and id "42" give "online_push_arrived_42". The
        // same id under a different name is tracked on its own.
        String cacheKey = successName + "_" + messageId;

        // 检查是否过期
        Long timestamp = sLoggedPushTraceIds.get(cacheKey);
        if (timestamp == null) {
            // 未记录过
            return false;
        }

        // 检查是否在去重时间窗口内
        if (System.currentTimeMillis() - timestamp < DEDUP_TIME_WINDOW_MS) {
            // 在去重窗口内，跳过重复日志
            return true;
        }

        // 超过去重窗口，移除旧记录并允许记录
        sLoggedPushTraceIds.remove(cacheKey);
        // The expired entry is dropped here, and markPushTraceAsLogged adds it back with the new
        // time once the event is sent.
        return false;
    }

    /**
     * 标记推送跟踪为已记录
     * @param messageId 消息ID
     * @param successName 追踪名称
     */
    private static void markPushTraceAsLogged(String messageId, String successName) {
        if (StringUtils.isEmptyOrNull(messageId) || StringUtils.isEmptyOrNull(successName)) {
            return;
        }

        String cacheKey = successName + "_" + messageId;
        // put overwrites any earlier time for the key, which restarts the window from now.
        sLoggedPushTraceIds.put(cacheKey, System.currentTimeMillis());

        // 简单的缓存清理：如果缓存过大，清理超过去重窗口的旧数据
        if (sLoggedPushTraceIds.size() > 100) {
            // Cleanup runs only once the map holds more than 100 entries, and it removes only
            // entries older than the window. With many recent pushes the map can therefore stay
            // above 100.
            long currentTime = System.currentTimeMillis();
            sLoggedPushTraceIds.entrySet().removeIf(entry ->
                currentTime - entry.getValue() > DEDUP_TIME_WINDOW_MS
            );
        }
    }

    public static void logMessageReceive(String successName, Map<String, Object> extraInfo) {
        Map<String, Object> successInfo = new HashMap<>(commonBaseInfo());
        // The timestamp goes in before the extras, so a caller-supplied "timestamp" replaces it.
        successInfo.put("timestamp", String.valueOf(System.currentTimeMillis()));

        if (extraInfo != null) {
            successInfo.putAll(extraInfo);
        }

        Map<String, Object> logData = new HashMap<>();
        logData.put("successType", "message_receive");
        logData.put("successName", successName);
        logData.put("successInfo", successInfo);
        UBTLogUtil.logDevTrace("o_hotel_trip_ebk_base_monitor_success", logData);
    }

    public static void logMessageOperation(String successName, Map<String, Object> extraInfo) {
        Map<String, Object> successInfo = new HashMap<>(commonBaseInfo());
        // As in logMessageReceive, the extras are applied last and can replace this timestamp.
        successInfo.put("timestamp", String.valueOf(System.currentTimeMillis()));

        if (extraInfo != null) {
            successInfo.putAll(extraInfo);
        }

        Map<String, Object> logData = new HashMap<>();
        logData.put("successType", "message_operation");
        logData.put("successName", successName);
        logData.put("successInfo", successInfo);
        UBTLogUtil.logDevTrace("o_hotel_trip_ebk_base_monitor_success", logData);
    }
}
