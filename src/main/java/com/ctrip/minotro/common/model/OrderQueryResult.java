/*
 * Wraps a paged order-query response whose payload holds the order list. It hands callers a list
 * that is never null and a load-finished check that depends on a payload being present.
 * getOrderList stores an empty list into the payload when needed, so later additions land in the
 * payload itself.
 */
package com.ctrip.minotro.common.model;

import java.util.ArrayList;

public class OrderQueryResult extends ApiResultPageList<OrderQueryResult.Data> {

    private static final long serialVersionUID = 7489372398092168603L;

    public class Data extends ApiResultPageData implements Cloneable {

        private static final long serialVersionUID = -5097674068588622533L;

        public ArrayList<OrderInfo> OrderList;
    }

    /**
     * 返回订单列表
     */
    public ArrayList<OrderInfo> getOrderList() {
        // With no payload, a fresh empty list is returned on each call, so anything added to it is
        // not kept.
        if (data == null) {
            return new ArrayList<OrderInfo>();
        } else {
            if (data.OrderList == null) {
                data.OrderList = new ArrayList<OrderInfo>();
            }
            return data.OrderList;
        }
    }

    @Override
    public boolean isLoadFinish() {
        // No payload counts as not finished; otherwise the parent's page check decides, using the
        // order list.
        return data == null ? false : super.isLoadFinish(data.OrderList);
    }

    @Override
    public String toString() {
        // Without data only the result fields are shown.
        if (data == null) {
            return "OrderQueryResult [data=null, rcode=" + Rcode + ", " + "msg=" + Msg + ", " + "script=" + Script + "]";
        }
        return "OrderQueryResult [pageIndex=" + data.PageIndex + ", total=" + data.PageCount + ", totalCount="
                + data.TotalCount + ", orderList=" + data.OrderList + ", rcode=" + Rcode + ", " + "msg=" + Msg + ", "
                + "script=" + Script + "]";
    }

}
