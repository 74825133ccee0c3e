/*
 * Payload for submitting an order evaluation: text content, a score and the task info it belongs
 * to.
 */
package com.Hotel.MinoTro.sender.model.request.order;

import com.Hotel.MinoTro.sender.model.entity.order.OrderEvaluationTaskInfo;
import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;

public class ActOrderEvaluationRequest extends EbkBaseRequest {
    public String content;
    public int score;
    public OrderEvaluationTaskInfo taskInfo;
}
