package com.android.app.permission;

/**
 * Callbacks for a permission request; each carries the request code and results so one listener
 * can serve several requests.
 */
public interface PermissionListener {

    /**
     * 权限申请成功
     *
     * @param requestCode  请求码
     * @param permissions  权限列表
     * @param grantResults 授权结果
     */
     void onPermissionsGranted(int requestCode, int[] grantResults, String... permissions);

    /**
     * 权限申请被拒绝
     *
     * @param requestCode  请求码
     * @param permissions  权限列表
     * @param grantResults 授权结果
     */
     void onPermissionsDenied(int requestCode,int[] grantResults, String... permissions);

    /**
     * 权限申请报错
     *
     * @param requestCode  请求码
     * @param permissions  权限列表
     * @param errorMessage 错误信息
     */
     void onPermissionsError(int requestCode, int[] grantResults,String errorMessage, String... permissions);

    /**
     * 询问是否需要显示申请权限的 Dialog
     */
     void onShowRequestPermissionRationale(int requestCode, boolean showRational, String... permissions);

}
