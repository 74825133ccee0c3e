package ctrip.base.ui.imageeditor.styleimpl.permission;

import android.app.Activity;

import ctrip.base.ui.mediatools.styleimpl.permission.OnRequestPermissionsCallback;
import ctrip.base.ui.mediatools.styleimpl.permission.RequestPermissionsParam;
import ctrip.base.ui.mediatools.util.CTMediaToolsPermissionsUtilV2;

/**
 * The image editor's own permission requests, used when the host supplies none: the editor reads the
 * pictures it edits, and the request goes through the media tools' requester.
 */
public class CIRequestPermission implements IRequestPermission {

    /**
     * This is the media tools' class of the same simple name, hence the full name. Every request
     * is handed to it.
     */
    private final ctrip.base.ui.mediatools.styleimpl.permission.CIRequestPermission mRequester = new ctrip.base.ui.mediatools.styleimpl.permission.CIRequestPermission();

    @Override
    public RequestPermissionsParam getOpenImagesEditorRequestPermissionsParam() {
        // E.g. (read-file permissions, null, false, false): no tip text, tip not shown, and the
        // dialog still shows after an earlier refusal.
        return new RequestPermissionsParam(CTMediaToolsPermissionsUtilV2.getOpenReadFilePermissions(), null, false, false);
    }

    @Override
    public void doRequestPermissions(Activity activity, RequestPermissionsParam requestPermissionsParam, OnRequestPermissionsCallback callback) {
        // The Activity fills the media tools' Object parameter, which takes an Activity or a
        // Fragment.
        mRequester.doRequestPermissions(activity, requestPermissionsParam, callback);
    }
}
