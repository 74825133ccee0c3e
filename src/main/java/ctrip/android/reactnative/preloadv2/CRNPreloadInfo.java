package ctrip.android.reactnative.preloadv2;

import android.os.Bundle;

/**
 * What a page's container hands the instance preparation: the page info id, the initial props, whether
 * the page may be rendered ahead, and whether the activity was restored by the system.
 */
public class CRNPreloadInfo {
    public String mCRNPageInfoId;
    public Bundle mInitialBundle;
    public boolean mEnablePreRender;
    public boolean isFromRestoredAct;
}
