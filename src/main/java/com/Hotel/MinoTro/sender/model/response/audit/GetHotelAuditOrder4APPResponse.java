/*
 * Carries a list of audit order entries, an isShowPreAudited flag, a nextFGID value and a long
 * total record count. Each is marked with Gson's @Expose.
 */
package com.Hotel.MinoTro.sender.model.response.audit;

import com.Hotel.MinoTro.sender.model.EbkBaseResponse;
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

public class GetHotelAuditOrder4APPResponse extends EbkBaseResponse {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = -2478761750689878312L;

    @Expose
    public List<AuditOrderEntity> items;
    @Expose
    public boolean isShowPreAudited;
    @Expose
    public int nextFGID;
    @Expose
    public long totalRecords;

    public List<AuditOrderEntity> getItems() {
        // When PatchProxy reports isSupported, its result is returned instead and the null check
        // below never runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2677, new Class[0],
                List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // A null list is replaced by a new empty ArrayList kept in the field, so later calls
        // return that same list.
        if (items == null) {
            return items = new ArrayList<>();
        }
        return items;
    }

}
