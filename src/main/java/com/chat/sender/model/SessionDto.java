/*
 * Business session descriptor with an id, an integer type and status, and a channel name.
 */
package com.chat.sender.model;

public class SessionDto {
    /**
     * 业务唯一id
     */
    public String sid;
    /**
     * 业务唯一类型如语聊7
     */
    public int type;
    /**
     * 业务状态
     */
    public int status;
    public String channel;
}
