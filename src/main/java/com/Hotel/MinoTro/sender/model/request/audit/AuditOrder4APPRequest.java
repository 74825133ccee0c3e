/*
 * Carries the order-audit payload to the server: apart from what the base request adds, the only
 * content is the order model, marked with Gson's @Expose.
 */
package com.Hotel.MinoTro.sender.model.request.audit;

import com.Hotel.MinoTro.sender.model.entity.audit.OrderAuditRequestModel;
import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.google.gson.annotations.Expose;

/**
 * 审核订单请求
 */
public class AuditOrder4APPRequest extends EbkBaseRequest {
    private static final long serialVersionUID = 4572552110085622142L;

    /**
     * 订单信息
     */
    @Expose
    public OrderAuditRequestModel orderModel;
}
