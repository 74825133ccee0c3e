/*
 * Groups one order's change history for an expandable list: getChildren hands the sub-order list
 * to ExGroup users through getSubOrders. That getter replaces a null list with an empty one, so
 * callers can iterate without a null check. The created list is stored back in subOrders, so later
 * calls and direct readers of the field see the same instance.
 */
package com.Hotel.MinoTro.sender.model.entity.order;

import com.android.common.app.ExGroup;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能：订单历史变更
 */
public class EbkOrderHistoryGroupModel implements ExGroup<EbkOrderSimpleModel>, Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 7348498385249535745L;

    /**
     * 订单ID
     */
    public long orderID;

    /**
     * 订单变更历史(请参照子订单定义)
     */
    public List<EbkOrderSimpleModel> subOrders;

    public List<EbkOrderSimpleModel> getSubOrders() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1461, new Class[0]);
        if (result.isSupported) {
            return (List) result.result;
        } else {
            AppMethodBeat.i(2225);
            // Lazily creates the list on first access; once set, this path keeps returning that
            // same object.
            if (this.subOrders == null) {
                this.subOrders = new ArrayList();
            }

            List<EbkOrderSimpleModel> orders = this.subOrders;
            AppMethodBeat.o(2225);
            return orders;
        }
    }

    @Override
    public List<EbkOrderSimpleModel> getChildren() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1462, new Class[0]);
        if (result.isSupported) {
            return (List) result.result;
        } else {
            AppMethodBeat.i(2230);
            // Goes through the getter rather than the field so children are never null for the
            // list adapter.
            List<EbkOrderSimpleModel> orders = this.getSubOrders();
            AppMethodBeat.o(2230);
            return orders;
        }
    }
}
