package ctrip.android.imlib.sdk.support.audio;

import android.media.MediaRecorder;

import java.io.File;

import ctrip.android.imlib.sdk.callback.IMAudioStageCallBack;
import ctrip.android.imlib.sdk.utils.FileUtil;
import ctrip.android.imlib.sdk.utils.LogUtils;

/**
 * Records voice messages (AMR) into the IM audio folder, one at a time.
 */
public class CTChatAudioManager {

    /** Told when recording can't start. */
    public interface OnAudioErrorListener {

        void onError();
    }

    private static CTChatAudioManager instance;

    private MediaRecorder recorder;
    private String currentFilePath;
    private IMAudioStageCallBack stageListener;
    private OnAudioErrorListener errorListener;

    /**
     * Synchronized, so two threads never make two managers.
     */
    public static synchronized CTChatAudioManager getInstance() {
        if (instance == null) {
            instance = new CTChatAudioManager();
        }
        return instance;
    }

    public void setOnAudioStageListener(IMAudioStageCallBack listener) {
        this.stageListener = listener;
    }

    public void setAudioErrorListener(OnAudioErrorListener listener) {
        this.errorListener = listener;
    }

    /** Starts recording into a new file; the stage listener hears whether it could. */
    public synchronized void prepareAudio() {
        try {
            // A missing folder is made; failing that, the catch reports the failure.
            File dir = new File(FileUtil.IM_AUDIO_FOLDER);
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IllegalStateException("can't make " + dir);
            }
            // A new file per recording, named by the current time.
            File file = new File(dir, System.currentTimeMillis() + ".amr");
            // Kept so cancel can delete it and getCurrentFilePath can return it after release.
            currentFilePath = file.getAbsolutePath();
            recorder = new MediaRecorder();
            // MediaRecorder requires this order: source, format, encoder, output file, prepare,
            // start; out of order it throws IllegalStateException.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(currentFilePath);
            recorder.prepare();
            recorder.start();
            if (stageListener != null) {
                stageListener.wellPrepared();
            }
        } catch (Exception e) {
            LogUtils.e("CTChatAudioManager", "prepareAudio: " + e);
            // Frees a recorder left half set up, so the next prepareAudio starts from none.
            releaseRecorder();
            if (stageListener != null) {
                stageListener.failedPrepares();
            }
            if (errorListener != null) {
                errorListener.onError();
            }
        }
    }

    /** The loudness of the recording now, from 1 to maxLevel. */
    public synchronized int getVoiceLevel(int maxLevel) {
        if (recorder == null) {
            return 1;
        }
        try {
            // getMaxAmplitude is 0 to 32767. With maxLevel 7 and amplitude 16384: 7 * 16384 /
            // 32768 + 1 = 4; silence gives 1.
            return Math.min(maxLevel, maxLevel * recorder.getMaxAmplitude() / 32768 + 1);
        } catch (Exception e) {
            return 1;
        }
    }

    /** Stops recording, keeping the file. */
    public synchronized void release() {
        // currentFilePath is left set, so the caller can still read the file.
        releaseRecorder();
    }

    /** Stops recording and deletes the file. */
    public synchronized void cancel() {
        // Released first, so the recorder no longer writes the file being deleted.
        releaseRecorder();
        if (currentFilePath != null) {
            File file = new File(currentFilePath);
            if (file.exists() && !file.delete()) {
                LogUtils.e("CTChatAudioManager", "can't delete " + currentFilePath);
            }
            currentFilePath = null;
        }
    }

    public String getCurrentFilePath() {
        return currentFilePath;
    }

    private void releaseRecorder() {
        if (recorder == null) {
            return;
        }
        try {
            // stop throws when almost nothing was recorded; release must still run.
            recorder.stop();
        } catch (RuntimeException e) {
            // stopped before any sound was recorded
        }
        recorder.release();
        // Null makes another release or cancel a no-op and getVoiceLevel return 1.
        recorder = null;
    }
}
