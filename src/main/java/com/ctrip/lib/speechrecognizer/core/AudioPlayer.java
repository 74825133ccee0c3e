/*
 * Plays raw audio held in memory through a streaming AudioTrack. One of the setupData overloads
 * loads bytes from an array, a stream or a file into audioData and bufferSize. startPlay then
 * builds a fresh track, writes the data in 320-byte packets on the calling thread and releases the
 * track when it is done. stopPlay, called from another thread, clears isRunning and releases the
 * track under the same lock that guards each write, which ends the loop early.
 */
package com.ctrip.lib.speechrecognizer.core;

import android.media.AudioManager;
import android.media.AudioTrack;

import com.ctrip.lib.speechrecognizer.listener.AudioPlayListener;
import com.ctrip.lib.speechrecognizer.utils.CommonUtils;
import com.ctrip.lib.speechrecognizer.utils.LogUtils;

import java.io.FileInputStream;
import java.io.InputStream;

/**
 * @Description: 语音播放器
 */
public class AudioPlayer {
    private AudioPlayListener listener;
    private AudioTrack mAudioTrack = null;// 音频播放器
    private byte[] audioData = null;
    private int bufferSize = 0;// 播放buffer size
    private int mBuffSize = 8000;//指定buffer size
    private int m_OneSampleBytes = 320;//一包数据的大小
    private boolean isRunning = false;//是否正在播放

    private void release() {
        try {
            if (null != mAudioTrack) {
                destoryAudioTrack();
                mAudioTrack = null;
            }
        } catch (Exception e) {
            LogUtils.e("release throw exception, message = " + e.getMessage());
        }
    }

    public void InitAudioPlayer() {
        if (null != mAudioTrack) {
            release();
        }
        int audioFrequence = CommonUtils.getAudioSampleRate();
        int audioChannel = CommonUtils.getAudioOutputChannel();
        int audioEncoding = CommonUtils.getAudioEncoding();
        int tempBuffSize = AudioTrack.getMinBufferSize(audioFrequence, audioChannel, audioEncoding);//计算最小缓冲区
        LogUtils.d("InitAudioPlay::getMinBufferSize: tempBuffSize = " + tempBuffSize + ", mBuffSize = " + mBuffSize);

        // The track buffer is four times the reported minimum, so a minimum of 2048 bytes gives
        // 8192. A zero or negative result, which AudioTrack uses for errors, keeps the previous
        // mBuffSize, initially 8000.
        if (tempBuffSize > 0) {
            mBuffSize = tempBuffSize * 4;
        }
        // Any previous track was released above, so createAudioTrack builds a new track here
        // instead of returning the old one.
        mAudioTrack = createAudioTrack(AudioManager.STREAM_MUSIC, audioFrequence, audioChannel, audioEncoding, mBuffSize);
    }

    public AudioTrack createAudioTrack(int streamType, int sampleRateInHz, int channelConfig, int audioFormat, int bufferSizeInBytes) {
        synchronized (this) {
            if (this.mAudioTrack == null) {
                this.mAudioTrack = new AudioTrack(streamType, sampleRateInHz, channelConfig, audioFormat, bufferSizeInBytes, AudioTrack.MODE_STREAM);
            }
            return this.mAudioTrack;
        }
    }

    public void destoryAudioTrack() {
        synchronized (this) {
            if (this.mAudioTrack != null) {
                mAudioTrack.release();
                mAudioTrack = null;
            }
        }
    }

    public void setupData(byte[] data, int size) {
        LogUtils.d("enter setupData method, play data");
        bufferSize = size;
        audioData = data;
    }

    /**
     * 开始播放音频
     */
    public void startPlay() {
        isRunning = true;
        InitAudioPlayer();
        // If the track already reports playing, this clears the flag and returns without calling
        // either listener callback.
        if (null != mAudioTrack && mAudioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
            LogUtils.d("audio track is running");
            isRunning = false;
            return;
        }
        int offset = 0;
        if (listener != null) {
            listener.onPlayStart();
        }
        LogUtils.d("audio play start");
        mAudioTrack.play();
        // Writes whole packets while more than one packet remains. With bufferSize 1000 it writes
        // at offsets 0, 320 and 640 and stops at 960, and the block below writes the last 40
        // bytes.
        while (offset < bufferSize - m_OneSampleBytes) {
            synchronized (this) {
                // The null check lets stopPlay, which nulls the track under this lock, end writing
                // mid-loop. Clearing isRunning also pushes offset past the end.
                if (mAudioTrack != null && mAudioTrack.getPlayState() != AudioTrack.PLAYSTATE_STOPPED) {
                    mAudioTrack.write(audioData, offset, m_OneSampleBytes);// 循环播放一段时间音频，直到播放结束
                    if (!isRunning) {
                        offset = bufferSize;
                    }
                }
            }
            offset += m_OneSampleBytes;
        }

        synchronized (this) {
            if (mAudioTrack != null && mAudioTrack.getPlayState() != AudioTrack.PLAYSTATE_STOPPED) {
                mAudioTrack.write(audioData, offset, bufferSize - offset);
                mAudioTrack.stop();
            }
        }
        // Frees the track so the next startPlay creates a new one; onPlayEnd is still called after
        // an early stop.
        isRunning = false;
        release();
        if (listener != null) {
            listener.onPlayEnd();
        }
        LogUtils.d("audio play over");
    }

    /**
     * 停止播放音频
     */
    public void stopPlay() {
        synchronized (this) {
            isRunning = false;
            if (mAudioTrack != null && mAudioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
                mAudioTrack.stop();
            }
            release();
        }
    }


    public void setupData(InputStream audioStream) {
        LogUtils.d("enter setupData method, play stream");
        try {
            // Rewinds to the stream's marked position so the same stream can be loaded again. The
            // size comes from available().
            audioStream.reset();
            bufferSize = audioStream.available();
            audioData = new byte[bufferSize];
            audioStream.read(audioData);
        } catch (Exception e) {
            LogUtils.e("PlayStream  Exception :" + e.getMessage());
        }
    }

    public void setupData(String fullPathFilename) {
        LogUtils.d("enter setupData method, play stream");
        LogUtils.d("enter PlayFile method");
        try {
            // Reads the whole file into memory, sized by available(). On any failure only a log
            // line is written, and earlier data may remain.
            FileInputStream inputStream = new FileInputStream(fullPathFilename);
            bufferSize = inputStream.available();
            audioData = new byte[bufferSize];
            inputStream.read(audioData);
            inputStream.close();
        } catch (Exception e) {
            LogUtils.e("PlayFile start thread error!");
        }
    }

    public boolean isRunning() {
        return isRunning;
    }

    public void setListener(AudioPlayListener listener) {
        this.listener = listener;
    }



}
