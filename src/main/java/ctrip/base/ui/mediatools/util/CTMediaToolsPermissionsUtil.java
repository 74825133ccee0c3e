/*
 * Answers runtime permission questions for the media tools: whether one or several permissions are
 * granted in the app context, whether a permission request result was fully granted, and which
 * permission set to ask for when reading media, recording audio or using the camera. The media
 * read set depends on both the device API level and the app's target SDK being at least 33, which
 * decides between READ_MEDIA_IMAGES plus READ_MEDIA_VIDEO and READ_EXTERNAL_STORAGE. Most methods
 * open with a PatchProxy guard that can supply the result in place of the body.
 */
package ctrip.base.ui.mediatools.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.PermissionChecker;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.basebusiness.permission.CTPermissionHelper;
import ctrip.foundation.FoundationContextHolder;

public class CTMediaToolsPermissionsUtil {

    /**
     * 检查是否具有所需的权限
     * @param permission 需要的权限
     * @return true:有所请求的权限。false:没有所请求的权限
     */
    public static boolean checkHasPermission(String permission) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{permission}, null, changeQuickRedirect, true, 34192, new Class[]{String.class});
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        boolean hasPermission = false;
        Context context = FoundationContextHolder.getContext();
        // A null context or a null permission leaves the result false, so callers see it as not
        // granted.
        if (context != null && permission != null) {
            hasPermission = PermissionChecker.checkSelfPermission(context, permission) != PermissionChecker.PERMISSION_GRANTED ? false : true;
        }
        return hasPermission;
    }

    /**检查是否具有所需的权限*/
    public static boolean checkHasPermissions(String[] permissions) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{permissions}, null, changeQuickRedirect, true, 34191, new Class[]{String[].class});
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

    /**验证申请返回的权限结果是否全部通过。结果验证*/
    public static boolean checkResultPermissions(CTPermissionHelper.PermissionResult[] permissionResults) {
        if (permissionResults == null) {
            return false;
        }
        for (CTPermissionHelper.PermissionResult permissionResult : permissionResults) {
            // A null entry or any grant result other than PERMISSION_GRANTED fails the whole
            // array; an empty array passes.
            if (permissionResult == null || permissionResult.grantResult != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**拼接权限数组*/
    public static String[] concatPermissionsArray(String[] array1, String[] array2) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{array1, array2}, null, changeQuickRedirect, true, 34193, new Class[]{String[].class, String[].class});
        if (proxy.isSupported) {
            return (String[]) proxy.result;
        }
        // Both arrays must be non-null; array1's items come first, e.g. {A} and {B, C} give {A, B,
        // C}.
        String[] result = new String[array1.length + array2.length];
        System.arraycopy(array1, 0, result, 0, array1.length);
        System.arraycopy(array2, 0, result, array1.length, array2.length);
        return result;
    }
    /**
     * Static hook handed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**浏览相册权限组*/
    public static String[] getOpenMediaPickerPermissions() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 34189, new Class[0]);
        if (proxy.isSupported) {
            return (String[]) proxy.result;
        }
        // The media picker uses exactly the read-file set, so both change together.
        return getOpenReadFilePermissions();
    }

    /**浏览相册或读取文件权限组*/
    private static String[] getOpenReadFilePermissions() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 34190, new Class[0]);
        if (proxy.isSupported) {
            return (String[]) proxy.result;
        }
        // Example: a device on API 33 with target SDK 32 fails the target check and gets
        // READ_EXTERNAL_STORAGE.
        if (isSDKAndTargetSdkVersionAbove33()) {
            return new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};//33(包含34)以上权限
        }
        return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};//33以下权限
    }

    private static int getTargetSdkVersion() {
        int target = 0;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 34196, new Class[0]);
        if (proxy.isSupported) {
            return (int) proxy.result;
        }
        // Any exception while reading the application info leaves target at 0, which makes every
        // target SDK check here false.
        try {
            target = FoundationContextHolder.getApplication().getApplicationInfo().targetSdkVersion;
        } catch (Exception e) {
        }
        return target;
    }

    /**手机版本+targetSDK均大于等于33*/
    public static boolean isSDKAndTargetSdkVersionAbove33() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 34194, new Class[0]);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // The device check runs first, so the target SDK is read only when the device is on API 33
        // or higher.
        return isSDKVersionAbove33() && isTargetSdkVersionAbove33();
    }

    public static boolean isTargetSdkVersionAbove33() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 34195, new Class[0]);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        // TIRAMISU is API level 33, so target SDK 33 itself passes.
        return getTargetSdkVersion() >= Build.VERSION_CODES.TIRAMISU;
    }

    /**录音权限组*/
    public static String[] getAudioPermissions() {
        return new String[]{Manifest.permission.RECORD_AUDIO};
    }

    /**拍摄权限组*/
    public static String[] getOpenCameraPermissions() {
        return new String[]{Manifest.permission.CAMERA};
    }

    /**系统版本Android13以上*/
    public static boolean isSDKVersionAbove33() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }
}
