package com.ctrip.ebooking.common.api.loader;

import android.app.Activity;

import com.Hotel.MinoTro.R;
import com.ctrip.ebooking.aphone.manager.AppGlobal;
import com.ctrip.minotro.common.api.MinoTroApi;
import com.ctrip.ebooking.common.base.EbkCallbackLoader;
import com.ctrip.ebooking.common.storage.EbkStorage;
import com.ctrip.ebooking.common.model.GetDataResult;

/**
 * Loads the account summary and caches it in storage before the base post-processing runs.
 */
public class GetDataLoader extends EbkCallbackLoader<Object, GetDataResult> {
    public GetDataLoader(Activity activity) {
        this(activity, true);
    }

    public GetDataLoader(final Activity activity, boolean isShowToast) {
        // The null callback means results reach the app only through storage.
        super(activity, false, isShowToast, R.string.log_get_data, null);
    }

    @Override
    protected boolean onPreExecute() {
        return super.onPreExecute();
    }

    @Override
    protected GetDataResult doInBackground(Object... params) {
        return MinoTroApi.getData(getContext());
    }

    @Override
    protected boolean onPostExecute(GetDataResult result) {
        // A missing result or missing data leaves the cached information unchanged.
        if (result != null && result.data != null) {
            EbkStorage.saveEbkInformation(AppGlobal.getApplicationContext(), result.data);
        }
        return super.onPostExecute(result);
    }
}
