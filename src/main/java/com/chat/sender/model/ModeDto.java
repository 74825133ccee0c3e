/*
 * Group mode settings with chat, agent and AI modes defaulting to 1, 1 and 3, plus an ext map that
 * the constructor fills with a profile entry.
 */
package com.chat.sender.model;

import com.chat.EbkChatHelper;

import java.util.HashMap;
import java.util.Map;

public class ModeDto {

    /**
     * 聊天显示模式(0: 为不支持,1:为支持默认支持,后续1,2,3以上,Hook测试位一针对聊天支持)
     */
    public int chatMode = 1;

    /**
     * 人工接入模式
     */
    public int agentMode = 1;

    /**
      * ai模式 对应aop的位置ID
      */
    public int aiMode = 3;

    /**
     * 配置扩展点
     */
    public Map<String, String> ext;

    /**
     * The profile value repeats the IBU head defaults; with a locale of zh-CN it reads
     * {Locale:"zh-CN",Channel:"HTL",PageFrom:0}.
     */
    public ModeDto() {
        ext = new HashMap<>();
        ext.put("profile", "{Locale:\""+ EbkChatHelper.converToLocale()+"\",Channel:\"HTL\",PageFrom:0}");
    }
}
