/*
 * Names which side a contact response points to: the IM robot or hotel staff.
 */
package com.chat.sender.model;

import com.meituan.robust.ChangeQuickRedirect;

public enum  SourceTypeEnum {
    /**
     传IM机器人
     */
    OpRedService,
    /**
     传酒店人工(由接口Session.SourceType决定走IM气泡新链接还是H5)
     */
    IMService;

    public static ChangeQuickRedirect changeQuickRedirect;
}
