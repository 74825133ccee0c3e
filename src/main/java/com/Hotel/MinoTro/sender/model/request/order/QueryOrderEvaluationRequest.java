/*
 * Order-evaluation query whose module defaults to "order", with version left null unless a caller
 * sets it.
 */
package com.Hotel.MinoTro.sender.model.request.order;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;

public class QueryOrderEvaluationRequest extends EbkBaseRequest {
    public String module = "order";
    public Integer version;
}
