package com.ctrip.ebooking.common.api.loader;

import android.content.Context;

import com.Hotel.MinoTro.R;
import com.android.common.utils.StringUtils;
import com.ctrip.minotro.common.api.MinoTroApi;
import com.ctrip.minotro.common.api.loader.ILoaderCallback;
import com.ctrip.minotro.common.content.MinoTroLoaderCallback;
import com.ctrip.minotro.common.model.GetHotelListResult;

/**
 * Loads one page of hotels, 20 per page, optionally filtered by the name passed as the first
 * parameter.
 */
public class GetHotelList extends MinoTroLoaderCallback<String, GetHotelListResult> {
    private int currPageIndex;

    public GetHotelList(Context context, int currPageIndex, boolean isShowToast, boolean isShowProgressDialog, ILoaderCallback<GetHotelListResult> callback) {
        super(context, isShowToast, isShowProgressDialog, R.string.log_query_hotel_v15, callback);
        this.currPageIndex = currPageIndex;
    }

    @Override
    protected GetHotelListResult doInBackground(Object... params) {
        // A missing or empty parameter array filters by "".
        String hotelName = params != null && params.length > 0 ? StringUtils.changeNullOrWhiteSpace((String) params[0]) : "";
        return MinoTroApi.getHotelList(getContext(), currPageIndex, 20, hotelName, false);
    }
}
