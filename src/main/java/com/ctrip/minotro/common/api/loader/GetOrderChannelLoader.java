/*
 * Loads order channel data in the background through MinoTroApi, using only the context. Errors
 * raise no toast because isShowToastOnError returns false.
 */
package com.ctrip.minotro.common.api.loader;

import android.content.Context;

import com.ctrip.minotro.common.api.MinoTroApi;
import com.ctrip.minotro.common.content.MinoTroLoaderCallback;
import com.ctrip.minotro.common.model.ApiResultData;
import com.ctrip.minotro.common.model.GetOrderChannelResultData;

public class GetOrderChannelLoader extends MinoTroLoaderCallback {

    public GetOrderChannelLoader(Context context, LoaderCallback<ApiResultData<GetOrderChannelResultData>> callback) {
        super(context, callback);
    }

    @Override
    public boolean isShowToastOnError() {
        return false;
    }

    @Override
    public ApiResultData<GetOrderChannelResultData> doInBackground(Object... params) {
        // No parameters are read, so any passed in are ignored.
        return MinoTroApi.getOrderChannel(getContext());
    }
}
