/*
 * Order-rejection view model that keeps the selectable refusal reasons, two tip texts and one
 * operate request created with the model. The reasons getter creates and stores an empty list on
 * first use, so callers can read and add to it without null checks.
 */
package com.ctrip.minotro.common.model.view.order;

import com.Hotel.MinoTro.sender.model.entity.order.RefuseOrderOptionEntity;
import com.Hotel.MinoTro.sender.model.request.order.OrderOperateRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailRejectViewModel extends BaseOrderDetailViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final long serialVersionUID = 1670927252950676920L;

    public List<RefuseOrderOptionEntity> reasonOptions;

    /**
     * Final, so the request object cannot be replaced; callers change its contents instead.
     */
    public final OrderOperateRequest req = new OrderOperateRequest();

    public String freeSaleTip;

    public String serveTip;

    public OrderDetailRejectViewModel() {
        super();
    }


    public List<RefuseOrderOptionEntity> getReasonOptions() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14723, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List<RefuseOrderOptionEntity>) proxyResult.result;
        } else {
            if (reasonOptions == null) reasonOptions = new ArrayList<>();
            return reasonOptions;
        }
    }
}
