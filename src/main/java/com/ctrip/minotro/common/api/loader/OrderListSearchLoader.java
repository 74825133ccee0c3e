/*
 * Runs an order list query in the background, choosing the all-orders list or today's list. The
 * caller decides whether a progress dialog appears. Parameters arrive by position, and each
 * missing one falls back to a default. A log entry for the chosen list is started before the
 * request.
 */
package com.ctrip.minotro.common.api.loader;

import android.content.Context;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.model.entity.order.AllOrderListFilterEntity;
import com.android.common.utils.time.TimeUtils;
import com.ctrip.minotro.common.api.MinoTroApi;
import com.ctrip.minotro.common.content.MinoTroLoaderCallback;
import com.ctrip.minotro.common.model.OrderQueryResult;

public class OrderListSearchLoader extends MinoTroLoaderCallback {

    private boolean isShowProgressDialog;

    public OrderListSearchLoader(Context context, boolean isShowProgressDialog, final ILoaderCallback<OrderQueryResult>
            callback) {
        super(context, callback);
        this.isShowProgressDialog = isShowProgressDialog;
    }

    @Override
    public boolean isShowProgress() {
        return isShowProgressDialog;
    }

    @Override
    public OrderQueryResult doInBackground(Object... params) {
        boolean isAll = true;
        // Positional order is isAll (default true), last id (0), page number (0), keyword (null),
        // then filter (null). A wrong type throws ClassCastException.
        if (params != null && params.length >= 1) isAll = (Boolean) params[0];
        long lastId = params != null && params.length >= 2 ? (Long) params[1] : 0;
        int nowPage = params != null && params.length >= 3 ? (Integer) params[2] : 0;
        String keyword = params != null && params.length >= 4 ? (String) params[3] : null;
        AllOrderListFilterEntity filter = params != null && params.length >= 5 ? (AllOrderListFilterEntity) params[4] :
                null;
        int pageSize = 20;
        OrderQueryResult data = null;
        if (isAll) {
            initLogBean(R.string.log_order_list_all);
        } else {
            initLogBean(R.string.log_order_list_today);
        }
        if (isAll) {
            data = MinoTroApi.getAllOrderList(getContext(), nowPage, pageSize, lastId, null, null, "UP", 0, keyword,
                    filter);
        } else {
            // Today's list uses the device's current date in yyyy-MM-dd form and passes null
            // instead of the filter argument.
            String todayDate = TimeUtils.formatMilliseconds(System.currentTimeMillis(), "yyyy-MM-dd");
            data = MinoTroApi.getOrderListToday(
                    getContext(), nowPage, pageSize, lastId, null, todayDate, "UP", 0, keyword, null);
        }
        return data;
    }
}
