package ctrip.android.imbridge.helper;

import android.content.Context;

import java.util.List;

/**
 * What the IM SDK asks the app about itself; the app sets its implementation in CTIMHelperHolder.
 */
public abstract class CTIMAPPInfoHelper {

    public abstract Context getApplicationContext();

    public abstract String getClientID();

    /**
     * The only method here that hands back a list, of integer business types.
     */
    public abstract List<Integer> getIbuBizTypes();

    public abstract String getLocaleName();

    public abstract String getVersionName(Context context);

    /** Whether a chat page is in front; this base knows of none, an app that tracks its pages says so. */
    public boolean inIMPage() {
        // Overrides return true while one of the app's chat pages is showing.
        return false;
    }

    public abstract boolean isAPPForeground(Context context);

    public abstract boolean isAPPNotifyEnabled();

    public abstract void jumpToAPPDetail();

    /** True when conversations of this bizType are not to be stored. */
    public abstract boolean noNeedInsertCov(String bizType);

    /**
     * These two take childBizType, so each sub-business can report its own HTTP version and source
     * id.
     */
    public abstract String currentHttpVersion(String childBizType);

    public abstract String currentSourceID(String childBizType);

    public abstract boolean useNewIMList();
}
