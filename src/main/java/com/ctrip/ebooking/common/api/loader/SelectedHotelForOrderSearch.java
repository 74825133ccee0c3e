package com.ctrip.ebooking.common.api.loader;

import android.content.Context;

import com.Hotel.MinoTro.R;
import com.android.common.utils.StringUtils;
import com.ctrip.minotro.common.content.MinoTroLoader;
import com.ctrip.minotro.common.api.MinoTroApi;
import com.ctrip.ebooking.common.storage.EbkStorage;
import com.ctrip.minotro.common.model.ApiResult;

/**
 * Tells the server which hotel order searches apply to, either the stored selected hotel or all
 * hotels.
 */
public class SelectedHotelForOrderSearch extends MinoTroLoader<Object, ApiResult> {
    private SelectedHotelForOrderSearchCallback callback;
    private boolean isChooseAll;
    private boolean isShowToast;
    private boolean isShowProgressDialog = true;

    public SelectedHotelForOrderSearch(Context context, boolean isShowProgressDialog, boolean isShowToast, boolean isChooseAll, SelectedHotelForOrderSearchCallback callback) {
        super(context, R.string.log_set_selected_hotel_for_order_search);
        this.callback = callback;
        this.isChooseAll = isChooseAll;
        this.isShowToast = isShowToast;
        this.isShowProgressDialog = isShowProgressDialog;
    }

    public SelectedHotelForOrderSearch(Context context, boolean isChooseAll, SelectedHotelForOrderSearchCallback callback) {
        this(context, true, isChooseAll, callback);
    }

    public SelectedHotelForOrderSearch(Context context, boolean isShowProgressDialog, boolean isChooseAll, SelectedHotelForOrderSearchCallback callback) {
        this(context, isShowProgressDialog, false, isChooseAll, callback);
    }

    @Override
    public boolean isShowToastOnError() {
        return isShowToast;
    }

    @Override
    public boolean isShowProgress() {
        return isShowProgressDialog;
    }

    @Override
    protected ApiResult doInBackground(Object... params) {
        String hotelCode = "";
        // Without a stored selected hotel, the request falls back to "all hotels" and the flag
        // changes for the rest of this run.
        if (!isChooseAll) {
            hotelCode = EbkStorage.getSelectedHotelCode(getContext());
            if (StringUtils.isNullOrWhiteSpace(hotelCode)) {
                isChooseAll = true;
            }
        }
        // "-1" is the same all-hotels code used by ChooseHotel.
        return MinoTroApi.setSelectedHotelForOrderSearch(getContext(), isChooseAll ? String.valueOf(-1) : hotelCode);
    }

    @Override
    protected boolean onPostExecute(ApiResult data) {
        // A true return from the base is treated as failure: the callback gets false and nothing
        // is stored.
        if (super.onPostExecute(data)) {
            if (callback != null) {
                callback.callback(false);
            }
        } else {
            // The stored flag reflects any fallback made in doInBackground.
            EbkStorage.saveChooseAllForOrderSearch(getContext(), isChooseAll);
            if (callback != null) {
                callback.callback(data.isSuccess());
            }
        }
        // Always true, since this method already handles both outcomes.
        return true;
    }

    public interface SelectedHotelForOrderSearchCallback {
        public void callback(boolean isSuccess);
    }
}
