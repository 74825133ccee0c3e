/*
 * Holds one android.hardware.Camera at a time and drives its lifecycle. createCamera releases any
 * open camera, picks one by facing, opens it and sets its display orientation. setCameraParameters
 * then chooses focus, flash, preview and picture sizes and JPEG rotation. setSurfaceHolder,
 * startPreview, takePhoto and stopPreview act on that camera, and releaseCamera tears it down.
 * Camera access for info, opening, shutter sound, preview and capture goes through CameraHook, so
 * those steps can be blocked. mCamera, mCameraFacing and mCameraInfo are cleared together on
 * release, and the three optional callbacks report support, facing and flash changes. The
 * lifecycle and helper methods, except getPicRotation, first offer themselves to PatchProxy and
 * skip their body when it reports isSupported.
 */
package ctrip.base.ui.mediatools.camera;

import android.app.Activity;
import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.base.ui.mediatools.camera.callbck.OnCameraActionSupportCallback;
import ctrip.base.ui.mediatools.camera.callbck.OnCameraPositionChangedCallback;
import ctrip.base.ui.mediatools.camera.callbck.OnFlashStateChangedCallback;

import java.util.List;

/**
 * Camera对象代理管理类
 *
 */
public class CameraProxy {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final Context mContext;
    /**
     * Info of the opened camera, stored with mCameraFacing in createCamera and used for the JPEG
     * rotation. It is cleared with mCamera on release.
     */
    private Camera.CameraInfo mCameraInfo;
    private Camera mCamera;
    private CameraFacing mCameraFacing;
    /**
     * Last flash mode applied or reported. setFlashMode compares against it to skip repeated
     * changes, and releaseCamera does not clear it.
     */
    private CameraFlashMode mFlashMode;

    private OnCameraActionSupportCallback mOnCameraActionSupportCallback;
    private OnCameraPositionChangedCallback mOnCameraPositionChangedCallback;
    private OnFlashStateChangedCallback mOnFlashStateChangedCallback;

    /**
     * Flash state reported by setCameraParameters when DEFAULT_FLASH_MODE is supported. Both
     * constants describe auto flash and must stay in step.
     */
    public static CameraFlashMode DEFAULT_CAMERA_FLASH_MODE = CameraFlashMode.AUTO;
    public static final String DEFAULT_FLASH_MODE = Camera.Parameters.FLASH_MODE_AUTO;

    public CameraProxy(Context context) {
        this.mContext = context;
    }

    /**
     * 计算Camera显示的方向
     *
     * @param activity Camera正在被显示的activity对象
     * @param info     Camera的信息
     * @return 旋转度数
     */
    private static int getCameraDisplayOrientation(final Activity activity,
                                                   final CameraInfo info) {
        // The result is the clockwise rotation for setDisplayOrientation. With no activity or no
        // info it falls back to 90.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, info}, null, changeQuickRedirect, true, 33464, new Class[]{Activity.class, CameraInfo.class});
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        } else if (activity == null || info == null) {
            return 90;
        } else {
            final int rotation = activity.getWindowManager().getDefaultDisplay()
                    .getRotation();
            int degrees = 0;
            // Maps the display rotation constant to degrees. Any other value leaves 0.
            switch (rotation) {
                case Surface.ROTATION_0: {
                    degrees = 0;
                    break;
                }
                case Surface.ROTATION_90: {
                    degrees = 90;
                    break;
                }
                case Surface.ROTATION_180: {
                    degrees = 180;
                    break;
                }
                case Surface.ROTATION_270: {
                    degrees = 270;
                    break;
                }
            }
            int result;
            // A front camera is mirrored, so the sum is negated. Example: orientation 270 with the
            // display at 90 gives (270+90)%360 = 0, then (360-0)%360 = 0.
            if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                result = (info.orientation + degrees) % 360;
                result = (360 - result) % 360;
            } else {
                // Adding 360 keeps the value non-negative before the modulo. Example: orientation
                // 0 with the display at 270 gives (0-270+360)%360 = 90.
                result = (info.orientation - degrees + 360) % 360;
            }
            return result;
        }
    }

    /**
     * 根据指定的宽高获取最佳的预览尺寸
     */
    private Camera.Size getCloselyPreSize(final int width, final int height,
                                          final List<Camera.Size> preSizeList) {
        // An exact width and height match wins at once. Otherwise the size whose width/height
        // ratio is nearest the requested one is chosen, ignoring sizes under 300 on either side.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(width), new Integer(height), preSizeList}, this, changeQuickRedirect, false, 33472, new Class[]{Integer.TYPE, Integer.TYPE, List.class});
        if (proxyResult.isSupported) {
            return (Camera.Size) proxyResult.result;
        }
        // Example: 1080 by 1920 gives 0.5625. Among 1920x1080 (ratio 1.78) and 720x1280 (ratio
        // 0.5625), the second is returned.
        float preRatio = (float) width / height;

        for (Camera.Size size : preSizeList) {
            if (size.width == width && size.height == height) {
                return size;
            }
        }
        float curRatio, deltaRatio;
        float deltaRatioMin = Float.MAX_VALUE;
        // The fallback is the first list entry, returned when every size is under 300 on a side.
        // The list must not be empty.
        Camera.Size curSize = preSizeList.get(0);
        for (Camera.Size size : preSizeList) {
            if (size.width < 300 || size.height < 300) {
                continue;
            }
            curRatio = (float) (((float) size.width) / size.height);
            deltaRatio = Math.abs(preRatio - curRatio);
            // Strict less-than keeps the earlier size when two ratios tie.
            if (deltaRatio < deltaRatioMin) {
                deltaRatioMin = deltaRatio;
                curSize = size;
            }
        }
        return curSize;
    }

    /**
     * 获取图片的旋转
     *
     * @param info 相机的信息
     * @return 旋转角度
     */
    private static int getPicRotation(CameraInfo info) {
        // Returns the sensor orientation reduced modulo 360 for either facing, used as the JPEG
        // rotation in setCameraParameters. Unlike getCameraDisplayOrientation, it ignores the
        // display rotation.
        int rotation = 0;
        if (info.facing == CameraInfo.CAMERA_FACING_FRONT) {
            rotation = (info.orientation + 360) % 360;
        } else { // back-facing
            rotation = (info.orientation) % 360;
        }
        return rotation;
    }

    /**
     * 创建Camera
     */
    void createCamera(CameraFacing facing) {
        if (!PatchProxy.proxy(new Object[]{facing}, this, changeQuickRedirect, false, 33461, new Class[]{CameraFacing.class}).isSupported) {
            // Releasing first means only one camera is held. Any exception after this point is
            // logged and ends the method with whatever state was reached.
            releaseCamera(false);
            Camera.CameraInfo info = null;
            int theFowardFacingCameraSupported = 0;
            int cameraId = -1;
            try {
                int cameraCount = Camera.getNumberOfCameras();
                // Scans every camera, and a later match overwrites an earlier one, so with two
                // back cameras the higher id is opened. Any front camera, chosen or not, marks
                // front support.
                for (int i = 0; i < cameraCount; i++) {
                    Camera.CameraInfo cameraInfo = new CameraInfo();
                    CameraHook.getCameraInfo(i, cameraInfo);
                    if (cameraInfo.facing == CameraInfo.CAMERA_FACING_FRONT) {
                        theFowardFacingCameraSupported = 1;
                    }
                    if ((facing == CameraFacing.FRONT
                            && cameraInfo.facing == CameraInfo.CAMERA_FACING_FRONT)
                            || (facing == CameraFacing.BACK
                            && cameraInfo.facing == CameraInfo.CAMERA_FACING_BACK)) {
                        info = cameraInfo;
                        cameraId = i;
                    }
                }
                // No camera has the requested facing. The method returns with the previous camera
                // already released and no callbacks fired.
                if (info == null) {
                    return;
                }
                // 以选中镜头的cameraId打开
                mCamera = CameraHook.open(cameraId);
                int angle = CameraProxy.getCameraDisplayOrientation(CameraUtil.scanForActivity(mContext), info);
                mCamera.setDisplayOrientation(angle);
                // The shutter sound is turned off through the hook, which may answer from its
                // cache instead of calling the camera.
                CameraHook.enableShutterSound(mCamera, false);
                mCameraFacing = facing;
                mCameraInfo = info;

                // Flash counts as supported unless the mode list is empty or reading it throws.
                // getSupportedFlashModes returns null when there is no flash, and that case lands
                // in the catch.
                int flashmodeSupport = 1;
                try {
                    List<String> flashmodes = mCamera.getParameters().getSupportedFlashModes();
                    if (flashmodes.size() <= 0) {
                        flashmodeSupport = 0;
                    }
                } catch (Exception e) {
                    flashmodeSupport = 0;
                }

                // Callbacks fire only after a camera opened and was oriented: support first, then
                // the new facing.
                if (mOnCameraActionSupportCallback != null) {
                    mOnCameraActionSupportCallback.onCameraActionSupportResult(new CameraActionSupportModel(theFowardFacingCameraSupported, flashmodeSupport));
                }
                if (mOnCameraPositionChangedCallback != null) {
                    mOnCameraPositionChangedCallback.onCameraPositionChanged(mCameraFacing);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 释放Camera
     */
    void releaseCamera(boolean turnFlashOff) {
        // Does nothing without a camera. Flash is set, OFF or AUTO by the flag, while the camera
        // still accepts parameters.
        if (!PatchProxy.proxy(new Object[]{turnFlashOff ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, false, 33470, new Class[]{Boolean.TYPE}).isSupported && mCamera != null) {
            try {
                setFlashMode(turnFlashOff ? CameraFlashMode.OFF : CameraFlashMode.AUTO);
                mCamera.setPreviewCallback(null);
                CameraHook.stopPreview(mCamera);
                mCamera.release();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // These fields are cleared even if a step above threw, so cameraIsRelease reports true
            // afterwards.
            mCamera = null;
            mCameraFacing = null;
            mCameraInfo = null;
        }
    }

    /**
     * 设置Camera参数
     */
    void setCameraParameters(int cameraInitWidth, int cameraInitHeight) {
        if (!PatchProxy.proxy(new Object[]{new Integer(cameraInitWidth), new Integer(cameraInitHeight)}, this, changeQuickRedirect, false, 33468, new Class[]{Integer.TYPE, Integer.TYPE}).isSupported && mCamera != null) {
            // Expects createCamera to have run. mParams is a copy that takes effect only at the
            // final setParameters call.
            Camera.Parameters mParams = mCamera.getParameters();
            if (mParams.isVideoStabilizationSupported()) {
                mParams.setVideoStabilization(true);
            }
            List<String> focusModes = mParams.getSupportedFocusModes();
            if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                mParams.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }

            List<String> supportedFlashModes;
            supportedFlashModes = mParams.getSupportedFlashModes();
            // Flash defaults to auto only when supported, and only then are mFlashMode and the
            // callback updated. Otherwise mFlashMode keeps its old value.
            if (supportedFlashModes != null) {
                if (supportedFlashModes.contains(DEFAULT_FLASH_MODE)) {
                    mParams.setFlashMode(DEFAULT_FLASH_MODE);
                    mFlashMode = DEFAULT_CAMERA_FLASH_MODE;

                    if (mOnFlashStateChangedCallback != null) {
                        mOnFlashStateChangedCallback.onFlashStateChanged(mFlashMode);
                    }
                }
            }

            // Preview and picture sizes are both chosen for the same requested width and height,
            // each from its own supported list.
            Camera.Size preSize = getCloselyPreSize(cameraInitWidth, cameraInitHeight,
                    mCamera.getParameters().getSupportedPreviewSizes());
            if (preSize != null) {
                mParams.setPreviewSize(preSize.width, preSize.height);
            }

            Camera.Size picSize = getCloselyPreSize(cameraInitWidth, cameraInitHeight,
                    mCamera.getParameters().getSupportedPictureSizes());
            if (picSize != null) {
                mParams.setPictureSize(picSize.width, picSize.height);
            }

            // JPEG output at full quality for both the image and its thumbnail.
            mParams.setPictureFormat(ImageFormat.JPEG);
            mParams.setJpegQuality(100);
            mParams.setJpegThumbnailQuality(100);

            // The rotation stored in the JPEG comes from the sensor orientation. It is skipped
            // when no camera info is held.
            if (mCameraInfo != null) {
                int rotation = getPicRotation(mCameraInfo);
                mParams.setRotation(rotation);
            }
            mCamera.setParameters(mParams);
        }
    }

    /**
     * 设置Flash模式
     */
    void setFlashMode(CameraFlashMode flashMode) {
        // Returns without change when there is no camera, the parameters cannot be read, or the
        // device lists no flash modes.
        if ((PatchProxy.proxy(new Object[]{flashMode}, this, changeQuickRedirect, false, 33471, new Class[]{CameraFlashMode.class}).isSupported) || mCamera == null) {
            return;
        }
        List<String> supportedFlashModes;
        Camera.Parameters mParams = null;
        try {
            mParams = mCamera.getParameters();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        if (mParams == null) {
            return;
        }
        supportedFlashModes = mParams.getSupportedFlashModes();

        if (supportedFlashModes == null || supportedFlashModes.size() == 0) {
            return;
        }

        String mode = null;
        // AUTO and TORCH map to their own mode, and every other value takes the default branch and
        // maps to off. An unsupported choice sets flashMode to null, so nothing is applied.
        switch (flashMode) {
            case AUTO: {
                if (supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_AUTO)) {
                    mode = Camera.Parameters.FLASH_MODE_AUTO;
                } else {
                    flashMode = null;
                }
                break;
            }
            case TORCH: {
                if (supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                    mode = Camera.Parameters.FLASH_MODE_TORCH;
                } else {
                    flashMode = null;
                }
                break;
            }
            default: {
                if (supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
                    mode = Camera.Parameters.FLASH_MODE_OFF;
                } else {
                    flashMode = null;
                }
            }
        }

        // Skips when the mode is unsupported or already current. Asking for TORCH twice changes
        // the camera only once.
        if (flashMode == null || mFlashMode == flashMode) {
            return;
        }

        // mFlashMode and the callback change only after setParameters succeeds.
        try {
            mParams.setFlashMode(mode);
            mCamera.setParameters(mParams);
            mFlashMode = flashMode;

            if (mOnFlashStateChangedCallback != null) {
                mOnFlashStateChangedCallback.onFlashStateChanged(mFlashMode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置用于显示拍照摄像的SurfaceView
     */
    void setSurfaceHolder(SurfaceHolder surfaceHolder) {
        // Attaches the preview surface and only logs failures. Call it after createCamera and
        // before startPreview.
        if (PatchProxy.proxy(new Object[]{surfaceHolder}, this, changeQuickRedirect, false, 33465, new Class[]{SurfaceHolder.class}).isSupported) {
            return;
        }
        try {
            mCamera.setPreviewDisplay(surfaceHolder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始预览
     */
    void startPreview() {
        // Starts the preview through CameraHook, which may skip it. Without a camera it does
        // nothing.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33466, new Class[0]).isSupported) {
            return;
        }
        if (mCamera != null) {
            try {
                CameraHook.startPreview(mCamera);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 结束预览
     */
    void stopPreview() {
        // Stops the preview through CameraHook, which may skip it. Without a camera it does
        // nothing.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 33467, new Class[0]).isSupported) {
            return;
        }
        if (mCamera != null) {
            try {
                CameraHook.stopPreview(mCamera);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 拍照
     *
     * @param callback 照片回掉
     */
    void takePhoto(Camera.PictureCallback callback) {
        // With no camera, the callback still receives onPictureTaken(null, null), so callers must
        // handle null data. With a camera, CameraHook may block the capture, and then no callback
        // runs.
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 33469, new Class[]{Camera.PictureCallback.class}).isSupported) {
            return;
        }
        try {
            if (mCamera != null) {
                Camera mCamera = this.mCamera;
                CameraHook.takePicture(mCamera, null, null, callback);
            } else {
                callback.onPictureTaken(null, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True before createCamera succeeds and after releaseCamera.
     */
    boolean cameraIsRelease() {
        return mCamera == null;
    }

    CameraFacing getCameraFacing() {
        return mCameraFacing;
    }

    CameraFlashMode getFlashMode() {
        return mFlashMode;
    }

    void setOnCameraActionSupportCallback(OnCameraActionSupportCallback callback) {
        this.mOnCameraActionSupportCallback = callback;
    }

    void setOnCameraPositionChangedCallback(OnCameraPositionChangedCallback callback) {
        this.mOnCameraPositionChangedCallback = callback;
    }

    void setOnFlashStateChangedCallback(OnFlashStateChangedCallback callback) {
        this.mOnFlashStateChangedCallback = callback;
    }
}
