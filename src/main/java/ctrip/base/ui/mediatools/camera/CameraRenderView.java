/*
 * Hosts a live camera preview on a SurfaceView and forwards photo, flash and facing requests to a
 * CameraProxy. The surface callbacks drive the camera: surfaceCreated opens it with the remembered
 * facing, surfaceChanged records the size and then configures it and starts the preview, and
 * surfaceDestroyed releases it while saving the facing. The host calls onResume and onStop, which
 * share the isStopStatus flag with those callbacks so that a stopped view does not reopen the
 * camera when its surface returns. takePhoto saves the captured bytes to a private file through
 * CameraUtil, reports the path and size, and restarts the preview.
 */
package ctrip.base.ui.mediatools.camera;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.base.ui.mediatools.camera.callbck.OnCameraActionSupportCallback;
import ctrip.base.ui.mediatools.camera.callbck.OnCameraPositionChangedCallback;
import ctrip.base.ui.mediatools.camera.callbck.OnFlashStateChangedCallback;
import ctrip.base.ui.mediatools.camera.callbck.TakePhotoCallback;

import java.io.File;

public class CameraRenderView extends SurfaceView implements SurfaceHolder.Callback, Camera.AutoFocusCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "CameraRenderView";
    private SurfaceHolder mSurfaceHolder;
    /**
     * Facing used whenever the camera is reopened; starts as BACK and is refreshed from the proxy
     * in release().
     */
    private CameraFacing mLastFacing = CameraFacing.BACK;
    /**
     * Last surface width and height from surfaceChanged; they stay 0 until the first call, and
     * onResume and switchCamera treat 0 as "surface not ready".
     */
    private int surfaceWith;
    private int surfaceHeight;
    /**
     * True between onStop and onResume; while set, the surface callbacks record the size but never
     * open or configure the camera.
     */
    private boolean isStopStatus;
    private CameraProxy mCameraProxy;

    public CameraRenderView(Context context) {
        this(context, null);
    }

    public CameraRenderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraRenderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // When PatchProxy reports the call as supported, the body is skipped; the methods below
        // open with the same guard.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33479, new Class[0]).isSupported) {
            return;
        }
        // The proxy is created before the holder callback is registered, so every surface callback
        // finds it non-null.
        mCameraProxy = new CameraProxy(getContext());
        // 实例化SurfaceHolder
        mSurfaceHolder = getHolder();
        // 添加surface callback回调
        mSurfaceHolder.addCallback(this);
        // 设置SurfaceView没有自己的缓冲区
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    /**
     * Applies the stored size, binds the holder and starts the preview, in that order. Any
     * exception is printed and swallowed, so a failure leaves the preview unstarted and the caller
     * is not told.
     */
    private void setCameraParam() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33491, new Class[0]).isSupported) {
            return;
        }
        try {
            // Passes the stored height first and the width second.
            mCameraProxy.setCameraParameters(surfaceHeight, surfaceWith);
            mCameraProxy.setSurfaceHolder(getHolder());
            mCameraProxy.startPreview();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 组件显示的时候调用,有需要在onCreate中调用可独立出来
     */
    void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33480, new Class[0]).isSupported) {
            return;
        }
        // The flag is cleared first so that later surface callbacks can open the camera. A
        // released camera is reopened only once a size is known (surfaceWith > 0); otherwise
        // surfaceCreated and surfaceChanged reopen it. A camera that is still open only needs its
        // preview restarted after onStop.
        isStopStatus = false;
        if (mCameraProxy.cameraIsRelease()) {
            if (getHolder() != null && surfaceWith > 0) {
                mCameraProxy.createCamera(mLastFacing);
                setCameraParam();
            }
        } else {
            mCameraProxy.startPreview();
        }

    }

    /**
     * 组件不显示的时候调用,有需要在onDestroy中调用可独立出来
     */
    void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33481, new Class[0]).isSupported) {
            return;
        }
        isStopStatus = true;
        // The flash is reset to the default before the preview stops, so a resumed view starts
        // with the default flash mode instead of the last one chosen.
        mCameraProxy.setFlashMode(CameraProxy.DEFAULT_CAMERA_FLASH_MODE);
        mCameraProxy.stopPreview();
    }

    void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33482, new Class[0]).isSupported) {
            return;
        }
        // The current facing is saved before release, so the next createCamera reopens the same
        // side; an unknown facing falls back to BACK.
        mLastFacing = mCameraProxy.getCameraFacing();
        if (mLastFacing == null) {
            mLastFacing = CameraFacing.BACK;
        }
        mCameraProxy.releaseCamera(true);
    }

    /**
     * 设置闪光灯支持回调
     */
    void setOnCameraActionSupportCallback(OnCameraActionSupportCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 33486, new Class[]{OnCameraActionSupportCallback.class}).isSupported) {
            return;
        }
        mCameraProxy.setOnCameraActionSupportCallback(callback);
    }

    /**
     * 设置相机前后置回调
     */
    void setOnCameraPositionChangedCallback(OnCameraPositionChangedCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 33487, new Class[]{OnCameraPositionChangedCallback.class}).isSupported) {
            return;
        }
        mCameraProxy.setOnCameraPositionChangedCallback(callback);
    }

    /**
     * 设置闪光灯模式变化回调
     */
    void setOnFlashStateChangedCallback(OnFlashStateChangedCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 33488, new Class[]{OnFlashStateChangedCallback.class}).isSupported) {
            return;
        }
        mCameraProxy.setOnFlashStateChangedCallback(callback);
    }

    /**
     * 当surface改变，即该组件大小被修改时被调用
     */
    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int surfaceWith, int surfaceHeight) {
        if (PatchProxy.proxy(new Object[]{surfaceHolder, new Integer(format), new Integer(surfaceWith), new Integer(surfaceHeight)}, this, changeQuickRedirect, false, 33490, new Class[]{SurfaceHolder.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}).isSupported) {
            return;
        }
        // The size is stored even while stopped so that onResume can configure the camera later
        // without waiting for another surfaceChanged.
        this.surfaceWith = surfaceWith;
        this.surfaceHeight = surfaceHeight;
        if (!isStopStatus) {
            setCameraParam();
        }
    }

    /**
     * surface被创建时被调用
     */
    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        if (PatchProxy.proxy(new Object[]{surfaceHolder}, this, changeQuickRedirect, false, 33489, new Class[]{SurfaceHolder.class}).isSupported) {
            return;
        }
        // This only opens the camera; parameters and the preview wait for surfaceChanged, which
        // supplies the size.
        if (!isStopStatus) {
            mCameraProxy.createCamera(mLastFacing);
        }
    }

    @Override
    public void onAutoFocus(boolean success, Camera camera) {

    }

    /**
     * surface被销毁时被调用
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        if (PatchProxy.proxy(new Object[]{surfaceHolder}, this, changeQuickRedirect, false, 33492, new Class[]{SurfaceHolder.class}).isSupported) {
            return;
        }
        // Going through release() keeps the current facing for the next surfaceCreated or
        // onResume.
        release();
    }

    /**
     * 切换当前的前后置摄像头，当参数cameralFacing为null时，为默认切换到与当前相反的状态
     *
     * @param cameralFacing
     */
    void switchCamera(CameraFacing cameralFacing) {
        if (PatchProxy.proxy(new Object[]{cameralFacing}, this, changeQuickRedirect, false, 33484, new Class[]{CameraFacing.class}).isSupported) {
            return;
        }
        // A null argument means "flip": FRONT becomes BACK, BACK becomes FRONT, and an unknown
        // current facing becomes BACK.
        if (cameralFacing == null) {
            CameraFacing cameraFacing = mCameraProxy.getCameraFacing();
            if (cameraFacing != null) {
                cameralFacing = cameraFacing == CameraFacing.FRONT ? CameraFacing.BACK : CameraFacing.FRONT;
            } else {
                cameralFacing = CameraFacing.BACK;
            }
        }
        // Before the first surfaceChanged the request is dropped silently. Otherwise the camera is
        // recreated with the new facing and fully reconfigured.
        if (getHolder() != null && surfaceWith > 0) {
            mCameraProxy.createCamera(cameralFacing);
            setCameraParam();
        }
    }

    /**
     * 切换当前的闪光灯模式，当cameraFlashMode为null时，默认切换到下一个模式
     *
     * @param cameraFlashMode
     */
    void switchFlash(CameraFlashMode cameraFlashMode) {
        if (PatchProxy.proxy(new Object[]{cameraFlashMode}, this, changeQuickRedirect, false, 33483, new Class[]{CameraFlashMode.class}).isSupported) {
            return;
        }
        if (cameraFlashMode == null) {
            // A null argument cycles to the mode after the current one, as chosen by
            // getNextFlashMode.
            cameraFlashMode = CameraFlashMode.getNextFlashMode(mCameraProxy.getFlashMode());
        }
        mCameraProxy.setFlashMode(cameraFlashMode);
    }

    void takePhoto(TakePhotoCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 33485, new Class[]{TakePhotoCallback.class}).isSupported) {
            return;
        }
        mCameraProxy.takePhoto(new Camera.PictureCallback() {

            @Override
            public void onPictureTaken(byte[] bytes, Camera camera) {
                if (PatchProxy.proxy(new Object[]{bytes, camera}, this, changeQuickRedirect, false, 33493, new Class[]{byte[].class, Camera.class}).isSupported) {
                    return;
                }
                // The bytes are written to disk only when a callback exists. If the write or
                // decode fails, the callback still receives a TakePhotoCallbackInfo, but its path
                // and size fields are left unfilled.
                if (callback != null) {
                    CameraUtil.FileInfo fileInfo = CameraUtil.byteToFile(bytes, CameraUtil.createNewPrivateCameraImagePath());
                    TakePhotoCallbackInfo takePhotoCallbackInfo = new TakePhotoCallbackInfo();

                    if (fileInfo != null && fileInfo.file != null) {
                        takePhotoCallbackInfo.imagePath = fileInfo.file.getAbsolutePath();
                        takePhotoCallbackInfo.width = fileInfo.width;
                        takePhotoCallbackInfo.height = fileInfo.height;
                        callback.onTakePictureResult(takePhotoCallbackInfo);
                    } else {
                        callback.onTakePictureResult(takePhotoCallbackInfo);
                    }
                }
                // The preview restarts after every capture, whether or not a callback was given.
                mCameraProxy.startPreview();
            }
        });
    }
}
