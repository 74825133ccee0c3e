package ctrip.android.service.exposure;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.UBTLogUtil;

/**
 * Turns finished exposures into UBT traces, keyed by the view's key.
 */
public class ViewExposureConsumer {

    public void consumerStartExposureInfo(ExposureViewInfo info) {
        if (info != null) {
            LogUtil.d("ViewExposure", "start " + info);
        }
    }

    /** One trace per finished exposure: page, target page, duration and the view's extra data. */
    public void consumerExposureInfo(ExposureViewInfo info) {
        // Views without a key make no trace, since the key is the trace name.
        if (info == null || TextUtils.isEmpty(info.getKey())) {
            return;
        }
        Map<String, Object> data = new HashMap<>();
        if (info.getExtData() != null) {
            data.putAll(info.getExtData());
        }
        // Put after the extra data, so page, duration and startTime override extra entries of the
        // same name.
        data.put("page", info.getPageName());
        data.put("duration", info.getDuration());
        data.put("startTime", info.getStartTime());
        UBTLogUtil.logTrace(info.getKey(), data);
    }
}
