/*
 * Saves a video from a URL into the device's system album while a circular progress dialog with a
 * cancel button shows progress. doVideoFileDownload checks the activity and URL and, below Android
 * 10, asks for write permission first. doVideoFileDownloadAction then reuses a complete local copy
 * from the playback cache or the downloader, or enqueues a download keyed by the URL. Download
 * progress fills the dialog up to 99, and saveFile, run on a background thread, inserts a
 * MediaStore row, copies the bytes in and sets 100. The isCancel flag is cleared at each start and
 * set by the cancel button, and it stops a pending save and its toast; UI work is posted to the
 * main thread.
 */
package ctrip.base.ui.videoplayer.player.helper;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.base.ui.videoplayer.externalapi.VideoPlayerExternalApiProvider;
import ctrip.base.ui.videoplayer.externalapi.VideoPlayerLogApiProvider;
import ctrip.base.ui.videoplayer.externalapi.VideoPlayerStorageApiProvider;
import ctrip.base.ui.videoplayer.language.CTVideoPlayerLanguageData;
import ctrip.base.ui.videoplayer.language.CTVideoPlayerLanguageManager;
import ctrip.base.ui.videoplayer.player.CTVideoCacheManager;
import ctrip.base.ui.videoplayer.util.CTVideoPlayerPermissionUtil;
import ctrip.base.ui.videoplayer.widget.circleprogress.VideoTaskCircleProgressDialog;
import ctrip.business.filedownloader.DefaultDownloadConfig;
import ctrip.business.filedownloader.DownloadCallback;
import ctrip.business.filedownloader.DownloadException;
import ctrip.business.filedownloader.FileDownloader;
import ctrip.business.filedownloader.FileTypePolicy;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.util.LogUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

public class CTVideoPlayerVideoDownloadHelper {
    /**
     * Each method first hands its arguments to PatchProxy and returns at once, or returns the
     * proxy's result, when that result reports isSupported; the normal logic runs only otherwise.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created on the first showLoading and reused for later downloads by the same helper; it stays
     * null until then, so every use checks it.
     */
    private VideoTaskCircleProgressDialog mProgressDialog;

    /**
     * Host activity and parent of the dialog; the whole flow is skipped when it is null.
     */
    private Activity mActivity;

    //下载完成(保存到相册之前)显示的进度值
    private final int downloadSuccessProgress = 99;
    /**
     * Set by the dialog's cancel button and cleared at the start of each download action; saveFile
     * reads it on the background thread and again on the UI thread before the toast.
     */
    private boolean isCancel;
    //系统相册中保存视频的目录名
    public static String VIDEO_ALBUM_NAME = "trip";

    /**
     * The activity is only stored; no dialog or download starts until doVideoFileDownload.
     */
    public CTVideoPlayerVideoDownloadHelper(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Returns silently for a null activity or an empty URL. Below Android 10 the action runs only
     * if the permission callback reports true, and a denial shows no dialog and no toast.
     */
    public void doVideoFileDownload(final String downloadUrl) {
        if (PatchProxy.proxy(new Object[]{downloadUrl}, this, changeQuickRedirect, false, 36777, new Class[]{String.class}).isSupported) {
            return;
        }
        if (null == mActivity || TextUtils.isEmpty(downloadUrl)) {
            return;
        }
        if (isAboveAndroid10()) {//android 10及以上通过MediaStore写入相册
            doVideoFileDownloadAction(downloadUrl);
        } else {//android 10以下需要先申请写存储权限
            VideoPlayerExternalApiProvider.checkHasWriteFilePermission(mActivity, new CTVideoPlayerPermissionUtil.OnCheckHasWriteFilePermission() {
                @Override
                public void onPermissionCheck(boolean hasPermission) {
                    if (PatchProxy.proxy(new Object[]{new Byte(hasPermission ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 36794, new Class[]{boolean.class}).isSupported) {
                        return;
                    }
                    if (hasPermission) {
                        doVideoFileDownloadAction(downloadUrl);
                    }
                }
            });
        }
    }

    private void doVideoFileDownloadAction(final String downloadUrl) {
        if (PatchProxy.proxy(new Object[]{downloadUrl}, this, changeQuickRedirect, false, 36778, new Class[]{String.class}).isSupported) {
            return;
        }
        // Reset before the dialog is shown, so a cancel from an earlier run does not block this
        // save.
        isCancel = false;
        showLoading(downloadUrl);
        // Prefers a finished copy already on disk; a path to a missing or zero-length file falls
        // through to a fresh download.
        final String filePath = findExitFileByVideoUrl(downloadUrl);
        if (isFileNotEmpty(filePath)) {
            //本地已有完整文件,直接在子线程保存到相册
            updateProgress(downloadSuccessProgress);
            ThreadUtils.runOnBackgroundThread(new Runnable() {
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36795, new Class[0]).isSupported) {
                        return;
                    }
                    saveFile(filePath);
                }}
            );
        } else {
            //如果是下载任务,下载完成后在子线程保存到相册
            DefaultDownloadConfig.Builder builder = new DefaultDownloadConfig.Builder()
                    .setUrl(downloadUrl).setKey(downloadUrl).setWifiOnly(false).setFileTypePolicy(new FileTypePolicy() {
                        @Override
                        public String generateFilePath(String url) {
                            PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 36800, new Class[]{String.class});
                            if (result.isSupported) {
                                return (String) result.result;
                            }
                            // Delegates to getFilePathByUrl, which gives each URL a fixed
                            // location.
                            return getFilePathByUrl(url);
                        }
                    }).setCallback(new DownloadCallback() {
                    @Override
                    public void onSuccess(final String filePath) {
                        if (PatchProxy.proxy(new Object[]{filePath}, this, changeQuickRedirect, false, 36797, new Class[]{String.class}).isSupported) {
                            return;
                        }
                        // Holds the dialog at 99 until the album copy finishes and saveFile sets
                        // 100.
                        updateProgress(downloadSuccessProgress);
                        //下载成功后在子线程保存到相册
                        ThreadUtils.runOnBackgroundThread(new Runnable() {
                            public void run() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36799, new Class[0]).isSupported) {
                                    return;
                                }
                                saveFile(filePath);
                            }}
                        );
                    }

                    @Override
                    public void onProgress(long download, long total) {
                        if (PatchProxy.proxy(new Object[]{download, total}, this, changeQuickRedirect, false, 36796, new Class[]{Long.TYPE, Long.TYPE}).isSupported) {
                            return;
                        }
                        // Skips zero-byte ticks and scales progress into 0..99; for example, 50 of
                        // 100 bytes gives (int)(99*50/100f) = 49.
                        if (download > 0) {
                            LogUtil.d("onProgressdownload " + " download = " + download + " total = " + total);
                            updateProgress((int) (((float) (downloadSuccessProgress * download)) / total));
                        }
                    }

                    @Override
                    public void onError(DownloadException e) {
                        if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 36798, new Class[]{DownloadException.class}).isSupported) {
                            return;
                        }
                        // Failure path: closes the dialog, shows the failure toast and records the
                        // exception in the dev trace.
                        dismissLoading();
                        showToast(false);
                        errorLog(e,"onError");
                    }
                });
            // The download key is the URL itself, which is the value cancelDownload passes to
            // cancelCall.
            FileDownloader.getInstance().enqueue(builder.build());
        }
    }

    /**
     * Cancels the downloader call registered under the URL key; a save that is already running is
     * stopped by isCancel instead.
     */
    private void cancelDownload(final String downloadUrl) {
        if (PatchProxy.proxy(new Object[]{downloadUrl}, this, changeQuickRedirect, false, 36779, new Class[]{String.class}).isSupported) {
            return;
        }
        FileDownloader.getInstance().cancelCall(downloadUrl);
    }

    /**
     * Runs off the main thread. It returns without any UI if cancelled. Otherwise success needs an
     * existing file and no throwable from the album copy, and the result is shown on the UI
     * thread.
     */
    private void saveFile(final String filePath) {
        if (PatchProxy.proxy(new Object[]{filePath}, this, changeQuickRedirect, false, 36780, new Class[]{String.class}).isSupported) {
            return;
        }
        if (isCancel) {
            return;
        }
        File file = null;
        if (!TextUtils.isEmpty(filePath)) {
            file = new File(filePath);
        }
        //将文件存入系统相册
        boolean isSaveSuccess = file != null && file.exists();
        // A null or empty path, or a file that does not exist, counts as failure without touching
        // MediaStore.
        if (isSaveSuccess) {
            try {
                saveVideoToSystemAlbum(file);
            } catch (Throwable e) {
                // Any error here, including unparseable duration metadata or a null insert URI,
                // becomes a failure toast instead of escaping the background thread.
                errorLog(e,"saveVideoToSystemAlbum error");
                isSaveSuccess = false;
            }
        }
        if (isSaveSuccess) {
            updateProgress(100);
        }
        final boolean finalIsSaveSuccess = isSaveSuccess;
        // Posted with a delay argument of 30. isCancel is read again here because the cancel
        // button may be pressed while the copy runs; in that case the dialog was already dismissed
        // and no toast appears.
        ThreadUtils.runOnUiThread(new Runnable() {
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36801, new Class[0]).isSupported) {
                    return;
                }
                if (isCancel) {
                    return;
                }
                showToast(finalIsSaveSuccess);
                dismissLoading();
            }
        }, 30);
    }


    /**
     * Callable from any thread: on the main thread it sets the dialog directly, and otherwise it
     * posts the same update to the UI thread. Nothing happens if the dialog was never created.
     */
    private void updateProgress(final int progress) {
        if (PatchProxy.proxy(new Object[]{progress}, this, changeQuickRedirect, false, 36784, new Class[]{Integer.TYPE}).isSupported) {
            return;
        }
        if (ThreadUtils.isMainThread()) {
            if (mProgressDialog != null) {
                mProgressDialog.setProgress(progress);
            }
        } else {
            ThreadUtils.runOnUiThread(new Runnable() {
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36803, new Class[0]).isSupported) {
                        return;
                    }
                    if (mProgressDialog != null) {
                        mProgressDialog.setProgress(progress);
                    }
                }});
        }
    }

    /**
     * Always posts to the UI thread, even when called from it, and shows the localized success or
     * failure text.
     */
    private void showToast(final boolean isSuccess) {
        if (PatchProxy.proxy(new Object[]{new Byte(isSuccess ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 36793, new Class[]{Boolean.TYPE}).isSupported) {
            return;
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36804, new Class[0]).isSupported) {
                    return;
                }
                if (isSuccess) {
                    VideoPlayerExternalApiProvider.showToast(CTVideoPlayerLanguageManager.getLanguageText(CTVideoPlayerLanguageData.getSaveVideoSuccessTextData()));
                } else {
                    VideoPlayerExternalApiProvider.showToast(CTVideoPlayerLanguageManager.getLanguageText(CTVideoPlayerLanguageData.getSaveVideoFailTextData()));
                }
            }
        });
    }

    /**
     * Only dismisses; the dialog object is kept so the next showLoading can reuse it.
     */
    private void dismissLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36783, new Class[0]).isSupported) {
            return;
        }
        if (mProgressDialog != null)
            mProgressDialog.dismiss();
    }

    /**
     * Reuses the existing dialog, resets its title and cancel button and registers the cancel
     * listener again, so the listener refers to the URL of the latest call.
     */
    private void showLoading(final String downloadUrl) {
        if (PatchProxy.proxy(new Object[]{downloadUrl}, this, changeQuickRedirect, false, 36782, new Class[]{String.class}).isSupported) {
            return;
        }
        if (null != mActivity) {
            if (null == mProgressDialog) {
                mProgressDialog = VideoTaskCircleProgressDialog.createDialog(mActivity);
            }
        }
        if (null != mProgressDialog) {
            mProgressDialog.setTitle("视频下载中");
            mProgressDialog.setShowCancelBtn(true);
            mProgressDialog.show();
            mProgressDialog.setOnCancelBtnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 36802, new Class[]{View.class}).isSupported) {
                        return;
                    }
                    //取消dialog
                    dismissLoading();
                    //取消下载任务
                    cancelDownload(downloadUrl);
                    // Set after cancelling, so any saveFile that starts later, or reaches its UI
                    // step later, returns early.
                    isCancel = true;
                }});
        }
    }

    /**
     * True only for a non-empty path to an existing file longer than zero bytes; any exception is
     * printed and yields false.
     */
    private static boolean isFileNotEmpty(String path) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 36788, new Class[]{String.class});
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        boolean isFileNotEmpty = false;
        try {
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                if (file.exists() && file.length() > 0) {
                    isFileNotEmpty = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isFileNotEmpty;
    }

    /**
     * True from API 29 (Q). There MediaStore rows get RELATIVE_PATH, and doVideoFileDownload
     * requests no write permission.
     */
    private static boolean isAboveAndroid10() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /**
     * Checks the playback cache for a complete file first. Only when that yields an empty path
     * does it ask FileDownloader, and it uses the path only for a finished task. The result may be
     * null or empty.
     */
    private String findExitFileByVideoUrl(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 36781, new Class[]{String.class});
        if (result.isSupported) {
            return (String) result.result;
        }
        //本地播放缓存中是否已有完整文件
        String cacheVideoFile = CTVideoCacheManager.getInstance().getCompleteFilePath(url);
        if (TextUtils.isEmpty(cacheVideoFile)) {
            //没有缓存时,查询FileDownloader是否已下载完成
            if (FileDownloader.getInstance().isDone(url)) {
                cacheVideoFile = FileDownloader.getInstance().getFilePath(url);
            }
        }
        return cacheVideoFile;
    }

    /**
     * Builds temp media path + "video_download" + separator + the URL's MD5 as 32 hex characters.
     * The temp path is concatenated as returned, with no separator added before "video_download".
     */
    private static String getFilePathByUrl(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 36785, new Class[]{String.class});
        if (result.isSupported) {
            return (String) result.result;
        }
        return VideoPlayerStorageApiProvider.getTempMediaPath() + "video_download" + File.separator + computeMD5(url);
    }

    /**
     * Used for both TITLE and DISPLAY_NAME: "video_" plus the current epoch milliseconds plus
     * ".mp4", so two saves in the same millisecond get the same name.
     */
    private static String createNewPublicVideoName() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 36776, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "video_" + System.currentTimeMillis() + ".mp4";
    }

    /**
     * Hashes the string's bytes in the platform default charset; any exception returns null.
     */
    private static String computeMD5(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 36786, new Class[]{String.class});
        if (result.isSupported) {
            return (String) result.result;
        }
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            byte[] digest = messageDigest.digest(str.getBytes());
            return bytesToHexString(digest);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Writes two lowercase hex digits per byte, so a 16-byte MD5 becomes 32 characters; a byte of
     * -1 formats as "ff".
     */
    private static String bytesToHexString(byte[] src) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{src}, null, changeQuickRedirect, true, 36787, new Class[]{byte[].class});
        if (result.isSupported) {
            return (String) result.result;
        }
        StringBuffer sb = new StringBuffer();
        for (byte b : src) {
            sb.append(String.format("%02x", new Object[]{Byte.valueOf(b)}));
        }
        return sb.toString();
    }

    //将文件存入系统相册
    private static void saveVideoToSystemAlbum(File oriFile) throws Throwable {
        if (PatchProxy.proxy(new Object[]{oriFile}, null, changeQuickRedirect, true, 36789, new Class[]{File.class}).isSupported) {
            return;
        }
        // Order matters: the MediaStore row is inserted with its metadata first, then the file
        // bytes are copied into the stream for the new URI, then a media-scanner broadcast is sent
        // for that URI.
        ContentResolver contentResolver = FoundationContextHolder.context.getContentResolver();
        ContentValues newValues = getVideoContentValues(oriFile);
        Uri localUri = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, newValues);
        // A null insert result is raised as an exception so that saveFile reports failure.
        if (localUri == null) {
            throw new Exception("localUri == null");
        }
        writeToFile(FoundationContextHolder.context.getContentResolver().openOutputStream(localUri), new FileInputStream(oriFile));
        FoundationContextHolder.context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", localUri));
    }

    /**
     * Reads duration, size, rotation and MIME type from the file. A missing or non-numeric
     * duration throws out of this method, while size and rotation errors only leave zeros. WIDTH,
     * HEIGHT and ORIENTATION are written only when both width and height are positive.
     */
    private static ContentValues getVideoContentValues(File file) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{file}, null, changeQuickRedirect, true, 36790, new Class[]{File.class});
        if (result.isSupported) {
            return (ContentValues) result.result;
        }
        String fileName = createNewPublicVideoName();
        long nowTime = System.currentTimeMillis();
        String filePath = file.getAbsolutePath();
        ContentValues values = new ContentValues();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(filePath);
        long duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        Integer width = 0, height = 0, orientation = 0;
        // Values parsed before a failing key are kept; for example, 1280 and 720 stay set while
        // orientation remains 0 if the rotation key fails.
        try {
            width = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            height = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            orientation = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String mimeType = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
        // Falls back to video/mp4 when the file reports no MIME type.
        values.put(MediaStore.Video.VideoColumns.MIME_TYPE, TextUtils.isEmpty(mimeType) ? "video/mp4" : mimeType);
        values.put(MediaStore.Video.VideoColumns.DURATION, Long.valueOf(duration));
        if (width > 0 && height > 0) {
            values.put(MediaStore.Video.VideoColumns.WIDTH, width);
            values.put(MediaStore.Video.VideoColumns.HEIGHT, height);
            values.put(MediaStore.Video.VideoColumns.ORIENTATION, orientation);
        }
        try {
            // Release failures are ignored because the values have already been collected.
            retriever.release();
        } catch (Exception e) {
        }

        // All three date columns share one timestamp, taken before the metadata was read.
        values.put(MediaStore.Video.VideoColumns.DATE_TAKEN, nowTime);
        values.put(MediaStore.Video.VideoColumns.DATE_MODIFIED, nowTime);
        values.put(MediaStore.Video.VideoColumns.DATE_ADDED, nowTime);
        // The RELATIVE_PATH column exists only from Android 10, so it is added only there.
        if (isAboveAndroid10()) {
            values.put(MediaStore.Video.VideoColumns.RELATIVE_PATH, getPublicVideoDirPath());
        }
        values.put(MediaStore.Video.VideoColumns.TITLE, fileName);
        values.put(MediaStore.Video.VideoColumns.DISPLAY_NAME, fileName);
        return values;
    }

    /**
     * From Android 10 it returns a path relative to shared storage, Movies/trip/ with the default
     * album name; below that it returns the absolute public Movies directory plus the album name.
     * Both end with a separator, and a failed mkdirs is ignored.
     */
    private static String getPublicVideoDirPath() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 36775, new Class[0]);
        if (result.isSupported) {
            return (String) result.result;
        }
        String videoDir = "";
        if (isAboveAndroid10()) {
            videoDir = Environment.DIRECTORY_MOVIES + File.separator + VIDEO_ALBUM_NAME + File.separator;
        } else {
            videoDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath() + File.separator + VIDEO_ALBUM_NAME + File.separator;
        }
        try {
            File tempFile = new File(videoDir);
            if (!tempFile.exists()) {
                tempFile.mkdirs();
            }
        } catch (Exception e) {
        }
        return videoDir;
    }

    /**
     * Copies in 1024-byte chunks, flushing after each write, until read returns -1; errors while
     * closing the output stream are swallowed.
     */
    private static void writeToFile(OutputStream os, InputStream is) throws Throwable {
        if (PatchProxy.proxy(new Object[]{os, is}, null, changeQuickRedirect, true, 36791, new Class[]{OutputStream.class, InputStream.class}).isSupported) {
            return;
        }
        int buffSize = 1024;
        byte[] buffer = new byte[buffSize];
        int length = 0;
        while (true) {
            length = is.read(buffer);
            if (length != -1) {
                os.write(buffer, 0, length);
                os.flush();
            }
            if (length == -1) {
                break;
            }
        }
        try {
            os.flush();
            os.close();
        } catch (Exception e) {
        }
    }

    /**
     * Sends a dev trace with errorMsg and, when the throwable is non-null, its toString; every
     * download and save failure uses the same event key.
     */
    private static void errorLog(Throwable e,String errorMsg) {
        if (PatchProxy.proxy(new Object[]{e,errorMsg}, null, changeQuickRedirect, true, 36792, new Class[]{Throwable.class,String.class}).isSupported) {
            return;
        }
        Map<String, String> errorMap = new HashMap<>();
        if (e != null) {
            errorMap.put("e_toString", e.toString());
        }
        errorMap.put("errorMsg", errorMsg);
        VideoPlayerLogApiProvider.logDevTrace("o_bbz_video_download_save_fail", errorMap);
    }

}
