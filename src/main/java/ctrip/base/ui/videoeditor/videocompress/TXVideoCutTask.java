/*
 * Cuts the startMs–endMs segment of a source video into dstPath with an editor obtained over the
 * Bus, and reports the outcome through OnTXCutTaskEndListener. start() checks the TX SDK loader
 * config and the useTXSDKCut switch and asks the loader to confirm the SDK is loaded; startTXCut
 * then configures the editor, arms a 30-second main-thread timeout and begins generation. Progress
 * events re-arm the timeout, while completion, timeout, setup errors and cancel() all end in
 * release(). The volatile needStopTask flag, set by release(), stops later steps from starting
 * work or sending a second result, and hasRelease keeps the editor from being released twice.
 */
package ctrip.base.ui.videoeditor.videocompress;

import android.os.Handler;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.android.bus.Bus;
import ctrip.base.ui.mediatools.externalapi.CTMediaToolsTXSDKLoaderConfig;
import ctrip.business.pic.album.ui.PicSelectMCDConfig;
import ctrip.foundation.FoundationContextHolder;
import ctrip.foundation.videoupload.CTGenerateResult;
import ctrip.foundation.videoupload.CTVideoGenerateListener;
import ctrip.foundation.videoupload.ICTVideoUploadEditor;

public class TXVideoCutTask {
    /**
     * Milliseconds allowed without a progress event before the task times out.
     */
    private static final int GENERATE_BACK_TIME_OUT = 30000;
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String dstPath;
    private final long endMs;
    /**
     * Bound to the main looper, so the timeout fires on the UI thread whichever thread armed it.
     */
    private final Handler mTimeoutHandler = new Handler(Looper.getMainLooper());
    /**
     * One shared instance, posted by startTimeoutListener and removed by cancelTimeoutListener, so
     * removeCallbacks can find it.
     */
    private final Runnable mTimeoutRunnable = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34638, new Class[0]).isSupported) {
                return;
            }
            whenGenerateTimeout();
        }
    };
    private final String originVideoPath;
    private OnTXCutTaskEndListener onTXCutTaskEndListener;
    private final long startMs;
    /**
     * Volatile so that flags written by cancel(), the timeout or an editor callback are seen by
     * code running on another thread.
     */
    private volatile boolean hasRelease;
    private volatile boolean needStopTask;
    /**
     * Null until startTXCut fetches it from the Bus; kept so release() can free it.
     */
    private ICTVideoUploadEditor videoUploadEditor = null;

    public interface OnTXCutTaskEndListener {
        void onTaskEnd(String videoPath, Throwable error);
    }

    /**
     * The times are handed unchanged to setCutFromTime; nothing runs until start(), and the end
     * listener must be set before then because doCallback drops results when none is set.
     */
    public TXVideoCutTask(String sourcePath, String targetPath, long cutStartMs, long cutEndMs) {
        this.originVideoPath = sourcePath;
        this.dstPath = targetPath;
        this.startMs = cutStartMs;
        this.endMs = cutEndMs;
    }

    private void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34630, new Class[0]).isSupported) {
            return;
        }
        // Set on every call, even repeated ones, so any pending step or editor callback stops.
        this.needStopTask = true;
        // Only the first call releases the editor, and errors from its release are swallowed.
        if (!this.hasRelease) {
            this.hasRelease = true;
            ICTVideoUploadEditor iCTVideoUploadEditor = this.videoUploadEditor;
            if (iCTVideoUploadEditor != null) {
                try {
                    iCTVideoUploadEditor.release();
                } catch (Exception unused) {
                }
            }
        }
        // Runs every time so a pending timeout cannot fire once the task has ended.
        cancelTimeoutListener();
    }

    private void startTXCut() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34628, new Class[0]).isSupported) {
            return;
        }
        // A cancel() that arrived while the SDK check was running ends the task here without a
        // callback.
        if (this.needStopTask) {
            return;
        }
        try {
            // A failing lookup is printed and leaves the editor null, which the else branch below
            // reports.
            this.videoUploadEditor = (ICTVideoUploadEditor) Bus.callData(null, "ctmedia/getTXVideoEditor", new Object[0]);
        } catch (Throwable t) {
            t.printStackTrace();
        }
        ICTVideoUploadEditor iCTVideoUploadEditor = this.videoUploadEditor;
        if (iCTVideoUploadEditor != null) {
            try {
                iCTVideoUploadEditor.setVideoPath(this.originVideoPath);
                this.videoUploadEditor.setCutFromTime(this.startMs, this.endMs);
                // Armed before the listener is attached and generation starts, so a stall anywhere
                // after this point is caught.
                startTimeoutListener();
                this.videoUploadEditor.setVideoGenerateListener(new CTVideoGenerateListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    // Each progress update restarts the timeout window
                    @Override
                    public void onGenerateProgress(float progress) {
                        if (PatchProxy.proxy(new Object[]{new Float(progress)}, this, changeQuickRedirect, false, 34636, new Class[]{float.class}).isSupported) {
                            return;
                        }
                        // Skipped once the task is stopped, so a cancelled task does not re-arm
                        // the timer.
                        if (!TXVideoCutTask.this.needStopTask) {
                            TXVideoCutTask.this.cancelTimeoutListener();
                            TXVideoCutTask.this.startTimeoutListener();
                        }
                    }

                    @Override
                    public void onGenerateComplete(CTGenerateResult cTGenerateResult) {
                        if (PatchProxy.proxy(new Object[]{cTGenerateResult}, this, changeQuickRedirect, false, 34637, new Class[]{CTGenerateResult.class}).isSupported) {
                            return;
                        }
                        // After cancel() or a timeout the result is discarded and only resources
                        // are freed.
                        if (TXVideoCutTask.this.needStopTask) {
                            TXVideoCutTask.this.release();
                        } else {
                            // retCode 0 reports dstPath; any other code becomes an error carrying
                            // retCode and descMsg.
                            if (cTGenerateResult.retCode == 0) {
                                TXVideoCutTask.this.doCallback(TXVideoCutTask.this.dstPath, null);
                            } else {
                                TXVideoCutTask.this.doCallback(null, new Throwable("tx generate Fail," + cTGenerateResult.retCode + "," + cTGenerateResult.descMsg));
                            }
                            // Releasing here also removes the pending timeout.
                            TXVideoCutTask.this.release();
                        }
                    }
                });
                // Last check before generation starts, in case cancel() ran during setup.
                if (this.needStopTask) {
                    return;
                }
                this.videoUploadEditor.generateVideo(4, this.dstPath);
            } catch (Throwable t) {
                // Release comes first, so the timeout is removed before the error reaches the
                // listener.
                release();
                doCallback(null, t);
            }
        } else {
            // The Bus returned no editor or the lookup threw.
            release();
            doCallback(null, new Throwable("tx create instance fail"));
        }
    }

    private void whenGenerateTimeout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34631, new Class[0]).isSupported) {
            return;
        }
        // cancel() marks the task stopped before the error is reported, so a late
        // onGenerateComplete only releases.
        cancel();
        doCallback(null, new Throwable("tx generate timeout"));
    }

    private void startTimeoutListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34633, new Class[0]).isSupported) {
            return;
        }
        // Posting without removing first would queue a second timeout, which is why
        // onGenerateProgress cancels before calling this.
        this.mTimeoutHandler.postDelayed(this.mTimeoutRunnable, GENERATE_BACK_TIME_OUT);
    }

    private void cancelTimeoutListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34632, new Class[0]).isSupported) {
            return;
        }
        this.mTimeoutHandler.removeCallbacks(this.mTimeoutRunnable);
    }

    private void doCallback(String videoPath, Throwable error) {
        if (PatchProxy.proxy(new Object[]{videoPath, error}, this, changeQuickRedirect, false, 34634, new Class[]{String.class, Throwable.class}).isSupported) {
            return;
        }
        // Read once into a local; with no listener set, the result is silently dropped.
        OnTXCutTaskEndListener onTXCutTaskEndListener = this.onTXCutTaskEndListener;
        if (onTXCutTaskEndListener != null) {
            onTXCutTaskEndListener.onTaskEnd(videoPath, error);
        }
    }

    public void cancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34629, new Class[0]).isSupported) {
            return;
        }
        // cancel() sends no callback itself, and a completion arriving afterwards only releases.
        this.needStopTask = true;
        release();
    }

    public void start() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34627, new Class[0]).isSupported) {
            return;
        }
        // With no loader config or with useTXSDKCut off, the failure is reported synchronously on
        // the caller's thread.
        if (CTMediaToolsTXSDKLoaderConfig.getInstance().getTXSDKLoaderConfig() == null || !PicSelectMCDConfig.useTXSDKCut()) {
            doCallback(null, new Throwable("unsupport tx sdk"));
        } else {
            // The loader check is given the current activity, and startTXCut runs from its result
            // callback.
            CTMediaToolsTXSDKLoaderConfig.getInstance().getTXSDKLoaderConfig().checkTXSDK(FoundationContextHolder.getCurrentActivity(), new CTMediaToolsTXSDKLoaderConfig.CheckTXSDKListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResult(boolean loaded) {
                    if (PatchProxy.proxy(new Object[]{new Byte(loaded ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 34635, new Class[]{boolean.class}).isSupported) {
                        return;
                    }
                    if (loaded) {
                        TXVideoCutTask.this.startTXCut();
                    } else {
                        TXVideoCutTask.this.doCallback(null, new Throwable("tx so load fail"));
                    }
                }
            });
        }
    }

    public void setOnTXCutTaskEndListener(OnTXCutTaskEndListener onTXCutTaskEndListener) {
        this.onTXCutTaskEndListener = onTXCutTaskEndListener;
    }
}
