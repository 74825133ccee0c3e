/*
 * Drives the media-permission flow for a SelectMediaListFragment. initRequestPermission checks the
 * current status and either applies it directly or asks the system for permission; on permanent
 * refusal it shows a dialog that offers to open settings. Every status change goes through
 * onMediaPermissionResultFilter, which updates the add-more button, then the permission tip, then
 * tells the fragment. onResume rechecks the status, compares it with mLastPermissionStatus, and
 * refreshes on a change or on a return from settings that is still denied. The static
 * CTMediaPermissionTip.hasShowSystemPermissionDialog flag is written here and read on later
 * initRequestPermission calls, so it is shared beyond one helper.
 */
package ctrip.business.pic.album.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import ctrip.android.ctmediatools.R;
import ctrip.base.ui.mediatools.language.MediaToolsLanguageData;
import ctrip.base.ui.mediatools.language.MediaToolsLanguageManager;
import ctrip.base.ui.mediatools.styleimpl.permission.MediaToolsPermissionsManager;
import ctrip.base.ui.mediatools.styleimpl.permission.OnRequestPermissionsCallback;
import ctrip.base.ui.mediatools.styleimpl.permission.RequestPermissionsParam;
import ctrip.base.ui.mediatools.util.CTMediaToolsPermissionsUtilV2;
import ctrip.base.ui.mediatools.util.CTMediaToolsTargetSDKAdapterUtil;
import ctrip.base.ui.mediatools.widget.CTMediaPermissionTip;
import ctrip.business.pic.album.utils.PicSelectLogUtil;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 权限弹窗逻辑
 */
public class SelectMediaPermissionsHelper {
    private final SelectMediaListFragment mMediaListFragment;
    /**
     * Taken once in the constructor, so it is null if the fragment had no activity then, and the
     * settings dialog is then skipped.
     */
    private final Activity mActivity;
    /**
     * Computed once for PickerType.ALL; each public entry point does nothing while this is null.
     */
    private final String[] mPickerPermission;

    /**
     * Set when the user taps the go-settings button, and read and cleared on the next onResume.
     */
    private boolean isBackFromDialogGoSettingPermissions;

    /**
     * Last status applied or checked; onResume compares against it to detect a change made outside
     * the page.
     */
    private CTMediaToolsPermissionsUtilV2.PermissionStatus mLastPermissionStatus = null;
    /**
     * Only one dialog is kept, and it is dismissed before a new one replaces it.
     */
    private AlertDialog mCustomPermissionDialog;

    public SelectMediaPermissionsHelper(SelectMediaListFragment mediaListFragment) {
        mMediaListFragment = mediaListFragment;
        mActivity = mediaListFragment.getActivity();
        mPickerPermission = CTMediaToolsPermissionsUtilV2.getOpenMediaPickerImagePermissions(CTMediaToolsPermissionsUtilV2.PickerType.ALL);
    }

    private void dismissCustomPermissionDialog() {
        if (mCustomPermissionDialog != null && mCustomPermissionDialog.isShowing()) {
            mCustomPermissionDialog.dismiss();
        }
    }

    /**
     * Any Throwable while reading the label gives an empty string, so the String.format title call
     * never receives null.
     */
    private static String getCurrentAppName() {
        String appName = null;
        try {
            CharSequence label = FoundationContextHolder.context.getPackageManager().
                    getApplicationInfo(FoundationContextHolder.context.getPackageName(), PackageManager.GET_META_DATA).
                    loadLabel(FoundationContextHolder.context.getPackageManager());
            if (label != null) {
                appName = label.toString();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return appName == null ? "" : appName;
    }

    private Map<String, Object> getLogBaseMap() {
        if (mMediaListFragment != null) {
            return mMediaListFragment.getLogBaseMap();
        }
        return new HashMap<>();
    }

    /**
     * Order matters: the button and its margin, then the tip, update before the fragment reacts to
     * the new status.
     */
    private void onMediaPermissionResultFilter(CTMediaToolsPermissionsUtilV2.PermissionStatus permissionStatus) {
        if (mMediaListFragment != null) {
            showAddMoreButtonWidgetIfNeed(permissionStatus);
            showMediaPermissionTipIfNeed(permissionStatus);
            mMediaListFragment.onMediaPermissionResult(permissionStatus);
        }
    }

    /**
     * Only PART_AGREE shows the button, which re-requests permission when tapped; any other status
     * hides it and resets the list margin to 0.
     */
    private void showAddMoreButtonWidgetIfNeed(CTMediaToolsPermissionsUtilV2.PermissionStatus mediaPermissionStatus) {
        if (mPickerPermission != null && mMediaListFragment != null) {
            View addMoreButtonWidget = mMediaListFragment.getPicSelectAddMoreButtonWidget();
            if (addMoreButtonWidget == null) {
                return;
            }

            if (mediaPermissionStatus == CTMediaToolsPermissionsUtilV2.PermissionStatus.PART_AGREE) {
                addMoreButtonWidget.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PicSelectLogUtil.logClickAddPhotoBtn(getLogBaseMap());
                        // After the request, the callback rechecks the status and reruns the
                        // filter, so the button hides itself once the status leaves PART_AGREE.
                        MediaToolsPermissionsManager.requestPermissions(mMediaListFragment,
                                new RequestPermissionsParam(mPickerPermission, null, false, true),
                                new OnRequestPermissionsCallback() {
                                    @Override
                                    public void onRequestPermissionsResult() {
                                        CTMediaPermissionTip.hasShowSystemPermissionDialog = true;

                                        mLastPermissionStatus = CTMediaToolsPermissionsUtilV2.checkMediaPermissionStatus(mPickerPermission);
                                        onMediaPermissionResultFilter(mLastPermissionStatus);
                                    }
                                });
                    }
                });
                addMoreButtonWidget.setVisibility(View.VISIBLE);
                PicSelectLogUtil.logShowAddPhotoBtn(getLogBaseMap());

                // The list's bottom margin is the button's margin plus its height, so the last row
                // is not covered; for example, 12px and 44px give 56px.
                mMediaListFragment.setListContentMarginBottom(
                        addMoreButtonWidget.getContext().getResources()
                                .getDimensionPixelOffset(R.dimen.common_pic_select_add_more_margin_bottom)
                                + addMoreButtonWidget.getContext().getResources()
                                .getDimensionPixelOffset(R.dimen.common_pic_select_add_more_height));
            } else {
                addMoreButtonWidget.setVisibility(View.GONE);
                mMediaListFragment.setListContentMarginBottom(0);
            }
        }
    }

    private void showMediaPermissionTipIfNeed(CTMediaToolsPermissionsUtilV2.PermissionStatus permissionStatus) {
        if (mMediaListFragment == null) {
            return;
        }
        // The tip is updated only when both the SDK and the target SDK are 34 or above and the
        // fragment has a tip view.
        if (CTMediaToolsTargetSDKAdapterUtil.isSDKAndTargetSdkVersionAbove34()
                && mMediaListFragment.getMediaPermissionTip() != null) {
            mMediaListFragment.getMediaPermissionTip().checkPermissionsStatus(permissionStatus, getLogBaseMap());
        }
    }

    public void initRequestPermission() {
        if (mPickerPermission != null && mMediaListFragment != null) {
            mLastPermissionStatus = CTMediaToolsPermissionsUtilV2.checkMediaPermissionStatus(mPickerPermission);

            PicSelectLogUtil.logInitPermissionInfo(getLogBaseMap(), mPickerPermission);

            // 已有查询权限且已主动弹过系统权限弹窗时，就不再弹系统弹窗
            boolean hasShowSystemPermissionDialog = CTMediaToolsTargetSDKAdapterUtil.isSDKAndTargetSdkVersionAbove34()
                    && CTMediaToolsPermissionsUtilV2.hasQueryPermission(mLastPermissionStatus)
                    && CTMediaPermissionTip.hasShowSystemPermissionDialog;
            // Either case skips the system prompt and applies the current status directly.
            if (hasShowSystemPermissionDialog || mLastPermissionStatus == CTMediaToolsPermissionsUtilV2.PermissionStatus.ALL_AGREE) {
                // 如果已经都授予了权限，或者已经拒绝过授予权限提示框时，调用初始化onMediaPermissionResult，显示数据以及拒绝提示组件
                onMediaPermissionResultFilter(mLastPermissionStatus);
                return;
            }

            // Otherwise the system prompt is requested; the callback records that it was shown and
            // rechecks the status.
            MediaToolsPermissionsManager.requestPermissions(mMediaListFragment,
                    new RequestPermissionsParam(mPickerPermission, null, false, true),
                    new OnRequestPermissionsCallback() {
                        @Override
                        public void onRequestPermissionsResult() {
                            // 标记已弹过系统权限弹窗
                            CTMediaPermissionTip.hasShowSystemPermissionDialog = true;

                            mLastPermissionStatus = CTMediaToolsPermissionsUtilV2.checkMediaPermissionStatus(mPickerPermission);

                            // Only NO_PERMISSION together with permanent refusal leads to the
                            // settings dialog; every other outcome goes straight to the filter.
                            if (mLastPermissionStatus == CTMediaToolsPermissionsUtilV2.PermissionStatus.NO_PERMISSION
                                    && CTMediaToolsPermissionsUtilV2.checkMediaPermissionPermanentRefusal(mActivity, mPickerPermission)) {
                                // The dialog is built and shown on the UI thread, as Android views
                                // require.
                                ThreadUtils.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // 永久拒绝授予权限时，弹窗展示去设置开放权限提示
                                        if (mActivity != null) {
                                            // Any earlier dialog is dismissed so that two never
                                            // stack.
                                            dismissCustomPermissionDialog();

                                            // The title puts the app name into the localized text,
                                            // and the message depends on SDK/target 34+. The
                                            // dialog is not cancelable, so only its two buttons
                                            // close it.
                                            mCustomPermissionDialog =
                                                    new AlertDialog.Builder(mActivity)
                                                            .setTitle(String.format(MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getUseAlbumTipsTitleTextData()), getCurrentAppName()))
                                                            .setMessage(MediaToolsLanguageManager.getLanguageText(CTMediaToolsTargetSDKAdapterUtil.isSDKAndTargetSdkVersionAbove34() ?
                                                                    MediaToolsLanguageData.getUseAlbumImagevideoTipsTitleMessageData() :
                                                                    MediaToolsLanguageData.getUseAlbumStorageTipsTitleMessageData()))
                                                            .setPositiveButton(MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getGoSettingTextData()), new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    // 去设置处开启权限，回到页面时需要刷新展示内容
                                                                    CTMediaToolsPermissionsUtilV2.goSettingPermissions(mActivity);
                                                                    // The flag lets onResume refresh even if the user
                                                                    // comes back still denied and the status therefore
                                                                    // seems unchanged.
                                                                    isBackFromDialogGoSettingPermissions = true;
                                                                }
                                                            }).setNegativeButton(MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getKnowTextData()), new DialogInterface.OnClickListener() {
                                                                @Override
                                                                public void onClick(DialogInterface dialog, int which) {
                                                                    // The "know" button applies the denied status
                                                                    // through the same filter path.
                                                                    onMediaPermissionResultFilter(mLastPermissionStatus);
                                                                }
                                                            })
                                                            .setCancelable(false)
                                                            .create();
                                            mCustomPermissionDialog.show();
                                        }
                                    }
                                });
                            } else {
                                onMediaPermissionResultFilter(mLastPermissionStatus);
                            }
                        }
                    });
        }
    }

    /**
     * Call from the fragment's onResume to pick up changes made in settings or the system dialog.
     */
    public void onResume() {
        if (mPickerPermission != null && mMediaListFragment != null) {
            CTMediaToolsPermissionsUtilV2.PermissionStatus currentPermissionStatus = CTMediaToolsPermissionsUtilV2.checkMediaPermissionStatus(mPickerPermission);

            // Example: the user opens settings from the dialog and returns without granting. The
            // status stays NO_PERMISSION and equals mLastPermissionStatus, so only this flag
            // triggers the refresh, unless the empty state is already showing.
            boolean needRefresh = isBackFromDialogGoSettingPermissions &&
                    currentPermissionStatus == CTMediaToolsPermissionsUtilV2.PermissionStatus.NO_PERMISSION &&
                    !mMediaListFragment.isShowingEmptyStateWidget();
            // Cleared on every resume, so only the first resume after going to settings is forced.
            isBackFromDialogGoSettingPermissions = false;

            if (mLastPermissionStatus != currentPermissionStatus || needRefresh) {
                mLastPermissionStatus = currentPermissionStatus;
                onMediaPermissionResultFilter(currentPermissionStatus);
            }

            // Once any query permission exists, a leftover settings dialog is no longer relevant
            // and is closed.
            if (CTMediaToolsPermissionsUtilV2.hasQueryPermission(mLastPermissionStatus)) {
                // 存在查询图片权限时，回到页面直接销毁自定义权限提示弹窗
                dismissCustomPermissionDialog();
            }
        }
    }

    /**
     * Returns the array computed in the constructor for PickerType.ALL, which may be null.
     */
    public String[] getPickerPermission() {
        return mPickerPermission;
    }
}
