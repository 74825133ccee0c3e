/*
 * Shares a remote or local file with other apps. doShare first picks a CTShareMimeType from the
 * file name or URL path. It then either opens the URL in the default browser or downloads the file
 * through CTShareFileDownloader with a progress dialog showing. A downloaded file is handed on
 * through a send chooser or a direct view intent. Two flags in the shareConfig remote config
 * choose the browser route and send versus view. Each method first asks PatchProxy and returns its
 * result when isSupported is true; doShare stores mShareParams for logShare, and onDestroy closes
 * any dialog still open.
 */
package ctrip.business.systemshare;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.service.mobileconfig.CtripMobileConfigManager;
import ctrip.android.component.dialog.CtripDialogExchangeModel;
import ctrip.android.component.dialog.CtripDialogManager;
import ctrip.android.component.dialog.CtripDialogType;
import ctrip.android.minotro.crn.loading.CtripBaseDialogFragmentV2;
import ctrip.foundation.FoundationLibConfig;
import ctrip.foundation.util.UBTLogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class CTSystemShare {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Host activity: it starts intents, hosts the loading dialog, and is checked for being alive
     * before a file is shared. It is never replaced after construction.
     */
    private final FragmentActivity mActivity;
    /**
     * Set on every doShare call and read only by logShare; it stays null until the first doShare.
     */
    private CTSystemShareParams mShareParams;
    /**
     * Current progress dialog. showLoading dismisses any earlier one before storing the new one,
     * and dismissLoading closes it on the UI thread.
     */
    private CtripBaseDialogFragmentV2 mLoading;

    public CTSystemShare(FragmentActivity activity) {
        this.mActivity = activity;
    }

    /**
     * Outcome passed to OnSystemShareCallback.onResult.
     */
    public enum ShareResult {
        Success,
        Fail;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    /**
     * Builds an ACTION_VIEW intent that opens the file directly in another app. The grant flags
     * let the receiver read and write the content URI made by ShareFileUri.
     */
    private Intent createOpenIntent(CTShareMimeType mimeType, Uri fileUri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mimeType, fileUri}, this, changeQuickRedirect, false, 42124, new Class[]{CTShareMimeType.class, Uri.class});
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(fileUri, mimeType.getDataType());
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        return intent;
    }

    /**
     * Puts the file into ACTION_SEND as EXTRA_STREAM and wraps that intent in a system chooser
     * titled with the type's suffix.
     */
    private Intent createSendIntent(CTShareMimeType mimeType, Uri fileUri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mimeType, fileUri}, this, changeQuickRedirect, false, 42123, new Class[]{CTShareMimeType.class, Uri.class});
        if (result.isSupported) {
            return (Intent) result.result;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, fileUri);
        intent.setType(mimeType.getDataType());
        return Intent.createChooser(intent, mimeType.getSuffix());
    }

    private static CTShareMimeType getMimeType(CTSystemShareParams shareParams) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{shareParams}, null, changeQuickRedirect, true, 42119, new Class[]{CTSystemShareParams.class});
        if (result.isSupported) {
            return (CTShareMimeType) result.result;
        }
        if (!(shareParams == null || TextUtils.isEmpty(shareParams.getFileUrl()))) {
            String fileUrl;
            String fileName = shareParams.getFileName();
            if (TextUtils.isEmpty(fileName)) {
                fileUrl = Uri.parse(shareParams.getFileUrl()).getPath();
            } else {
                fileUrl = fileName;
            }
            for (CTShareMimeType type : CTShareMimeType.getAllFileType()) {
                // Adding the dot means the suffix must be a whole extension: report.pdf matches
                // the suffix pdf, but reportpdf does not.
                if (fileUrl != null && fileUrl.endsWith("." + type.getSuffix())) {
                    return type;
                }
            }
        }
        return null;
    }

    /**
     * Chooses between the chooser-based send and the direct open from the userSystemShareSendFile
     * flag, which defaults to send.
     */
    private Intent getShareFileIntent(CTShareMimeType mimeType, Uri fileUri) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mimeType, fileUri}, this, changeQuickRedirect, false, 42122, new Class[]{CTShareMimeType.class, Uri.class});
        if (result.isSupported) {
            return (Intent) result.result;
        } else if (userSystemShareSendFile()) {
            return createSendIntent(mimeType, fileUri);
        } else {
            return createOpenIntent(mimeType, fileUri);
        }
    }

    /**
     * Lets callers check before doShare whether the file type is recognised, using the same match
     * that doShare applies.
     */
    public static boolean isSupportMimeType(CTSystemShareParams shareParams) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{shareParams}, null, changeQuickRedirect, true, 42118, new Class[]{CTSystemShareParams.class});
        return result.isSupported ? ((Boolean) result.result).booleanValue() : getMimeType(shareParams) != null;
    }

    /**
     * Reads systemShareOpenBrowser from the shareConfig JSON. A missing config, a missing key or
     * any parse error gives false, so downloading is the default route.
     */
    private static boolean isSystemShareOpenBrowser() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 42130, new Class[0]);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        try {
            CtripMobileConfigManager.CtripMobileConfigModel model = CtripMobileConfigManager.getMobileConfigModelByCategory("shareConfig");
            if (model != null) {
                JSONObject config = JSON.parseObject(model.configContent);
                if (config.containsKey("systemShareOpenBrowser")) {
                    return config.getBooleanValue("systemShareOpenBrowser");
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return false;
    }

    /**
     * Records one c_share_init_system metric with value 0 that carries the URI, data type, error
     * text and current send-file flag. errorMsg is null on success. Every outcome of doShare,
     * success or failure, ends in one call here.
     */
    private void logShare(Uri fileUri, CTShareMimeType mimeType, String errorMsg) {
        if (PatchProxy.proxy(new Object[]{fileUri, mimeType, errorMsg}, this, changeQuickRedirect, false, 42129, new Class[]{Uri.class, CTShareMimeType.class, String.class}).isSupported) {
            return;
        }
        Map<String, String> debugMsgMap = new HashMap<>();
        debugMsgMap.put("url", fileUri != null ? fileUri.toString() : "");
        debugMsgMap.put("dataType", mimeType != null ? mimeType.getDataType() : null);
        debugMsgMap.put("errorMsg", errorMsg);
        debugMsgMap.put("userSystemShareSendFile", String.valueOf(userSystemShareSendFile()));
        CTSystemShareParams shareParams = this.mShareParams;
        // mShareParams is null before the first doShare; after that, fileUrl and fileName are also
        // added.
        if (shareParams != null) {
            debugMsgMap.put("fileUrl", shareParams.getFileUrl());
            debugMsgMap.put("fileName", this.mShareParams.getFileName());
        }
        UBTLogUtil.logMetric("c_share_init_system", Float.valueOf(0.0f), debugMsgMap);
    }

    /**
     * Turns the downloaded file into a URI and hands the intent to openThirdApp, together with a
     * callback that starts the intent on positive click. isSuccess is set once openThirdApp
     * returns, so it does not reflect the user's choice in that dialog. A null type, a finishing
     * or destroyed activity, or any exception gives false. The error text is logged either way.
     */
    private boolean openSystemShare(String filePath, CTShareMimeType mimeType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{filePath, mimeType}, this, changeQuickRedirect, false, 42121, new Class[]{String.class, CTShareMimeType.class});
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        boolean isSuccess = false;
        Uri fileUri = null;
        String errorMsg = null;
        if (mimeType != null) {
            try {
                fileUri = ShareFileUri.getUriByFilePath(filePath);
                // Checked before anything is started from the activity; this case returns false
                // with its own error text.
                if (this.mActivity.isFinishing() || this.mActivity.isDestroyed()) {
                    errorMsg = "Activity isDestroyed";
                } else {
                    final Intent intent = getShareFileIntent(mimeType, fileUri);
                    FoundationLibConfig.DialogCallback dialogCallback = new FoundationLibConfig.DialogCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onPositiveClick() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42133, new Class[0]).isSupported) {
                                return;
                            }
                            // Runs only when the user confirms the dialog; the negative choice
                            // does nothing.
                            CTSystemShare.this.mActivity.startActivity(intent);
                        }

                        @Override
                        public void onNegativeClick() {
                        }
                    };
                    Map<String, String> map = new HashMap<>();
                    map.put("appName", "pdf浏览");
                    map.put("source", "share");
                    FoundationLibConfig.getBaseInfoProvider().openThirdApp(this.mActivity, intent, map, dialogCallback);
                    isSuccess = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                errorMsg = e.toString();
            }
        }
        logShare(fileUri, mimeType, errorMsg);
        return isSuccess;
    }

    /**
     * Opens the remote URL itself instead of downloading it. Any exception from startActivity,
     * such as no app able to handle the URL, is caught and returned as false, with its message
     * logged. No URI is logged because no file was made.
     */
    private boolean openUrlWithDefaultBrowser(String fileUrl, CTShareMimeType mimeType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fileUrl, mimeType}, this, changeQuickRedirect, false, 42125, new Class[]{String.class, CTShareMimeType.class});
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        boolean isSuccess = false;
        String errorMsg = null;
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(fileUrl));
            intent.setFlags(intent.getFlags() | 268435456);
            this.mActivity.startActivity(intent);
            isSuccess = true;
        } catch (Exception e) {
            errorMsg = e.getMessage();
        }
        logShare(null, mimeType, errorMsg);
        return isSuccess;
    }

    /**
     * Posted to the UI thread, where dialog fragments are shown. Failures leave mLoading
     * unchanged.
     */
    private void showLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42126, new Class[0]).isSupported) {
            return;
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42134, new Class[0]).isSupported) {
                    return;
                }
                try {
                    if (CTSystemShare.this.mActivity != null && CTSystemShare.this.mActivity.getSupportFragmentManager() != null) {
                        if (CTSystemShare.this.mLoading != null) {
                            CTSystemShare.this.mLoading.dismissSelf();
                        }
                        CtripDialogExchangeModel.CtripDialogExchangeModelBuilder dialogExchangeModelBuilder = new CtripDialogExchangeModel.CtripDialogExchangeModelBuilder(CtripDialogType.PROGRESS, "H5FileShare");
                        dialogExchangeModelBuilder.setBackable(true).setBussinessCancleable(true).setSpaceable(false);
                        CTSystemShare share = CTSystemShare.this;
                        share.mLoading = CtripDialogManager.showDialogFragment(share.mActivity.getSupportFragmentManager(), dialogExchangeModelBuilder.creat(), null, CTSystemShare.this.mActivity);
                    }
                } catch (Exception e) {
                    // the loading dialog is optional; failures are ignored
                }
            }
        });
    }

    /**
     * Shows the loading dialog, then starts the download. The download callback dismisses the
     * dialog before anything else, so it closes on both success and failure.
     */
    private void startDownload(CTSystemShareParams shareParams, CTShareMimeType mimeType, final OnSystemShareCallback shareCallback) {
        if (PatchProxy.proxy(new Object[]{shareParams, mimeType, shareCallback}, this, changeQuickRedirect, false, 42120, new Class[]{CTSystemShareParams.class, CTShareMimeType.class, OnSystemShareCallback.class}).isSupported) {
            return;
        }
        showLoading();
        CTShareFileDownloader.startDownloadFile(shareParams, mimeType, new CTShareFileDownloader.FileDownloaderCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDownloadResult(String filePath, String errorMsg) {
                if (PatchProxy.proxy(new Object[]{filePath, errorMsg}, this, changeQuickRedirect, false, 42132, new Class[]{String.class, String.class}).isSupported) {
                    return;
                }
                CTSystemShare.this.dismissLoading();
                // An empty path, or a path whose file does not exist, counts as a failed download
                // whatever errorMsg says.
                if (TextUtils.isEmpty(filePath) || !new File(filePath).exists()) {
                    CTSystemShare.this.logShare(null, mimeType, errorMsg);
                    if (shareCallback != null) {
                        shareCallback.onResult(ShareResult.Fail, "Download file fail");
                    }
                } else {
                    // Success is reported with a null message and failure with "share fail".
                    boolean isSuccess = CTSystemShare.this.openSystemShare(filePath, mimeType);
                    if (shareCallback != null) {
                        shareCallback.onResult(isSuccess ? ShareResult.Success : ShareResult.Fail, !isSuccess ? "share fail" : null);
                    }
                }
            }
        });
    }

    /**
     * Reads userSystemShareSendFile from shareConfig. A missing config, a missing key or a parse
     * error gives true, unlike isSystemShareOpenBrowser, which defaults to false.
     */
    static boolean userSystemShareSendFile() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 42131, new Class[0]);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        try {
            CtripMobileConfigManager.CtripMobileConfigModel model = CtripMobileConfigManager.getMobileConfigModelByCategory("shareConfig");
            if (model != null) {
                JSONObject config = JSON.parseObject(model.configContent);
                if (config.containsKey("userSystemShareSendFile")) {
                    return config.getBooleanValue("userSystemShareSendFile");
                }
            }
            return true;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return true;
        }
    }

    /**
     * Entry point: stores params for logging, rejects unknown types with a log and a callback,
     * then picks a route. Local files always go through startDownload, while a remote URL goes to
     * the browser only when systemShareOpenBrowser is true. With that flag off, a remote PDF is
     * downloaded and then shared; with it on, the PDF is opened in a browser and nothing is
     * downloaded. On the download route the callback, which may be null, fires later from the
     * downloader callback.
     */
    public void doShare(CTSystemShareParams shareParams, OnSystemShareCallback shareCallback) {
        if (PatchProxy.proxy(new Object[]{shareParams, shareCallback}, this, changeQuickRedirect, false, 42117, new Class[]{CTSystemShareParams.class, OnSystemShareCallback.class}).isSupported) {
            return;
        }
        this.mShareParams = shareParams;
        CTShareMimeType shareMimeType = getMimeType(shareParams);
        if (shareMimeType == null) {
            logShare(null, null, "Not Supported mimeType");
            if (shareCallback != null) {
                shareCallback.onResult(ShareResult.Fail, "Not Supported mimeType");
                return;
            }
            return;
        }
        // shareParams cannot be null here, because null params make getMimeType return null above.
        String fileUrl = shareParams.getFileUrl();
        if (!isSystemShareOpenBrowser() || CTShareFileDownloader.isLocalFile(fileUrl)) {
            startDownload(shareParams, shareMimeType, shareCallback);
        } else {
            boolean isSuccess = openUrlWithDefaultBrowser(fileUrl, shareMimeType);
            if (shareCallback != null) {
                shareCallback.onResult(isSuccess ? ShareResult.Success : ShareResult.Fail, "open Browser fail");
            }
        }
    }

    /**
     * Posted to the UI thread like showLoading; does nothing when no dialog has been shown.
     */
    private void dismissLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42127, new Class[0]).isSupported) {
            return;
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42135, new Class[0]).isSupported) {
                    return;
                }
                if (CTSystemShare.this.mLoading != null) {
                    CTSystemShare.this.mLoading.dismissSelf();
                }
            }
        });
    }

    /**
     * Call this when the host goes away so the progress dialog is not left showing.
     */
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42128, new Class[0]).isSupported) {
            return;
        }
        dismissLoading();
    }

    /**
     * message holds text on failures; on the download route it is null on success.
     */
    public interface OnSystemShareCallback {
        void onResult(ShareResult shareResult, String message);
    }
}
