/*
 * International request head whose locale is computed per instance at construction. By default
 * channel is HTL, pageFrom is 0 and there is no pageId.
 */
package com.chat.sender.model;

import com.chat.EbkChatHelper;

public class IbuHeadDto {
    /**
     * 当前系统或使用的Locale, 示例: Locale:”en-US”或 Locale:”zh-CN”"
     */
    public String locale =  EbkChatHelper.converToLocale();

    /**
     * 渠道来源
     */
    public String channel = "HTL";

    /**
     * 页面来源
     */
    public int pageFrom = 0;

    /**
     * 商品维度的参数，用于和航班群体做区分，多个pageId用,隔开
     */
    public String pageId;
}
