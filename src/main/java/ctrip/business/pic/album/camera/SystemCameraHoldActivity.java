/*
 * Acts as a go-between that launches the system camera and hands the outcome to a callback
 * registered in SystemCameraHoldCall under the intent id it was started with. onCreate schedules
 * startSystemCamera, which checks camera permission, creates a private output file and starts an
 * image-capture intent. onActivityResult looks the callback up by id, reports cancel, error or
 * success, then finishes. On success the raw photo is optionally tagged, compressed and copied to
 * the system album on a background thread, and the callback is then invoked on the UI thread.
 * onDestroy removes the callback from the shared map.
 */
package ctrip.business.pic.album.camera;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.base.ui.mediatools.base.CTMediaToolsBaseActivity;
import ctrip.base.ui.mediatools.util.CTMediaToolsPermissionsUtilV2;
import ctrip.business.pic.album.ui.PicSelectActivity;
import ctrip.business.pic.album.ui.PicSelectMCDConfig;
import ctrip.business.pic.album.utils.AlbumGalleryHelper;
import ctrip.business.pic.album.utils.SavePhotoToSystemAlbum;
import ctrip.business.pic.picupload.ImagePickerUtil;
import ctrip.foundation.util.FileUtil;
import ctrip.foundation.util.UBTLogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 用于拉起系统相机的中转activity
 */
public class SystemCameraHoldActivity extends CTMediaToolsBaseActivity {

    /**
     * Request code matched in onActivityResultHandle; any other code, or any result other than
     * RESULT_OK, is reported as a cancel.
     */
    private static final int REQUEST_SYSTEM_CAMERA_CODE = 210;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Key into SystemCameraHoldCall's callback map, read from the launching intent; if the extra
     * is missing it is null and both lookup and removal do nothing.
     */
    private String intentId;
    /**
     * Output file passed to the camera; kept as a field because onActivityResultHandle checks it,
     * and the result intent is never read for the image.
     */
    private File imageFile;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 39870, new Class[]{Bundle.class}).isSupported) {
            return;
        }

        super.onCreate(savedInstanceState);

        intentId = getIntent().getStringExtra("intent_id_key");
        // Without this, a recreated activity would run the camera launch again with a fresh
        // imageFile; instead it ends, and onDestroy removes the callback without it ever being
        // invoked.
        if (savedInstanceState != null) {
            //activity被系统重建时直接结束
            logCameraNotSuccess("activity has reCreate");
            finish();
            return;
        }

        // The camera launch is handed to ThreadUtils.runOnUiThread with a delay of 0 instead of
        // being called inline.
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39882, new Class[0]).isSupported) {
                    return;
                }

                startSystemCamera(SystemCameraHoldActivity.this);
            }
        }, 0);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39873, new Class[0]).isSupported) {
            return;
        }

        super.onDestroy();
        // Removal happens here for every exit path (success, cancel, recreation, touch, missing
        // permission); a background compression already running keeps its own reference to the
        // callback and still completes.
        SystemCameraHoldCall.removeCameraCallback(intentId);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 39872, new Class[]{MotionEvent.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // Any touch delivered to this activity ends it without invoking any callback method.
        finish();
        return super.onTouchEvent(event);
    }

    /**
     * Dev trace shared by every non-success path, carrying the reason text and the current
     * onlyReturnOriginalPath setting.
     */
    private void logCameraNotSuccess(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 39881, new Class[]{String.class}).isSupported) {
            return;
        }

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("type", "system");
        paramMap.put("msg", msg);
        paramMap.put("onlyReturnOriginalPath", PicSelectMCDConfig.onlyReturnOriginalPath());
        UBTLogUtil.logDevTrace("o_take_pictures_not_success", paramMap);
    }

    private void logCameraSuccess(String originPath, String resultPath) {
        if (PatchProxy.proxy(new Object[]{originPath, resultPath}, this, changeQuickRedirect, false, 39880, new Class[]{String.class, String.class}).isSupported) {
            return;
        }

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("type", "system");
        paramMap.put("originalPath", originPath);
        paramMap.put("imagePath", resultPath);
        paramMap.put("onlyReturnOriginalPath", PicSelectMCDConfig.onlyReturnOriginalPath());
        UBTLogUtil.logDevTrace("o_take_pictures_success", paramMap);
    }

    /**
     * Fail and cancel log even when cb is null, while callbackSuccess logs only when cb is
     * non-null.
     */
    private void callbackFail(SystemCameraHoldCall.SystemCameraCallback cb, String errmsg) {
        if (PatchProxy.proxy(new Object[]{cb, errmsg}, this, changeQuickRedirect, false, 39878, new Class[]{SystemCameraHoldCall.SystemCameraCallback.class, String.class}).isSupported) {
            return;
        }

        if (cb != null) {
            cb.onError();
        }
        logCameraNotSuccess(errmsg);
    }

    private void callbackCancel(SystemCameraHoldCall.SystemCameraCallback cb) {
        if (PatchProxy.proxy(new Object[]{cb}, this, changeQuickRedirect, false, 39879, new Class[]{SystemCameraHoldCall.SystemCameraCallback.class}).isSupported) {
            return;
        }

        if (cb != null) {
            cb.onCancel();
        }
        logCameraNotSuccess("Cancel");
    }

    private void callbackSuccess(SystemCameraHoldCall.SystemCameraCallback cb, String originPath, String resultPath) {
        if (PatchProxy.proxy(new Object[]{cb, originPath, resultPath}, this, changeQuickRedirect, false, 39877, new Class[]{SystemCameraHoldCall.SystemCameraCallback.class, String.class, String.class}).isSupported) {
            return;
        }

        if (cb != null) {
            cb.onDone(originPath, resultPath);
            logCameraSuccess(originPath, resultPath);
        }
    }

    private void doCompressAndCallback(String rawImagePath, SystemCameraHoldCall.SystemCameraCallback cb) {
        if (PatchProxy.proxy(new Object[]{rawImagePath, cb}, this, changeQuickRedirect, false, 39876, new Class[]{String.class, SystemCameraHoldCall.SystemCameraCallback.class}).isSupported) {
            return;
        }

        // With onlyReturnOriginalPath set, the raw file is reported as both original and result on
        // the calling thread, with no EXIF write, compression or album copy.
        if (PicSelectMCDConfig.onlyReturnOriginalPath()) {
            callbackSuccess(cb, rawImagePath, rawImagePath);
            return;
        }

        ThreadUtils.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39883, new Class[0]).isSupported) {
                    return;
                }

                String compressedPath = null;
                String finalImagePath = null;
                // The location is written into the raw file's EXIF before that file is read for
                // compression and for the album copy.
                SavePhotoToSystemAlbum.saveCurrentLocationToExif(rawImagePath);
                String fileName = AlbumGalleryHelper.getFileName((rawImagePath));
                // The scaled copy goes into the picker temp folder with a scaled_ prefix, e.g.
                // image_<uuid>.jpg becomes scaled_image_<uuid>.jpg.
                String scaledImagePath = PicSelectActivity.PICSELECT_TEMPFOLDER_PATH + "/scaled_" + fileName;
                try {
                    //单张压缩, 失败时使用原图路径
                    compressedPath = ImagePickerUtil.compressImageByScaleSize(rawImagePath, scaledImagePath, 0, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A null or empty compression result, or an exception above, falls back to the raw
                // path, so the result path passed on is never empty.
                finalImagePath = TextUtils.isEmpty(compressedPath) ? rawImagePath : compressedPath;
                // The album copy is made from the raw file, not the compressed one, under a new
                // timestamped name in the trip_image directory, and finishes before the callback
                // is posted.
                SavePhotoToSystemAlbum.insertToSystemAlbumBackgroundThread(rawImagePath, CameraPhotoUtil.getPhotoSystemAlbumDirPath(), CameraPhotoUtil.createNewSystemAlbumPhotoName());
                final String finalfinalImagePath = finalImagePath;
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39884, new Class[0]).isSupported) {
                            return;
                        }

                        // The callback runs on the UI thread with the raw path as original and the
                        // compressed or fallback path as result.
                        callbackSuccess(cb, rawImagePath, finalfinalImagePath);
                    }
                });
            }
        });
    }

    private void startSystemCamera(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 39871, new Class[]{Activity.class}).isSupported) {
            return;
        }

        // Without camera permission the activity finishes without calling any callback method,
        // leaving onDestroy to remove it; no permission is requested here.
        String[] permission = CTMediaToolsPermissionsUtilV2.getOpenCameraPermissions();
        if (!CTMediaToolsPermissionsUtilV2.checkHasPermissions(permission)) {
            finish();
            logCameraNotSuccess("No camera permission");
            return;
        }

        // A fresh private path for each launch; the camera writes the image there through
        // EXTRA_OUTPUT, and the file's existence is checked later as the sign of a real capture.
        String imagePath = CameraPhotoUtil.createNewPrivateImagePath();
        imageFile = new File(imagePath);
        Intent intent = new Intent();
        Uri imageUri = FileUtil.getFileUri(imageFile);
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // The default transition is suppressed only when the given activity is a
        // CtripBaseActivity.
        if (activity instanceof CtripBaseActivity) {
            ((CtripBaseActivity) activity).ignoreDefaultAnim(true);
        }
        activity.startActivityForResult(intent, REQUEST_SYSTEM_CAMERA_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 39874, new Class[]{int.class, int.class, Intent.class}).isSupported) {
            return;
        }

        // Handling runs before finish, so a success has either already called back or started its
        // background work before the activity closes.
        super.onActivityResult(requestCode, resultCode, data);
        onActivityResultHandle(requestCode, resultCode);
        finish();
    }

    private void onActivityResultHandle(int requestCode, int resultCode) {
        if (PatchProxy.proxy(new Object[]{requestCode, resultCode}, this, changeQuickRedirect, false, 39875, new Class[]{int.class, int.class}).isSupported) {
            return;
        }

        SystemCameraHoldCall.SystemCameraCallback callback = SystemCameraHoldCall.getCallbackByIntentId(intentId);
        // A missing callback (null id, or entry already removed) ends handling with only a log.
        if (callback == null) {
            logCameraNotSuccess("callback == null");
            return;
        }

        // Only this request code together with RESULT_OK counts as a capture; an OK result without
        // the output file is reported as an error, and everything else as a cancel.
        if (requestCode == REQUEST_SYSTEM_CAMERA_CODE && resultCode == RESULT_OK) {
            if (imageFile == null || !imageFile.exists()) {
                callbackFail(callback, "imageFile not exists");
                return;
            }
            doCompressAndCallback(imageFile.getAbsolutePath(), callback);
        } else {
            callbackCancel(callback);
        }
    }
}
