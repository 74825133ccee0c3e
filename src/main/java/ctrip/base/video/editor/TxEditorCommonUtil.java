package ctrip.base.video.editor;

import ctrip.business.videoupload.util.VideoUploadCommonUtil;

/**
 * Common checks of the TX video editor SDK.
 */
public class TxEditorCommonUtil {

    /**
     * The editor SDK is usable when its native libraries are loaded; it comes with the same
     * dynamically loaded SDK as the video upload's editor, so the same check answers.
     */
    public static boolean isTxSDKSupport() {
        // This shares the upload code's check, so both editors agree on whether the SDK is usable.
        return VideoUploadCommonUtil.isTxSDKSupport();
    }
}
