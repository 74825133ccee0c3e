package com.ctrip.ebooking.common.api.loader;

import android.app.Activity;

import com.Hotel.MinoTro.R;
import com.ctrip.minotro.aphone.manager.AppGlobal;
import com.ctrip.minotro.common.api.MinoTroApi;
import com.ctrip.minotro.common.content.MinoTroLoaderCallback;
import com.ctrip.minotro.common.model.ApiResult;
import com.ctrip.ebooking.common.storage.EbkStorage;
import com.ctrip.ebooking.common.model.GetDataResult;

/**
 * Loads the account summary and caches it in storage before the base post-processing runs.
 */
public class GetDataLoader extends MinoTroLoaderCallback<Object, GetDataResult> {
    public GetDataLoader(Activity activity) {
        this(activity, true);
    }

    public GetDataLoader(final Activity activity, boolean isShowToast) {
        // The null callback means results reach the app only through storage.
        super(activity, false, isShowToast, R.string.log_get_data, null);
    }

    @Override
    public boolean canExecute() {
        return super.canExecute();
    }

    @Override
    protected GetDataResult doInBackground(Object... params) {
        return MinoTroApi.getData(getContext());
    }

    @Override
    public boolean onPostExecute(ApiResult apiResult) {
        GetDataResult result = (GetDataResult) apiResult;
        // A missing result or missing data leaves the cached information unchanged.
        if (result != null && result.data != null) {
            EbkStorage.saveEbkInformation(AppGlobal.getApplicationContext(), result.data);
        }
        return super.onPostExecute(result);
    }
}
