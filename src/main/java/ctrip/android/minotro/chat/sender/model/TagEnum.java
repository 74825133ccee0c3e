package ctrip.android.minotro.chat.sender.model;

/**
 * Only Default is marked as never merged with other tags.
 */
public enum TagEnum {
    //订单打标（按照三方标签、订单状态打标），可与其它标合并
    Order,
    //我的打标、操作打标，可与其它标合并
    Mine,
    //已响应 可与其它标合并
    OnResponse,

    Reserve,
    //默认打标，不可与其它标合并
    Default
}
