package com.android.common.utils.finance;

import android.net.Uri;

/**
 * Recognises the H5 face-verification pages of Tencent Cloud / WeBank, which the web container must open with
 * camera access.
 */
public class WBH5FaceVerifySDK {

    private static final String[] FACE_VERIFY_HOSTS = {"qcloud.com", "webank.com"};
    private static final WBH5FaceVerifySDK INSTANCE = new WBH5FaceVerifySDK();

    public static WBH5FaceVerifySDK getInstance() {
        return INSTANCE;
    }

    /** whether the url's host is (a sub-domain of) one of the face-verification hosts */
    public boolean isTencentH5FaceVerify(String url) {
        if (url == null) {
            return false;
        }
        // Uri.parse does not throw. A url without a scheme has no host and ends in false.
        String host = Uri.parse(url).getHost();
        if (host == null) {
            return false;
        }
        // Lower-cased so host matching ignores case.
        host = host.toLowerCase();
        for (String h : FACE_VERIFY_HOSTS) {
            // The leading dot means "h5.qcloud.com" matches but "xqcloud.com" does not.
            if (host.equals(h) || host.endsWith("." + h)) {
                return true;
            }
        }
        return false;
    }
}
