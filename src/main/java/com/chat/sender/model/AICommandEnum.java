package com.chat.sender.model;

import com.meituan.robust.ChangeQuickRedirect;

public enum AICommandEnum {
    /**
     * 常见问题
     */
    FAQ,
    /**
     * 待消歧
     */
    MATCH,
    /**
     * 常见问题-订单列表
     */
    FAQORDER,
    /**
     * This constant has no doc comment; its use is decided by the code that reads it.
     */
    CANCELORDERLAYER,
    /**
     * 宾客问题回答 在ANSWER后的action加 ORGIN + 宾客问题
     */
    ANSWER,
    /**
     * 转人工 在AGENT后的action加RELATIONGUID + 工单GUID
     */
    AGENT,
    /**
     * 转人工静默期
     */
    SILENCE,
    /**
     * 直接转人工
     */
    DIRECTAGENT,
    /**
     * 转人工过渡期
     */
    CHANGEAGENT;

    /**
     * Adding a static field to an enum does not add a constant. The order of constants still sets
     * ordinal().
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
