/*
 * Serializable invoice detail holding a per-day room charge list and an extra info string, both
 * marked for Gson. getDailyAmount swaps a null list for a new empty ArrayList and stores it, so
 * callers can loop and add without null checks and all see one shared list afterwards.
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

/**
 * InvoiceInfo
 */
public class InvoiceInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -7401805166082993547L;

    /**
     * 当日房费明细。
     */
    @Expose
    public List<InvoiceDailyInfo> dailyAmount;

    /**
     * 额外的需要添加的一些字段
     */
    @Expose
    public String info;


public List<InvoiceDailyInfo> getDailyAmount() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1468, new Class[0]);
    if (result.isSupported) {
        return (List) result.result;
    } else {
        AppMethodBeat.i(2216);
        // Gson leaves the field null when the JSON has no dailyAmount, and the field has no
        // initializer, so this guard covers that case.
        if (this.dailyAmount == null) {
            this.dailyAmount = new ArrayList();
        }

        List<InvoiceDailyInfo> amounts = this.dailyAmount;
        AppMethodBeat.o(2216);
        return amounts;
    }
}
}
