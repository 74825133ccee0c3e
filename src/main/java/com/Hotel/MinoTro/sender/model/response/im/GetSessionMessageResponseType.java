package com.Hotel.MinoTro.sender.model.response.im;

import com.Hotel.MinoTro.sender.model.entity.im.SessionMessage;

import java.util.List;

/**
 * 获取历史会话列表接口
 */

public class GetSessionMessageResponseType extends ImBaseResponse {

    /**
     * Extends the IM base response rather than the MinoTro base, so its result, code and message
     * are declared here.
     */
    private static final long serialVersionUID = -7869079381236078854L;

    public boolean result;

    public String code;

    public String message;

    public List<SessionMessage> sessionMessageList;
}
