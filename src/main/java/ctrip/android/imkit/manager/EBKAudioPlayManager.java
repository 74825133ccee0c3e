/*
 * Plays chat audio from a local file, downloading the file first when it is absent.
 * playAudioAnyway is the entry point. An existing file goes straight to playAudioFromPath;
 * otherwise it tells the caller a download has begun, fetches the URL with EBKFileDownload and
 * logs monitor events with timings. It then plays the result or, when needRetry is set, calls
 * itself once more with retry turned off. playAudioFromPath hands the file to the shared
 * CTChatPlayerManager and turns its six player events into the caller's start, finish and stop
 * notices. getPathByUrl derives a local path for a URL, stopAnyway halts playback, and one lazily
 * created instance is shared.
 */
package ctrip.android.imkit.manager;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.implus.EBKFileDownload;
import ctrip.android.imlib.sdk.callback.IMAudioPalyCallBack;
import ctrip.android.imlib.sdk.callback.IMAudioPlayAndLoadCallback;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.support.audio.CTChatPlayerManager;
import ctrip.android.imlib.sdk.ubt.IMActionLogUtil;
import ctrip.android.imlib.sdk.utils.ThreadUtils;
import ctrip.foundation.FoundationContextHolder;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class EBKAudioPlayManager {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built on the first instance() call and reused after that; nothing resets it.
     */
    private static EBKAudioPlayManager instance;

    public static EBKAudioPlayManager instance() {
        // Robust hot-fix hook: when a loaded patch supports this method, the patch's result is
        // returned and the body below is skipped. The same check opens every method in this file.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 18673,
            new Class[0]);
        if (result.isSupported)
            return (EBKAudioPlayManager) result.result;
        // Matrix trace markers bracket the body. Every path out must reach the matching o call,
        // which is why the result is held in a local before returning.
        AppMethodBeat.i(14418);
        if (instance == null) {
            instance = new EBKAudioPlayManager();
        }
        EBKAudioPlayManager eBKAudioPlayManager = instance;
        AppMethodBeat.o(14418);
        return eBKAudioPlayManager;

    }

    public String getPathByUrl(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 18676,
            new Class[]{String.class});
        if (result.isSupported)
            return (String) result.result;
        AppMethodBeat.i(14423);
        File file = new File(FoundationContextHolder.getContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) + "/Ctrip/im/");
        if (!file.exists()) {
            file.mkdir();
        }
        // The returned path is the folder path, a separator and the name
        // EBKFileDownload.generalFileName gives for the URL. This method only builds the path; it
        // never checks whether the file is there.
        String fileName = EBKFileDownload.generalFileName(url);
        String localFileName = file.getAbsolutePath() + File.separator + fileName;
        AppMethodBeat.o(14423);
        return localFileName;

    }


    /**
     * Maps player events to the caller's notices: onPrepared and onResume report onAudioStarted,
     * onComplete and onError both report onAudioFinished, and onPause and onStop both report
     * onAudioStop. A caller therefore cannot tell an error from a normal end, or a pause from a
     * stop. Each handler skips a null callback.
     */
    private void playAudioFromPath(Context context, String filePath, final IMAudioPlayAndLoadCallback callback) {
        if (PatchProxy.proxy(new Object[]{context, filePath, callback}, this, changeQuickRedirect, false, 18675,
            new Class[]{Context.class, String.class, IMAudioPlayAndLoadCallback.class}).isSupported)
            return;
        AppMethodBeat.i(14422);
        CTChatPlayerManager.getInstance(context).play(filePath, new IMAudioPalyCallBack() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPrepared() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18684,
                    new Class[0]).isSupported)
                    return;
                AppMethodBeat.i(14409);
                if (callback != null) {
                    callback.onAudioStarted();
                }
                AppMethodBeat.o(14409);
            }

            @Override
            public void onComplete() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18685,
                    new Class[0]).isSupported)
                    return;
                AppMethodBeat.i(14411);
                if (callback != null) {
                    callback.onAudioFinished();
                }
                AppMethodBeat.o(14411);
            }

            @Override
            public void onError(int what, int extra) {
                // The two int error codes are boxed only for the patch check; they are not passed
                // on to the caller.
                Object[] objArr = {Integer.valueOf(what), Integer.valueOf(extra)};
                ChangeQuickRedirect redirect = changeQuickRedirect;
                Class cls = Integer.TYPE;
                if (PatchProxy.proxy(objArr, this, redirect, false, 18689,
                    new Class[]{cls, cls}).isSupported) {
                    return;
                }
                AppMethodBeat.i(14415);
                if (callback != null) {
                    callback.onAudioFinished();
                }
                AppMethodBeat.o(14415);
            }

            @Override
            public void onPause() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18686,
                    new Class[0]).isSupported)
                    return;
                AppMethodBeat.i(14412);
                if (callback != null) {
                    callback.onAudioStop();
                }
                AppMethodBeat.o(14412);
            }

            @Override
            public void onStop() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18688,
                    new Class[0]).isSupported)
                    return;
                AppMethodBeat.i(14414);
                if (callback != null) {
                    callback.onAudioStop();
                }
                AppMethodBeat.o(14414);
            }

            @Override
            public void onResume() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18687,
                    new Class[0]).isSupported)
                    return;
                AppMethodBeat.i(14413);
                if (callback != null) {
                    callback.onAudioStarted();
                }
                AppMethodBeat.o(14413);
            }
        });
        AppMethodBeat.o(14422);
    }

    /**
     * Plays the local file if it exists, otherwise downloads it first (retrying once if requested).
     */
    public void playAudioAnyway(final Context context, final String url, String filePath, final boolean needRetry, final IMAudioPlayAndLoadCallback callback) {
        // needRetry is boxed as a Byte of 1 or 0 because the patch proxy takes an Object array.
        if (PatchProxy.proxy(new Object[]{context, url, filePath, new Byte(needRetry ? (byte) 1 : (byte) 0), callback}, this, changeQuickRedirect, false, 18674,
            new Class[]{Context.class, String.class, String.class, Boolean.TYPE, IMAudioPlayAndLoadCallback.class}).isSupported)
            return;

        AppMethodBeat.i(14421);
        File targetFile = null;
        // A null or empty filePath leaves targetFile null, which leads to the download branch just
        // as a path to a missing file does.
        if (!TextUtils.isEmpty(filePath)) {
            targetFile = new File(filePath);
        }
        if (targetFile != null && targetFile.exists()) {
            playAudioFromPath(context, filePath, callback);
        } else {

            // onDownloadStarted is posted to the UI thread while the download begins at once, so
            // the notice may arrive after the download is already under way.
            if (callback != null) {
                ThreadUtils.runOnUiThread(new Runnable() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18679,
                            new Class[0]).isSupported)
                            return;
                        AppMethodBeat.i(14397);
                        callback.onDownloadStarted();
                        AppMethodBeat.o(14397);
                    }
                });
            }
            // This map belongs to one attempt. It starts with the URL, the path and preLoad set to
            // 0, the result handler adds keys before logging, and a retry builds a new map.
            final Map<String, String> logMaps = new HashMap<>();
            logMaps.put("audioUrl", url);
            logMaps.put("filePath", filePath);

            logMaps.put("preLoad", "0");
            IMActionLogUtil.logMonitor("o_im_audio_download", 0.00d, logMaps);
            // Start time of this attempt. The handler subtracts it to log the elapsed milliseconds
            // as the monitor value; a download that ends 850 ms later logs 850.0.
            final long current = System.currentTimeMillis();
            EBKFileDownload.downloadFile(url, new IMResultCallBack<EBKFileDownload.DownResultInfo>() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResult(ErrorCode errorCode, final EBKFileDownload.DownResultInfo downResultInfo, Exception exception) {
                    if (PatchProxy.proxy(new Object[]{errorCode, downResultInfo, exception}, this, changeQuickRedirect, false, 18680,
                        new Class[]{ErrorCode.class, EBKFileDownload.DownResultInfo.class, Exception.class}).isSupported)
                        return;
                    AppMethodBeat.i(14408);
                    String audioFilePath = downResultInfo.localFilePath;
                    System.out.println("audioFilePath:" + audioFilePath);

                    long end = System.currentTimeMillis() - current;
                    // Success needs both the SUCCESS code and a non-empty local path. A SUCCESS
                    // result with an empty path goes to the failure branch and may retry.
                    if (errorCode == ErrorCode.SUCCESS && !TextUtils.isEmpty(audioFilePath)) {
                        File downloadFile = new File(audioFilePath);
                        if (downloadFile.exists()) {
                            try {
                                // dLoadSize is the downloaded file's length in bytes, stored as a
                                // string, and is added only when the file exists.
                                logMaps.put("dLoadSize", downloadFile.length() + "");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        IMActionLogUtil.logMonitor("o_im_audio_download_success", (double) end, logMaps);
                        if (callback != null) {
                            ThreadUtils.runOnUiThread(new Runnable() {

                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void run() {
                                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18682,
                                        new Class[0]).isSupported)
                                        return;
                                    AppMethodBeat.i(14399);
                                    callback.onDownloadComplete(true, audioFilePath);
                                    AppMethodBeat.o(14399);
                                }
                            });
                        }
                        // Playback starts on the thread that delivered the result, while the
                        // completion notice is posted to the UI thread. onDownloadComplete is
                        // therefore not guaranteed to run before playback begins.
                        playAudioFromPath(context, audioFilePath, callback);
                    } else {
                        logMaps.put("audioPath", audioFilePath);
                        // failReason is the exception's message and cause joined by " & ", or an
                        // empty string when no exception came back.
                        logMaps.put("failReason", exception != null ? exception.getMessage() + " & " + exception.getCause() : "");
                        // Trace: a first call with needRetry true fails, logs
                        // o_im_audio_download_retry and calls playAudioAnyway with false. That
                        // call checks filePath again, posts onDownloadStarted a second time and
                        // downloads once more. If it also fails, it logs o_im_audio_download_fail
                        // and reports onDownloadComplete(false, ...). At most two attempts are
                        // made, and the caller hears of failure only after the last one.
                        if (needRetry) {
                            IMActionLogUtil.logMonitor("o_im_audio_download_retry", (double) end, logMaps);
                            playAudioAnyway(context, url, filePath, false, callback);
                        } else {
                            IMActionLogUtil.logMonitor("o_im_audio_download_fail", (double) end, logMaps);
                            if (callback != null) {
                                ThreadUtils.runOnUiThread(new Runnable() {

                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void run() {
                                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18683,
                                            new Class[0]).isSupported)
                                            return;
                                        AppMethodBeat.i(14401);
                                        // The failure notice passes false with whatever local path
                                        // the download result held.
                                        callback.onDownloadComplete(false, downResultInfo.localFilePath);
                                        AppMethodBeat.o(14401);
                                    }
                                });
                            }
                        }
                    }
                    AppMethodBeat.o(14408);
                }
            });
        }
        AppMethodBeat.o(14421);
    }

    /**
     * Stops whatever the player returned for this context is playing, the same manager that
     * playAudioFromPath uses. No callback is passed here.
     */
    public void stopAnyway(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 18677,
            new Class[]{Context.class}).isSupported)
            return;
        AppMethodBeat.i(14425);
        CTChatPlayerManager.getInstance(context).stop();
        AppMethodBeat.o(14425);
    }

}
