/*
 * Bundles three separate responses, an unprocessed-order list, notifications and third-party
 * comments, into one object so that they travel together. The constructor stores the three
 * references exactly as given, with no null checks and no copying. Because the fields are public,
 * callers can read or replace each one later.
 */
package com.Hotel.MinoTro.sender.model.response.main;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.Hotel.MinoTro.sender.model.response.comment.GetThreePartCommentListResponseType;
import com.Hotel.MinoTro.sender.model.response.im.GetNotifyResponseType;
import com.Hotel.MinoTro.sender.model.response.order.QueryUnProcessOrderListResponse;

public class ToDoResponse extends EbkBaseResponse {
    public ToDoResponse(QueryUnProcessOrderListResponse orderResp,
                        GetNotifyResponseType notifyResp,
                        GetThreePartCommentListResponseType commentResp) {
        this.orderResp = orderResp;
        this.notifyResp = notifyResp;
        this.commentResp = commentResp;
    }

    public QueryUnProcessOrderListResponse orderResp;
    public GetNotifyResponseType notifyResp;
    public GetThreePartCommentListResponseType commentResp;
}
