/*
 * Carries the data for confirming or refusing an order. When Gson is set to exclude fields without
 * @Expose, only the annotated fields are serialized, so OrderRightsInfo is left out of that
 * output. Both getters replace a null list with an empty ArrayList and store it back, so callers
 * can add to the returned list directly. Each getter first lets a Robust PatchProxy hot patch
 * supply the result.
 */
package com.Hotel.MinoTro.sender.model.entity.order;

import com.google.gson.annotations.Expose;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderConfirmEntity implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 2728991138311960512L;
    @Expose
    public String bookingno = "";//单据号
    @Expose
    public String confirmRemark = "";
    @Expose
    public String confirmor = "";//确认人 （UID+姓名）
    @Expose
    public Integer priceOffset;//单价差额
    @Expose
    public Boolean isAutoConfirm;//是否自动确认
    @Expose
    public Boolean isLastOrder;
    @Expose
    public Integer specialRequest;
    @Expose
    public Integer refuseType;
    public List<OrderRightsVM> OrderRightsInfo;

    public @Expose String newConfirmRemark = "";
    public @Expose List<String> refuseOrderDate;
    /**
     * This is a primitive int, so it reads 0 when never set, unlike the nullable refuseType above.
     */
    public @Expose int newRefuseType;

    public List<OrderRightsVM> getOrderRightsInfo() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1481, new Class[0]);
        if (result.isSupported) {
            return (List) result.result;
        }
        AppMethodBeat.i(2239);
        // The list is created once and kept in the field, so later calls return the same instance
        // and additions to it persist.
        if (OrderRightsInfo == null) {
            OrderRightsInfo = new ArrayList<>();
        }
        AppMethodBeat.o(2239);
        return OrderRightsInfo;
    }

    public List<String> getRefuseOrderDate() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1482, new Class[0]);
        if (result.isSupported) {
            return (List) result.result;
        }
        AppMethodBeat.i(2245);
        if (refuseOrderDate == null) {
            refuseOrderDate = new ArrayList<>();
        }
        AppMethodBeat.o(2245);
        return refuseOrderDate;
    }
}
