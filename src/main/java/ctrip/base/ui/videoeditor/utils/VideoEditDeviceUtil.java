package ctrip.base.ui.videoeditor.utils;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Environment;
import android.util.DisplayMetrics;

import java.io.File;

import ctrip.foundation.util.RomUtil;

/**
 * 视频录制用到的设备信息：机型、屏幕尺寸、录音权限是否真正可用、存储目录是否可写
 */
public class VideoEditDeviceUtil {

    public static boolean isVivo() {
        return RomUtil.isVivo();
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * 有些机型拒绝录音权限后系统仍报告已授权：真正开始录一段音，能读到数据才算有权限
     */
    public static boolean isHasRecordPermission() {
        // 44.1 kHz mono 16-bit PCM. getMinBufferSize returns a value of 0 or less when the format
        // can't be used.
        int sampleRate = 44100;
        int bufferSize = AudioRecord.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        if (bufferSize <= 0) {
            return false;
        }
        AudioRecord audioRecord = null;
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize);
            audioRecord.startRecording();
            // A denied microphone can leave the recorder stopped without throwing.
            if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                return false;
            }
            byte[] buffer = new byte[bufferSize];
            // Only a positive byte count proves that audio actually arrives.
            return audioRecord.read(buffer, 0, bufferSize) > 0;
        } catch (Exception e) {
            return false;
        } finally {
            if (audioRecord != null) {
                try {
                    // stop can throw when recording never started; release must still run after
                    // it.
                    audioRecord.stop();
                } catch (Exception ignored) {
                }
                audioRecord.release();
            }
        }
    }

    /**
     * 外部存储已挂载，且目录存在（或可创建）并可写
     */
    public static boolean canSDWrite(String dirPath) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return false;
        }
        if (dirPath == null) {
            return false;
        }
        File dir = new File(dirPath);
        // mkdirs also creates missing parents; false means the folder could not be made.
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        return dir.canWrite();
    }
}
