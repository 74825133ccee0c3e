/*
 * Shows a full-screen dialog, anchored to the bottom, where the user holds a mic button to dictate
 * text, edits the result and sends it to an ActionListener. onCreate inflates the layout, wires
 * the click and touch listeners, then calls initSpeechRecognizer. The recognizer callbacks build
 * the shown text from two fields: committed final text plus the current partial result. That text
 * is pushed to the EditText on the UI thread. Tapping the text box animates into an edit mode that
 * collapses the spacer and opens the keyboard; packing up reverses this and adopts the edited text
 * as the committed text. Every dismissal stops and destroys the recognizer, and an event-bus event
 * registered from onCreate to onStop can seed the initial text.
 */
package com.chat.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.Hotel.MinoTro.R;
import com.android.app.helper.EbkSharkHelper;
import com.android.common.hui.utils.HUIDisplayHelper;
import com.android.common.utils.toast.ToastUtils;
import com.chat.EbkChatEventBusHelper;
import com.chat.EbkChatHelper;
import ctrip.android.minotro.chat.EbkChatMessageHelper;
import com.chat.model.even.EbkChatVoiceInputInitEvent;
import com.chat.util.EbkChatStorage;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.ctrip.lib.speechrecognizer.SpeechRecognizer;
import com.ctrip.lib.speechrecognizer.listener.RecognizerListener;
import com.ctrip.lib.speechrecognizer.model.RecognizerResult;
import com.ctrip.lib.speechrecognizer.model.SRConfig;
import com.ctrip.lib.speechrecognizer.utils.ErrorCode;
import com.ctrip.lib.speechrecognizer.utils.SDKEnvironment;

import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.login.IMLoginService;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * setActionListener must be called before the user can tap send, because send calls the listener
 * directly.
 */
public class EbkChatSpeechRecognizerDialog extends Dialog implements View.OnClickListener, View.OnTouchListener {
    private static final String TAG = EbkChatSpeechRecognizerDialog.class.getSimpleName();
    private ActionListener mActionListener;
    private View mBottomsView;
    private View mClearView;
    private View mCloseView;
    private View mContentView;
    private View mEditTextBoxView;
    private ScrollView mEditTextScrollView;
    private EditText mEditTextView;
    private View mEditTitleView;
    private View mEmptyView;
    /**
     * True while the keyboard-editing layout is shown; switchEditMode ignores a request for the
     * mode already active.
     */
    private boolean mIsEditMode = false;
    private View mSendView;
    private SpeechRecognizer mSpeechRecognizer;
    /**
     * Pixel height of the spacer above the panel outside edit mode; edit mode animates it down to
     * zero and back.
     */
    private int mSpaceHeight = 0;
    /**
     * Partial text of the utterance in progress; each onResult replaces it and onFinalResult
     * clears it.
     */
    private String mSpeechResult = "";
    /**
     * Committed text: final results are appended to it, and leaving edit mode or an init event
     * replaces it wholesale.
     */
    private String mSpeechFinalResult = "";
    private View mToggleBgView;
    private View mToggleTipView;
    private View mView;

    public EbkChatSpeechRecognizerDialog(@NonNull Context context) {
        super(context, R.style.speech_recognizer_dialog);
    }

    /**
     * Requires the dialog's context to be a ContextWrapper whose base context is an Activity;
     * either cast throws ClassCastException otherwise.
     */
    private Activity getActivity() {
        return (Activity) ((ContextWrapper) getContext()).getBaseContext();
    }

    /**
     * 初始化语音识别
     */
    private void initSpeechRecognizer() {
        // Screen height minus 274dp, e.g. a 1920px screen where 274dp resolves to 822px gives a
        // 1098px spacer.
        this.mSpaceHeight = HUIDisplayHelper.getScreenHeight(EbkAppGlobal.getApplicationContext()) - EbkChatHelper.getPixelFromDip(274.0F);
        LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams) this.mEmptyView.getLayoutParams();
        localLayoutParams.height = Math.round(this.mSpaceHeight);
        this.mEmptyView.setLayoutParams(localLayoutParams);
        // A new recognizer is created on each onCreate; it is released only through destroyRecord
        // on dismiss.
        this.mSpeechRecognizer = SpeechRecognizer.create(getContext());
        SDKEnvironment env = SDKEnvironment.PRO;
        String bizType = EbkChatMessageHelper.chatCacheBean().bizType;
        String account = IMSDK.getService(IMLoginService.class).currentAccount();
        String auth = EbkChatStorage.getAuth();
        SRConfig srConfig = new SRConfig(env, bizType, account, auth, true, false);
        srConfig.toString();
        // The init outcome arrives asynchronously through this callback; only a non-SUCCESS code
        // produces visible feedback.
        this.mSpeechRecognizer.init(srConfig, (errorCode, data, operationId) -> showInitError(errorCode, data, operationId));
        this.mSpeechRecognizer.setRecognizerListener(new RecognizerListener() {
            public void onBeginOfSpeech(String sessionId) {
                String.format("onBeginOfSpeech: s=%s", new Object[]{sessionId});
            }

            public void onEndOfSpeech(String sessionId, String audioFilePath) {
                String.format("onEndOfSpeech: s=%s, s1=%s", new Object[]{sessionId, audioFilePath});
            }

            public void onError(String sessionId, ErrorCode errorCode) {
                String.format("onError: s=%s, code=%s", new Object[]{sessionId, errorCode.toString()});
            }

            // Moves the utterance into the committed text: with committed "Hello " and final
            // "world", the partial is dropped and the box shows "Hello world".
            public void onFinalResult(String sessionId, RecognizerResult recognizerResult) {
                String.format("onFinalResult: s=%s, result=%s", new Object[]{sessionId, recognizerResult.getResult()});
                EbkChatSpeechRecognizerDialog.this.mSpeechResult = "";
                EbkChatSpeechRecognizerDialog.this.mSpeechFinalResult += recognizerResult.getResult();
                EbkChatSpeechRecognizerDialog.this.updateResultText();
            }

            // Partials replace rather than append, so "Hel" then "Hello" shows committed text plus
            // "Hello", not "HelHello".
            public void onResult(String sessionId, RecognizerResult recognizerResult) {
                String.format("onResult: s=%s, result=%s", new Object[]{sessionId, recognizerResult.getResult()});
                EbkChatSpeechRecognizerDialog.this.mSpeechResult = recognizerResult.getResult();
                EbkChatSpeechRecognizerDialog.this.updateResultText();
            }

            public void onVolumeChanged(String sessionId, int volume) {
                String.format("onVolumeChanged: s=%s, i=%d", new Object[]{sessionId, Integer.valueOf(volume)});
            }
        });
    }

    /**
     * Shows a localized toast for any code other than SUCCESS; a successful init shows nothing.
     */
    private void showInitError(ErrorCode error, Object data, String operationId) {
        String msg = error.toString();

        if (!ErrorCode.SUCCESS.equals(error)) {
            ToastUtils.show(getActivity(), EbkSharkHelper.getNativeString(
                    "key.ebk.native.im.speech_recognizer_init_fail",
                    R.string.ebk_chat_speech_recognizer_init_fail));
        }
    }

    /**
     * touch录音事件
     */
    private boolean onTouchSpeechRecognizer(View v, MotionEvent e) {
        String.format("onTouchSpeechRecognizer: action=%s", new Object[]{Integer.valueOf(e.getAction())});
        // Action 0 is ACTION_DOWN and starts recording, 1 is ACTION_UP and stops it; moves and
        // other actions change nothing.
        switch (e.getAction()) {
            case 0: {
                startRecord();
                break;
            }
            case 1: {
                stopRecord();
                break;
            }
        }
        // Returning true for ACTION_DOWN is what makes Android deliver the later ACTION_UP to this
        // listener, so it must stay true.
        return true;
    }

    private void send() {
        // Sends the EditText contents rather than the speech fields, so manual edits are included;
        // dismiss then tears the recognizer down.
        this.mActionListener.onSend(this.mEditTextView.getText().toString());
        dismiss();
    }

    /**
     * Builds committed plus partial text on the calling thread, then applies it through
     * runOnUiThread, which runs at once when already on the UI thread.
     */
    private void updateResultText() {
        Activity activity = getActivity();
        String allString = String.format("%s%s", new Object[]{mSpeechFinalResult, mSpeechResult});
        activity.runOnUiThread(() -> updateInputText(allString));
    }

    /**
     * 更新输入框的内容
     */
    private void updateInputText(String allString) {
        this.mEditTextView.setText(allString);
        // Moves the cursor to the end so it follows the newest dictated text.
        this.mEditTextView.setSelection(allString.length());
        // Empty text shows only the close button; any text swaps it for clear and send.
        if (allString.isEmpty()) {
            this.mCloseView.setVisibility(View.VISIBLE);
            this.mClearView.setVisibility(View.GONE);
            this.mSendView.setVisibility(View.GONE);
        } else {
            this.mCloseView.setVisibility(View.GONE);
            this.mClearView.setVisibility(View.VISIBLE);
            this.mSendView.setVisibility(View.VISIBLE);
            // 130 is View.FOCUS_DOWN, scrolling the text to its bottom so the latest words stay
            // visible.
            this.mEditTextScrollView.fullScroll(130);
        }
    }

    /**
     * 清除识别结果
     */
    private void clearResultText() {
        // Resetting both fields empties the box, which brings the close button back and hides
        // clear and send.
        this.mSpeechResult = "";
        this.mSpeechFinalResult = "";
        updateResultText();
    }

    /**
     * 语音输入法图标显示状态
     *
     * @param isVisible 语音输入法图标是否显示
     */
    private void visibleMicTip(boolean isVisible) {
        String text = this.mEditTextView.getText().toString();
        // The mic tip shows only when requested and the box is empty, so it stays hidden after a
        // stop that left text.
        if (isVisible && text.isEmpty())
            this.mToggleTipView.setVisibility(View.VISIBLE);
        else
            this.mToggleTipView.setVisibility(View.GONE);
    }


    /**
     * 开始语音识别
     */
    private void startRecord() {
        // Stopping first means a new press while still recording restarts the session instead of
        // overlapping it.
        if (this.mSpeechRecognizer != null) {
            stopRecord();
            this.mSpeechRecognizer.startRecord();
        }
        // The pulsing background and hidden tip are applied even if no recognizer exists, keeping
        // the press feedback consistent.
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.ebk_chat_mic_bg);
        this.mToggleBgView.setVisibility(View.VISIBLE);
        this.mToggleBgView.startAnimation(animation);
        visibleMicTip(false);
    }

    /**
     * 结束语音识别
     */
    private void stopRecord() {
        // The stop call is made only when isRecording() holds. Without a recognizer, only the UI state is
        // reset.
        if (this.mSpeechRecognizer != null && this.mSpeechRecognizer.isRecording())
            this.mSpeechRecognizer.stopRecord();
        this.mToggleBgView.setVisibility(View.GONE);
        this.mToggleBgView.clearAnimation();
        this.mSpeechResult = "";
        this.mSpeechFinalResult += this.mSpeechResult;
        visibleMicTip(true);
    }

    private void destroyRecord() {
        // Nothing is released if the recognizer was never created. When it was, stopRecord runs
        // before destroy().
        if (this.mSpeechRecognizer != null) {
            stopRecord();
            this.mSpeechRecognizer.destroy();
        }
    }

    private void hideSoftInput() {
        // Hides the keyboard for the EditText's window; no-op when the service is unavailable.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(this.mEditTextView.getWindowToken(), 0);
    }

    private void showSoftInput() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.showSoftInput(this.mEditTextView, 0);
    }

    private void switchEditMode(boolean editMode) {
        // Skips repeated requests so the animation and background change run once per real mode
        // switch; the dialog starts outside edit mode.
        if (editMode == this.mIsEditMode)
            return;
        this.mIsEditMode = editMode;
        if (editMode) {
            this.mContentView.setBackgroundColor(Color.parseColor("#f2f2f2"));
        } else {
            this.mContentView.setBackgroundColor(Color.parseColor("#ffffff"));
            hideSoftInput();
            this.mEditTextBoxView.setVisibility(View.VISIBLE);
            // Adopting the typed text as committed text means later dictation appends to the
            // user's edits instead of overwriting them.
            this.mSpeechFinalResult = this.mEditTextView.getText().toString();
            updateResultText();
        }
        // Drives a 300ms progress from 0 to 1; repeat mode 1 is RESTART, which has no effect with
        // zero repeats.
        ValueAnimator anim = ValueAnimator.ofFloat(new float[]{0.0F, 1.0F});
        anim.setDuration(300L);
        anim.setRepeatCount(0);
        anim.setRepeatMode(1);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = ((Float) valueAnimator.getAnimatedValue()).floatValue();
                LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams) EbkChatSpeechRecognizerDialog.this.mEmptyView.getLayoutParams();
                if (editMode) {
                    // Entering edit mode shrinks the spacer from mSpaceHeight to 0, e.g. 1098px at
                    // progress 0.5 becomes 549px.
                    localLayoutParams.height = Math.round(EbkChatSpeechRecognizerDialog.this.mSpaceHeight - EbkChatSpeechRecognizerDialog.this.mSpaceHeight * value);
                    mEditTitleView.setAlpha(value);
                    mBottomsView.setVisibility(View.GONE);
                } else {
                    // Leaving edit mode grows the spacer back to full height while the bottom
                    // controls scale and fade in.
                    localLayoutParams.height = Math.round(EbkChatSpeechRecognizerDialog.this.mSpaceHeight * value);
                    mEditTitleView.setAlpha(1.0F - value);
                    mBottomsView.setVisibility(View.VISIBLE);
                    mBottomsView.setScaleY(value);
                    mBottomsView.setAlpha(value);
                }
                mEmptyView.setLayoutParams(localLayoutParams);
            }
        });
        anim.addListener(new Animator.AnimatorListener() {
            public void onAnimationCancel(Animator animator) {
            }

            public void onAnimationEnd(Animator animator) {
                // The keyboard opens and the text-box view hides only after the spacer has fully
                // collapsed; leaving edit mode makes the box visible again.
                if (editMode) {
                    showSoftInput();
                    EbkChatSpeechRecognizerDialog.this.mEditTextBoxView.setVisibility(View.GONE);
                }
            }

            public void onAnimationRepeat(Animator animator) {
            }

            public void onAnimationStart(Animator animator) {
            }
        });
        anim.start();
    }

    @Override
    public void dismiss() {
        // Releasing the recognizer here covers every exit path, since both send and the close
        // button go through dismiss.
        destroyRecord();
        super.dismiss();
    }

    /**
     * Routes each button by id; pack up leaves edit mode, the text box enters it, and both
     * edit-mode entry and send are traced.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.ebk_chat_speech_recognizer_pack_up == id)
            switchEditMode(false);
        else if (R.id.ebk_chat_speech_recognizer_clear == id)
            clearResultText();
        else if (R.id.ebk_chat_speech_recognizer_close == id)
            dismiss();
        else if (R.id.ebk_chat_speech_recognizer_text_box == id) {
            switchEditMode(true);
            EbkChatHelper.ubtTrace(R.string.ebk_im_voiceinput_editdiv_show, null);
        } else if (R.id.ebk_chat_speech_recognizer_send == id) {
            send();
            EbkChatHelper.ubtTrace(R.string.ebk_im_voiceinput_msgsend_click, null);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registration is paired with the unregister in onStop, so init events are received only
        // while the dialog is active.
        EbkChatEventBusHelper.register(this);

        // Back presses and outside taps are ignored, so only the close and send buttons dismiss
        // the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        Window window = getWindow();
        if (window != null) {
            // Bottom gravity plus the full-screen layout below let the spacer push the panel down
            // from the top.
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.speech_recognizer_dialog_animation);
            window.setContentView(this.mView = View.inflate(getContext(), R.layout.ebk_chat_speech_recognizer_dialog, null));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        this.mSendView = this.mView.findViewById(R.id.ebk_chat_speech_recognizer_send);
        this.mEmptyView = this.mView.findViewById(R.id.ebk_chat_speech_recognizer_empty);
        this.mClearView = this.mView.findViewById(R.id.ebk_chat_speech_recognizer_clear);
        this.mCloseView = this.mView.findViewById(R.id.ebk_chat_speech_recognizer_close);
        this.mEditTextView = (EditText) this.mView.findViewById(R.id.ebk_chat_speech_recognizer_text);
        this.mBottomsView = this.mView.findViewById(R.id.ebk_chat_speech_recognizer_bottoms);
        this.mContentView = this.mView.findViewById(R.id.ebk_chat_speech_recognizer_content);
        this.mToggleBgView = this.mView.findViewById(R.id.ebk_chat_speech_recognizer_toggle_bg);
        this.mEditTextBoxView = this.mView.findViewById(R.id.ebk_chat_speech_recognizer_text_box);
        this.mToggleTipView = this.mView.findViewById(R.id.ebk_chat_speech_recognizer_toggle_tip);
        this.mEditTitleView = this.mView.findViewById(R.id.ebk_chat_speech_recognizer_edit_title);
        this.mEditTextScrollView = (ScrollView) this.mView.findViewById(R.id.ebk_chat_speech_recognizer_text_scroll);

        this.mView.findViewById(R.id.ebk_chat_speech_recognizer_send).setOnClickListener(this);
        this.mView.findViewById(R.id.ebk_chat_speech_recognizer_clear).setOnClickListener(this);
        this.mView.findViewById(R.id.ebk_chat_speech_recognizer_close).setOnClickListener(this);
        this.mView.findViewById(R.id.ebk_chat_speech_recognizer_pack_up).setOnClickListener(this);
        this.mView.findViewById(R.id.ebk_chat_speech_recognizer_text_box).setOnClickListener(this);
        // The mic toggle uses a touch listener rather than a click so it sees both press and
        // release for push-to-talk.
        this.mView.findViewById(R.id.ebk_chat_speech_recognizer_toggle).setOnTouchListener(this);

        // Must run after the lookups above, since it sizes mEmptyView and needs the layout's
        // views.
        initSpeechRecognizer();
    }

    public void onStop() {
        EbkChatEventBusHelper.unregister(this);
        super.onStop();
    }

    public boolean onTouch(View v, MotionEvent e) {
        // The trace fires for every touch event on the toggle, including both down and up, not
        // once per press.
        if (R.id.ebk_chat_speech_recognizer_toggle == v.getId()) {
            EbkChatHelper.ubtTrace(R.string.ebk_im_voiceinput_press_click, null);
            return onTouchSpeechRecognizer(v, e);
        }

        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void onVoiceInputInitEvent(EbkChatVoiceInputInitEvent event) {
        // A null initText leaves the box unchanged; otherwise the text also becomes the committed
        // text, so dictation appends after it.
        if (event.initText != null) {
            this.mEditTextView.setText(event.initText);
            this.mSpeechFinalResult = event.initText;
            this.mEditTextView.setSelection(event.initText.length());
        }
    }

    /**
     * Receives the final message text when the user taps send, just before the dialog dismisses
     * itself.
     */
    public abstract static class ActionListener {
        public abstract void onSend(String message);
    }

    public void setActionListener(ActionListener listener) {
        this.mActionListener = listener;
    }
}
