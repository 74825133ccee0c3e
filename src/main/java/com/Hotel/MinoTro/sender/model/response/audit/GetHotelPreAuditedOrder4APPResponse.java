/*
 * Uses the same item list shape as the audit-order response but builds on EbkBaseResponsePage and
 * adds a pageIndex. Both fields are marked with Gson's @Expose.
 */
package com.Hotel.MinoTro.sender.model.response.audit;

import com.Hotel.MinoTro.sender.model.EbkBaseResponsePage;
import com.Hotel.MinoTro.sender.model.entity.audit.AuditOrderEntity;
import com.google.gson.annotations.Expose;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 酒店订单页点评版->待抽查页接口
 */

public class GetHotelPreAuditedOrder4APPResponse extends EbkBaseResponsePage {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = -7730726272453470991L;

    @Expose
    public List<AuditOrderEntity> items;
    @Expose
    public int pageIndex;

    public List<AuditOrderEntity> getItems() {
        // A supported PatchProxy result short-circuits the method and is returned as is.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2678, new Class[0],
                List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // Lazily stores an empty ArrayList, so this path never returns null, and adding to the
        // returned list changes the response itself.
        if (items == null) {
            return items = new ArrayList<>();
        }
        return items;
    }

}
