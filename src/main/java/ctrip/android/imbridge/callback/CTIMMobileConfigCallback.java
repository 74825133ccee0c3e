package ctrip.android.imbridge.callback;

import ctrip.android.imbridge.model.mobileconfig.ConfigModel;

/**
 * Gets a mobile config entry once it is ready (null when there is none).
 */
public interface CTIMMobileConfigCallback {

    void onResult(ConfigModel configModel);
}
