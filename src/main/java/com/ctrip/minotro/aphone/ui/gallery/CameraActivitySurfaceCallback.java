/*
 * Ties the shared camera to the preview SurfaceHolder's lifecycle. surfaceCreated opens the camera
 * into the activity's camera field if none is held, attaches the preview, starts it and requests
 * autofocus. surfaceChanged sets the display orientation, flash mode, JPEG format and preview
 * size, then starts the preview again. surfaceDestroyed stops and releases the camera and clears
 * the captured bytes. surfaceChanged and surfaceDestroyed return early when camera is null, and
 * exceptions in surfaceChanged are ignored.
 */
package com.ctrip.minotro.aphone.ui.gallery;

import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.orhanobut.logger.Logger;

public class CameraActivitySurfaceCallback implements SurfaceHolder.Callback {
    /**
     * Gives access to the activity's package-private camera, flashMode, displayRotation and
     * pictureData fields.
     */
    final CameraActivity activity;

    CameraActivitySurfaceCallback(CameraActivity cameraActivity) {
        this.activity = cameraActivity;
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        if (PatchProxy.proxy(new Object[]{surfaceHolder, new Integer(format), new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 9927, new Class[]{SurfaceHolder.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.activity.camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = this.activity.camera.getParameters();
            parameters.setFlashMode(this.activity.flashMode);
            parameters.setPictureFormat(ImageFormat.JPEG);
            // Maps Surface rotation values 0, 1, 2, 3 (0°, 90°, 180°, 270°) to preview
            // orientations 90, 0, 270, 180, the same angles CameraActivity uses to rotate the
            // saved image.
            switch (this.activity.displayRotation) {
                case 0: {
                    this.activity.camera.setDisplayOrientation(90);
                    break;
                }
                case 3: {
                    this.activity.camera.setDisplayOrientation(180);
                    break;
                }
                case 2: {
                    this.activity.camera.setDisplayOrientation(270);
                    break;
                }
                case 1: {
                    this.activity.camera.setDisplayOrientation(0);
                    break;
                }
            }
            // Every parameter change is collected on one Parameters object and applied before the
            // preview restarts.
            this.activity.setOptimalPreviewSize(parameters);
            this.activity.camera.setParameters(parameters);
            CameraActivitySurfaceBoostWeave.startPreview(this.activity.camera);
        }
        catch (Exception e) {
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        if (PatchProxy.proxy(new Object[]{surfaceHolder}, this, changeQuickRedirect, false, 9928, new Class[]{SurfaceHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // A camera is opened only when none is held.
            if (this.activity.camera == null) {
                this.activity.camera = CameraActivitySurfaceBoostWeave.openCamera();
            }
            // If openCamera returned null this throws, and the catch below leaves camera null.
            this.activity.camera.setPreviewDisplay(surfaceHolder);
            CameraActivitySurfaceBoostWeave.startPreview(this.activity.camera);
            // CameraActivityAutoFocusCallback applies the parameters again once focus succeeds.
            this.activity.camera.autoFocus(new CameraActivityAutoFocusCallback(this));
        }
        catch (Exception e) {
            // On any failure a camera that was opened is released and the field cleared, so
            // capture and surfaceChanged treat the camera as absent.
            if (this.activity.camera != null) {
                this.activity.camera.release();
            }
            this.activity.camera = null;
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        if (PatchProxy.proxy(new Object[]{surfaceHolder}, this, changeQuickRedirect, false, 9930, new Class[]{SurfaceHolder.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.activity.camera == null) {
            return;
        }
        try {
            // The preview is stopped before release. The field is cleared afterwards so later
            // callbacks and the capture button see no camera, and pictureData is dropped along
            // with it.
            CameraActivitySurfaceBoostWeave.stopPreview(this.activity.camera);
            this.activity.camera.release();
            this.activity.pictureData = null;
            this.activity.camera = null;
        }
        catch (Exception e) {
            Logger.d(e);
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
