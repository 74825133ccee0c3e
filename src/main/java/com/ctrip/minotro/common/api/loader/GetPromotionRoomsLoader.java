/*
 * Fetches the promotion rooms list in the background, giving the base class a log string resource
 * and the caller's callback.
 */
package com.ctrip.minotro.common.api.loader;

import android.content.Context;

import com.Hotel.MinoTro.R;
import com.ctrip.minotro.common.api.MinoTroApi;
import com.ctrip.minotro.common.content.MinoTroLoaderCallback;
import com.ctrip.minotro.common.model.GetPromotionRoomsResult;
import com.orhanobut.logger.Logger;

public class GetPromotionRoomsLoader extends MinoTroLoaderCallback {
    @Override
    public GetPromotionRoomsResult doInBackground(Object... params) {
        try {
            // Any exception from the API call is logged and turned into a null result instead of
            // propagating.
            return MinoTroApi.getPromotionRooms(getContext());
        } catch (Exception e) {
            Logger.d(e);
            return null;
        }
    }

    public GetPromotionRoomsLoader(Context context, ILoaderCallback callback) {
        super(context, R.string.log_GetPromotionRoomsViewModel, callback);
    }
}
