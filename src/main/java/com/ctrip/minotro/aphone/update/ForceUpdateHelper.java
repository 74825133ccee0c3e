/*
 * Drives the app's update flow by starting CheckService and DownloadService and reacting to their
 * local broadcasts. A checkForUpdate call, or handleUpdateModel with a URL and description already
 * in hand, ends in a messageNewVersion message. The Handler then shows a ForceUpdateDialog on the
 * current app Activity, and that dialog's update button starts the download. The receivers turn
 * broadcasts into Handler messages, so dialogs, toasts and progress text change on the looper of
 * the thread that built the helper. The isChecking field and the stored KEY_IS_DOWNLOADING flag
 * block a new check while a check or download is running. A finished download is handed to the
 * installer, and a failed one offers a retry dialog.
 */
package com.ctrip.minotro.aphone.update;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.Hotel.MinoTro.R;
import com.Hotel.MinoTro.sender.model.home.HomeUpdateModel;
import com.android.app.helper.EbkFileProviderHelper;
import com.android.common.app.FEbkBaseActivity;
import com.android.common.app.FEbkBaseApplicationImpl;
import com.android.common.dialog.EbkAlertDialog;
import com.android.common.dialog.EbkAlertDialogModel;
import com.android.common.utils.ExternalStorage;
import com.android.common.utils.toast.ToastUtils;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.minotro.aphone.view.dialog.MyProgressDialog;
import com.ctrip.minotro.aphone.view.dialog.MyProgressMessageDialog;
import com.ctrip.minotro.common.storage.Storage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.Serializable;

public class ForceUpdateHelper {
    public static final String TAG_UPDATE = "Update";
    /**
     * Static hook read by each PatchProxy.proxy call; when a call reports isSupported, the method
     * returns early, and getIgnoredVersion returns the patch's result.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Storage key of the persisted downloading flag: startDownload sets it, onDownloadFinished
     * clears it, and checkForUpdate and unregisterDownloadReceiver(true) read it back.
     */
    public static final String KEY_IS_DOWNLOADING = "apk_isDownloading";

    private final String apkName;
    /**
     * Handler message codes: the receivers and handleUpdateModel post them, and handleMessage
     * dispatches on them.
     */
    private final int messageNewVersion = 0x9901;
    private final int messageCheckFailed = 0x9902;
    private final int messageNotFound = 0x9903;
    private final int messageProgress = 0x9904;
    private final int messageDownloadFailed = 0x9905;
    private final int messageDownloadCompleted = 0x9906;

    private MyProgressDialog loadingDialog;
    private MyProgressMessageDialog progressDialog;
    private ForceUpdateDialog updateDialog;
    private Notification notification;
    private NotificationManager notificationManager;

    private BroadcastReceiver downloadReceiver;
    private BroadcastReceiver checkReceiver;

    /**
     * Filled from the NEW_VERSION broadcast or from handleUpdateModel; description becomes the
     * dialog text and downloadUrl is passed to DownloadService.
     */
    private String description = "";
    private String downloadUrl = "";
    private Context context;
    private LocalBroadcastManager localBroadcastManager;
    private boolean downloadReceiverRegistered;
    private boolean checkReceiverRegistered;
    private boolean isDownloading;
    private boolean isChecking;
    /**
     * When true, check failures and not-found results give no toast; each checkForUpdate call
     * overwrites it.
     */
    private boolean silent = true;

    private View.OnClickListener cancelListener;

    public ForceUpdateHelper(final Context context) {
        this.apkName = "minoTro.apk";
        this.context = context;
        localBroadcastManager = LocalBroadcastManager.getInstance(context);
    }

    /**
     * ForceUpdateDialog has already dismissed itself before this runs; this method only forwards
     * to cancelListener when one is set.
     */
    private void onCloseClick(final View v) {
        if(PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14836, new Class[]{View.class}, Void.TYPE).isSupported){
            return;
        }

        clearPending();
        if (cancelListener != null) {
            cancelListener.onClick(v);
        }
    }

    public void clearPending() {
    }

    private void onUpdateClick(final View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14835, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        startDownload();
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 14845, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            switch (msg.what) {
                case messageNewVersion:
                	// The check result has arrived, so the check receiver and the loading dialog
                	// are removed before the prompt appears.
                	unregisterCheckReceiver();
					try {
						showUpdateDialog();
					} catch (Exception e) {
						Logger.d(e);
						// If building or showing the prompt throws, the download receiver is also
						// unregistered, whatever the persisted flag says.
						releaseDownloadReceiver();
					}
                    break;
                case messageCheckFailed:
                    // Relies on the failure message being present in msg.obj, since toString is
                    // called on it.
                    onCheckFailed(msg.obj.toString());
                    break;
                case messageNotFound:
                    onNotFound();
                    break;
                case messageProgress:
                    // The cast requires DownloadService to send an Integer as
                    // EXTRA_BROADCAST_DATA; a value of 42, for example, shows as the download
                    // message followed by 42%.
                    updateDownloadProgress((Integer) msg.obj);
                    break;
                case messageDownloadFailed:
                    onDownloadFinished(false, msg.obj.toString());
                    break;
                case messageDownloadCompleted:
                    onDownloadFinished(true, "");
                    break;
            }
        }
    };

    private void onRetryClick(final View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 14834, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        // A retry from the failure dialog runs startDownload again with the same downloadUrl and
        // apkName and reuses the cached progressDialog.
        startDownload();
    }

    public static void saveIgnoredVersion(final String version) {
        if (PatchProxy.proxy(new Object[]{version}, null, changeQuickRedirect, true, 14830, new Class[]{String.class}, Void.TYPE).isSupported) return;

        // Kept app-wide under EbkIgnoreVersion, and static so it can be read or written without a
        // helper instance.
        Storage.putAppString("EbkIgnoreVersion", version);
    }

    private void releaseDownloadReceiver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14820, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Passing false skips the KEY_IS_DOWNLOADING check, so the receiver is removed whenever it
        // is registered.
        unregisterDownloadReceiver(false);
    }

    private void startDownload() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14828, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        cancelNotification();
        clearPending();

        // The flag is set in memory and in Storage before the service starts, so a checkForUpdate
        // issued meanwhile reports a download in progress.
        isDownloading = true;
        Storage.putBoolean(context, KEY_IS_DOWNLOADING, true);

        // Registering before the service starts means no early progress or completion broadcast is
        // missed; the registered flag turns repeat calls, such as a retry, into no-ops.
        registerDownloadReceiver();

        // 显示进度
        if (progressDialog == null) {
            // Built once and reused across retries; its text starts as the download message
            // followed by 0%.
            progressDialog = new MyProgressMessageDialog(context);
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage(context.getString(R.string.update_download_msg) + "0%");
        }
        progressDialog.show();

        // 开始下载
        try {
            Intent intent =  new Intent(context, DownloadService.class);
            intent.putExtra("EXTRA_URL", downloadUrl);
            intent.putExtra("EXTRA_STORE_FILENAME", apkName);
            // installApk later reads apkName from ExternalStorage.getExternalCacheDir, so the file
            // must be stored where that method looks.
            intent.putExtra("EXTRA_STORE_PATH", ExternalStorage.getExternalCachePath(FEbkBaseApplicationImpl.mContext));
            context.startService(intent);
        } catch (Exception ex) {
            Logger.d(ex);
            cancelNotification();
        }
    }

    public static String getIgnoredVersion() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 14831, new Class[0], String.class);
        if (result.isSupported) {
            // A supported patch supplies the return value instead of Storage.
            return (String) result.result;
        }

        return Storage.getAppString("EbkIgnoreVersion");
    }

    private void onCheckFailed(final String message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 14823, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // unregisterCheckReceiver also dismisses the loading dialog; the service's error text is
        // toasted only for a non-silent check.
        unregisterCheckReceiver();
        if (!silent) {
            ToastUtils.show(context, message);
        }
    }

    private void onDownloadFinished(final boolean result, final CharSequence message) {
        if (PatchProxy.proxy(new Object[]{new Byte(result ? (byte) 1 : (byte) 0), message}, this, changeQuickRedirect, false, 14826, new Class[]{boolean.class, CharSequence.class}, Void.TYPE).isSupported) {
            return;
        }

        try {
            // Teardown runs in order: loading dialog, check receiver, download receiver and
            // progress dialog, then the flags, and only then install or the retry prompt.
            clearPending();
            dismissLoadingDialog();
            unregisterCheckReceiver();
            releaseDownloadReceiver();

            if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();

            ToastUtils.show(context, R.string.update_download_completed_msg, Toast.LENGTH_LONG);

            // Clearing the persisted flag is what lets a later checkForUpdate proceed.
            isDownloading = false;
            Storage.putBoolean(context, KEY_IS_DOWNLOADING, false);

            if (result) {
                installApk();
            } else {
            	// The retry dialog needs a live Activity; with any other context, or a finishing
            	// Activity, only the cleared state remains.
            	if (context instanceof Activity && !((Activity) context).isFinishing())
					((Activity) context).runOnUiThread(ForceUpdateHelper.this::showDownloadFailedDialog);
            }
        } catch (final Exception e) {
            Logger.d(e);
        }

        // Sits outside the try, so it runs even when a step above threw.
        cancelNotification();
    }

    private void updateDownloadProgress(final int progress) {
        if (PatchProxy.proxy(new Object[]{progress}, this, changeQuickRedirect, false, 14825, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Progress messages that arrive after the progress dialog has been dismissed are dropped.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.setMessage(context.getString(R.string.update_download_msg) + progress + "%");
        }
    }

    private void showUpdateDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14822, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Uses the app's current Activity, not the helper's context, so the prompt appears on the
        // screen in front; with no Activity, or one finishing or destroyed, nothing is shown and
        // the flow stops here.
        FEbkBaseActivity activity = EbkAppGlobal.currAppActivity();
        if(activity == null || activity.isFinishingOrDestroyed())
            return;
        updateDialog = new ForceUpdateDialog(activity);
        updateDialog.setCancelable(false);
        updateDialog.setCanceledOnTouchOutside(false);
        // An empty description from either source leads to the dialog's own default message.
        updateDialog.setContent(description);
        updateDialog.setCloseVisible(true);
        updateDialog.show();

        saveIgnoredVersion(null);
        // The listeners are attached after show; the dialog reads them only at click time, so this
        // order still works.
        updateDialog.setCloseListener(this::onCloseClick);
        updateDialog.setUpdateListener(this::onUpdateClick);
    }

    private void onNotFound() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14824, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        unregisterCheckReceiver();
        if (!silent) {
            // As with check failures, only a non-silent check shows this toast.
            ToastUtils.show(context, R.string.update_msg2);
        }
    }

    private void installApk() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14827, new Class[0], Void.TYPE).isSupported){
            return;
        }

        try {
            Intent installIntent = new Intent(Intent.ACTION_VIEW);
            // Starting an activity from a context that may not be an Activity requires NEW_TASK.
            installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            File apkFile = new File(ExternalStorage.getExternalCacheDir(FEbkBaseApplicationImpl.mContext), apkName);
            // From Android N on, file URIs may not be shared with other apps, so a content URI
            // from EbkFileProviderHelper is sent with read and write grants; older versions pass
            // the file URI directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                installIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                Uri apkUri = EbkFileProviderHelper.getUriForFile(context, apkFile);
                installIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } else {
                installIntent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
            }

            context.startActivity(installIntent);
        } catch (final Exception e) {
            Logger.d(e);
        }
    }

    private void showDownloadFailedDialog() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14833, new Class[0], Void.TYPE).isSupported){
            return;
        }
        // The positive button retries the download through onRetryClick; no listener is set here
        // for the negative button.
        final EbkAlertDialogModel.Builder dlgModel = new EbkAlertDialogModel.Builder()
                .setDialogTitle(context.getString(R.string.update_error_title))
                .setDialogContent(context.getString(R.string.update_downfailed_msg))
                .setPositiveText(context.getString(R.string.update_okbtn))
                .setPositiveClickListener(this::onRetryClick)
                .setNegativeText(context.getString(R.string.update_cancelbtn));
        EbkAlertDialog.show(context, dlgModel.create());
    }

    public void registerCheckReceiver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14817, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The flag turns a second call before unregisterCheckReceiver into a no-op, so at most one
        // check receiver is registered at a time.
        if (checkReceiverRegistered) return;
        checkReceiverRegistered = true;

        checkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 14843, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                    return;
                }

                // Every result clears isChecking and dismisses the loading dialog, so a new
                // checkForUpdate can start afterwards.
                isChecking = false;
                final String action = intent.getAction();
                dismissLoadingDialog();

                if ("com.ctrip.minotro.aphone.updateViews.CHECK_FAILED".equals(action)) {
                    final String message = intent.getStringExtra("EXTRA_ERROR_MESSAGE");
                    handler.obtainMessage(messageCheckFailed, message).sendToTarget();
                    // reset
                    Storage.setNewVersionName("");
                } else if ("com.ctrip.minotro.aphone.updateViews.NOT_FOUND".equals(action)) {
                    handler.obtainMessage(messageNotFound).sendToTarget();
                    // reset
                    Storage.setNewVersionName("");
                } else if ("com.ctrip.minotro.aphone.updateViews.NEW_VERSION".equals(action)) {
                    // URL and description are stored before the message is posted, so
                    // showUpdateDialog and a later startDownload read these values.
                    downloadUrl = intent.getStringExtra("EXTRA_URL");
                    description = intent.getStringExtra("EXTRA_DESC");
                    handler.obtainMessage(messageNewVersion).sendToTarget();
                }
            }
        };

        // Registered with the LocalBroadcastManager, so only broadcasts sent through it within
        // this process arrive.
        localBroadcastManager.registerReceiver(checkReceiver, CheckService.buildFilter());
    }

    public void registerDownloadReceiver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14819, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (downloadReceiverRegistered) return;
        downloadReceiverRegistered = true;

        downloadReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 14844, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported) {
                    return;
                }

                final String action = intent.getAction();
                // Read once for all actions: it holds the percent for progress and the message for
                // failure, and goes unused on completion.
                final Serializable data = intent.getSerializableExtra("EXTRA_BROADCAST_DATA");
                if ("com.ctrip.minotro.aphone.updateViews.DOWNLOAD_PROGRESS_CHANGED".equals(action)) {
                    handler.obtainMessage(messageProgress, data).sendToTarget();
                } else if ("com.ctrip.minotro.aphone.updateViews.DOWNLOAD_FAILED".equals(action)) {
                    handler.obtainMessage(messageDownloadFailed, data).sendToTarget();
                } else if ("com.ctrip.minotro.aphone.updateViews.DOWNLOAD_COMPLETED".equals(action)) {
                    handler.obtainMessage(messageDownloadCompleted).sendToTarget();
                }
            }
        };
        try {
            localBroadcastManager.registerReceiver(downloadReceiver, DownloadService.createDownloadFilter());
        } catch (final Exception e) {
            Logger.d(e);
        }
    }

    public void unregisterCheckReceiver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14818, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The loading dialog is dismissed even when no check receiver is registered.
        dismissLoadingDialog();
        if (!checkReceiverRegistered || checkReceiver == null) return;
        checkReceiverRegistered = false;
        localBroadcastManager.unregisterReceiver(checkReceiver);
        checkReceiver = null;
    }

    public void unregisterDownloadReceiver(boolean bKeepCheck) {
        if (PatchProxy.proxy(new Object[]{new Byte(bKeepCheck ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14821, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }

        try {
            if (!downloadReceiverRegistered || downloadReceiver == null) return;
            // With bKeepCheck true and the persisted flag set, the method returns and the receiver
            // stays registered for the running download.
            if (bKeepCheck) {
                if (Storage.getBoolean(context, KEY_IS_DOWNLOADING, false))
                    return;
            }

            downloadReceiverRegistered = false;
            localBroadcastManager.unregisterReceiver(downloadReceiver);
            downloadReceiver = null;
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    public void cancelNotification() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14829, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        try {
            // The notification is cancelled by the id notification.hashCode(), so it must have
            // been posted under that same id.
            if (notificationManager != null && notification != null)
                notificationManager.cancel(notification.hashCode());
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    public void checkForUpdate(final boolean bSilent) {
        if (PatchProxy.proxy(new Object[]{new Byte(bSilent ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 14814, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }

        // A check already in progress makes this call a no-op, with no toast even when bSilent is
        // false.
        if (isChecking) return;// 正在检测中
        // The persisted flag decides: a download recorded in Storage blocks the check, and only a
        // non-silent call tells the user.
        isDownloading = Storage.getBoolean(context, KEY_IS_DOWNLOADING, false);
        if (isDownloading) {
            if (!bSilent)
                ToastUtils.show(context, R.string.update_download_in_progress_msg,
                        Toast.LENGTH_LONG);
            return;
        }

        downloadUrl = ""; // reset
        description = ""; // reset

        isChecking = true;
        silent = bSilent;

        // The loading spinner appears only for non-silent checks on a live Activity, and the check
        // receiver dismisses it when any result arrives.
        if (!bSilent && context instanceof Activity && !((Activity) context).isFinishing()) {
            loadingDialog = MyProgressDialog.createProgressDialog((Activity) context, "");
            loadingDialog.show();
        }

        try {
            // The receiver is registered before the service starts, so the result broadcast cannot
            // arrive before anyone listens.
            registerCheckReceiver();
            context.startService(new Intent(context, CheckService.class));
        } catch (Exception ex) {
            Logger.d(ex);
        }
    }

    public void dismissLoadingDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14815, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Nulling the field turns later calls, such as the one from unregisterCheckReceiver
            // after the receiver's own call, into no-ops.
            loadingDialog = null;
        }
    }

    public void dismissProgressDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14816, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Unlike the loading dialog, the progress dialog is kept so that the next startDownload
        // can reuse it.
        if (this.progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public void handleUpdateModel(HomeUpdateModel homeUpdate) {
        if(PatchProxy.proxy(new Object[]{homeUpdate}, this, changeQuickRedirect, false, 14832, new Class[]{HomeUpdateModel.class}, Void.TYPE).isSupported){
            return;
        }

        try {
            // Skips CheckService: the model's URL and description go straight to the same
            // messageNewVersion path that the check receiver uses, and a null model is caught and
            // its trace printed.
            downloadUrl = homeUpdate.getAndroidAppDownloadUrl();
            description = homeUpdate.getVersionContent();
            handler.obtainMessage(messageNewVersion).sendToTarget();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
