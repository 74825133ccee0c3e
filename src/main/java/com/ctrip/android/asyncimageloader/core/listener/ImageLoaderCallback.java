package com.ctrip.android.asyncimageloader.core.listener;

import com.ctrip.android.asyncimageloader.core.assist.FailReason;

import java.util.Map;

/**
 * Told of every image fetched from the network: how long it took (ms), whether the webp form was
 * asked for, the URL, the byte count and the outcome.
 */
public interface ImageLoaderCallback {
    /**
     * duration is in milliseconds and size in bytes; failReason describes the failure when success
     * is false.
     */
    void onCallback(long duration, boolean isTypeW, String url, int size, boolean success, FailReason failReason,
                    Map<String, String> extraInfo, Map<String, String> optionalInfo);
}
