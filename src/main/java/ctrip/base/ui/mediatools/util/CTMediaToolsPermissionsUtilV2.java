/*
 * Second set of media permission helpers that also handles partial media access on API 34 and
 * above, where the user may grant only selected photos and videos through
 * READ_MEDIA_VISUAL_USER_SELECTED. Picker permission sets are built per PickerType and API level
 * by asking CTMediaToolsTargetSDKAdapterUtil; checkMediaPermissionStatus then reduces such a set
 * to ALL_AGREE, PART_AGREE or NO_PERMISSION, and hasQueryPermission treats either of the first two
 * as enough to query media. removeVisualPermission strips the partial-access permission before the
 * full-grant and permanent-refusal checks, so only the full permissions decide those.
 * goSettingPermissions starts the app's system settings page.
 */
package ctrip.base.ui.mediatools.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.foundation.FoundationContextHolder;

import java.util.ArrayList;
import java.util.List;

public class CTMediaToolsPermissionsUtilV2 {

    /**媒资权限授权状态*/
    public enum PermissionStatus {
        ALL_AGREE, //已授权
        PART_AGREE, //部分授权
        /**
         * Also returned for a null permission array and, below API 34, whenever any permission in
         * the set is missing.
         */
        NO_PERMISSION,
        ;
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Any value other than IMAGE or VIDEO, including null, gets the combined image and video set
     * from the picker method.
     */
    public enum PickerType {
        IMAGE,
        VIDEO,
        ALL //图片和视频
        ;
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * 检查是否具有所申请的权限
     * @param permission 需要的权限
     * @return true:有所请求的权限。false:没有所请求的权限
     */
    public static boolean checkHasPermission(String permission) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{permission}, null, changeQuickRedirect, true, 34204, new Class[]{String.class});
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        boolean hasPermission = false;
        Context context = FoundationContextHolder.getContext();
        // A null context or a null permission leaves the result false.
        if (context != null && permission != null) {
            hasPermission = PermissionChecker.checkSelfPermission(context, permission) != PermissionChecker.PERMISSION_GRANTED ? false : true;
        }
        return hasPermission;
    }

    /**检查是否具有所申请的权限*/
    public static boolean checkHasPermissions(String[] permissions) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{permissions}, null, changeQuickRedirect, true, 34203, new Class[]{String[].class});
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        if (permissions == null) {
            return false;
        }
        // Stops at the first permission that is not granted; an empty array skips the loop and
        // returns true.
        for (String permission : permissions) {
            if (checkHasPermission(permission) == false) {
                return false;
            }
        }
        return true;
    }

    public static boolean checkMediaPermissionPermanentRefusal(Activity activity, String[] permissions) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity, permissions}, null, changeQuickRedirect, true, 34199, new Class[]{Activity.class, String[].class});
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        if (permissions == null) {
            return false;
        }
        // Removing the partial-access permission keeps its state from being counted as a refusal;
        // only the full media permissions are judged.
        permissions = removeVisualPermission(permissions);//剔除部分授权权限
        try {
            for (String permission : permissions) {
                // The first permission that is denied and for which the system would show no
                // rationale returns true.
                if (PermissionChecker.checkSelfPermission(activity, permission) == PermissionChecker.PERMISSION_DENIED && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**获取媒资权限状态：全部授权、部分授权或未授权*/
    public static PermissionStatus checkMediaPermissionStatus(String[] permissions) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{permissions}, null, changeQuickRedirect, true, 34198, new Class[]{String[].class});
        if (proxy.isSupported) {
            return (PermissionStatus) proxy.result;
        }
        if (permissions == null) {
            return PermissionStatus.NO_PERMISSION;
        } else if (CTMediaToolsTargetSDKAdapterUtil.isSDKAndTargetSdkVersionAbove34()) {//34以上权限
            //1、移除部分授权权限后检查；全部通过：就是全部权限
            if (checkHasPermissions(removeVisualPermission(permissions))) {
                return PermissionStatus.ALL_AGREE;
            }
            //2、部分授权权限检查；通过：就是部分通过
            if (checkHasPermission(READ_MEDIA_VISUAL_USER_SELECTED)) {
                return PermissionStatus.PART_AGREE;
            }
            return PermissionStatus.NO_PERMISSION;
        } else {//低于34
            //检查是否存在未授权的权限
            return checkHasPermissions(permissions) ? PermissionStatus.ALL_AGREE : PermissionStatus.NO_PERMISSION;
        }
    }

    /**拼接权限数组*/
    public static String[] concatPermissionsArray(String[] array1, String[] array2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{array1, array2}, null, changeQuickRedirect, true, 34205, new Class[]{String[].class, String[].class});
        if (proxy.isSupported) {
            return (String[]) proxy.result;
        }
        // Both arrays must be non-null; array1's items come first in the result.
        String[] result = new String[array1.length + array2.length];
        System.arraycopy(array1, 0, result, 0, array1.length);
        System.arraycopy(array2, 0, result, array1.length, array2.length);
        return result;
    }
    /**
     * Static hook handed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used both as an entry in the API 34 picker sets and as the marker that
     * removeVisualPermission filters out.
     */
    private static final String READ_MEDIA_VISUAL_USER_SELECTED =
            "android.permission.READ_MEDIA_VISUAL_USER_SELECTED";//34以上用于检测部分权限是否已授权

    /**打开相册选择器界面权限*/
    public static String[] getOpenMediaPickerImagePermissions(PickerType pickerType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{pickerType}, null, changeQuickRedirect, true, 34197, new Class[]{PickerType.class});
        if (proxy.isSupported) {
            return (String[]) proxy.result;
        }
        //根据SDK和targetSDK版本区分
        if (CTMediaToolsTargetSDKAdapterUtil.isSDKAndTargetSdkVersionAbove34()) {//34以上权限
            if (pickerType == PickerType.IMAGE) {
                return new String[]{Manifest.permission.READ_MEDIA_IMAGES, READ_MEDIA_VISUAL_USER_SELECTED};//34以上权限
            } else if (pickerType == PickerType.VIDEO) {
                return new String[]{Manifest.permission.READ_MEDIA_VIDEO, READ_MEDIA_VISUAL_USER_SELECTED};
            } else {
                return new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, READ_MEDIA_VISUAL_USER_SELECTED};
            }
        } else if (CTMediaToolsTargetSDKAdapterUtil.isSDKAndTargetSdkVersionAbove33()) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};//33以上权限
        } else {
            return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};//33以下权限
        }
    }

    /**浏览相册或读取文件权限组*/
    public static String[] getOpenReadFilePermissions() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 34201, new Class[0]);
        if (proxy.isSupported) {
            return (String[]) proxy.result;
        }
        //手机版本+targetSDK均>=33
        if (CTMediaToolsTargetSDKAdapterUtil.isSDKAndTargetSdkVersionAbove33()) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};//33(包含34)以上权限
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};//33以下权限
    }

    /**写入文件权限组*/
    public static String[] getOpenWriteFilePermissions() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 34202, new Class[0]);
        if (proxy.isSupported) {
            return (String[]) proxy.result;
        }
        // On API 33 and above, writing asks for the same media read permissions; below that it
        // asks for WRITE_EXTERNAL_STORAGE.
        if (CTMediaToolsTargetSDKAdapterUtil.isSDKAndTargetSdkVersionAbove33()) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};//33(包含34)以上权限
        }
        return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};//33以下权限
    }

    /**拍摄权限组*/
    public static String[] getOpenCameraPermissions() {
        return new String[]{Manifest.permission.CAMERA};
    }

    /**录音权限组*/
    public static String[] getAudioPermissions() {
        return new String[]{Manifest.permission.RECORD_AUDIO};
    }

    public static String[] getOpenVideoRecordPermissions(){
        // Video recording needs camera and microphone together, so both are requested in one set.
        return new String[]{Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO};
    }

    /**前往系统权限管理界面*/
    public static void goSettingPermissions(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 34206, new Class[]{Context.class});
        if (proxy.isSupported) {
            return;
        }
        // A null context does nothing rather than starting the settings screen.
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The package URI points the app details screen at this app's own package.
        Uri uri = Uri.parse("package:" + context.getPackageName());
        intent.setData(uri);
        // Required when the context is not an Activity, since starting an activity from such a
        // context needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**是否具有相册查询权限*/
    public static boolean hasQueryPermission(PermissionStatus permissionStatus) {
        // A null status counts as no query permission.
        return permissionStatus == PermissionStatus.ALL_AGREE || permissionStatus == PermissionStatus.PART_AGREE;
    }

    /**从权限组中移除部分授权权限*/
    private static String[] removeVisualPermission(String[] permissions) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{permissions}, null, changeQuickRedirect, true, 34200, new Class[]{String[].class});
        if (proxy.isSupported) {
            return (String[]) proxy.result;
        }
        // A null array becomes an empty array rather than null, so callers can loop over the
        // result.
        if (permissions == null) {
            return new String[]{};
        }
        List<String> permissionList = new ArrayList<>();
        for (String permission : permissions) {
            // equals is called on the constant, so null entries are kept instead of throwing.
            if (!READ_MEDIA_VISUAL_USER_SELECTED.equals(permission)) {
                permissionList.add(permission);
            }
        }
        // Items keep their original order, minus the user-selected permission.
        return permissionList.toArray(new String[]{});
    }
}
