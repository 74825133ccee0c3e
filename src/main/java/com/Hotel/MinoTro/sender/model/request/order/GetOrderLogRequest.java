/*
 * Request for an order's log, holding only the form id given to the constructor.
 */
package com.Hotel.MinoTro.sender.model.request.order;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;

public class GetOrderLogRequest extends EbkBaseRequest {
    public long formId;

    public GetOrderLogRequest(long formId) {
        this.formId = formId;
    }
}
