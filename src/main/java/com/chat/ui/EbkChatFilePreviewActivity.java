/*
 * Shows one chat file attachment, downloads it on demand and hands the local copy to another app
 * through a chooser. onCreate reads the message details from Intent extras, binds the views and
 * calls loadFile, which picks the first state from whether a local copy already exists. The action
 * button's text is also the screen state: beforeLoading, startLoading, errorLoading and
 * finishLoading set it, and onClick branches on it. A download goes onClick, then
 * requestStoragePermission, then downloadFile, whose callbacks update the progress, store filePath
 * and end in finishLoading or errorLoading.
 */
package com.chat.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.Hotel.MinoTro.R;
import com.android.app.permission.PermissionListener;
import com.android.app.permission.PermissionsDispatcher;
import com.android.common.utils.toast.ToastUtils;
import com.chat.util.IMDialogUtil;
import com.chat.util.IMFileDownloader;
import com.chat.viewholder.EbkChatFileMessageHolder;
import com.ctrip.minotro.aphone.manager.ActivityStack;
import com.ctrip.minotro.aphone.view.EbkNewButton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imbridge.callback.CTIMDownloadCallback;
import ctrip.android.imkit.utils.Utils;
import ctrip.android.imlib.sdk.ubt.IMActionLogUtil;
import ctrip.android.imlib.sdk.utils.FileUtil;
import ctrip.android.imlib.sdk.utils.NetworkUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EbkChatFilePreviewActivity extends EbkChatBaseActivity implements View.OnClickListener {
    /**
     * Shared by every PatchProxy.proxy call in this class; when that call reports isSupported, the
     * method returns at once and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String fileUrl;
    /**
     * Each public key names the Intent extra that onCreate reads into the private field declared
     * beside it.
     */
    public static String FILE_URL = "imFileUrl";
    private String fileName;

    public static String FILE_NAME = "imFileName";
    private long fileSize;

    public static String FILE_SIZE = "imFileSize";
    /**
     * Read with its own value as the default, so a missing extra leaves it false.
     */
    private boolean isSelf;

    public static String SELF_MESSAGE = "imFileIsSelf";

    /**
     * Local path of the file; set from the extra, by loadFile for a cached copy or by onSuccess,
     * and openFile needs it to be non-null.
     */
    private String filePath;
    public static String FILE_PATH = "imFilePath";

    private String msgId;
    public static String MSG_ID = "msgId";

    private String localId;
    public static String MSG_LOCAL_ID = "localId";

    private String bizType;
    public static String MSG_BIZ_TYPE = "bizType";

    /**
     * A value of -1 means no receive time was passed, and onClick then skips the expiry check.
     */
    private long msgRecTime;
    public static String MSG_REC_TIME = "recTime";

    private RelativeLayout viewLayout;
    private ImageView fileImg;
    private TextView fileNameView;
    private TextView fileSizeView;
    private ProgressBar fileLoading;
    private EbkNewButton fileOpen;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 6557, new Class[]{Bundle.class}).isSupported) {
            return;
        }

        // AppMethodBeat.i and AppMethodBeat.o bracket the method body; every early return below
        // calls o first so the pair stays balanced.
        AppMethodBeat.i(7089);
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            fileUrl = intent.getStringExtra(FILE_URL);
            fileName = intent.getStringExtra(FILE_NAME);
            // A missing size defaults to 1, which is what the size label then shows.
            fileSize = intent.getLongExtra(FILE_SIZE, 1L);
            isSelf = intent.getBooleanExtra(SELF_MESSAGE, isSelf);
            filePath = intent.getStringExtra(FILE_PATH);
            msgId = intent.getStringExtra(MSG_ID);
            localId = intent.getStringExtra(MSG_LOCAL_ID);
            bizType = intent.getStringExtra(MSG_BIZ_TYPE);
            msgRecTime = intent.getLongExtra(MSG_REC_TIME, -1L);
        }
        setContentView(R.layout.ebk_chat_activity_file_preview);
        findViewById(R.id.right_text).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.chat_title)).setText("文件预览");
        ((ImageView) findViewById(R.id.chat_back)).setOnClickListener(view -> {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 6569, new Class[]{View.class}).isSupported) {
                return;
            }
            EbkChatFilePreviewActivity.this.onBackPressed();
        });
        viewLayout = findViewById(R.id.file_preview_layout);
        fileImg = findViewById(R.id.file_img);
        fileNameView = findViewById(R.id.file_name);
        fileSizeView = findViewById(R.id.file_size);
        fileLoading = findViewById(R.id.file_loading);
        fileOpen = findViewById(R.id.file_open);
        fileOpen.setOnClickListener(this);
        // The icon comes from the file type derived from fileName, so a null name reaches
        // getFileType as null.
        fileImg.setImageResource(EbkChatFileMessageHolder.generateImg(FileUtil.getFileType(fileName)));
        fileNameView.setText(fileName);
        // Called last because it writes to the views bound above.
        loadFile();
        AppMethodBeat.o(7089);
    }

    private void loadFile() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6558, new Class[0]).isSupported) {
            return;
        }

        AppMethodBeat.i(7107);
        // For the user's own message the original local file can be shown directly if it still
        // exists, with no download.
        if (isSelf && !TextUtils.isEmpty(filePath) && new File(filePath).exists()) {
            finishLoading();
            AppMethodBeat.o(7107);
            return;
        }
        // Asks the downloader where this name and URL would be stored; an empty answer leaves the
        // screen with only the icon and name.
        String path = IMFileDownloader.getInstance().getFilePath(fileName, fileUrl, true);
        if (TextUtils.isEmpty(path)) {
            AppMethodBeat.o(7107);
            return;
        }

        // A copy from an earlier download is reused and becomes the path that openFile shares.
        if (new File(path).exists()) {
            this.filePath = path;
            finishLoading();

            AppMethodBeat.o(7107);
            return;
        }
        if (TextUtils.isEmpty(fileUrl)) {
            // Shows "File address error"; the button text stays unset, so onClick matches none of
            // its branches.
            ToastUtils.show(this, "文件地址错误");
            AppMethodBeat.o(7107);
            return;
        }
        // If this URL is already downloading, the permission request leads straight back into
        // downloadFile and the progress view; otherwise the idle "Start download" state is shown.
        if (IMFileDownloader.getInstance().isFileLoading(fileUrl)) {
            requestStoragePermission();
        } else {
            beforeLoading();
        }
        AppMethodBeat.o(7107);
    }

    private void beforeLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6564, new Class[0]).isSupported) {
            return;
        }

        AppMethodBeat.i(7185);
        // Idle state: the formatted size, no progress bar, and the "Start download" label that
        // onClick matches.
        fileSizeView.setText(FileUtil.formatFileSize(fileSize));
        fileLoading.setVisibility(View.GONE);
        fileOpen.setText("开始下载");
        AppMethodBeat.o(7185);
    }

    private void errorLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6567, new Class[0]).isSupported) {
            return;
        }

        AppMethodBeat.i(7208);
        fileLoading.setVisibility(View.GONE);
        fileSizeView.setText(FileUtil.formatFileSize(fileSize));
        // The "Download again" label is handled in onClick the same way as "Start download"; the
        // toast reads "Download failed, please retry".
        fileOpen.setText("重新下载");
        ToastUtils.show(this, "下载失败，请重试");

        AppMethodBeat.o(7208);
    }

    private void startLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6565, new Class[0]).isSupported) {
            return;
        }

        AppMethodBeat.i(7195);
        fileLoading.setVisibility(View.VISIBLE);
        fileLoading.setProgress(0);
        // Resets the bar to 0 and shows "Downloading" until the first onProgress call; the "Cancel
        // download" label routes the next click to cancelDownload.
        fileSizeView.setText(String.format("正在下载"));
        fileOpen.setText("取消下载");

        AppMethodBeat.o(7195);
    }

    private void finishLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6566, new Class[0]).isSupported) {
            return;
        }

        AppMethodBeat.i(7202);
        // Ready state: the label says this app can't open the file type, and "Open with another
        // app" routes the next click to openFile.
        fileSizeView.setText("示例App暂时无法打开此类文件");
        fileLoading.setVisibility(View.GONE);
        fileOpen.setText("使用其他应用打开");
        AppMethodBeat.o(7202);
    }


    private void downloadFile() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6562, new Class[0]).isSupported) {
            return;
        }

        AppMethodBeat.i(7165);
        // One map is shared with the callbacks below: onSuccess adds dLoadSize and onError adds
        // failReason before each is logged.
        Map map = new HashMap();
        map.put("fileUrl", fileUrl);
        map.put("msgId", msgId);
        map.put("localId", localId);
        map.put("bizType", bizType);
        map.put("realSize", "" + fileSize);
        // Start time captured once, so the success and failure logs report the elapsed
        // milliseconds since the request.
        long start = System.currentTimeMillis();
        IMActionLogUtil.logMetrics("o_im_file_download", 0.0d, map);

        startLoading();
        IMFileDownloader.getInstance().downloadFile(fileUrl, fileName, fileSize, true, new CTIMDownloadCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onProgress(long loaded, long total) {
                if (PatchProxy.proxy(new Object[]{new Long(loaded), new Long(total)}, this, changeQuickRedirect, false, 6578, new Class[]{Long.TYPE, Long.TYPE}).isSupported) {
                    return;
                }

                AppMethodBeat.i(7083);
                // Multiplying before dividing keeps the integer percentage exact, e.g. loaded 512
                // of total 2048 gives 100*512/2048 = 25.
                fileLoading.setProgress((int) (100 * loaded / total));
                fileSizeView.setText(String.format("正在下载（%s/%s）", FileUtil.formatFileSize(loaded), FileUtil.formatFileSize(total)));
                AppMethodBeat.o(7083);
            }

            public void onSuccess(String shortFilePath) {
                if (PatchProxy.proxy(new Object[]{shortFilePath}, this, changeQuickRedirect, false, 6579, new Class[]{String.class}).isSupported) {
                    return;
                }

                AppMethodBeat.i(7096);
                long end = System.currentTimeMillis();
                map.put("dLoadSize", "" + FileUtil.getFileSize(shortFilePath));
                IMActionLogUtil.logMonitor("o_im_file_download_success", end - start, map);
                // Stores the downloaded path so a later openFile shares this file.
                filePath = shortFilePath;
                finishLoading();
                // Runs the media scan only after a successful download.
                update(filePath);
                AppMethodBeat.o(7096);
            }

            public void onError(Exception ex) {
                if (PatchProxy.proxy(new Object[]{ex}, this, changeQuickRedirect, false, 6580, new Class[]{Exception.class}).isSupported) {
                    return;
                }

                AppMethodBeat.i(7106);
                long end = System.currentTimeMillis();
                // Records "message & cause", or an empty string when no exception was passed.
                map.put("failReason", ex == null ? "" : ex.getMessage() + " & " + ex.getCause());
                IMActionLogUtil.logMonitor("o_im_file_download_fail", end - start, map);
                errorLoading();
                AppMethodBeat.o(7106);
            }
        });
        AppMethodBeat.o(7165);
    }

    private void cancelDownload(String filePath) {
        if (PatchProxy.proxy(new Object[]{filePath}, this, changeQuickRedirect, false, 6563, new Class[]{String.class}).isSupported) {
            return;
        }

        AppMethodBeat.i(7174);
        // onClick passes fileUrl here, the same value that loadFile checks with isFileLoading.
        IMFileDownloader.getInstance().cancelFileDownload(filePath);
        AppMethodBeat.o(7174);
    }

    private void update(String filePath) {
        if (PatchProxy.proxy(new Object[]{filePath}, this, changeQuickRedirect, false, 6568, new Class[]{String.class}).isSupported) {
            return;
        }

        AppMethodBeat.i(7213);
        // Asks the media scanner to index the new file; the completion listener does nothing with
        // the result.
        MediaScannerConnection.scanFile(this,
                new String[]{filePath}, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onScanCompleted(String path, Uri uri) {
                    }
                });
        AppMethodBeat.o(7213);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 6559, new Class[]{View.class}).isSupported) {
            return;
        }

        AppMethodBeat.i(7116);
        if (view.getId() == R.id.file_open) {
            // Start and retry both go through the expiry, network and permission checks before any
            // download.
            if (TextUtils.equals("开始下载", fileOpen.getText()) || TextUtils.equals("重新下载", fileOpen.getText())) {
                //checkPermission
                if (!(msgRecTime != -1 && (System.currentTimeMillis() - msgRecTime) > (30 * 24 * 3600 * 1000l))) {
                    // With a network available and a class other than 1, a dialog warns that
                    // mobile data will be used and asks to continue; otherwise permission is
                    // requested directly.
                    if (Utils.isNetAvailable() && NetworkUtil.getNetworkClassByType(this) != 1) {
                        IMDialogUtil.showNetConfirmDialog(EbkChatFilePreviewActivity.this, "当前为移动网络，下载会产生手机流量，是否继续下载？", new IMDialogUtil.MultiDialogCallback() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            // Declining closes the dialog and leaves the idle state unchanged.
                            public void onLeftClick() {
                            }

                            public void onRightClick() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6575, new Class[0]).isSupported) {
                                    return;
                                }

                                AppMethodBeat.i(7086);
                                requestStoragePermission();
                                AppMethodBeat.o(7086);
                            }
                        });
                    } else {
                        requestStoragePermission();
                    }
                } else {
                    ToastUtils.show(EbkChatFilePreviewActivity.this, "文件已经过期了");
                    AppMethodBeat.o(7116);
                    return;
                }
            } else if (TextUtils.equals("使用其他应用打开", fileOpen.getText())) {
                try {
                    // Exceptions from building the URI or starting the chooser are caught below
                    // and shown as "Error opening file".
                    openFile(EbkChatFilePreviewActivity.this);
                } catch (Exception e) {
                    ToastUtils.show(EbkChatFilePreviewActivity.this, "打开文件出现错误");
                    e.printStackTrace();
                }
            } else if (TextUtils.equals("取消下载", fileOpen.getText())) {
                // Cancels the transfer and returns the button to "Start download".
                cancelDownload(fileUrl);
                beforeLoading();
            }
        }
        AppMethodBeat.o(7116);
    }

    private void requestStoragePermission() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6561, new Class[0]).isSupported) {
            return;
        }

        AppMethodBeat.i(7150);
        // Both storage permissions are requested together; the grant callback requires exactly
        // these two.
        String[] permissions = new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Request code 10000 is checked again in onPermissionsGranted before any download starts.
        PermissionsDispatcher.checkPermissions(this, 10000, new PermissionListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // Errors and denials are ignored, so the button keeps its current state and the user
            // can try again.
            public void onPermissionsError(int requestCode, int[] grantResults, String message, String... permissions) {
            }

            public void onPermissionsGranted(int requestCode, int[] grantResults, String... permissions) {
                if (PatchProxy.proxy(new Object[]{new Integer(requestCode), grantResults, permissions}, this, changeQuickRedirect, false, 6576, new Class[]{Integer.TYPE, int[].class, String[].class}).isSupported) {
                    return;
                }

                AppMethodBeat.i(7080);
                // Accepts the two permissions in either order, and only for request code 10000.
                if (permissions != null && permissions.length == 2 && (((("android.permission.READ_EXTERNAL_STORAGE".equalsIgnoreCase(permissions[0]) && "android.permission.WRITE_EXTERNAL_STORAGE".equalsIgnoreCase(permissions[1]))) || ("android.permission.WRITE_EXTERNAL_STORAGE".equalsIgnoreCase(permissions[0]) && "android.permission.READ_EXTERNAL_STORAGE".equalsIgnoreCase(permissions[1]))))
                        && requestCode == 10000) {
                    downloadFile();
                }
                AppMethodBeat.o(7080);
            }

            public void onPermissionsDenied(int requestCode, int[] grantResults, String... permissions) {
            }

            public void onShowRequestPermissionRationale(int requestCode, boolean isAlways, String... permissions) {
                if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Byte(isAlways ? (byte) 1 : 0), permissions}, this, changeQuickRedirect, false, 6577, new Class[]{Integer.TYPE, Boolean.TYPE, String[].class}).isSupported) {
                    return;
                }

                AppMethodBeat.i(7097);
                if (permissions != null && permissions.length > 0) {
                    // Asks again against whichever activity is current on the app's activity
                    // stack, when any permissions were listed.
                    PermissionsDispatcher.requestPermissions(ActivityStack.Instance().curr(), requestCode, permissions);
                }
                AppMethodBeat.o(7097);
            }
        }, permissions);

        AppMethodBeat.o(7150);
    }

    @SuppressLint({"WrongConstant"})
    public void openFile(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 6560, new Class[]{Context.class}).isSupported) {
            return;
        }

        AppMethodBeat.i(7138);
        // Uses filePath, not fileUrl, so this runs only after a local copy has been found or
        // downloaded.
        File file = new File(filePath);
        String type = FileUtil.generateFileMediaType(FileUtil.getFileType(filePath));
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // 通过FileProvider以content://方式共享文件
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        intent.setDataAndType(uri, type);

        Intent chooser = Intent.createChooser(intent, "请选择应用");
        // Resolves the plain intent rather than the chooser, so an empty result really means no
        // app handles this type, and the toast says so.
        List<ResolveInfo> resInfo = getPackageManager().queryIntentActivities(intent, 0);
        if (resInfo != null && resInfo.size() > 0) {
            startActivity(chooser);
        } else {
            ToastUtils.show(this, "没有可打开文件的应用");
        }

        AppMethodBeat.o(7138);
    }
}
