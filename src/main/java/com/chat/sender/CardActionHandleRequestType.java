/*
 * Describes one card action: the action code, the target message, session and group, the button
 * key and value, the operator, an ext string and any form inputs in inputMap. No field is filled
 * in at construction, so every value comes from the caller.
 */
package com.chat.sender;

import java.util.Map;

public class CardActionHandleRequestType extends EbkChatBaseRequest {

    /**
     * 操作类型
     */
    public String actionCode;
    /**
     * 消息guid
     */
    public String guid;
    /**
     * 会话id
     */
    public String sessionId;
    /**
     * 群id
     */
    public String gid;
    /**
     * 子消息key值
     */
    public String actionBtnKey;

    public String actionBtnVal;
    /**
     * 操作人id
     */
    public String operatorUid;

    /**
     * 扩展字段
     */
    public String ext;

    /**
     * 表单相关参数
     */
    public Map<String,String>  inputMap;
}
