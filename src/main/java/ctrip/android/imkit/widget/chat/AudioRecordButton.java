/*
 * Runs hold-to-talk voice recording on a button through the shared RecordManager. A long press
 * stops audio playback, starts recording with the listener given through
 * setAudioFinishRecorderListener and registers a screen-state receiver. Later move events switch
 * the button between a recording look and a cancel look depending on how far the finger has left
 * it. Lifting the finger finishes the recording, or cancels it in the cancel state, while a touch
 * cancel, an audio error or the screen turning off also end it. Each of these paths unregisters
 * the receiver and resets the state.
 */
package ctrip.android.imkit.widget.chat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.R;
import ctrip.android.imkit.dependent.ChatCommonUtil;
import ctrip.android.imkit.manager.CtripChatStatusManager;
import ctrip.android.imkit.manager.RecordManager;
import ctrip.android.imlib.sdk.callback.IMAudioRecordCallBack;
import ctrip.android.imlib.sdk.support.audio.CTChatAudioManager;
import ctrip.android.imlib.sdk.support.audio.CTChatPlayerManager;
import ctrip.android.imlib.sdk.utils.LogUtils;

public class AudioRecordButton extends Button implements CTChatAudioManager.OnAudioErrorListener {
    /**
     * Button states; changeState sets a look only for STATE_NORMAL, STATE_RECORDING and
     * STATE_WANT_TO_CANCEL.
     */
    private static final int STATE_NORMAL = 1;
    private static final int STATE_RECORDING = 2;
    private static final int STATE_WANT_TO_CANCEL = 4;
    private static final int STATE_FINISHED = 3;
    /**
     * Pixels the finger may move above the top edge or below the bottom edge before a move counts
     * as a wish to cancel.
     */
    private static final int DISTANCE_Y_CANCEL = 50;
    public static ChangeQuickRedirect changeQuickRedirect;
    private int mCurrentState = STATE_NORMAL;
    /**
     * Set by the long-press listener and cleared by reset; MOVE, UP and CANCEL handling treat a
     * recording as started only while it is true.
     */
    private boolean isOnLongClick;
    private ScreenBroadcastReceiver mScreenReceiver = null;
    private Context mContext;
    private IMAudioRecordCallBack mListener;

    public AudioRecordButton(Context context) {
        // Delegates with null attributes, so the long-press setup in the two-argument constructor
        // also runs here.
        this(context, null);
    }

    /**
     * 改变状态
     *
     * @param state 新状态
     */
    private void changeState(int state) {
        if (PatchProxy.proxy(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, 19230, new Class[]{Integer.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(16752);
        // Only a real change updates the look, so repeated MOVE events in the same zone do not
        // reopen the recording or cancel dialog.
        if (mCurrentState != state) {
            mCurrentState = state;
            switch (state) {
                case STATE_NORMAL:
                    setBackgroundResource(R.drawable.chat_button_record_normal);
                    setText(R.string.chat_record_normal);
                    LogUtils.d("chat_record", "state : " + mCurrentState + " text : " + getText());
                    break;
                case STATE_RECORDING:
                    setBackgroundResource(R.drawable.chat_button_recording);
                    setText(R.string.chat_recording);
                    // The recording dialog opens on the first switch into STATE_RECORDING, which
                    // happens on a move after the long press, not on the long press itself.
                    RecordManager.getInstance(mContext).recordingDialog(mContext);
                    LogUtils.d("chat_record", "state : " + mCurrentState + " text : " + getText());
                    break;
                case STATE_WANT_TO_CANCEL:
                    setBackgroundResource(R.drawable.chat_button_recording);
                    setText(R.string.chat_record_normal);
                    RecordManager.getInstance(mContext).wantToCancelRecordDialog(mContext);
                    LogUtils.d("chat_record", "state : " + mCurrentState + " text : " + getText());
                    break;
                default:
                    break;
            }
        }
        AppMethodBeat.o(16752);
    }

    /**
     * The screen receiver is created here but registered only on long press, and unregistered on
     * finish, cancel, error or screen off.
     */
    public AudioRecordButton(final Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(16741);
        mScreenReceiver = new ScreenBroadcastReceiver();
        mContext = context;

        setOnLongClickListener(new OnLongClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onLongClick(View v) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19235, new Class[]{View.class});
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                AppMethodBeat.i(16734);
                isOnLongClick = true;
                CTChatPlayerManager.getInstance(context).stop();//录音之前将播放停止
                // The listener is read at this moment, so it must be set before the press for that
                // recording to report to it.
                RecordManager.getInstance(context).prepareAudio(context, mListener);
                // Registers on each long press; every end of a recording unregisters it again.
                registerListener();
                AppMethodBeat.o(16734);
                // Returning false reports the long press as not consumed.
                return false;
            }
        });
        // Makes this button the receiver of RecordManager's audio errors, handled in onError.
        RecordManager.getInstance(context).setAudioErrorListener(AudioRecordButton.this);
        AppMethodBeat.o(16741);
    }

    public void setAudioFinishRecorderListener(IMAudioRecordCallBack listener) {
        mListener = listener;
    }

    //注册监听
    private void registerListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19233, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(16757);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // Screen on and off broadcasts reach only receivers registered at runtime like this one,
        // not ones declared in the manifest.
        mContext.registerReceiver(mScreenReceiver, filter);
        AppMethodBeat.o(16757);
    }

    private boolean wantToCancel(int x, int y) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(x), new Integer(y)}, this, changeQuickRedirect, false, 19229, new Class[]{Integer.TYPE, Integer.TYPE});
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(16748);
        //超过按钮的宽度
        if (x < 0 || x > getWidth()) {
            AppMethodBeat.o(16748);
            return true;
        }
        //超过控件的高度范围
        if (y < -DISTANCE_Y_CANCEL || y > getHeight() + DISTANCE_Y_CANCEL) {
            AppMethodBeat.o(16748);
            return true;
        }
        AppMethodBeat.o(16748);
        return false;
    }

    @Override
    public void onError() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19231, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(16754);
        // Cancels the recording, drops the screen receiver and returns the button to normal;
        // unregisterListener tolerates a receiver that is not registered.
        if (getContext() != null) {
            RecordManager.getInstance(mContext).cancelRecord(getContext());
            unregisterListener();
            reset();
        }
        AppMethodBeat.o(16754);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 19227, new Class[]{MotionEvent.class});
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        AppMethodBeat.i(16745);
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                //按下时，校验异常情况
                if (CtripChatStatusManager.isP2PCalling(getContext())) {//如果正在语音通话中，那么不允许录音
                    ChatCommonUtil.showToast("当前正在语音通话中");
                    AppMethodBeat.o(16745);
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Before the long press fires, moves only go to the base class; after it, each
                // move picks the cancel or recording state from the finger position.
                if (isOnLongClick) {
                    if (wantToCancel(x, y)) {
                        changeState(STATE_WANT_TO_CANCEL);
                    } else {
                        changeState(STATE_RECORDING);
                    }
                }

                break;
            case MotionEvent.ACTION_UP:
                // A short tap never started a recording, so it only resets and lets the base class
                // handle the up event.
                if (!isOnLongClick) {
                    reset();
                    boolean result = super.onTouchEvent(event);
                    AppMethodBeat.o(16745);
                    return result;
                }
                LogUtils.d("audio ACTION_UP:" + mCurrentState);
                // Both the cancel and the finish path unregister the screen receiver.
                if (mCurrentState == STATE_WANT_TO_CANCEL) {
                    RecordManager.getInstance(mContext).cancelRecord(getContext());
                } else {
                    // Any other state goes to finishRecord, including STATE_NORMAL when the finger
                    // did not move after the long press.
                    RecordManager.getInstance(mContext).finishRecord(getContext());
                }
                unregisterListener();
                reset();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancel from the system discards the recording only if one was started; the
                // state is reset in either case.
                if (isOnLongClick) {
                    RecordManager.getInstance(mContext).cancelRecord(getContext());
                    unregisterListener();
                }
                reset();
                break;
        }
        boolean result = super.onTouchEvent(event);
        AppMethodBeat.o(16745);
        return result;
    }

    public void reset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19228, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(16746);
        isOnLongClick = false;
        changeState(STATE_NORMAL);
        AppMethodBeat.o(16746);
    }

    public void unregisterListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19232, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(16755);
        try {
            // unregisterReceiver throws when the receiver is not registered; catching it lets
            // every end path call this without tracking registration.
            mContext.unregisterReceiver(mScreenReceiver);
        } catch (Exception ex) {
            LogUtils.e("error at unregisterListener AudioRecordButton", ex.getMessage());
        }
        AppMethodBeat.o(16755);
    }

    /**
     * Inner, non-static class so it can call unregisterListener and reset on the owning button.
     */
    public class ScreenBroadcastReceiver extends BroadcastReceiver {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String action = null;

        private ScreenBroadcastReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 19236, new Class[]{Context.class, Intent.class}).isSupported) {
                return;
            }
            AppMethodBeat.i(16737);
            action = intent.getAction();
            // Only screen off acts: it finishes the recording as lifting the finger would, then
            // clears the receiver and the state; screen on and unlock are ignored.
            if (Intent.ACTION_SCREEN_ON.equals(action)) { // 开屏
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {  // 锁屏
                RecordManager.getInstance(context).finishRecord(context);
                unregisterListener();
                reset();
            } else if (Intent.ACTION_USER_PRESENT.equals(action)) { // 解锁
            }
            AppMethodBeat.o(16737);
        }
    }
}
