package com.chat.map;

import ctrip.android.imlib.sdk.callback.IMResultCallBack.ErrorCode;

/**
 * Gets the place the user chose on the map.
 */
public interface CTIMMapCallback {

    /**
     * code gives the outcome; mapModel is the chosen place.
     */
    void onResult(ErrorCode code, MapModel mapModel);
}
