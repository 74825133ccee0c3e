package ctrip.android.devtools.url;

import android.text.TextUtils;

import ctrip.android.basebusiness.remote.triptools.TripToolsManager;
import ctrip.foundation.util.LogUtil;

/**
 * Dev-tools urls opened from a scan or a debug scheme.
 */
public class CTDevUrlTools {

    /**
     * A dev-tools url (TripTools scan, web tool connect, mock data): true when it was handled here.
     */
    public static boolean handlerDevToolsUrl(String url) {
        // An empty url never reaches TripToolsManager and counts as not handled.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return TripToolsManager.handleTripToolsUrl(url);
    }

    /**
     * A devpreview request: the url it carries is opened as a dev-tools url.
     */
    public static void processDevPreviewRequest(String url) {
        // An unhandled url is only logged.
        if (!handlerDevToolsUrl(url)) {
            LogUtil.d("CTDevUrlTools", "devpreview not handled: " + url);
        }
    }
}
