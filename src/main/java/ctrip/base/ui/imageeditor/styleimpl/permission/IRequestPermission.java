package ctrip.base.ui.imageeditor.styleimpl.permission;

import android.app.Activity;

import ctrip.base.ui.mediatools.styleimpl.permission.OnRequestPermissionsCallback;
import ctrip.base.ui.mediatools.styleimpl.permission.RequestPermissionsParam;

/**
 * The image editor's permission requests, which a host may supply: what opening the multiple-images
 * editor asks for, and the request itself.
 */
public interface IRequestPermission {
    RequestPermissionsParam getOpenImagesEditorRequestPermissionsParam();

    /**
     * Takes an Activity only, unlike the media tools' request, whose Object also takes a Fragment.
     */
    void doRequestPermissions(Activity activity, RequestPermissionsParam requestPermissionsParam, OnRequestPermissionsCallback callback);
}
