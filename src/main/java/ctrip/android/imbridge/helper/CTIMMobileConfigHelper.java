package ctrip.android.imbridge.helper;

import ctrip.android.imbridge.callback.CTIMMobileConfigCallback;
import ctrip.android.imbridge.model.mobileconfig.ConfigModel;

/**
 * Reads the app's mobile config for the IM SDK.
 */
public abstract class CTIMMobileConfigHelper {

    /**
     * Answers at once and may give null. getMobileConfigModelByCategoryWhenReady waits for the
     * config to be ready.
     */
    public abstract ConfigModel getMobileConfigModelByCategory(String category);

    public abstract void getMobileConfigModelByCategoryWhenReady(String category, CTIMMobileConfigCallback callback);
}
