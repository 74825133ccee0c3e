package ctrip.android.imkit.viewmodel.events;

import ctrip.android.imkit.implus.OrderMessage;

/**
 * An order card was clicked; isSelf when the account sent it.
 */
public class OrderMessageClickEvent {

    public OrderMessage orderDetail;
    public boolean isSelf;

    public OrderMessageClickEvent(OrderMessage orderDetail, boolean isSelf) {
        this.orderDetail = orderDetail;
        this.isSelf = isSelf;
    }
}
