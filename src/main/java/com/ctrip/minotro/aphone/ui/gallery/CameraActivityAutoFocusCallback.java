/*
 * Applies camera parameters again once the autofocus started in
 * CameraActivitySurfaceCallback.surfaceCreated succeeds: the activity's flash mode, JPEG picture
 * format and the preview size from setOptimalPreviewSize. A failed focus changes nothing, and
 * exceptions from getParameters or setParameters are ignored.
 */
package com.ctrip.minotro.aphone.ui.gallery;

import android.graphics.ImageFormat;
import android.hardware.Camera;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CameraActivityAutoFocusCallback implements Camera.AutoFocusCallback {
    /**
     * Held only to reach the activity's flashMode and setOptimalPreviewSize.
     */
    final CameraActivitySurfaceCallback surfaceCallback;

    CameraActivityAutoFocusCallback(CameraActivitySurfaceCallback surfaceCallback) {
        this.surfaceCallback = surfaceCallback;
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), camera}, this, changeQuickRedirect, false, 9931, new Class[]{Boolean.TYPE, Camera.class}, Void.TYPE).isSupported) {
            return;
        }
        if (success) {
            try {
                Camera.Parameters parameters = camera.getParameters();
                parameters.setFlashMode(this.surfaceCallback.activity.flashMode);
                parameters.setPictureFormat(ImageFormat.JPEG);
                this.surfaceCallback.activity.setOptimalPreviewSize(parameters);
                camera.setParameters(parameters);
            } catch (Exception e) {
            }
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
