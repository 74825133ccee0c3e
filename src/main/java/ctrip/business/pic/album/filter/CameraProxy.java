/*
 * Wraps a single android.hardware.Camera for the album filter's capture screen. openCamera
 * releases any camera already held, opens the requested id through the privacy hooks in
 * CameraProxy$_boostWeave, reads its CameraInfo, and applies default focus, flash-off and
 * preview-size settings. Callers then attach a SurfaceTexture and frame callback with
 * startPreview, adjust focus, flash, rotation or preview size, take pictures, and finish with
 * releaseCamera or onStop. State lives in mCamera, mCameraId, mCameraInfo and the flags, and most
 * methods first give an installed Robust patch the chance to replace them.
 */
package ctrip.business.pic.album.filter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.UBTLogUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This is a camera proxy
 */

public class CameraProxy {
    /**
     * Robust patch hook checked at the start of most methods; when a loaded patch supports the
     * call, its result is returned instead of running the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "CameraProxy";

    private SurfaceTexture mSurfaceTexture;
    private Camera mCamera;
    private int mCameraId;
    private int mCameraDirection;
    private Camera.CameraInfo mCameraInfo;
    /**
     * Keys of the map built by getUserAbleSize, and the values openCamera expects as currentShow
     * to pick a preview size.
     */
    public static final String PREVIEW_9_16 = "PREVIEW_9_16";
    public static final String PREVIEW_3_4 = "PREVIEW_3_4";
    public static final String PREVIEW_FULL = "PREVIEW_FULL";

    private Context mContext;
    /**
     * Last flash mode actually applied; setFlashMode changes it only when the camera supports a
     * matching value.
     */
    private FlashMode mFlashMode;
    private boolean isDebug = true;
    /**
     * Set true after a successful openCamera; onFocus requires it together with a non-null
     * mCamera.
     */
    private boolean isCameraOpen = false;
    /**
     * Outcome of the latest openCamera: true after a failed attempt, false after a successful one.
     */
    private boolean mCameraOpenFailed = false;
    /**
     * Preview ratio key stored by openCamera and read by setDefaultParameters; a key with no size
     * falls back to PREVIEW_FULL.
     */
    private String mCurrentPreview = null;
    public static enum FlashMode {
        ON,
        OFF,
        AUTO;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public interface SwitchCameraCallback {
        public void callback(boolean isFlashLightSupport);
    }

    /**
     * Flash starts OFF, and a fresh CameraInfo is allocated so getOrientation and the flip checks
     * read zeroed fields until a camera is opened.
     */
    public CameraProxy(Context context) {
        mFlashMode = FlashMode.OFF;
        mCameraInfo = new Camera.CameraInfo();
        this.mContext = context;
    }

    /**
     * Returns the first entry of desiredValues, in the order given, that supportedValues contains,
     * so earlier arguments take priority. Returns null when supportedValues is null or holds none
     * of them. Example: supported [off, torch] with desired (torch, on) gives torch.
     */
    private String findSettableValue(Collection<String> supportedValues, String... desiredValues) {
        PatchProxyResult proxyResult = PatchProxy
                .proxy(new Object[] { supportedValues, desiredValues }, this, changeQuickRedirect, false, 39982, new Class[] { Collection.class, String[].class });
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String result = null;
        if (supportedValues != null) {
            for (String desiredValue : desiredValues) {
                if (supportedValues.contains(desiredValue)) {
                    result = desiredValue;
                    break;
                }
            }

        }

        return result;
    }

    /**
     * Picks a preview size for a portrait width and height. An exact match wins; otherwise it
     * takes the size whose width/height ratio is nearest the request, keeping the earlier entry on
     * ties. Example: (9, 16) becomes 16x9 with ratio 1.78, so 1920x1080 (distance 0) beats 640x480
     * (1.33, distance 0.44). An empty list gives null.
     */
    private Camera.Size getCloselyPreSize(int width, int height, List<Camera.Size> preSizeList) {
        PatchProxyResult proxyResult = PatchProxy
                .proxy(new Object[] { new Integer(width), new Integer(height), preSizeList }, this, changeQuickRedirect, false, 39975, new Class[] { int.class, int.class, List.class });
        if (proxyResult.isSupported) {
            return (Camera.Size) proxyResult.result;
        }
        // camera preview sizes are landscape, so the requested width and height are swapped
        int reqTmpWidth = height;
        int reqTmpHeight = width;

        for (Camera.Size size : preSizeList) {
            if ((size.width == reqTmpWidth) && (size.height == reqTmpHeight)) {
                return size;
            }
        }

        float ratio = (float) reqTmpWidth / (float) reqTmpHeight;
        Camera.Size result = null;
        float diff = Float.MAX_VALUE;
        for (Camera.Size size : preSizeList) {
            float distance = Math.abs(ratio - (float) size.width / (float) size.height);
            if (distance < diff) {
                diff = distance;
                result = size;
            }
        }
        return result;
    }


    /**
     * Uses the screen's pixel size as the requested portrait dimensions. A 1080x2340 screen looks
     * for 2340x1080, or else the size whose ratio is closest to 2.17.
     */
    private Camera.Size getFullCameraSize(List<Camera.Size> preSizeList) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { preSizeList }, this, changeQuickRedirect, false, 39978, new Class[] { List.class });
        if (proxyResult.isSupported) {
            return (Camera.Size) proxyResult.result;
        }
        return getCloselyPreSize(getScreenWidth(FoundationContextHolder.context), getScreenHeight(FoundationContextHolder.context), preSizeList);
    }

    /**
     * Both screen helpers read the default display's metrics through the WindowManager of the
     * given context.
     */
    public static int getScreenHeight(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { context }, null, changeQuickRedirect, true, 39985, new Class[] { Context.class });
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    public static int getScreenWidth(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { context }, null, changeQuickRedirect, true, 39984, new Class[] { Context.class });
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * Filled lazily by hasCameraFlash; null means not yet checked.
     */
    private static Boolean cachedHasCameraFlash;

    /**
     * @return true if this device has camera flash.
     */
    public static boolean hasCameraFlash() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {}, null, changeQuickRedirect, true, 39981, new Class[] {});
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // The feature query runs once per process; if it throws, false is cached and never
        // retried.
        if (cachedHasCameraFlash == null) {
            try {
                cachedHasCameraFlash = Boolean.valueOf(FoundationContextHolder.getContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH));
            } catch (Throwable e) {
                cachedHasCameraFlash = false;
                e.printStackTrace();
            }
        }
        return cachedHasCameraFlash;
    }

    /**
     * Runs inside openCamera right after the camera opens, so any exception here propagates there
     * and turns the open into a failure. It enables continuous-picture focus when offered, reports
     * flash support to the callback, forces flash off, and sets the preview size chosen from
     * getUserAbleSize.
     */
    private void setDefaultParameters(SwitchCameraCallback callback) {
        if (PatchProxy.proxy(new Object[] { callback }, this, changeQuickRedirect, false, 39972, new Class[] { SwitchCameraCallback.class }).isSupported) {
            return;
        }

        Camera.Parameters parameters = mCamera.getParameters();
        List<String> FocusModes = parameters.getSupportedFocusModes();
        if (FocusModes.contains("continuous-picture")) {
            parameters.setFocusMode("continuous-picture");
        }
        List<String> FlashModes = parameters.getSupportedFlashModes();
        if (callback != null) {
            // Flash counts as supported only when the camera lists flash modes and the device
            // declares the camera-flash feature.
            callback.callback((FlashModes == null) ? false : hasCameraFlash());
        }
        if (FlashModes != null && FlashModes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        }
        Map<String, Camera.Size> pSize = getUserAbleSize();
        if (pSize != null) {
            Camera.Size sValue = pSize.get(mCurrentPreview);
            // A missing entry for the requested ratio falls back to the full-screen size; for
            // example, with PREVIEW_3_4 absent and PREVIEW_FULL present, the full size is used.
            if (sValue == null) {
                sValue = pSize.get(PREVIEW_FULL);
            }
            if (sValue != null) {
                parameters.setPreviewSize(sValue.width, sValue.height);
            } else {
                // Error -1: the map exists but holds no size for either the requested key or
                // PREVIEW_FULL.
                HashMap<String, Object> e_info = new HashMap<>();
                e_info.put("erro", -1);
                UBTLogUtil.logDevTrace("e_supported_p_sizes_empty", e_info);
            }

        } else {
            // Error -2: getUserAbleSize returned null because reading parameters or sizes threw.
            HashMap<String, Object> e_info = new HashMap<>();
            e_info.put("erro", -2);
            UBTLogUtil.logDevTrace("e_supported_p_sizes_empty", e_info);
        }

        // All changes above are applied in this one call; if it throws, none of them take effect
        // and openCamera reports failure.
        mCamera.setParameters(parameters);
    }
    
    
    /**
     * Adjusts a display rotation constant for the front camera. Values 0 to 3 are quarter turns,
     * and XOR with 2 adds half a turn (0↔2, 1↔3). With sensor orientation 270 an odd rotation
     * flips (1 gives 3); with 90 an even one flips (0 gives 2). Other cases return the input
     * unchanged.
     */
    public int getDisplayOrientation(int displayRotation) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { new Integer(displayRotation) }, this, changeQuickRedirect, false, 39970, new Class[] { int.class });
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        int result = displayRotation;
        if (isFrontCamera()) {
            int orientation = mCameraInfo.orientation;
            if ((orientation == 270 && (result & 1) == 1) || (orientation == 90 && (result & 1) == 0)) {
                result ^= 2; // turn the rotation constant by 180 degrees
            }
        }
        return result;
    }

    public int getNumberOfCameras() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {  }, this, changeQuickRedirect, false, 39979, new Class[] {  });
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        return Camera.getNumberOfCameras();
    }

    /**
     * Sensor orientation in degrees from the last CameraInfo read; 0 before any camera info is
     * filled.
     */
    public int getOrientation() {
        return mCameraInfo == null ? 0 : mCameraInfo.orientation;
    }

    /**
     * Requires an open camera; with mCamera null this call throws.
     */
    public Camera.Parameters getParameters() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {  }, this, changeQuickRedirect, false, 39973, new Class[] {  });
        if (proxyResult.isSupported) {
            return (Camera.Parameters) proxyResult.result;
        }
        return mCamera.getParameters();
    }

    /**
     * Maps each preview key to a supported size. 9:16 and 3:4 are added only when a size with
     * positive height is found, while PREVIEW_FULL is always put, even as null. Returns an empty
     * map without a camera, and null when reading parameters or choosing sizes throws.
     */
    public Map<String, Camera.Size> getUserAbleSize() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] {  }, this, changeQuickRedirect, false, 39976, new Class[] {  });
        if (proxyResult.isSupported) {
            return (Map<String, Camera.Size>) proxyResult.result;
        }
        Map<String, Camera.Size> result = new HashMap<>();
        try {
            if (mCamera != null) {
                Camera.Parameters parameters = mCamera.getParameters();
                List<Camera.Size> sizeList = parameters.getSupportedPreviewSizes();
                Camera.Size select_9_16 = getCloselyPreSize(9, 16, sizeList);
                if (select_9_16 != null && select_9_16.height > 0) {
                    result.put(PREVIEW_9_16, select_9_16);
                }
                Camera.Size select_3_4 = getCloselyPreSize(3, 4, sizeList);
                if (select_3_4 != null && select_3_4.height > 0) {
                    result.put(PREVIEW_3_4, select_3_4);
                }
                Camera.Size select_FULL = getFullCameraSize(sizeList);
                result.put(PREVIEW_FULL, select_FULL);
            }
        } catch (Exception e) {
            // maybe crash on getParameters
            e.printStackTrace();
            return null;
        }

        return result;
    }

    /**
     * True when the CameraInfo reports a front-facing lens.
     */
    public boolean isFlipHorizontal() {
        if (mCameraInfo == null) {
            return false;
        }
        return mCameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    /**
     * True for sensor orientations 90 and 270, i.e. sensors mounted sideways; 0 and 180 give
     * false.
     */
    public boolean isFlipVertical() {
        if (mCameraInfo == null) {
            return false;
        }
        return mCameraInfo.orientation == 90 || mCameraInfo.orientation == 270;
    }

    /**
     * Gives the same answer as isFrontCamera, behind its own patch hook.
     */
    public boolean needMirror() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{},this, changeQuickRedirect, false, 39971, new Class[]{});
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return isFrontCamera();
    }

    /**
     * Focuses and meters on a square around point, given in the camera area coordinates of -1000
     * to 1000. Returns quietly when no camera is open or parameters cannot be read; cameras
     * without focus-area support just run a plain autofocus. Failures of setParameters and
     * autoFocus are logged, not thrown.
     */
    public void onFocus(Point point, Camera.AutoFocusCallback callback) {
        if (PatchProxy.proxy(new Object[] { point, callback }, this, changeQuickRedirect, false, 39983, new Class[] { Point.class, Camera.AutoFocusCallback.class }).isSupported) {
            return;
        }
        
        LogUtil.d(TAG, "onFocus = ");
        if (!isCameraOpen || mCamera == null) {
            return;
        }
        Camera.Parameters parameters = null;

        try {
            parameters = mCamera.getParameters();
        } catch (Exception e) {
        }

        if (parameters == null)
            return;

        if (parameters.getMaxNumFocusAreas() <= 0) {
            try {
                mCamera.autoFocus(callback);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        // The box is 600 units wide and tall, centred on the point.
        int left = point.x - 300; // 左边界
        int right = point.x + 300; // 右边界
        int top = point.y - 300; // 上边界
        int bottom = point.y + 300; // 下边界

        // Only the sides that can overflow are clamped. Example: point.x 900 gives left 600 and
        // right 1200, which is clamped to 1000, so the box shrinks at the edge instead of moving.
        left = left < -1000 ? -1000 : left;// 如果超过了有效值，直接使用极值
        top = top < -1000 ? -1000 : top;
        right = right > 1000 ? 1000 : right;
        bottom = bottom > 1000 ? 1000 : bottom;

        List<Camera.Area> areas = new ArrayList<Camera.Area>();
        Rect rect = new Rect(left, top, right, bottom);
        // A single area with weight 100; the same list drives both focus and metering.
        areas.add(new Camera.Area(rect, 100));
        parameters.setFocusAreas(areas);
        parameters.setMeteringAreas(areas);

        try {
            mCamera.setParameters(parameters);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            mCamera.autoFocus(callback);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does the same shutdown as releaseCamera: flash off, frame callback cleared, preview stopped
     * through the privacy hook, then release. If any step throws, mCamera keeps its reference
     * because the null assignment is skipped.
     */
    public void onStop() {
        if (PatchProxy.proxy(new Object[] {  }, this, changeQuickRedirect, false, 39965, new Class[] {  }).isSupported) {
            return;
        }
        if (mCamera != null) {
            try {
                setFlashMode(FlashMode.OFF);
                mCamera.setPreviewCallback(null);
                CameraProxy$_boostWeave.hookStopPreview(mCamera);
                mCamera.release();
                mCamera = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Opens camera cameraIndex, applies defaults and returns true on success. currentShow is
     * stored first because setDefaultParameters reads it to choose the preview size. Any
     * exception, including one caused by the null returned when the privacy check refuses the
     * open, sets mCameraOpenFailed, releases a partly opened camera and returns false.
     */
    public boolean openCamera(int cameraIndex, String currentShow, SwitchCameraCallback callback) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { new Integer(cameraIndex), currentShow, callback }, this, changeQuickRedirect, false, 39961, new Class[] { int.class, String.class,
                SwitchCameraCallback.class });
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        
        mCurrentPreview = currentShow;
        try {
            // Drops any camera this object already holds before opening another.
            releaseCamera();
            mCamera = CameraProxy$_boostWeave.hookOpen(cameraIndex);
            // Fails fast: a null from hookOpen throws here, before the id, info or flags are
            // updated, so mCameraId keeps its previous value.
            mCamera.getParameters();
            mCameraId = cameraIndex;
            // Fills mCameraInfo in place; orientation and facing are read from it later.
            CameraProxy$_boostWeave.hookGetCameraInfo(cameraIndex, mCameraInfo);
            setDefaultParameters(callback);
            isCameraOpen = true;
            mCameraOpenFailed = false;
            return true;
        } catch (Exception e) {
            mCameraOpenFailed = true;
            if (mCamera != null) {
                try {
                    mCamera.release();
                } catch (Exception ignored) {
                }
            }
            mCamera = null;
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Does nothing when no camera is held; otherwise turns flash off, clears the frame callback,
     * stops preview through the privacy hook and releases. openCamera calls it before each open.
     */
    public void releaseCamera() {
        if (PatchProxy.proxy(new Object[] {  }, this, changeQuickRedirect, false, 39964, new Class[] {  }).isSupported) {
            return;
        }
        if (mCamera != null) {
            try {
                setFlashMode(FlashMode.OFF);
                mCamera.setPreviewCallback(null);
                CameraProxy$_boostWeave.hookStopPreview(mCamera);
                mCamera.release();
                mCamera = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Restarts the preview with a new size, because setPreviewSize expects the preview to be
     * stopped. A zero width or height is ignored. The values go to the camera as given, without
     * the swap getCloselyPreSize does, and errors are only logged.
     */
    void resetPreviewSize(int width, int height) {
        if (PatchProxy.proxy(new Object[] { new Integer(width), new Integer(height) }, this, changeQuickRedirect, false, 39977, new Class[] { int.class, int.class }).isSupported) {
            return;
        }
        if (width == 0 || height == 0) {
            return;
        }
        try {
            CameraProxy$_boostWeave.hookStopPreview(mCamera);
            setPreviewSize(width, height);
            CameraProxy$_boostWeave.hookStartPreview(mCamera);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    
    /**
     * Maps the requested mode to a supported camera value: ON tries torch before on, while OFF and
     * AUTO need their exact value. When none is supported, the flash setting and mFlashMode stay
     * as they were; setParameters failures are ignored.
     */
    public void setFlashMode(FlashMode sflashMode) {
        if (PatchProxy.proxy(new Object[] { sflashMode }, this, changeQuickRedirect, false, 39980, new Class[] { FlashMode.class }).isSupported) {
            return;
        }
        if (mCamera != null) {
            Camera.Parameters parameters = null;
            try {
                parameters = mCamera.getParameters();
            } catch (Exception e) {
            }
            if (parameters == null)
                return;
            String real_flash_mode = "";
            if (sflashMode == FlashMode.ON) {
                real_flash_mode = findSettableValue(parameters.getSupportedFlashModes(), Camera.Parameters.FLASH_MODE_TORCH, Camera.Parameters.FLASH_MODE_ON);
            } else if (sflashMode == FlashMode.OFF) {
                real_flash_mode = findSettableValue(parameters.getSupportedFlashModes(), Camera.Parameters.FLASH_MODE_OFF);
            } else if (sflashMode == FlashMode.AUTO) {
                real_flash_mode = findSettableValue(parameters.getSupportedFlashModes(), Camera.Parameters.FLASH_MODE_AUTO);
            }
            if (real_flash_mode != null) {
                parameters.setFlashMode(real_flash_mode);
                mFlashMode = sflashMode;
            }
            try {
                mCamera.setParameters(parameters);
            } catch (Exception e) {
            }
        }
    }

    // Must call stopPreview() before call this method.
    public void setPreviewSize(int width, int height) {
        if (PatchProxy.proxy(new Object[] { new Integer(width), new Integer(height) }, this, changeQuickRedirect, false, 39974, new Class[] { int.class, int.class }).isSupported) {
            return;
        }
        try {
            if (mCamera == null) {
                return;
            }
            // The size must be one the camera supports; a rejected size throws in setParameters
            // and is only logged.
            Camera.Parameters cp = mCamera.getParameters();
            cp.setPreviewSize(width, height);
            if (mCamera == null) {
                return;
            }
            mCamera.setParameters(cp);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the rotation recorded for captured pictures. Unlike the other setters, exceptions from
     * getParameters or setParameters reach the caller.
     */
    public void setRotation(int rotation) {
        if (PatchProxy.proxy(new Object[] { new Integer(rotation) }, this, changeQuickRedirect, false, 39968, new Class[] { int.class }).isSupported) {
            return;
        }
        if (mCamera != null) {
            Camera.Parameters parameters = mCamera.getParameters();
            parameters.setRotation(rotation);
            mCamera.setParameters(parameters);
        }
    }

    /**
     * Attaches the texture and frame callback when given, keeping earlier ones when they are null,
     * then starts preview through the privacy hook, which may skip it without error.
     */
    public void startPreview(SurfaceTexture surface, Camera.PreviewCallback previewCallback) {
        if (PatchProxy.proxy(new Object[] { surface, previewCallback }, this, changeQuickRedirect, false, 39966, new Class[] { SurfaceTexture.class, Camera.PreviewCallback.class }).isSupported) {
            return;
        }
        try {
            if (mCamera == null) {
                return;
            }
            if (surface != null && mCamera != null) {
                mCamera.setPreviewTexture(surface);
            }
            if (previewCallback != null && mCamera != null) {
                mCamera.setPreviewCallback(previewCallback);
            }
            CameraProxy$_boostWeave.hookStartPreview(mCamera);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops preview through the privacy hook; nothing happens without a camera.
     */
    public void stopPreview() {
        if (PatchProxy.proxy(new Object[] {  }, this, changeQuickRedirect, false, 39967, new Class[] {  }).isSupported) {
            return;
        }
        if (mCamera != null) {
            CameraProxy$_boostWeave.hookStopPreview(mCamera);
        }
    }

    /**
     * The callbacks are handed to the hooked takePicture; with no camera or a denied privacy
     * check, none of them is called.
     */
    public void takePicture(Camera.ShutterCallback shutterCallback, Camera.PictureCallback rawCallback, Camera.PictureCallback jpegCallback) {
        if (PatchProxy.proxy(new Object[] { shutterCallback, rawCallback, jpegCallback }, this, changeQuickRedirect, false, 39969, new Class[] { Camera.ShutterCallback.class,
                Camera.PictureCallback.class, Camera.PictureCallback.class }).isSupported) {
            return;
        }
        if (mCamera != null) {
            CameraProxy$_boostWeave.hookTakePicture(mCamera, shutterCallback, rawCallback, jpegCallback);
        }
    }

    /**
     * True only when the latest openCamera failed.
     */
    public boolean cameraOpenFailed() {
        return mCameraOpenFailed;
    }

    public Camera getCamera() {
        return mCamera;
    }

    /**
     * Id of the last camera opened successfully; 0 before any open.
     */
    public int getCameraId() {
        return mCameraId;
    }

    public FlashMode getFlashMode() {
        return mFlashMode;
    }

    public boolean isCameraOpen() {
        return isCameraOpen;
    }

    /**
     * True when the open camera's id equals CAMERA_FACING_FRONT; getDisplayOrientation and
     * needMirror depend on it.
     */
    public boolean isFrontCamera() {
        return mCameraId == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

}
