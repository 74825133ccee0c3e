/*
 * Declares no fields of its own, so the whole result is carried by the inherited base response
 * fields.
 */
package com.Hotel.MinoTro.sender.model.response.comment;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;

/**
 * 删除点评回复接口
 */

public class DeleteCommentReplyResponseType extends EbkBaseResponse {
	private static final long serialVersionUID = -5172031476341706388L;
}
