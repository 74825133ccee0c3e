/*
 * Declares no fields of its own, so the whole result is carried by the inherited base response
 * fields.
 */
package com.Hotel.MinoTro.sender.model.response.comment;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;

/**
 * 设置点评回复
 */

public class SetCommentReplyResponseType extends EbkBaseResponse {
    private static final long serialVersionUID = -4580901134051669937L;
}
