/*
 * Drives a modal voice-recording dialog around the audio manager returned by
 * CTChatAudioManager.getInstance(). prepareAudio shows a loading dialog and starts preparation.
 * The manager then reports back through wellPrepared or failedPrepares. Once prepared, a
 * background thread ticks every 100 ms and advances the recording clock, and when the user
 * releases, cancels or hits the 60 s limit the caller's IMAudioRecordCallBack gets the duration
 * and file path. Background ticks and callbacks never touch views directly: they post message
 * codes to mhandler, and all dialog changes and state resets run on the handler's thread.
 */
package ctrip.android.imkit.manager;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.imkit.R;
import ctrip.android.imlib.sdk.callback.IMAudioRecordCallBack;
import ctrip.android.imlib.sdk.callback.IMAudioStageCallBack;
import ctrip.android.imlib.sdk.support.audio.CTChatAudioManager;
import ctrip.android.imlib.sdk.utils.LogUtils;

/**
 * Single shared instance that listens to the audio manager's prepare stages and turns them, and
 * the caller's gesture calls, into dialog states.
 */
public class RecordManager implements IMAudioStageCallBack {
    /**
     * Hook checked at the top of nearly every method: when PatchProxy reports the call as
     * supported, the method returns at once and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    private CTChatAudioManager mAudioManager;
    private static RecordManager mInstance;
    private Dialog mDialog;
    private ImageView mIcon, mVoice;
    private TextView mLable, mCountdownText;
    /**
     * Elapsed recording seconds, grown by 0.1 per polling tick and cleared by reset(); it is
     * passed to the callback as the duration.
     */
    private float mTime = 0;
    private float maxTime = 60; //录音最大限制时间（unit:s）
    /**
     * With maxTime 60 this leaves a 10-second window, which is why countDownDialog starts the
     * visible countdown at 10.
     */
    private float countDownTime = 50; //倒计时起始计算时间（unit:s）
    private float minTime = 1; //录音最短限制时间(unit:s)
    private boolean mReady = false;
    private IMAudioRecordCallBack callBack;
    /**
     * Written by the handler and read by the polling thread, whose loop runs only while this stays
     * true.
     */
    private boolean isRecording = false;
    /**
     * Set once by countDownDialog so the countdown chain is started a single time;
     * STATE_IS_RECORDING also uses it to choose between the countdown and the normal look.
     */
    private boolean isCountDown = false; //是否开始倒计时计算
    private ProgressBar progressBar; //等待加载Bar
    /**
     * Message codes for mhandler. Each must be distinct because handleMessage dispatches only on
     * msg.what.
     */
    private static final int MSG_AUDIO_INIT = 0x110;
    private static final int MSG_AUDIO_PREPARED = 0x111;
    private static final int MSG_VOICE_CHANGE = 0x112; //更新音量大小
    private static final int MSG_DIALOG_DIMISS = 0x113;
    private static final int MSG_RECOED_FINISHED = 0x114;
    private static final int MSG_COUNT_DOWN = 0x115; //开始倒计时显示
    private static final int STATE_WANT_TO_CANCEL = 0x116;
    private static final int STATE_IS_RECORDING = 0x117;
    private static final int STATE_RECORD_TOO_SHORT = 0x118;
    private static final int STATE_TO_CANCEL = 0x119; // 取消录音
    private static final int MSG_AUDIO_PREPARED_FAILED = 0x120; // 录音失败

    /**
     * Registers this instance as the audio manager's stage listener, so wellPrepared and
     * failedPrepares reach this object.
     */
    private RecordManager(Context context) {
        mContext = context;
        mAudioManager = CTChatAudioManager.getInstance();
        mAudioManager.setOnAudioStageListener(this);
    }

    /**
     * Lazy singleton: the first caller's context is kept until a later public call replaces
     * mContext.
     */
    public static RecordManager getInstance(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 18721,
                new Class[]{Context.class});
        if (result.isSupported) {
            return (RecordManager) result.result;
        }
        // Checked once without the lock and again inside it, so concurrent first calls still build
        // a single instance.
        if (mInstance == null) {
            synchronized (RecordManager.class) {
                if (mInstance == null) {
                    mInstance = new RecordManager(context);
                }
            }
        }
        return mInstance;
    }

    /**
     * Called by the audio manager when preparation succeeds. It only posts MSG_AUDIO_PREPARED, so
     * the dialog and thread start happen on the handler's thread.
     */
    @Override
    public void wellPrepared() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18722, new Class[0]).isSupported) {
            return;
        }
        mhandler.sendEmptyMessage(MSG_AUDIO_PREPARED);
    }

    /**
     * Preparation failed: the handler closes the dialog and reports duration 0 with a null path to
     * the callback.
     */
    @Override
    public void failedPrepares() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18723, new Class[0]).isSupported) {
            return;
        }
        mhandler.sendEmptyMessage(MSG_AUDIO_PREPARED_FAILED);
    }

    public void setAudioErrorListener(CTChatAudioManager.OnAudioErrorListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 18725,
                new Class[]{CTChatAudioManager.OnAudioErrorListener.class}).isSupported) {
            return;
        }
        mAudioManager.setAudioErrorListener(listener);
    }

    /**
     * Updates mContext first so the loading dialog built by MSG_AUDIO_INIT uses the caller's
     * context, queues that dialog, then asks the manager to prepare. The callback is stored last
     * and is used only when later finish or failure messages run.
     */
    public void prepareAudio(Context context, IMAudioRecordCallBack callBack) {
        if (PatchProxy
                .proxy(new Object[]{context, callBack}, this, changeQuickRedirect, false, 18724, new Class[]{Context.class, IMAudioRecordCallBack.class})
                .isSupported) {
            return;
        }
        mContext = context;
        mReady = true;
        mhandler.sendEmptyMessage(MSG_AUDIO_INIT);
        mAudioManager.prepareAudio();
        this.callBack = callBack;
    }

    /**
     * Discards the recording through STATE_TO_CANCEL; no callback is made on this path.
     */
    public void cancelRecord(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 18728, new Class[]{Context.class}).isSupported) {
            return;
        }
        mContext = context;
        mhandler.sendEmptyMessage(STATE_TO_CANCEL);
    }

    /**
     * Ends the recording, or rejects it when it is shorter than minTime. For example, a release at
     * mTime 0.5 is below 1 s, so the file is cancelled, "too short" is shown and the dialog closes
     * after 1000 ms; at 3.2 s MSG_RECOED_FINISHED delivers 3.2 and the path.
     */
    public void finishRecord(Context context) {
        if (PatchProxy
                .proxy(new Object[]{context}, this, changeQuickRedirect, false, 18729, new Class[]{Context.class})
                .isSupported) {
            return;
        }
        mContext = context;
        // When isRecording is already false (not yet prepared or already stopped), the too-short
        // branch is skipped and the finished message is posted.
        if (isRecording && mTime < minTime) {
            isRecording = false;
            mhandler.sendEmptyMessage(STATE_RECORD_TOO_SHORT);
            mAudioManager.cancel();
            reset();
            mhandler.sendEmptyMessageDelayed(MSG_DIALOG_DIMISS, 1000);
        } else {
            mhandler.sendEmptyMessage(MSG_RECOED_FINISHED);
        }
    }

    /**
     * Restores the recording look, or the countdown look once it has begun, and only while
     * recording is active.
     */
    public void recordingDialog(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 18726,
                new Class[]{Context.class}).isSupported) {
            return;
        }
        mContext = context;
        if (isRecording) {
            mhandler.sendEmptyMessage(STATE_IS_RECORDING);
        }
    }

    /**
     * Switches the dialog to the cancel-warning look; nothing is stopped until cancelRecord or
     * finishRecord is called.
     */
    public void wantToCancelRecordDialog(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 18727,
                new Class[]{Context.class}).isSupported) {
            return;
        }
        mContext = context;
        mhandler.sendEmptyMessage(STATE_WANT_TO_CANCEL);
    }

    /**
     * Runs on its own thread started by MSG_AUDIO_PREPARED and keeps the recording clock. Each
     * tick falls in one of three ranges: under 50 s it requests a volume refresh, from 50 s to
     * under 60 s it asks once for the countdown, and from 60 s on it asks to finish.
     */
    private Runnable mGetVoiceLevelRunnable = new Runnable() {
        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18742, new Class[0]).isSupported) {
                return;
            }
            // The loop stops only after the handler clears isRecording, so at the 60 s limit
            // finish messages keep being posted each tick until the first one is handled.
            while (isRecording) {
                try {
                    Thread.sleep(100);
                    mTime += 0.1f;
                    if (mTime < countDownTime) {
                        mhandler.sendEmptyMessage(MSG_VOICE_CHANGE);
                    } else if (mTime < maxTime) {
                        // After countDownDialog sets isCountDown, the ticks from 50 s to 60 s post
                        // nothing, and the on-screen count runs from its own timer.
                        if (!isCountDown) {
                            mhandler.sendEmptyMessage(MSG_COUNT_DOWN);
                        }
                    } else {
                        mhandler.sendEmptyMessage(MSG_RECOED_FINISHED);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Created with the no-argument Handler constructor, so it runs on the Looper of the thread
     * that first built this instance. Every dialog and state change in the class goes through it.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 18743, new Class[]{Message.class})
                    .isSupported) {
                return;
            }
            switch (msg.what) {
            case MSG_AUDIO_INIT:
                showRecordingDialogInit();
                break;
            // Failure path: stops the recorder, reports a zero duration and no file, then clears
            // the flags.
            case MSG_AUDIO_PREPARED_FAILED:
                dimissDialog();
                isRecording = false;
                mAudioManager.release();
                if (null != callBack)
                    callBack.onFinished(0, null);
                reset();
                break;
            // Marks recording active before starting the polling thread, because the thread exits
            // at once while isRecording is false.
            case MSG_AUDIO_PREPARED:
                showRecordingDialog();
                isRecording = true;
                new Thread(mGetVoiceLevelRunnable).start();
                break;
            case MSG_COUNT_DOWN:
                countDownDialog();
                break;
            case MSG_VOICE_CHANGE:
                // Drops any MSG_AUDIO_PREPARED still queued so it cannot start a second polling
                // thread.
                removeMessages(MSG_AUDIO_PREPARED);
                // Asks for a level on a 7-step scale, matching the seven images in
                // updateVoiceLevel.
                updateVoiceLevel(mAudioManager.getVoiceLevel(7));
                break;
            case MSG_DIALOG_DIMISS:
                dimissDialog();
                break;
            case MSG_RECOED_FINISHED:
                // Releases the recorder, then passes mTime and the file path to the callback.
                // reset() runs after the callback so the duration is read before it is zeroed.
                removeMessages(MSG_AUDIO_PREPARED);
                dimissDialog();
                isRecording = false;
                mAudioManager.release();
                if (null != callBack)
                    callBack.onFinished(mTime, mAudioManager.getCurrentFilePath());
                reset();
                break;
            case STATE_WANT_TO_CANCEL:
                wantToCancel();
                break;
            // User cancel: the recording is discarded and the dialog closed, with no callback.
            case STATE_TO_CANCEL:
                mAudioManager.cancel();
                dimissDialog();
                isRecording = false;
                reset();
                break;
            // Shows the too-short look on the still-open dialog, discards the audio, and closes
            // the dialog one second later.
            case STATE_RECORD_TOO_SHORT:
                isRecording = false;
                tooShort();
                mAudioManager.cancel();
                reset();
                mhandler.sendEmptyMessageDelayed(MSG_DIALOG_DIMISS, 1000);
                break;
            case STATE_IS_RECORDING:
                if (isCountDown) {
                    countDownDialog();
                } else {
                    recording();
                }
                break;
            default:
                break;
            }
        }
    };

    /**
     * Builds a fresh dialog from the current mContext and caches its child views. The
     * view-updating methods assume these fields were filled here.
     */
    private void initDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18732, new Class[0]).isSupported) {
            return;
        }
        mDialog = new Dialog(mContext, R.style.Theme_audioDialog_IM);
        View view = LayoutInflater.from(mContext).inflate(R.layout.chat_record_dialog, null);
        mDialog.setContentView(view);

        mIcon = mDialog.findViewById(R.id.dialog_icon);
        mVoice = mDialog.findViewById(R.id.dialog_voice);
        mCountdownText = mDialog.findViewById(R.id.countdown_dialogtext);
        mLable = mDialog.findViewById(R.id.recorder_dialogtext);
        progressBar = mDialog.findViewById(R.id.chat_progressBar);
    }

    /**
     * Lazily builds the dialog if an earlier dismissal nulled it, then shows the mic and volume
     * views instead of the progress bar.
     */
    public void showRecordingDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18731, new Class[0]).isSupported) {
            return;
        }
        if (mDialog == null) {
            initDialog();
        }
        mVoice.setVisibility(View.VISIBLE);
        mIcon.setVisibility(View.VISIBLE);
        mCountdownText.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        mIcon.setImageResource(R.drawable.chat_recorder);
        mLable.setText(R.string.chat_release_cancle);
        mLable.setBackground(null);

        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * Always replaces the dialog, closing a visible one first, so the loading view is bound to the
     * context passed most recently.
     */
    public void showRecordingDialogInit() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18730, new Class[0]).isSupported) {
            return;
        }
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        mDialog = null;
        initDialog();
        mVoice.setVisibility(View.GONE);
        mCountdownText.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        mLable.setText(R.string.chat_audio_loading);
        mLable.setBackground(null);
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    /**
     * Each view method below changes views only while the dialog is showing, so a late message
     * after dismissal does nothing.
     */
    public void recording() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18733, new Class[0]).isSupported) {
            return;
        }
        if (mDialog != null && mDialog.isShowing()) {
            mCountdownText.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            mIcon.setVisibility(View.VISIBLE);
            mVoice.setVisibility(View.VISIBLE);
            mLable.setVisibility(View.VISIBLE);
            mIcon.setImageResource(R.drawable.chat_recorder);
            mLable.setText(R.string.chat_release_cancle);
            mLable.setBackground(null);
        }
    }

    public void wantToCancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18734, new Class[0]).isSupported) {
            return;
        }
        if (mDialog != null && mDialog.isShowing()) {
            mIcon.setVisibility(View.VISIBLE);
            mVoice.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            mCountdownText.setVisibility(View.GONE);
            mLable.setVisibility(View.VISIBLE);
            mIcon.setImageResource(R.drawable.chat_voice_cancel);
            mLable.setText(R.string.chat_want_to_cancle);
            mLable.setBackgroundResource(R.drawable.chat_shape_cancle_send);
        }
    }

    public void tooShort() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18735, new Class[0]).isSupported) {
            return;
        }
        if (mDialog != null && mDialog.isShowing()) {
            mIcon.setVisibility(View.VISIBLE);
            mVoice.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            mCountdownText.setVisibility(View.GONE);
            mLable.setVisibility(View.VISIBLE);
            mIcon.setImageResource(R.drawable.chat_voice_to_short);
            mLable.setText(R.string.imkit_record_tooshort);
            mLable.setBackground(null);
        }
    }

    /**
     * The first call sets isCountDown and starts the 10-second text countdown; later calls only
     * refresh the visibility and the label.
     */
    public void countDownDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18736, new Class[0]).isSupported) {
            return;
        }
        if (mDialog != null && mDialog.isShowing()) {
            mIcon.setVisibility(View.GONE);
            mVoice.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            mCountdownText.setVisibility(View.VISIBLE);
            mLable.setVisibility(View.VISIBLE);
            if (!isCountDown) {
                isCountDown = true;
                updateCountDownText(10);
            }
            mLable.setText(R.string.imkit_record_countdown);
            mLable.setBackground(null);
        }
    }

    /**
     * Counts down by re-posting itself on the countdown view every 1000 ms. Started at 50 s with
     * 10, it shows 10, 9, …, 1, and at 0 it shows nothing and the chain ends.
     */
    private void updateCountDownText(final int countDown) {
        if (PatchProxy.proxy(new Object[]{countDown}, this, changeQuickRedirect, false, 18739, new Class[]{int.class})
                .isSupported) {
            return;
        }
        LogUtils.d("audio countDown--11-" + countDown);
        if (countDown > 0 && null != mCountdownText) {
            mCountdownText.setText(countDown + "");
            mCountdownText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18744, new Class[0]).isSupported) {
                        return;
                    }
                    LogUtils.d("audio countDown--22-" + countDown);
                    updateCountDownText(countDown - 1);
                }
            }, 1000);
        }

    }

    /**
     * 更新音量图标
     */
    public void updateVoiceLevel(int level) {
        if (PatchProxy.proxy(new Object[]{level}, this, changeQuickRedirect, false, 18738, new Class[]{int.class})
                .isSupported) {
            return;
        }
        LogUtils.d("audio updateVoiceLevel---" + level);
        // Levels 1 to 7 map to matching images; any other value, such as 0, falls back to the
        // lowest image.
        if (mDialog != null && mDialog.isShowing()) {
            switch (level) {
            case 1:
                mVoice.setImageResource(R.drawable.chat_v1);
                break;
            case 2:
                mVoice.setImageResource(R.drawable.chat_v2);
                break;
            case 3:
                mVoice.setImageResource(R.drawable.chat_v3);
                break;
            case 4:
                mVoice.setImageResource(R.drawable.chat_v4);
                break;
            case 5:
                mVoice.setImageResource(R.drawable.chat_v5);
                break;
            case 6:
                mVoice.setImageResource(R.drawable.chat_v6);
                break;
            case 7:
                mVoice.setImageResource(R.drawable.chat_v7);
                break;
            default:
                mVoice.setImageResource(R.drawable.chat_v1);
                break;
            }
        }
    }

    /**
     * 消失Dialog
     */
    public void dimissDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18737, new Class[0]).isSupported) {
            return;
        }
        // Nulls the dialog after dismissing it, so showRecordingDialog builds a new one next time.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    /**
     * 恢复标志位以及参数的初始化
     */
    private void reset() {
        // Clears the flags and the clock shared with the polling thread, so a later recording
        // starts at zero and without the countdown.
        isRecording = false;
        mReady = false;
        isCountDown = false;
        mTime = 0;
    }
}
