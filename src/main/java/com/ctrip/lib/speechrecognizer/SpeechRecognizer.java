/*
 * Defines the speech recognition SDK's public contract and hands out one shared instance: create
 * builds a SpeechRecognizerImpl on the first call and returns that same object afterwards. Callers
 * then init it with a config and callback, attach a listener, and drive recording with startRecord
 * and stopRecord.
 */
package com.ctrip.lib.speechrecognizer;

import android.content.Context;

import com.ctrip.lib.speechrecognizer.listener.RecognizerListener;
import com.ctrip.lib.speechrecognizer.model.SRConfig;
import com.ctrip.lib.speechrecognizer.state.SDKState;
import com.ctrip.lib.speechrecognizer.utils.ResultCallBack;

/**
 * @Description: 语音识别SDK 入口类
 */
public abstract class SpeechRecognizer {

    /**
     * Shared across the process; it is set once by create and never cleared in this class.
     */
    private static SpeechRecognizer mInstance;

    protected SpeechRecognizer() {

    }

    /**
     * 创建SpeechRecognizerImpl 对象
     * @param context app的上下文
     * @return SpeechRecognizerImpl 对象
     */
    public static SpeechRecognizer create(Context context) {
        // A null context is rejected even when an instance already exists.
        if (context == null) {
            throw new IllegalArgumentException("context is not null");
        }

        if (mInstance == null) {
            // Double-checked locking: the outer test skips the lock after creation, and the inner
            // test stops two racing threads from both constructing an instance.
            synchronized (SpeechRecognizer.class) {
                if (mInstance == null) {
                    // Only the application context is kept, and the contexts passed to later calls
                    // are ignored.
                    mInstance = new SpeechRecognizerImpl(context.getApplicationContext());
                }
            }
        }

        return mInstance;
    }

    /**
     * @param config       配置参数
     * @param resultback   初始化结果回调
     */
    public abstract void init(SRConfig config, ResultCallBack resultback);

    /**
     * 获取当前SDK状态
     *
     */
    public abstract SDKState getSDKState();

    /**
     * 释放内存
     */
    public abstract void destroy();
    /**
     * 释放内存
     */
    public abstract void destory();

    /**
     * 开始录音
     */
    public abstract void startRecord();

    /**
     * 停止录音
     */
    public abstract void stopRecord();

    /**
     * 当前SDK是否正在录音识别中
     *
     * @return true是, false否
     */
    public abstract boolean isRecording();

    /**----------------------------------------------
     * Set 方法
     *----------------------------------------------*/

    /**
     * 设置 SR 监听器
     *
     * @param mRecognizerListener 识别监听器
     */
    public abstract void setRecognizerListener(RecognizerListener mRecognizerListener);
}
