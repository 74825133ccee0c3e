/*
 * Request for the options offered when refusing an order. A caller builds it empty and then passes
 * the loaded order detail to setDetail, which copies the remarks and flags it needs. A null detail
 * leaves every field at its default.
 */
package com.Hotel.MinoTro.sender.model.request.order;

import com.Hotel.MinoTro.sender.model.entity.order.OrderDetailEntity;
import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.google.gson.annotations.Expose;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class GetRefuseOrderOptionRequest extends EbkBaseRequest {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 1155769073781087017L;
    @Expose
    public String bedRemarks;
    @Expose
    public boolean hasAddOptionals;
    @Expose
    public boolean isDomesticOrder;
    @Expose
    public boolean isFreeSale;
    @Expose
    public boolean isGuarantee;
    @Expose
    public boolean isReserve;
    @Expose
    public String orderTypeCode;
    @Expose
    public String paymentterm;
    @Expose
    public String remarks;

    public void setDetail(OrderDetailEntity orderDetailEntity) {
        // A supported Robust proxy takes over the call, and the copying below is skipped.
        if (PatchProxy.proxy(new Object[]{orderDetailEntity}, this, changeQuickRedirect, false, 1595, new Class[]{OrderDetailEntity.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(2002);
        // The early exit must also call AppMethodBeat.o, so the trace's enter and exit stay
        // paired.
        if (orderDetailEntity == null) {
            AppMethodBeat.o(2002);
            return;
        }
        this.bedRemarks = orderDetailEntity.bedRemarks;
        this.remarks = orderDetailEntity.remarks;
        this.isDomesticOrder = orderDetailEntity.isDomesticOrder;
        // Source and target names differ here and below (isGuaranteed to isGuarantee, paymentTerm
        // to paymentterm, orderType to orderTypeCode, isHoldRoom to isReserve), so a rename on
        // either side must be mirrored here.
        this.isGuarantee = orderDetailEntity.isGuaranteed;
        this.paymentterm = orderDetailEntity.paymentTerm;
        // Only a non-null, non-empty addOptionals gives true; null and empty both give false, so
        // only presence is sent, not the items.
        this.hasAddOptionals = orderDetailEntity.addOptionals != null && !orderDetailEntity.addOptionals.isEmpty();
        this.orderTypeCode = orderDetailEntity.orderType;
        this.isReserve = orderDetailEntity.isHoldRoom;
        this.isFreeSale = orderDetailEntity.isFreeSale;
        AppMethodBeat.o(2002);
    }
}
