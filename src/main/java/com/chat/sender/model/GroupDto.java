/*
 * Chat group description with id, name, avatar, business type and mode; configMode stays null
 * unless it is set.
 */
package com.chat.sender.model;

public class GroupDto {
    /**
     * 群组id
     */
    public String id;

    /**
     * 群名称
     */
    public String name;

    /**
     * 群头像
     */
    public String avatar;

    /**
     * 群相关业务（发起群会话时带入，入群消息中带回）
     */
    public int bizType;

    /**
     * 群配置模式
     */
    public ModeDto configMode;
}
