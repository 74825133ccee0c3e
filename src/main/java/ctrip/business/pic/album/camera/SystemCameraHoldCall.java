/*
 * Entry point for taking a photo with the system camera. startSystemCameraWithCallback stores the
 * callback in a static map under a key made from the current time and starts
 * SystemCameraHoldActivity with that key; the activity later fetches the callback with
 * getCallbackByIntentId and drops it with removeCameraCallback when it is destroyed.
 * startSystemCamera adapts that callback to a CameraFilterCallback by turning each outcome into a
 * TakePhotoResultInfo or a cancel.
 */
package ctrip.business.pic.album.camera;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.basebusiness.activity.CtripBaseActivity;
import ctrip.business.pic.album.core.CameraFilterCallback;
import ctrip.business.pic.album.model.TakePhotoResultInfo;
import ctrip.business.pic.album.utils.AIbumImageUtils;

import java.util.HashMap;

/**
 * 调用系统相机拍照的入口
 */
public class SystemCameraHoldCall {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds each pending callback from launch until the hold activity's onDestroy removes it;
     * access is not synchronized.
     */
    private static final HashMap<String, SystemCameraCallback> systemcCameraCallbacksMap = new HashMap<>();

    public static SystemCameraCallback getCallbackByIntentId(String intentId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{intentId}, null, changeQuickRedirect, true, 39886, new Class[]{String.class});
        if (result.isSupported) {
            return (SystemCameraCallback) result.result;
        }

        // A null id returns null without querying the map, which the hold activity treats as
        // having no callback.
        if (intentId != null) {
            return systemcCameraCallbacksMap.get(intentId);
        }
        return null;
    }

    public static void removeCameraCallback(String intentId) {
        if (PatchProxy.proxy(new Object[]{intentId}, null, changeQuickRedirect, true, 39887, new Class[]{String.class}).isSupported) {
            return;
        }

        if (intentId != null) {
            systemcCameraCallbacksMap.remove(intentId);
        }
    }

    public interface SystemCameraCallback {

        /**
         * 拍照成功
         */
        void onDone(String originPath, String resultPath);

        /**
         * 拍照失败
         */
        void onError();

        /**
         * 取消了拍照
         */
        void onCancel();
    }

    /**
     * 拉起系统相机,对外对接用这个
     */
    public static void startSystemCameraWithCallback(Activity activity, SystemCameraCallback cb) {
        if (PatchProxy.proxy(new Object[]{activity, cb}, null, changeQuickRedirect, true, 39885, new Class[]{Activity.class, SystemCameraCallback.class}).isSupported) {
            return;
        }

        //按intentId记录回调，由中转界面拉起相机并在结束时取回
        if (activity == null || cb == null) {
            // When either argument is null nothing is registered or launched, so the caller
            // receives no callback at all.
            return;
        }
        // The key is the current millisecond as a string, e.g. 12345 gives "12345"; a second start
        // in the same millisecond overwrites the earlier callback.
        String curTime = "" + System.currentTimeMillis();
        systemcCameraCallbacksMap.put(curTime, cb);
        Intent intent = new Intent(activity, SystemCameraHoldActivity.class);
        intent.putExtra("intent_id_key", curTime);
        if (activity instanceof CtripBaseActivity) {
            ((CtripBaseActivity) activity).ignoreDefaultAnim(true);
        }
        activity.startActivity(intent);
    }

    public static void startSystemCamera(Activity activity, CameraFilterCallback cb) {
        if (PatchProxy.proxy(new Object[]{activity, cb}, null, changeQuickRedirect, true, 39888, new Class[]{Activity.class, CameraFilterCallback.class}).isSupported) {
            return;
        }

        startSystemCameraWithCallback(activity, new SystemCameraCallback() {
            @Override
            public void onDone(String originPath, String resultPath) {
                if (PatchProxy.proxy(new Object[]{originPath, resultPath}, this, changeQuickRedirect, false, 39889, new Class[]{String.class, String.class}).isSupported) {
                    return;
                }

                // Creation and modification dates are both the time this callback runs, not values
                // read from the file.
                long curTime = System.currentTimeMillis();
                TakePhotoResultInfo resultInfo = new TakePhotoResultInfo();
                // Falls back to the original path when the result path is empty; in
                // onlyReturnOriginalPath mode the two are already equal.
                resultInfo.setCameraImagePath(TextUtils.isEmpty(resultPath) ? originPath : resultPath);
                resultInfo.setOriginalImagePath(originPath);
                resultInfo.setCreationDate(curTime);
                resultInfo.setModificationDate(curTime);
                resultInfo.setOriginalFileName(AIbumImageUtils.getOriginalFileNameFromPath(originPath));
                resultInfo.setCoordinate(AIbumImageUtils.getCurrentLocationCoordinateInfo());
                if (cb != null) {
                    cb.onResult(resultInfo);
                }
            }

            @Override
            public void onError() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39890, new Class[0]).isSupported) {
                    return;
                }

                if (cb != null) {
                    // An error reaches CameraFilterCallback as onResult with an empty
                    // TakePhotoResultInfo, not as a separate method; only a cancel maps to
                    // onCancel.
                    cb.onResult(new TakePhotoResultInfo());
                }
            }

            @Override
            public void onCancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39891, new Class[0]).isSupported) {
                    return;
                }

                if (cb != null) {
                    cb.onCancel();
                }
            }
        });
    }
}
