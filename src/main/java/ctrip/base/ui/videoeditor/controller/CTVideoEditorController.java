/*
 * Drives the cut-then-export flow for one editor screen. startCutVideo shows loading and cuts the
 * chosen range, then either hands the cut file straight back or compresses it first, depending on
 * the requested quality. Compression runs in VideoCompressorTask, an AsyncTask on its own
 * single-thread executor, which sends progress and the result back through the controller to
 * CTVideoEditorActivity on the UI thread. The controller keeps the latest cut operation and
 * compress task so cancleCutAndCompress can stop whichever one is running, and temporary files are
 * deleted on background threads.
 */
package ctrip.base.ui.videoeditor.controller;

import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.base.ui.mediatools.externalapi.CTMediaToolsExternalApiProvider;
import ctrip.base.ui.mediatools.language.MediaToolsLanguageData;
import ctrip.base.ui.mediatools.language.MediaToolsLanguageManager;
import ctrip.base.ui.videoeditor.CTVideoEditorActivity;
import ctrip.base.ui.videoeditor.config.VideoEditConfig;
import ctrip.base.ui.videoeditor.videocompress.VideoCompressConfig;
import ctrip.base.ui.videoeditor.videocompress.VideoCompressController;
import ctrip.base.ui.videoeditor.videocompress.VideoCompressUtil;
import ctrip.base.ui.videoeditor.videocompress.VideoCutOperation;
import ctrip.base.ui.videoeditor.videocompress.VideoCutVideoListener;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.concurrent.Executors;

public class CTVideoEditorController {
    /**
     * Every method below first asks PatchProxy.proxy whether a Robust patch handles the call; if
     * isSupported, it returns at once, with the patch's result where the method returns a value.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held strongly here; the compress task reaches the controller only through a WeakReference,
     * so a running task does not by itself keep the controller reachable.
     */
    private CTVideoEditorActivity view;

    public CTVideoEditorController(CTVideoEditorActivity view) {
        this.view = view;
    }

    /**
     * Replaced on each startCutVideo call, so cancleCutAndCompress can cancel only the latest
     * operation.
     */
    private VideoCutOperation videoCutOperation;


    /**
     * Stays set after the task finishes; cancelVideoCompress handles a task that is already
     * FINISHED.
     */
    private VideoCompressorTask compressTask;// 压缩视频任务

    private void dismissLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34411, new Class[0]).isSupported) {
            return;
        }
        view.dismissLoading();
    }

    /**
     * Each call builds a new task and a new single-thread executor, so a job never shares a
     * worker, and the previous compressTask reference is overwritten.
     */
    private void doCompressJob(String cutedVideoPath, String coverImagePath) {
        if (PatchProxy.proxy(new Object[]{cutedVideoPath, coverImagePath}, this, changeQuickRedirect, false, 34414, new Class[]{String.class, String.class}).isSupported) {
            return;
        }
        compressTask = new VideoCompressorTask(cutedVideoPath, coverImagePath, this);
        compressTask.executeOnExecutor(Executors.newSingleThreadExecutor());
    }


    /**
     * Returns a fresh VideoCompressConfig on every call with a fixed ratio and bitrate, so a
     * caller may change the returned object without affecting later compressions.
     */
    public static VideoCompressConfig getVideoCompressConfig() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 34417, new Class[0]);
        if (result.isSupported) {
            return (VideoCompressConfig) result.result;
        }
        VideoCompressConfig config = new VideoCompressConfig();
        config.width_height_ratio = 0.67f;
        config.video_bitrate = 1843200;
        return config;
    }

    /**
     * Called from the cut callback and from onPostExecute; posting through
     * ThreadUtils.runOnUiThread sends the activity callback to the UI thread whichever thread got
     * here.
     */
    private void onVideoHandleDone(boolean hasCompressed, final String resultVideoPath, final String coverImagePath) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasCompressed ? (byte) 1 : (byte) 0), resultVideoPath, coverImagePath}, this, changeQuickRedirect, false, 34416, new Class[]{boolean.class, String.class, String.class}).isSupported) {
            return;
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34422, new Class[0]).isSupported) {
                    return;
                }
                view.onVideoHandleDone(hasCompressed, resultVideoPath, coverImagePath);
            }
        });
    }


    /**
     * Owns the cut video and cover image files until it hands them to the view or deletes them.
     * Because the controller is reached only through weakReference, each callback first checks
     * that it is still alive.
     */
    public static class VideoCompressorTask extends AsyncTask<Long, Integer, Boolean> {
        public static ChangeQuickRedirect changeQuickRedirect;
        private WeakReference<CTVideoEditorController> weakReference;
        private String cutedVideoPath;
        private String coverImagePath;
        /**
         * Created inside doInBackground, so it is null before the background step starts and again
         * after cancelVideoCompress.
         */
        private VideoCompressController mediaController;

        public VideoCompressorTask(String cutedVideoPath, String coverImagePath, CTVideoEditorController controller) {
            this.cutedVideoPath = cutedVideoPath;
            this.coverImagePath = coverImagePath;
            weakReference = new WeakReference<>(controller);
        }

        /**
         * Deletes only the cut video, on a new thread; the cover image is left in place because
         * onVideoHandleDone may already have passed it to the view.
         */
        private void deleteCutedFile() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34425, new Class[0]).isSupported) {
                return;
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34436, new Class[0]).isSupported) {
                        return;
                    }
                    if (!TextUtils.isEmpty(cutedVideoPath)) {
                        VideoCompressUtil.deleteFile(new File(cutedVideoPath));
                    }

                }
            }).start();

        }

        /**
         * Removes this job's files on a new thread: the cut video, the cover image and, when a
         * path is given, the compressed output. Each empty path is skipped.
         */
        private void deleteTempFile(final String tempCompressedPath) {
            if (PatchProxy.proxy(new Object[]{tempCompressedPath}, this, changeQuickRedirect, false, 34424, new Class[]{String.class}).isSupported) {
                return;
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34435, new Class[0]).isSupported) {
                        return;
                    }
                    if (!TextUtils.isEmpty(cutedVideoPath)) {
                        VideoCompressUtil.deleteFile(new File(cutedVideoPath));
                    }
                    if (!TextUtils.isEmpty(coverImagePath)) {
                        VideoCompressUtil.deleteFile(new File(coverImagePath));
                    }
                    if (!TextUtils.isEmpty(tempCompressedPath)) {
                        VideoCompressUtil.deleteFile(new File(tempCompressedPath));
                    }
                }
            }).start();

        }

        /**
         * Cleans up the files, including compressedPath, and hides loading only if the controller
         * is still alive. The localized failure toast is shown either way.
         */
        private void onCompressFail(String compressedPath) {
            if (PatchProxy.proxy(new Object[]{compressedPath}, this, changeQuickRedirect, false, 34430, new Class[]{String.class}).isSupported) {
                return;
            }
            deleteTempFile(compressedPath);
            if (weakReference != null && weakReference.get() != null) {
                weakReference.get().dismissLoading();
            }
            CTMediaToolsExternalApiProvider.showToast(MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getVideoCompressFailToast()));
        }

        /**
         * The order matters. cancel(true) stops the AsyncTask, then the converter is stopped.
         * Clearing weakReference makes the later onPostExecute and onProgressUpdate do nothing.
         * Passing null deletes only the cut and cover files; a finished task has already handed on
         * its cover or deleted its files, so it deletes none.
         */
        public void cancelVideoCompress() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34423, new Class[0]).isSupported) {
                return;
            }
            cancel(true);
            if (mediaController != null) {
                mediaController.cancelVideoCompress();
            }
            weakReference = null;
            mediaController = null;
            if (getStatus() != Status.FINISHED) {
                deleteTempFile(null);
            }
        }

        @Override
        public void onPreExecute() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34426, new Class[0]).isSupported) {
                return;
            }
            super.onPreExecute();
        }

        /**
         * Reads the cut file's duration first. A retriever error, a missing duration
         * (Long.parseLong throws on null) or a zero length each return false, which onPostExecute
         * turns into onCompressFail(null).
         */
        @Override
        public Boolean doInBackground(Long... params) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 34427, new Class[]{Long[].class});
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            long finalVideoLengthInMs;
            try {
                MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                mediaMetadataRetriever.setDataSource(cutedVideoPath);
                finalVideoLengthInMs = Long.parseLong(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            } catch (Exception ex) {
                return false;
            }
            if (finalVideoLengthInMs == 0) {
                return false;
            }
            // Assigned before convertVideo starts, so cancelVideoCompress can reach and stop a
            // conversion that is already under way.
            mediaController = new VideoCompressController();

            mediaController.setCompressCallback(new VideoCompressController.CompressCallback() {
                @Override
                public void onProgressUpdate(long convertedvideolength) {
                    if (PatchProxy.proxy(new Object[]{new Long(convertedvideolength)}, this, changeQuickRedirect, false, 34437, new Class[]{Long.TYPE}).isSupported) {
                        return;
                    }
                    // The converted length is divided by the total length in ms and cast to int;
                    // publishProgress then delivers the value to onProgressUpdate on the main
                    // thread.
                    int percent = (int) (convertedvideolength / finalVideoLengthInMs);
                    publishProgress(percent);
                }
            });
            // The boolean from convertVideo becomes the compressed argument of onPostExecute; the
            // output file is read there later through getCompressedFile.
            return mediaController.convertVideo(cutedVideoPath, getVideoCompressConfig());
        }

        /**
         * On success, checks that the output path exists before passing it, with the cover, to
         * onVideoHandleDone. An empty or missing path fails with that path so it gets cleaned up.
         * If compressed is true but no compressed file is available, neither callback runs. While
         * the controller is alive, the cut file is deleted in every case.
         */
        @Override
        public void onPostExecute(Boolean compressed) {
            if (PatchProxy.proxy(new Object[]{compressed}, this, changeQuickRedirect, false, 34429, new Class[]{Boolean.class}).isSupported) {
                return;
            }
            super.onPostExecute(compressed);
            if (weakReference != null && weakReference.get() != null) {
                if (compressed) {
                    if (mediaController != null && mediaController.getCompressedFile() != null) {
                        String resultVideoPath = mediaController.getCompressedFile().getPath();
                        if (TextUtils.isEmpty(resultVideoPath) || !new File(resultVideoPath).exists()) {
                            onCompressFail(resultVideoPath);
                        } else {
                            weakReference.get().onVideoHandleDone(true, resultVideoPath, coverImagePath);
                        }
                    }
                } else {
                    onCompressFail(null);
                }
                deleteCutedFile();
            }
        }

        /**
         * Forwards only the first value, and does nothing once the controller is gone.
         */
        @Override
        public void onProgressUpdate(Integer... values) {
            if (PatchProxy.proxy(new Object[]{values}, this, changeQuickRedirect, false, 34428, new Class[]{Integer[].class}).isSupported) {
                return;
            }
            if (weakReference != null && weakReference.get() != null) {
                int progress = values[0];
                weakReference.get().updateCompressProgress(progress);
            }
        }
    }

    /**
     * Routes through ThreadUtils.runOnUiThread in the same way as onVideoHandleDone before it
     * calls the view.
     */
    private void updateCompressProgress(int progress) {
        if (PatchProxy.proxy(new Object[]{new Integer(progress)}, this, changeQuickRedirect, false, 34415, new Class[]{Integer.TYPE}).isSupported) {
            return;
        }
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34421, new Class[0]).isSupported) {
                    return;
                }
                view.updateCompressProgress(progress);
            }
        });
    }

    /**
     * Stops whichever stage exists, and calls both if both exist; either field is null if that
     * stage never started. Neither reference is cleared, so a later call reaches the same objects
     * again.
     */
    public void cancleCutAndCompress() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34413, new Class[0]).isSupported) {
            return;
        }
        if (videoCutOperation != null) {
            videoCutOperation.cancelCutVideo();
        }
        if (compressTask != null) {
            compressTask.cancelVideoCompress();
        }
    }

    /**
     * Loading stays visible until onCancel, onErro or a compress failure dismisses it.
     * videoAdapter, startPosition and endPositon pass to VideoCutOperation unchanged.
     */
    public void startCutVideo(final VideoEditConfig.VideoQualityType videoQualityType, String sourcePath, Object videoAdapter, int startPosition, int endPositon) {
        if (PatchProxy.proxy(new Object[]{videoQualityType, sourcePath, videoAdapter, new Integer(startPosition), new Integer(endPositon)}, this, changeQuickRedirect, false, 34412, new Class[]{VideoEditConfig.VideoQualityType.class, String.class, Object.class, Integer.TYPE, Integer.TYPE}).isSupported) {
            return;
        }
        view.showLoading();
        videoCutOperation = new VideoCutOperation();
        videoCutOperation.startCutVideo(sourcePath, videoAdapter, startPosition, endPositon, new VideoCutVideoListener() {
            @Override
            public void onStartCut() {

            }

            // Cancelling the cut only hides loading and shows no toast.
            @Override
            public void onCancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34419, new Class[0]).isSupported) {
                    return;
                }
                dismissLoading();
            }

            // A cut failure hides loading and shows a fixed, non-localized message, unlike the
            // localized toast for a compress failure.
            @Override
            public void onErro() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34420, new Class[0]).isSupported) {
                    return;
                }
                dismissLoading();
                CTMediaToolsExternalApiProvider.showToast("视频处理失败");

            }

            @Override
            public void onFinishCut(String cutVideoPath, String coverImagePath) {
                if (PatchProxy.proxy(new Object[]{cutVideoPath, coverImagePath}, this, changeQuickRedirect, false, 34418, new Class[]{String.class, String.class}).isSupported) {
                    return;
                }
                // Every quality other than ORIGINAL compresses, null included. For example,
                // COMPRESS or an unset value goes to doCompressJob, while ORIGINAL returns the cut
                // file with hasCompressed false.
                if (videoQualityType != VideoEditConfig.VideoQualityType.ORIGINAL) {
                    doCompressJob(cutVideoPath, coverImagePath);
                } else {
                    onVideoHandleDone(false, cutVideoPath, coverImagePath);
                }
            }
        });
    }
}
