/*
 * Captures microphone audio as PCM, reports each chunk and its loudness to a listener, and saves
 * the audio to a per-session .pcm file in the cache folder. recording(sessionId) prepares the file
 * and an AudioRecord, then blocks its thread in a read-and-sleep loop. stopRecording, called from
 * another thread, clears isRunning, stops the device and calls release, which closes the file,
 * reports onRecordEnd with its path and frees the device. readBuffer, release and the device
 * methods synchronize on this object, so a stop waits for any read in progress.
 */
package com.ctrip.lib.speechrecognizer.core;

import android.media.AudioRecord;
import android.media.MediaRecorder;

import com.ctrip.lib.speechrecognizer.listener.AudioRecordListener;
import com.ctrip.lib.speechrecognizer.utils.CommonUtils;
import com.ctrip.lib.speechrecognizer.utils.ErrorCode;
import com.ctrip.lib.speechrecognizer.utils.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * @Description: 音频录制
 */
public class AudioRecorder {

    private static final int bufferCoefficient = 4;//audioRecord = new AudioRecord 使用的缓冲区系数
    private static final int sampleRateBits = 16;//采样使用的bit数
    private static final int sleepTime = 40;//每次去Buffer中读数据的时间间隔
    private AudioRecordListener recordListener;//音频录制回调
    protected byte[] audioData = null;
    private AudioRecord audioRecord;
    private AtomicBoolean isRunning = new AtomicBoolean(false);
    private FileOutputStream fos;
    private File recordFile;//录制文件
    private String sessionId;//录制会话ID

    /**
     * 将原始数据进行转换处理
     */
    private short[] byteArray2ShortArray(byte[] byteData) {
        int short_index, byte_index;
        int iterations = byteData.length / 2;

        short[] shorts = new short[iterations];

        // Decodes little-endian 16-bit samples: the low byte is masked to stay unsigned and the
        // high byte keeps its sign. Bytes 0x34, 0x12 give 0x1234, and 0xFF, 0xFF give -1; an odd
        // trailing byte is dropped.
        for (short_index = byte_index = 0; short_index != iterations; ++short_index, byte_index = 2 * short_index) {
            shorts[short_index] = (short) (((byteData[byte_index] & 0xFF) | (byteData[byte_index + 1] << 8)));
        }

        return shorts;
    }

    /**
     * 计算录音音频数据的音量大小
     *
     * @return 录制音频音量大小，单位为dB
     */
    private double calculateVolume(byte[] buffer) {
        short[] shorts = byteArray2ShortArray(buffer);
        int len = shorts.length;
        long temp_sum = 0;
        for (int i = 0; i < len; i++) {
            temp_sum += Math.abs(shorts[i]);
        }
        // Converts the mean absolute amplitude to decibels relative to one unit. A mean of 1000
        // gives 20·log10(1000) = 60 dB, and an all-zero buffer gives negative infinity.
        double temp_double = (double) temp_sum / len;
        double volume = 20.0 * Math.log10(temp_double);
        LogUtils.d("audio volume db = " + volume);
        return volume;
    }

    /**
     * 音频录制文件生成
     */
    private File generatotRecordFile() throws Exception {
        // Uses one file per session id; an existing file with the same id is deleted so each
        // session starts empty.
        String file_path = CommonUtils.getPCMCacheFolder() + "/" + this.sessionId + ".pcm";
        File file = new File(file_path);
        LogUtils.d("will create audio file, path = " + file_path);
        if (file.exists()) {
            LogUtils.d("audio file is exists, delete it");
            file.delete();
        }
        file.createNewFile();
        LogUtils.d("create audio file");
        return file;
    }

    /**
     * 设置音频录制参数并初始化
     */
    private ErrorCode initAudioRecorder() {
        if (null != this.audioRecord) {
            // Frees any device left from an earlier run first, which also closes its file and
            // fires onRecordEnd.
            this.release();
        }

        try {
            this.recordFile = this.generatotRecordFile();
            this.fos = new FileOutputStream(this.recordFile);
        } catch (Exception e) {
            LogUtils.e("generatotRecordFile throw exception, message = " + e.getMessage());
            return ErrorCode.ERROR_AUDIO_RECORD_FILE;
        }

        int audioSampleRate = CommonUtils.getAudioSampleRate();
        int audioChannel = CommonUtils.getAudioInputChannel();
        int audioEncoding = CommonUtils.getAudioEncoding();
        // Computes the bytes for one 40 ms read interval times bufferCoefficient. At 16000 Hz this
        // is 16000*16/8 = 32000 bytes per second, *40/1000 = 1280, *4 = 5120, raised to the device
        // minimum if that is larger.
        int readBufferSize = (audioSampleRate * sampleRateBits / 8) * sleepTime / 1000 * bufferCoefficient;
        int tempBufferSize = AudioRecord.getMinBufferSize(audioSampleRate, audioChannel, audioEncoding);
        if (readBufferSize < tempBufferSize) {
            readBufferSize = tempBufferSize;
        }

        this.audioRecord = this.createAudioRecord(MediaRecorder.AudioSource.MIC, audioSampleRate, audioChannel, audioEncoding, readBufferSize);
        this.audioData = new byte[readBufferSize];

        // A device that failed to open is detected through its state rather than an exception;
        // recording then reports the error and releases.
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            LogUtils.e("audio device not initialized");
            return ErrorCode.ERROR_AUDIO_DEVIC_NOT_INITIALIZED;
        }

        return ErrorCode.SUCCESS;
    }

    /**
     * 统一回调 并按需释放资源
     */
    private void notifyError(ErrorCode errCode, boolean release) {
        if (null != this.recordListener) {
            this.recordListener.onRecordError(this.sessionId, errCode);
        }
        // release fires onRecordEnd, so an error with release=true produces both callbacks.
        if (release) {
            this.release();
        }
    }


    /**
     * 读取数据
     */
    private synchronized int readBuffer() throws Exception {
        // Returns 0 once the device has been freed, which is one of the two conditions that end
        // the recording loop.
        if (null == this.audioRecord) {
            return 0;
        }

        int readlength = this.audioRecord.read(audioData, 0, audioData.length);
        // Callbacks and the file write happen only when the read count is positive.
        if (readlength > 0 && null != this.recordListener) {
            //计算分贝值
            double volume = calculateVolume(audioData);

            if(null != recordListener){
                recordListener.onRecordVolume(this.sessionId,volume);

                recordListener.onRecordBuffer(this.sessionId,audioData,0,readlength);

            }

            //写文件
            writeRecordFile(audioData);
        }
        return readlength;
    }

    /**
     * 关闭录制文件并释放录制设备
     */
    private synchronized void release() {
        try {
            if (null != this.fos) {
                this.fos.flush();
                this.fos.close();
                this.fos = null;
            }
            if (null != recordListener) {
                // Reports an empty path when no file was created.
                String path = recordFile == null ? "" : recordFile.getPath();
                this.recordListener.onRecordEnd(this.sessionId, path);

            }

            destoryAudioRecord();

        } catch (Exception e) {
            LogUtils.e("release throw exception, message = " + e.getMessage());
            // Passes false so the error path does not re-enter release after release itself has
            // failed.
            this.notifyError(ErrorCode.ERROR_AUDIO_DEVICE_RELEASE,false);
        }
    }

    /**
     * 写文件录音
     */
    private void writeRecordFile(byte[] byteBuffer) throws Exception {
        LogUtils.d("will write record data");
        if (null != this.fos && null != byteBuffer && byteBuffer.length > 0) {
            this.fos.write(byteBuffer);
        }
    }



    /**
     * 初始化录制设备
     */
    public AudioRecord createAudioRecord(int audioSource, int sampleRateInHz, int channelConfig, int audioFormat, int bufferSizeInBytes) {
        synchronized (this) {
            // Creates a device only when none exists, so a repeated call returns the same device.
            if (null == this.audioRecord) {
                this.audioRecord = new AudioRecord(audioSource, sampleRateInHz, channelConfig, audioFormat, bufferSizeInBytes);
            }
            return this.audioRecord;
        }
    }

    /**
     * 释放录制设备
     */
    public void destoryAudioRecord() {
        synchronized (this) {
            if (null != this.audioRecord) {
                this.audioRecord.release();
                this.audioRecord = null;
            }
        }
    }

    public boolean isRunning() {
        return isRunning.get();
    }

    /**
     * 启动语音录制并将录制数据回调
     */
    public void recording(String sessionId) {
        // Blocks the calling thread until the loop below ends.
        this.sessionId = sessionId;
        isRunning.set(true);
        ErrorCode errcode = this.initAudioRecorder();
        if (errcode != ErrorCode.SUCCESS) {
            this.notifyError(errcode,true);
            return;
        }

        if (null != this.recordListener) {
            this.recordListener.onRecordStart(sessionId);
        }

        try {
            this.audioRecord.startRecording();

            int readlength = 1;
            // The loop ends when stopRecording clears the flag or when readBuffer returns 0. It
            // sleeps sleepTime ms between reads, matching the interval the buffer was sized for,
            // and nothing is released here on a normal exit.
            while (isRunning.get() && readlength != 0) {
                LogUtils.d("isRunning = " + isRunning);
                readlength = this.readBuffer();
                LogUtils.d("numberOfShorts = " + readlength);
                Thread.currentThread().sleep(sleepTime);
            }

        } catch (Exception e) {
            LogUtils.e("read audio stream throw exception, message = " + e.getMessage());
            // Any read or file-write exception ends the session with ERROR_AUDIO_RECORD and frees
            // the device and the file.
            this.notifyError(ErrorCode.ERROR_AUDIO_RECORD,true);
        }

    }

    /**
     * 停止录制
     */
    public void stopRecording() {
        LogUtils.d("enter stopRecorder method");
        // The flag is cleared before the lock is taken, so the loop sees it on its next check even
        // while a read holds the lock.
        isRunning.set(false);
        synchronized (this) {
            if (null != this.audioRecord) {
                audioRecord.stop();
            }
        }
        this.release();
    }


    public String getSessionId() {
        return sessionId;
    }


    /**
     * set录制结果回调
     */
    public void setRecordListener(AudioRecordListener listener) {
        this.recordListener = listener;
    }

}
