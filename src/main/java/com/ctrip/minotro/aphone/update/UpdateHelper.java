/*
 * Runs the in-app update flow. check() resets the result fields, starts CheckService and registers
 * a local broadcast receiver; its result is passed to a Handler, which shows an update dialog or
 * reports failure or "not found". Accepting the dialog, or calling handleDownloadFromReactNative,
 * leads through a storage-permission check to startDownload. That method marks the download both
 * in a field and in the persisted isDownloading_Key flag, shows progress in a dialog or a
 * notification, and starts DownloadService. Download broadcasts reach the same Handler, which
 * updates progress and, at the end, clears every flag and receiver, then installs the cached APK
 * or offers a retry.
 */
package com.ctrip.minotro.aphone.update;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.Hotel.MinoTro.R;
import com.android.app.helper.EbkFileProviderHelper;
import com.android.app.permission.PermissionListener;
import com.android.app.permission.PermissionsDispatcher;
import com.android.app.trace.DebugTrace;
import com.android.common.app.FEbkBaseApplicationImpl;
import com.android.common.app.rx.bus.EbkRxBus;
import com.android.common.dialog.EbkAlertDialog;
import com.android.common.dialog.EbkAlertDialogModel;
import com.android.common.utils.ExternalStorage;
import com.android.common.utils.StringUtils;
import com.android.common.utils.toast.ToastUtils;
import com.ctrip.minotro.aphone.manager.ActivityStack;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.aphone.view.dialog.MyProgressDialog;
import com.ctrip.minotro.aphone.view.dialog.MyProgressMessageDialog;
import com.ctrip.minotro.common.storage.Storage;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.io.File;
import java.io.Serializable;

//更新帮助类
public class UpdateHelper {
    /**
     * Used both as the builder's channel id and as the id and name of the channel created on
     * Android O and later, so the two must stay equal.
     */
    public static final String NOTIFY_CHANNEL = "Update";
    /**
     * Persisted key, so a later UpdateHelper instance still sees a running download; only
     * handleDownloadCompleted sets it back to false.
     */
    public static final String isDownloading_Key = "apk_isDownloading";
    /**
     * File name inside the external cache dir; DownloadService stores under it and installApk
     * reads it, so both must keep the same value.
     */
    private final String apkName = "minoTro.apk";
    /**
     * Handler message codes; they only need to be distinct within this handler.
     */
    private final int MSG_NEW_VERSION = 39169;
    private final int MSG_CHECK_FAILED = 39170;
    private final int MSG_NOT_FOUND = 39171;
    private final int MSG_DOWNLOAD_PROGRESS = 39172;
    private final int MSG_DOWNLOAD_FAILED = 39173;
    private final int MSG_DOWNLOAD_COMPLETED = 39174;
    private String description = "";
    /**
     * check() does not reset this, so a failed or empty check still posts the last known name on
     * the bus.
     */
    private String versionName = "";
    private String apkUrl = "";
    /**
     * Selects dialog versus notification progress, whether the dialog's close button is visible,
     * and whether closing logs out and finishes.
     */
    private boolean forceUpdate;
    private UpdateDialog updateDialog;
    private MyProgressDialog checkProgressDialog;//检查更新进度
    private MyProgressMessageDialog downloadProgressDialog;//下载进度
    /**
     * True hides the failure and "not found" toasts and enables the ignored-version skip in
     * showUpdateDialog.
     */
    private boolean autoCheck = true;
    /**
     * Set by check() and cleared by the check receiver on any result; while true, further check()
     * calls return at once.
     */
    private boolean checking;
    /**
     * In-memory copy of the download state; check() reloads it from storage before deciding
     * anything.
     */
    private boolean downloading;
    private LocalBroadcastManager localBroadcastManager;
    /**
     * These registration flags make register and unregister calls no-ops when repeated.
     */
    private boolean checkReceiverRegistered;
    private BroadcastReceiver checkReceiver;
    private boolean downloadReceiverRegistered;
    private BroadcastReceiver downloadReceiver;
    private Context context;
    private NotificationManager notificationManager;
    private Notification notification;
    /**
     * Run after the update dialog is dismissed by its close button, when non-null.
     */
    private View.OnClickListener cancelListener;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            AppMethodBeat.i(4798);
            switch (msg.what) {
                case MSG_NEW_VERSION:
                    // A result has arrived, so the check receiver is released before the dialog
                    // opens.
                    unRegisterCheckBroadcastReceiver();
                    try {
                        showUpdateDialog();
                    } catch (Exception ex) {
                        Logger.d(ex);
                        // If the dialog cannot be shown, the download receiver is detached as
                        // well.
                        stopDownloadReceiver();
                    }
                    break;
                case MSG_CHECK_FAILED:
                    handleCheckFailed(msg.obj.toString());
                    break;
                case MSG_NOT_FOUND:
                    handleNotFound();
                    break;
                case MSG_DOWNLOAD_PROGRESS:
                    // msg.obj is the Serializable extra from DownloadService, unboxed here as an
                    // Integer percent.
                    updateDownloadProgress((int) msg.obj);
                    break;
                case MSG_DOWNLOAD_FAILED:
                    handleDownloadCompleted(false, msg.obj.toString());
                    break;
                case MSG_DOWNLOAD_COMPLETED:
                    handleDownloadCompleted(true, "");
                    break;
            }
            AppMethodBeat.o(4798);
        }
    };

    /**
     * Stores the context and the local broadcast manager only; nothing is registered until check
     * or startDownload. The finish, isFinishing and progress-dialog paths apply only when an
     * Activity is passed.
     */
    public UpdateHelper(Context context) {
        AppMethodBeat.i(4819);
        this.context = context;
        localBroadcastManager = LocalBroadcastManager.getInstance(context);
        AppMethodBeat.o(4819);
    }

    /**
     * Opens the cached APK with ACTION_VIEW through a content URI from EbkFileProviderHelper,
     * granting URI permissions to the handler. NEW_TASK allows a start from a non-Activity
     * context. Failures are only logged.
     */
    private void installApk() {
        AppMethodBeat.i(4994);
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The same cache path is passed to DownloadService as EXTRA_STORE_PATH.
            File dirs = ExternalStorage.getExternalCacheDir(FEbkBaseApplicationImpl.mContext);
            File file = new File(dirs, apkName);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.setDataAndType(EbkFileProviderHelper.getUriForFile(context, file), "application/vnd.android.package-archive");
            context.startActivity(intent);
        } catch (Exception e) {
            Logger.d(e);
        }
        AppMethodBeat.o(4994);
    }

    /**
     * Asks for read and write storage on the current activity with request code 105. Only the
     * granted callback starts the download; denial and error do nothing.
     */
    private void checkStoragePermissionAndDownload() {
        Activity activity = EbkAppGlobal.currentActivity();
        String[] storagePermissions = {
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
        };
        PermissionsDispatcher.checkPermissions(activity, 105, new PermissionListener() {
            @Override
            public void onShowRequestPermissionRationale(int requestCode, boolean hasCallbackOnGranted, String... permissions) {
                AppMethodBeat.i(4805);
                if (permissions != null && permissions.length > 0) {
                    // When a rationale is due, the permissions are requested again directly.
                    PermissionsDispatcher.requestPermissions(activity, requestCode, permissions);
                }
                AppMethodBeat.o(4805);
            }

            @Override
            public void onPermissionsDenied(int requestCode, int[] grantResults, String... permissions) {
            }

            @Override
            public void onPermissionsGranted(int requestCode, int[] grantResults, String... permissions) {
                AppMethodBeat.i(4795);
                // Needs exactly this pair in either order with code 105; a grant of WRITE alone
                // (length 1) does not start the download.
                if (permissions != null &&
                        permissions.length == 2 &&
                        (Manifest.permission.READ_EXTERNAL_STORAGE.equalsIgnoreCase(permissions[0]) && Manifest.permission.WRITE_EXTERNAL_STORAGE.equalsIgnoreCase(permissions[1])
                                || Manifest.permission.WRITE_EXTERNAL_STORAGE.equalsIgnoreCase(permissions[0]) && Manifest.permission.READ_EXTERNAL_STORAGE.equalsIgnoreCase(permissions[1])) &&
                        requestCode == 105) {
                    startDownload();
                }
                AppMethodBeat.o(4795);
            }

            @Override
            public void onPermissionsError(int requestCode, int[] grantResults, String errMes, String... permissions) {
            }
        }, storagePermissions);
    }

    private void retryDownload(View v) {
        // A retry takes the full permission path again rather than calling startDownload directly.
        requestDownload();
    }

    private void showDownloadFailedDialog() {
        UpdateHelper helper = UpdateHelper.this;
        // The positive button retries; the negative button only closes the dialog.
        EbkAlertDialogModel.Builder builder = new EbkAlertDialogModel.Builder()
                .setDialogTitle(context.getString(R.string.update_error_title))
                .setDialogContent(context.getString(R.string.update_downfailed_msg))
                .setPositiveText(context.getString(R.string.update_okbtn))
                .setPositiveClickListener(v -> helper.retryDownload(v))
                .setNegativeText(context.getString(R.string.update_cancelbtn));
        EbkAlertDialog.show(context, builder.create());
    }

    /**
     * For a forced update, closing does not let the user continue: both receivers are released,
     * the session is logged out and the context, which must be an Activity here, is finished.
     */
    private void onUpdateDialogCancel(View v) {
        dismissUpdateDialog();
        if (cancelListener != null) {
            cancelListener.onClick(v);
        }
        if (forceUpdate) {
            unRegisterCheckBroadcastReceiver();
            stopDownloadReceiver();
            Storage.logout(context);
            ((Activity) context).finish();
        }
        DebugTrace.traceUpdateCheckLog("checkUpdateBFF", "dialog cancel");
    }

    private void onUpdateDialogDownload(View v) {
        // Same permission path as a retry.
        requestDownload();
    }

    private void stopDownloadReceiver() {
        AppMethodBeat.i(4905);
        // Passes false, so the receiver is removed even while isDownloading_Key is still true.
        unRegisterDownloadBroadcastReceiver(false);
        AppMethodBeat.o(4905);
    }

    public static String getNeedIgnoreVersion() {
        AppMethodBeat.i(5017);
        // Compared in showUpdateDialog; an automatic, non-forced check whose version equals this
        // value shows no dialog.
        String version = Storage.getAppString("EbkIgnoreVersion");
        AppMethodBeat.o(5017);
        return version;
    }

    public static void setNeedIgnoreVersion(String version) {
        AppMethodBeat.i(5014);
        // Passing null clears the ignored version.
        Storage.putAppString("EbkIgnoreVersion", version);
        AppMethodBeat.o(5014);
    }

    private void requestDownload() {
        AppMethodBeat.i(5000);
        UpdateHelper helper = UpdateHelper.this;
        // The permission request is posted to the UI thread; the trace line below runs at once,
        // without waiting for it.
        ThreadUtils.runOnUiThread(() -> helper.checkStoragePermissionAndDownload());
        DebugTrace.traceUpdateCheckLog("checkUpdateBFF", "dialog download");
        AppMethodBeat.o(5000);
    }

    final void startDownload() {
        AppMethodBeat.i(5034);
        // Proceeds only if neither the field nor the persisted flag marks a download. Otherwise
        // the else branch just re-attaches the receiver, so this instance follows the running
        // download.
        if (!downloading && !Storage.getBoolean(context, isDownloading_Key, false)) {
            // Removes any earlier progress notification before a new one replaces the notification
            // field.
            cancelNotification();
            dismissUpdateDialog();
            // Both flags are set before the service starts, so a second call sends the user to the
            // else branch.
            downloading = true;
            Storage.putBoolean(context, isDownloading_Key, true);
            registerDownloadBroadcastReceiver();
            // 强制更新时用对话框显示下载进度，否则用通知栏显示
            if (forceUpdate) {
                try {
                    if (downloadProgressDialog == null) {
                        // Without a top activity no dialog is made, but the download still starts.
                        Activity topActivity = ActivityStack.Instance().curr();
                        if (topActivity != null) {
                            downloadProgressDialog = new MyProgressMessageDialog(topActivity);
                            downloadProgressDialog.setCancelable(false);
                            downloadProgressDialog.setCanceledOnTouchOutside(false);
                            // Message is the prefix plus percent plus "%", the same form
                            // updateDownloadProgress writes.
                            downloadProgressDialog.setMessage(context.getString(R.string.update_download_msg) + "0%");
                        }
                    }
                    if (downloadProgressDialog != null) {
                        downloadProgressDialog.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                if (notificationManager == null) {
                    notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                }
                // Builds a custom-view notification posted under notification.hashCode();
                // updateDownloadProgress and cancelNotification reuse this object, so that hash is
                // its stable id.
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setWhen(System.currentTimeMillis())
                        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        .setAutoCancel(false)
                        .setDefaults(Notification.FLAG_ONLY_ALERT_ONCE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    builder.setChannelId(NOTIFY_CHANNEL);
                }
                notification = builder.build();
                notification.flags |= Notification.FLAG_NO_CLEAR | Notification.FLAG_ONGOING_EVENT | Notification.FLAG_ONLY_ALERT_ONCE | Notification.FLAG_AUTO_CANCEL;
                RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.download_update_notification);
                notification.contentView = remoteViews;
                notification.contentView.setTextViewText(R.id.tv, context.getString(R.string.update_download_notification_msg1) + "0%");
                // Determinate bar with max 100, starting at 0.
                notification.contentView.setProgressBar(R.id.pb, 100, 0, false);
                if (notificationManager != null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // Created on each download; creating a channel whose id already exists is
                        // allowed by the platform.
                        NotificationChannel notificationChannel = new NotificationChannel(NOTIFY_CHANNEL,
                                NOTIFY_CHANNEL,
                                NotificationManager.IMPORTANCE_DEFAULT);
                        notificationManager.createNotificationChannel(notificationChannel);
                    }
                    notificationManager.notify(notification.hashCode(), notification);
                }
                ToastUtils.showLong(context, R.string.update_download_notification_msg2);
            }

            try {
                // The extra keys are what DownloadService reads: source URL, file name and target
                // directory.
                Intent intent = new Intent(context, DownloadService.class);
                intent.putExtra("EXTRA_URL", apkUrl);
                intent.putExtra("EXTRA_STORE_FILENAME", apkName);
                intent.putExtra("EXTRA_STORE_PATH", ExternalStorage.getExternalCachePath(FEbkBaseApplicationImpl.mContext));
                context.startService(intent);
            } catch (Exception e) {
                Logger.d(e);
                // If the service cannot start, the progress notification is removed.
                cancelNotification();
            }
            AppMethodBeat.o(5034);
        } else {
            // A download is already marked, so only the receiver is attached and the user is told.
            downloading = true;
            registerDownloadBroadcastReceiver();
            ToastUtils.show(context, R.string.update_download_in_progress_msg, Toast.LENGTH_LONG);
            AppMethodBeat.o(5034);
        }
    }

    /**
     * Manual checks show the error text; automatic checks stay silent.
     */
    private void handleCheckFailed(String errorMessage) {
        AppMethodBeat.i(4943);
        unRegisterCheckBroadcastReceiver();
        if (!autoCheck) {
            ToastUtils.show(context, errorMessage);
        }
        AppMethodBeat.o(4943);
    }

    /**
     * Final step for success and failure alike: closes every dialog, releases both receivers and
     * clears both download flags so the next check can run.
     */
    private void handleDownloadCompleted(boolean success, CharSequence errorMsg) {
        AppMethodBeat.i(4982);
        try {
            DebugTrace.traceUpdateCheckLog("checkUpdateBFF", "handleDownloadCompleted success:" + success + ",errorMsg:" + errorMsg);
        } catch (Exception e) {
        }
        try {
            dismissUpdateDialog();
            dismissCheckProgressDialog();
            unRegisterCheckBroadcastReceiver();
            stopDownloadReceiver();
            if (forceUpdate) {
                if (downloadProgressDialog != null && downloadProgressDialog.isShowing()) {
                    downloadProgressDialog.dismiss();
                }
            }
            ToastUtils.show(context, R.string.update_download_completed_msg, Toast.LENGTH_LONG);
            downloading = false;
            Storage.putBoolean(context, isDownloading_Key, false);
            // Success clears the ignored version. Failure stores versionName, so a later automatic
            // check does not prompt again for that version.
            UpdateHelper.setNeedIgnoreVersion(success ? null : versionName);
            if (success) {
                installApk();
            } else {
                // The retry dialog is shown only when the context is an Activity that is not
                // finishing.
                if (context instanceof Activity && !((Activity) context).isFinishing()) {
                    UpdateHelper helper = UpdateHelper.this;
                    ((Activity) context).runOnUiThread(() -> helper.showDownloadFailedDialog());
                }
            }
        } catch (Exception ex) {
            Logger.d(ex);
        }
        // Outside the try, so the notification is removed even if an earlier step throws.
        cancelNotification();
        AppMethodBeat.o(4982);
    }

    /**
     * Example: 42 becomes text prefix+"42%" and a bar at 42 of 100. The notification is posted
     * again under the same id to refresh it in place.
     */
    private void updateDownloadProgress(int progressPercent) {
        AppMethodBeat.i(4970);
        if (forceUpdate) {
            if (downloadProgressDialog != null) {
                if (downloadProgressDialog.isShowing()) {
                    downloadProgressDialog.setMessage(context.getString(R.string.update_download_msg) + progressPercent + "%");
                }
            }
        } else {
            if (notificationManager != null && notification != null) {
                notification.contentView.setTextViewText(R.id.tv, context.getString(R.string.update_download_notification_msg1) + progressPercent + "%");
                notification.contentView.setProgressBar(R.id.pb, 100, progressPercent, false);
                notificationManager.notify(notification.hashCode(), notification);
            }
        }
        AppMethodBeat.o(4970);
    }

    /**
     * Returns without a dialog when there is no current activity, or for a non-forced automatic
     * check of the ignored version. Example: ignored "7.1", automatic check finds "7.1" not
     * forced, so nothing shows; a manual check would show it.
     */
    private void showUpdateDialog() {
        AppMethodBeat.i(4935);
        Activity topActivity = EbkAppGlobal.currentActivity();
        if (topActivity == null) {
            AppMethodBeat.o(4935);
            return;
        }
        if (!forceUpdate && autoCheck && !StringUtils.isNullOrWhiteSpace(versionName) &&
                StringUtils.isEquals(getNeedIgnoreVersion(), versionName)) {
            AppMethodBeat.o(4935);
            return;
        }
        updateDialog = new UpdateDialog(topActivity);
        // Not cancelable, so the dialog closes only through its close or update buttons.
        updateDialog.setCancelable(false);
        updateDialog.setCanceledOnTouchOutside(false);
        updateDialog.setContentText(description);
        updateDialog.setCloseVisible(forceUpdate);
        updateDialog.setTitleText(versionName);
        updateDialog.show();
        DebugTrace.traceUpdateCheckLog("checkUpdateBFF", "dialog show");
        // Showing the dialog clears the ignored version, so the skip lasts only until a manual or
        // forced prompt is shown.
        setNeedIgnoreVersion(null);
        updateDialog.setCloseClickListener(v -> onUpdateDialogCancel(v));
        updateDialog.setUpdateClickListener(v -> onUpdateDialogDownload(v));
        AppMethodBeat.o(4935);
    }

    private void handleNotFound() {
        AppMethodBeat.i(4953);
        // Releases the check receiver and its progress dialog; the toast is for manual checks
        // only.
        unRegisterCheckBroadcastReceiver();
        if (!autoCheck) {
            ToastUtils.show(context, R.string.update_msg2);
        }
        AppMethodBeat.o(4953);
    }

    public void cancelNotification() {
        AppMethodBeat.i(5005);
        try {
            // Only a notification built by this instance can be cancelled, through its hashCode
            // id.
            if (notificationManager != null && notification != null) {
                notificationManager.cancel(notification.hashCode());
            }
        } catch (Exception e) {
            Logger.d(e);
        }
        AppMethodBeat.o(5005);
    }

    /**
     * 检查更新
     *
     * @param autoCheck true:自动检查更新;false:手动检查更新;
     */
    public void check(boolean autoCheck) {
        AppMethodBeat.i(4840);
        // A check already in flight makes this call a no-op.
        if (checking) {
            AppMethodBeat.o(4840);
            return;
        }
        // Reloaded from storage, so a download started by an earlier instance also blocks the
        // check; only manual checks explain why.
        downloading = Storage.getBoolean(context, isDownloading_Key, false);
        if (downloading) {
            if (!autoCheck) {
                ToastUtils.show(context, R.string.update_download_in_progress_msg, Toast.LENGTH_LONG);
            }
            AppMethodBeat.o(4840);
            return;
        }
        // Resets the results so a stale URL or force flag cannot carry into this check.
        apkUrl = "";
        description = "";
        forceUpdate = false;
        checking = true;
        this.autoCheck = autoCheck;
        // The progress dialog appears only for manual checks on a live Activity; the check
        // receiver dismisses it.
        if (!autoCheck) {
            if (context instanceof Activity && !((Activity) context).isFinishing()) {
                checkProgressDialog = MyProgressDialog.createProgressDialog((Activity) context, "");
                checkProgressDialog.show();
            }
        }
        try {
            // The receiver is registered before the service starts, so no result broadcast is
            // missed.
            registerCheckBroadcastReceiver();
            context.startService(new Intent(context, CheckService.class));
        } catch (Exception queryError) {
            Logger.d(queryError);
        }
        AppMethodBeat.o(4840);
    }

    public void dismissCheckProgressDialog() {
        AppMethodBeat.i(4859);
        if (checkProgressDialog != null) {
            checkProgressDialog.dismiss();
            // Set to null so the next manual check creates a new dialog.
            checkProgressDialog = null;
        }
        AppMethodBeat.o(4859);
    }

    public void dismissUpdateDialog() {
        AppMethodBeat.i(4849);
        // Only dismisses; the reference is kept until showUpdateDialog replaces it.
        if (updateDialog != null) {
            updateDialog.dismiss();
        }
        AppMethodBeat.o(4849);
    }

    public void dismissUpdateProgressDialog() {
        AppMethodBeat.i(4867);
        if (downloadProgressDialog != null) {
            downloadProgressDialog.dismiss();
        }
        AppMethodBeat.o(4867);
    }

    /**
     * 处理从RN通过native module传过来的apk下载相关消息
     *
     * @param apkUrl      apk下载url
     * @param forceUpdate 是否强制更新提示
     */
    public void handleDownloadFromReactNative(String apkUrl, boolean forceUpdate) {
        AppMethodBeat.i(5039);
        // Skips the check and the ignored-version logic and downloads straight from the given URL
        // in the given mode; versionName stays as the last check set it.
        this.apkUrl = apkUrl;
        this.forceUpdate = forceUpdate;
        startDownload();
        AppMethodBeat.o(5039);
    }

    public void registerCheckBroadcastReceiver() {
        AppMethodBeat.i(4874);
        if (checkReceiverRegistered) {
            AppMethodBeat.o(4874);
            return;
        }
        checkReceiverRegistered = true;
        // LocalBroadcastManager delivers on the main looper; the handler then does the UI work.
        checkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                AppMethodBeat.i(4791);
                // Any result ends the check, so a new check() call is allowed again.
                checking = false;
                String action = intent.getAction();
                dismissCheckProgressDialog();
                if ("com.ctrip.minotro.aphone.updateViews.CHECK_FAILED".equals(action)) {
                    String error = intent.getStringExtra("EXTRA_ERROR_MESSAGE");
                    handler.obtainMessage(MSG_CHECK_FAILED, error).sendToTarget();
                    // The persisted new-version name is cleared on failure or "not found" and set
                    // when a new version is found.
                    Storage.setNewVersionName("");
                } else if ("com.ctrip.minotro.aphone.updateViews.NOT_FOUND".equals(action)) {
                    handler.obtainMessage(MSG_NOT_FOUND).sendToTarget();
                    Storage.setNewVersionName("");
                } else if ("com.ctrip.minotro.aphone.updateViews.NEW_VERSION".equals(action)) {
                    apkUrl = intent.getStringExtra("EXTRA_URL");
                    description = intent.getStringExtra("EXTRA_DESC");
                    forceUpdate = intent.getBooleanExtra("EXTRA_FORCE", false);
                    versionName = intent.getStringExtra("EXTRA_Version_Name");
                    handler.obtainMessage(MSG_NEW_VERSION).sendToTarget();
                    Storage.setNewVersionName(versionName);
                }
                // 通知订阅者检查结果中的版本名
                EbkRxBus.Instance().post(21, versionName);
                AppMethodBeat.o(4791);
            }
        };
        // The filter from CheckService decides which actions reach this receiver.
        localBroadcastManager.registerReceiver(checkReceiver, CheckService.buildFilter());
        AppMethodBeat.o(4874);
    }

    public void registerDownloadBroadcastReceiver() {
        AppMethodBeat.i(4897);
        if (downloadReceiverRegistered) {
            AppMethodBeat.o(4897);
            return;
        }
        downloadReceiverRegistered = true;
        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                AppMethodBeat.i(4796);
                String action = intent.getAction();
                // Progress expects an Integer here; for failure, any value is used through its
                // toString as the message.
                Serializable data = intent.getSerializableExtra("EXTRA_BROADCAST_DATA");
                if ("com.ctrip.minotro.aphone.updateViews.DOWNLOAD_PROGRESS_CHANGED".equals(action)) {
                    handler.obtainMessage(MSG_DOWNLOAD_PROGRESS, data).sendToTarget();
                } else if ("com.ctrip.minotro.aphone.updateViews.DOWNLOAD_FAILED".equals(action)) {
                    handler.obtainMessage(MSG_DOWNLOAD_FAILED, data).sendToTarget();
                } else if ("com.ctrip.minotro.aphone.updateViews.DOWNLOAD_COMPLETED".equals(action)) {
                    handler.obtainMessage(MSG_DOWNLOAD_COMPLETED).sendToTarget();
                }
                AppMethodBeat.o(4796);
            }
        };
        try {
            localBroadcastManager.registerReceiver(downloadReceiver, DownloadService.createDownloadFilter());
        } catch (Exception e) {
            Logger.d(e);
        }
        AppMethodBeat.o(4897);
    }

    public void unRegisterCheckBroadcastReceiver() {
        AppMethodBeat.i(4883);
        // The check progress dialog is dismissed even when no receiver is registered.
        dismissCheckProgressDialog();
        if (!checkReceiverRegistered || checkReceiver == null) {
            AppMethodBeat.o(4883);
            return;
        }
        checkReceiverRegistered = false;
        localBroadcastManager.unregisterReceiver(checkReceiver);
        checkReceiver = null;
        AppMethodBeat.o(4883);
    }

    public void unRegisterDownloadBroadcastReceiver(boolean checkDownloadingSign) {
        AppMethodBeat.i(4917);
        try {
            if (!downloadReceiverRegistered || downloadReceiver == null) {
                AppMethodBeat.o(4917);
                return;
            }

            // With true, the receiver stays attached while the persisted flag says a download is
            // running; this class always calls it with false.
            if (checkDownloadingSign && Storage.getBoolean(context, isDownloading_Key, false)) {
                AppMethodBeat.o(4917);
                return;
            }

            downloadReceiverRegistered = false;
            localBroadcastManager.unregisterReceiver(downloadReceiver);
            downloadReceiver = null;
        } catch (Exception ex) {
            Logger.d(ex);
        }
        AppMethodBeat.o(4917);
    }
}
