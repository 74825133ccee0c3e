/*
 * Carries a version number, the question that was set, and the evaluation task information for an
 * order.
 */
package com.Hotel.MinoTro.sender.model.response.order;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
import com.Hotel.MinoTro.sender.model.entity.order.OrderEvaluationTaskInfo;

public class QueryOrderEvaluationResponse extends EbkBaseResponse {
    public int version;
    public String question;//本次设置的问题
    public OrderEvaluationTaskInfo taskInfo;
}
