/*
 * Shared string constants for push notifications: broadcast actions, intent extra keys,
 * manufacturer strings, notification channel IDs and names, and the parts of the jump URI.
 */
package com.android.common.app.notification;

public class EbkPushConstants {
    /**
     * 接受的广播
     */
    public static final String PUSH_ACTION_TEST = "EbkPush_action_notification_Test";
    public static final String RUSH_EXTRA_CONTENT = "EbkPush_extra_content";

    /**
     * 存储在Notification Intent中的Extra参数
     */
    public static final String RUSH_EXTRA_CONTENT_JSON = "rush_extra_content_json";
    /**
     * 供应商
     */
    public static final String HW = "HUAWEI";
    /**
     * These brand strings differ in letter case from each other, so any comparison against them
     * must match case as written.
     */
    public static final String HW_HONOR = "HONOR";
    public static final String HW_NOVA = "nova";


    public static final String PUSH_EXT_PARAM = "push_payload_key";

    /**
     * 点击了通知栏后的广播
     */
    public static final String PUSH_DB_ACTION_NOTIFICATION_CLICK = "push_db_action_notification_click";

    /**
     * 通知渠道
     */
    public static final String PUSH_ORDER_CHANNEL_ID = "ebk_order_channel_id";
    /**
     * A separate ID from PUSH_ORDER_CHANNEL_ID; Android treats each channel ID as its own channel
     * with its own user settings.
     */
    public static final String PUSH_ORDER_CHANNEL_ID_NEW = "ebk_order_channel_id_new";
    /**
     * User-visible channel name shown in the system notification settings.
     */
    public static final String PUSH_ORDER_CHANNEL_NAME = "新订单通知";

    public static final String PUSH_OTHER_CHANNEL_ID = "ebk_im_channel_id";
    public static final String PUSH_OTHER_CHANNEL_NAME = "其他通知";

    /**
     * 跳转协议
     */
    public static final String PUSH_PROTOCOL_SCHEME = "ebk";
    public static final String PUSH_PROTOCOL_HOST = "push";
    /**
     * Built at class load by joining scheme and host with "://", so changing either constant also
     * changes this base URI.
     */
    public static final String PUSH_PROTOCOL = PUSH_PROTOCOL_SCHEME + "://" + PUSH_PROTOCOL_HOST;
    /**
     * oppo 渠道
     */
    public static final String PUSH_OPPO_ACTION = "com.ctrip.minotro.pushsdk.PUSHACTION";
}
