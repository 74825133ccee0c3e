/*
 * Request for an operation on an order, identified by form id and processType. The constructor
 * sets processClient to "android" and creates an empty refuse-date list, while orderConfirm starts
 * as a new OrderConfirmEntity. The two getters recreate either object if a caller has set it to
 * null, so code using them can add to the result without null checks.
 */
package com.Hotel.MinoTro.sender.model.request.order;

import com.Hotel.MinoTro.sender.model.entity.order.OrderConfirmEntity;
import com.Hotel.MinoTro.sender.model.entity.order.OrderProcessEnum;
import com.Hotel.MinoTro.sender.model.entity.order.OrderSourceType;
import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.google.gson.annotations.Expose;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;

public class OrderOperateRequest extends EbkBaseRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 2314316534254505514L;
    @Expose
    public long formID;
    public boolean norecOrder;
    @Expose
    public OrderSourceType orderSourceType;
    @Expose
    public final String processClient;
    @Expose
    public OrderProcessEnum processType;
    @Expose
    public List<String> refuseOrderDate;
    @Expose
    public OrderConfirmEntity orderConfirm = new OrderConfirmEntity();

    public OrderOperateRequest() {
        AppMethodBeat.i(1982);
        this.refuseOrderDate = new ArrayList();
        this.processClient = "android";
        AppMethodBeat.o(1982);
    }

    public OrderConfirmEntity getOrderConfirm() {
        // A supported Robust proxy returns its own result, skipping the lazy creation below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1597, new Class[0]);
        if (proxy.isSupported) {
            return (OrderConfirmEntity) proxy.result;
        }
        AppMethodBeat.i(1995);
        // A null left by a caller is replaced here, so this path never returns null. It returns
        // the object held in the field, so edits to it land in the request.
        if (this.orderConfirm == null) {
            this.orderConfirm = new OrderConfirmEntity();
        }
        OrderConfirmEntity orderConfirmEntity = this.orderConfirm;
        AppMethodBeat.o(1995);
        return orderConfirmEntity;
    }

    public List<String> getRefuseOrderDate() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1596, new Class[0]);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        AppMethodBeat.i(1987);
        // Same lazy rule as getOrderConfirm: the live list is returned, so dates added to it are
        // part of the request.
        if (this.refuseOrderDate == null) {
            this.refuseOrderDate = new ArrayList();
        }
        List<String> list = this.refuseOrderDate;
        AppMethodBeat.o(1987);
        return list;
    }
}
