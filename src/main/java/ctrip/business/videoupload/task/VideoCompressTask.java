/*
 * Compresses a video with an editor obtained through Bus on a background thread and reports start,
 * progress, completion, errors and timeouts to an IVideoCompressListener. A 30-second watchdog
 * posted to the main looper is restarted on every progress callback; if it fires, the task is
 * cancelled and onGenerateTimeout is sent. needStopTask suppresses progress, completion and the
 * start of generation. hasRelease makes the editor release and the onTaskEnd notice run once.
 * cancel may arrive from another thread before or during generation.
 */
package ctrip.business.videoupload.task;

import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.android.bus.Bus;
import ctrip.business.videoupload.util.VideoUploadFileUtil;
import ctrip.foundation.util.threadUtils.ThreadUtils;
import ctrip.foundation.videoupload.CTGenerateResult;
import ctrip.foundation.videoupload.CTVideoGenerateListener;
import ctrip.foundation.videoupload.ICTVideoUploadEditor;

public class VideoCompressTask implements Runnable {
    private static final int GENERATE_BACK_TIME_OUT = 30 * 1000;
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String originalVideoPath;
    private final String key;
    private final int resolutionType;
    private final int videoBitrate;
    private final IVideoCompressListener mListener;
    /**
     * Notified once, from the first release() call.
     */
    private OnTaskEndListener onTaskEndListener;
    /**
     * Assigned on the background thread but read by release(), which can also run on the main
     * thread through the timeout.
     */
    private volatile ICTVideoUploadEditor videoUploadEditor;
    private volatile boolean mIsTaskRunning;
    private volatile boolean hasRelease;
    private volatile boolean needStopTask;
    /**
     * Bound to the main looper, so the timeout runnable always runs on the main thread.
     */
    private final Handler mTimeoutHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTimeoutRunnable = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42412, new Class[0]).isSupported) {
                return;
            }
            whenGenerateTimeout();
        }
    };

    public VideoCompressTask(String key, String originalVideoPath, int resolutionType, int videoBitrate, IVideoCompressListener listener) {
        this.key = key;
        this.originalVideoPath = originalVideoPath;
        this.resolutionType = resolutionType;
        this.videoBitrate = videoBitrate;
        mListener = listener;
    }

    private void cancelTimeoutListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42407, new Class[0]).isSupported) {
            return;
        }
        mTimeoutHandler.removeCallbacks(mTimeoutRunnable);
    }

    /**
     * needStopTask is set first so later progress or completion callbacks are ignored. The
     * hasRelease guard makes the editor release and onTaskEnd happen only once, and exceptions
     * from the editor are swallowed. The timeout is cancelled on every call.
     */
    private void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42406, new Class[0]).isSupported) {
            return;
        }
        needStopTask = true;
        if (!hasRelease) {
            hasRelease = true;
            if (videoUploadEditor != null) {
                try {
                    videoUploadEditor.release();
                } catch (Exception e) {
                }
            }
            if (onTaskEndListener != null) {
                onTaskEndListener.onTaskEnd();
            }
        }
        cancelTimeoutListener();
    }

    private void startTimeoutListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42408, new Class[0]).isSupported) {
            return;
        }
        // Posting does not remove an earlier post, so progress callbacks cancel before restarting
        // to keep a single pending timeout.
        mTimeoutHandler.postDelayed(mTimeoutRunnable, 30 * 1000L);
    }

    private void whenGenerateTimeout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42405, new Class[0]).isSupported) {
            return;
        }
        // Cancels before notifying, so a completion that arrives late will not also reach the
        // listener.
        cancel();
        mListener.onGenerateTimeout();
    }

    public void cancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42404, new Class[0]).isSupported) {
            return;
        }
        needStopTask = true;
        release();
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42403, new Class[0]).isSupported) {
            return;
        }
        mIsTaskRunning = true;
        ThreadUtils.runOnBackgroundThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 42409, new Class[0]).isSupported) {
                    return;
                }
                try {
                    // The output path is derived from the input path and passed to both
                    // generateVideo and onGenerateComplete.
                    final String generateVideoPath = VideoUploadFileUtil.getFileEditCachePath(originalVideoPath);
                    // If Bus returns null, the next line throws, and the catch below releases and
                    // reports the exception.
                    videoUploadEditor = (ICTVideoUploadEditor) Bus.callData(null, "ctmedia/getTXVideoEditor");
                    videoUploadEditor.setVideoPath(originalVideoPath);
                    videoUploadEditor.setVideoBitrate(videoBitrate);
                    // Started before generation begins, so a generation that never reports
                    // progress still times out after 30 seconds.
                    startTimeoutListener();
                    videoUploadEditor.setVideoGenerateListener(new CTVideoGenerateListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onGenerateComplete(CTGenerateResult result) {
                            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 42411, new Class[]{CTGenerateResult.class}).isSupported) {
                                return;
                            }
                            if (!needStopTask) {
                                mListener.onGenerateComplete(result, generateVideoPath);
                            }
                            cancelTimeoutListener();
                            release();
                        }

                        @Override
                        public void onGenerateProgress(float progress) {
                            if (PatchProxy.proxy(new Object[]{Float.valueOf(progress)}, this, changeQuickRedirect, false, 42410, new Class[]{Float.TYPE}).isSupported) {
                                return;
                            }
                            // Each progress report pushes the deadline 30 seconds past the latest
                            // progress.
                            if (!needStopTask) {
                                mListener.onGenerateProgress(progress);
                                cancelTimeoutListener();
                                startTimeoutListener();
                            }
                        }
                    });
                    // A cancel may land during setup. If release already ran, possibly before the
                    // editor was assigned, the later release() only cancels the timeout, so the
                    // editor is released directly here.
                    if (needStopTask) {
                        if (hasRelease) {
                            try {
                                videoUploadEditor.release();
                            } catch (Exception e) {
                            }
                        }
                        release();
                    } else {
                        mListener.onGenerateStart();
                        videoUploadEditor.generateVideo(resolutionType, generateVideoPath);
                    }
                } catch (Throwable throwable) {
                    //释放资源
                    release();
                    // Sent even when the task was already cancelled, because this path does not
                    // check needStopTask.
                    mListener.onGenerateException(throwable);
                }
            }
        });
    }

    public String getKey() {
        return key;
    }

    public boolean isTaskRunning() {
        return mIsTaskRunning;
    }

    public void setOnTaskEndListener(OnTaskEndListener onTaskEndListener) {
        this.onTaskEndListener = onTaskEndListener;
    }

    public interface OnTaskEndListener {
        void onTaskEnd();
    }

    public interface IVideoCompressListener {
        void onGenerateStart();

        void onGenerateProgress(float progress);

        void onGenerateComplete(CTGenerateResult result, String outputVideoPath);

        void onGenerateException(Throwable throwable);

        void onGenerateTimeout();
    }
}
