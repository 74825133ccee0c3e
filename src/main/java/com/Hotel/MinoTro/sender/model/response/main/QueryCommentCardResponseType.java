/*
 * Returns one comment detail plus a rating and a count, all public fields that hold Java defaults
 * until set.
 */
package com.Hotel.MinoTro.sender.model.response.main;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.Hotel.MinoTro.sender.model.entity.comment.CommentDetailModel;

public class QueryCommentCardResponseType extends EbkBaseResponse {

	public CommentDetailModel comment;
	public double rating;
	public int count;
}
