/*
 * Checks and requests the external-storage write permission through PermissionsDispatcher, then
 * reports the outcome to one caller-supplied PermissionCallback. A single shared instance stores
 * the caller's activity and callback, and the dispatcher's results arrive at an inner listener
 * that reads them. It also builds a fixed list of permission tips that pair each permission type
 * with a usage description.
 */
package com.ctrip.minotro.aphone.manager;

import android.Manifest;
import android.app.Activity;

import com.android.app.permission.PermissionListener;
import com.android.app.permission.PermissionsDispatcher;

import ctrip.android.basebusiness.permission.dialog.CTPermissionTipInfoMode;

import java.util.ArrayList;
import java.util.List;

public class EbkPermissionHelper {

    public static final int PERMISSION_REQUEST_CODE_STORAGE = 100;

    /**
     * Created eagerly and shared by every caller, so a second check replaces the callback and
     * activity stored by the first.
     */
    private static EbkPermissionHelper INSTANCE = new EbkPermissionHelper();
    private PermissionCallback callback;
    private Activity mActivity;

    private EbkPermissionHelper() {
    }

    public static EbkPermissionHelper getInstance() {
        return INSTANCE;
    }

    //检查存储写入权限
    public void checkCameraPermission(final Activity activity, PermissionCallback callback) {
        // Stored before the check starts because the listener reads these fields later; calling
        // any listener method before the first check leaves callback null.
        this.callback = callback;
        mActivity = activity;
        String [] permissions=new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        PermissionsDispatcher.checkPermissions(activity, PERMISSION_REQUEST_CODE_STORAGE, permissionListener,permissions);
    }

    /**
     * 权限请求结果监听
     */
    private PermissionListener permissionListener = new PermissionListener() {
        @Override
        public void onPermissionsGranted(int requestCode, int[] grantResults, String... permissions) {
            // Only a grant for code 100 is forwarded; a grant for any other code is dropped.
            if (requestCode == PERMISSION_REQUEST_CODE_STORAGE) {
                callback.onPermissionsGranted();
            }
        }

        @Override
        public void onPermissionsDenied(int requestCode, int[] grantResults, String... permissions) {
            // Forwarded for any request code, unlike grants.
            callback.onPermissionsDenied();
        }

        @Override
        public void onShowRequestPermissionRationale(int requestCode, boolean isSystemBlock, String... permissions) {
            if (permissions != null && permissions.length > 0) {
                // Uses the activity saved by the most recent check; an empty or null permission
                // array triggers no request.
                PermissionsDispatcher.requestPermissions(mActivity, requestCode, permissions);
            }
        }

        @Override
        public void onPermissionsError(int requestCode, int[] dialogOption, String errorMsg, String... permissions) {

        }
    };

    /**
     * Returns a new list on each call with five tips in fixed order.
     */
    public List<CTPermissionTipInfoMode> getPermissionTips() {

        List<CTPermissionTipInfoMode> list = new ArrayList<>();
        list.add(new CTPermissionTipInfoMode(CTPermissionTipInfoMode.PermissionTypeEnum.DEVICE_INFO, "信息推送与订单提醒"));
        list.add(new CTPermissionTipInfoMode(CTPermissionTipInfoMode.PermissionTypeEnum.CAMERA, "视频拍摄、拍照、旅拍（社区）、二维码扫描"));
        list.add(new CTPermissionTipInfoMode(CTPermissionTipInfoMode.PermissionTypeEnum.STORAGE, "保存或发送相关信息（包含图片、视频、文件、课件）到本地或平台"));
        list.add(new CTPermissionTipInfoMode(CTPermissionTipInfoMode.PermissionTypeEnum.LOCATION, "IM对客场景分享本酒店地理位置信息需要、显示酒店地理位置"));
        list.add(new CTPermissionTipInfoMode(CTPermissionTipInfoMode.PermissionTypeEnum.RECORD_AUDIO, "即时通讯工具语音转文字、录制视频声音"));
        return list;
    }

    public interface PermissionCallback {
        /**
         * 权限允许了
         */
        void onPermissionsGranted();

        /**
         * 有权限拒绝
         */
        void onPermissionsDenied();
    }
}
