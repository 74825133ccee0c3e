/*
 * Holds the reminder settings: a default phone number and two flags, one for phone-binding
 * reminders and one for a WeChat allow list. It has plain accessors only, so the flags stay false
 * and the phone stays null until they are set.
 */
package com.Hotel.MinoTro.sender.model.response.im.initImBasicData;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 提醒配置信息项
 */
public class RemindInfo {
    /**
     * Static, so it is shared by the class and not carried by each settings object.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // 默认手机号
    private String defaultPhone;
    // 是否提醒绑定手机
    private boolean isRemindBindPhone;
    // 是否微信白名单
    private boolean isWechatWhite;

    public String getDefaultPhone() {
        return defaultPhone;
    }

    public boolean isRemindBindPhone() {
        return isRemindBindPhone;
    }

    public boolean isWechatWhite() {
        return isWechatWhite;
    }

    public void setDefaultPhone(String defaultPhone) {
        this.defaultPhone = defaultPhone;
    }

    public void setRemindBindPhone(boolean remindBindPhone) {
        isRemindBindPhone = remindBindPhone;
    }

    public void setWechatWhite(boolean wechatWhite) {
        isWechatWhite = wechatWhite;
    }
}
