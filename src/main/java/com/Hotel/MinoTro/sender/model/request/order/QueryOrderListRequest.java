/*
 * Builds the payload for an order-list query. The constructor eagerly creates the query condition
 * and the user-hotel holder, and the getters re-create either one if it has become null. clone
 * copies the request through Object.clone, then gives the copy its own clone of the condition, so
 * editing the copy's condition leaves the original untouched while userHotel stays shared between
 * the two.
 */
package com.Hotel.MinoTro.sender.model.request.order;

import com.Hotel.MinoTro.sender.model.entity.order.OrderQueryCondition;
import com.Hotel.MinoTro.sender.model.entity.order.UserHotel;
import com.Hotel.MinoTro.sender.model.request.EbkBaseRequest;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class QueryOrderListRequest extends EbkBaseRequest implements Cloneable{
    /**
     * Copies the request along with its query condition; falls back to a fresh request if cloning fails.
     */
    @Override
    public QueryOrderListRequest clone(){
        AppMethodBeat.i(2012);
        QueryOrderListRequest clone = null;
        try {
            clone = (QueryOrderListRequest) super.clone();
        } catch (Exception e) {
            Logger.d(e);
            QueryOrderListRequest models = new QueryOrderListRequest();
            // The early return needs its own AppMethodBeat.o so the entry mark at the top of clone
            // is closed on this path too.
            AppMethodBeat.o(2012);
            return models;
        }
        // Reads the field directly rather than through the lazy getter, so orderQueryCondition
        // must be non-null here, which it is unless setOrderQueryCondition was given null.
        clone.orderQueryCondition = (OrderQueryCondition) orderQueryCondition.clone();
        AppMethodBeat.o(2012);
        return clone;
    }

    private OrderQueryCondition orderQueryCondition;
    private UserHotel userHotel;

    public QueryOrderListRequest(){
        AppMethodBeat.i(1973);
        userHotel = new UserHotel();
        orderQueryCondition = new OrderQueryCondition();

        AppMethodBeat.o(1973);
    }

    public OrderQueryCondition getOrderQueryCondition() {
        AppMethodBeat.i(1986);
        if(orderQueryCondition == null){
            orderQueryCondition = new OrderQueryCondition();
        }
        AppMethodBeat.o(1986);
        return orderQueryCondition;
    }

    public UserHotel getUserHotel() {
        AppMethodBeat.i(1997);
        if(userHotel == null){
            userHotel = new UserHotel();
        }
        AppMethodBeat.o(1997);
        return userHotel;
    }

    public void setOrderQueryCondition(OrderQueryCondition orderQueryCondition) {
        this.orderQueryCondition = orderQueryCondition;
    }
}
