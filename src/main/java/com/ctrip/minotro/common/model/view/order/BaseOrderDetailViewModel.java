/*
 * Base view model for the order-detail screens. It holds the order entity, its form id and an
 * overseas-hotel flag, and its getter never returns a null detail. Each method first asks the
 * patch proxy, and runs its own body only when no patch handles the call.
 */
package com.ctrip.minotro.common.model.view.order;

import com.Hotel.MinoTro.sender.model.entity.order.OrderDetailEntity;
import com.ctrip.minotro.aphone.manager.EbkHotelInfoHelper;
import com.ctrip.minotro.common.model.view.EbkViewModelKt;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class BaseOrderDetailViewModel extends EbkViewModelKt {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final long serialVersionUID = 2094654017669695306L;

    public OrderDetailEntity detail;
    public long formId;
    /**
     * Evaluated once, when the object is constructed, so the value stays fixed for the life of
     * this instance.
     */
    public final boolean isOverseasHotel = EbkHotelInfoHelper.isOverseasHotel();

    public BaseOrderDetailViewModel() {
    }

    public OrderDetailEntity getDetail() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14692, new Class[0], OrderDetailEntity.class);
        if (proxyResult.isSupported) {
            return (OrderDetailEntity) proxyResult.result;
        } else {
            // Creates and stores an empty entity on first use, so repeated calls return the same
            // object.
            if (detail == null) detail = new OrderDetailEntity();
            return detail;
        }
    }

    @Override
    public boolean isChinese() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14693, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else {
            return super.isChinese();
        }
    }
}
