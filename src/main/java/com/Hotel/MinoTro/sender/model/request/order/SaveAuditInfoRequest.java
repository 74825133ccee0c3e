/*
 * Holds the order id, the payment value and a source fixed to "android" for saving audit info, all
 * marked @Expose for Gson's exposed-only mode.
 */
package com.Hotel.MinoTro.sender.model.request.order;

import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.google.gson.annotations.Expose;

public class SaveAuditInfoRequest extends EbkBaseRequest {
    private static final long serialVersionUID = 2314316534254505514L;
    @Expose
    public Long orderId;
    @Expose
    public String source = "android";
    @Expose
    public String payment;
}
