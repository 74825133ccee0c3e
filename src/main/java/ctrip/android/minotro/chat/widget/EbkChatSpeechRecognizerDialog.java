/*
 * A full-screen, bottom-anchored voice-input dialog. Holding the toggle records speech through
 * SpeechRecognizer, and the recognized text is shown in an EditText. The user can switch into a
 * keyboard edit mode and back, then send the text to an ActionListener. Two fields share the text
 * state: mSpeechFinalResult holds committed text and mSpeechResult holds the current partial
 * result, and updateResultText joins them for display. onCreate registers on the event bus and
 * initializes the recognizer, an EbkChatVoiceInputInitEvent can seed the text, dismiss releases
 * the recognizer and onStop unregisters from the bus.
 */
package ctrip.android.minotro.chat.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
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

import com.android.app.helper.EbkSharkHelper;
import com.android.common.utils.toast.ToastUtils;
import com.ctrip.lib.speechrecognizer.SpeechRecognizer;
import com.ctrip.lib.speechrecognizer.listener.RecognizerListener;
import com.ctrip.lib.speechrecognizer.model.RecognizerResult;
import com.ctrip.lib.speechrecognizer.model.SRConfig;
import com.ctrip.lib.speechrecognizer.utils.ErrorCode;
import com.ctrip.lib.speechrecognizer.utils.SDKEnvironment;

import ctrip.android.minotro.chat.EbkChatEventBusHelper;
import ctrip.android.minotro.chat.EbkChatHelper;
import ctrip.android.minotro.chat.EbkChatMessageHelper;
import ctrip.android.minotro.chat.R;
import ctrip.android.minotro.chat.model.even.EbkChatVoiceInputInitEvent;
import ctrip.android.minotro.chat.util.EbkChatStorage;
import ctrip.android.imkit.utils.DensityUtils;
import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.login.IMLoginService;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Handles its own clicks (send, clear, close, pack-up, text box) and touches on the mic toggle,
 * dispatching on view id.
 */
public class EbkChatSpeechRecognizerDialog extends Dialog implements View.OnClickListener, View.OnTouchListener {
    /**
     * Receives the final text when the user taps send; it must be set before send can run, since
     * send calls it unconditionally.
     */
    public static abstract class ActionListener {
        public abstract void onSend(String str);
    }

    private static final String TAG = EbkChatSpeechRecognizerDialog.class.getSimpleName();

    private ActionListener mActionListener;
    /**
     * Created and configured in initSpeechRecognizer; released in destroyRecord when the dialog is
     * dismissed.
     */
    private SpeechRecognizer mSpeechRecognizer;
    private View mView;
    private EditText mEditTextView;
    private View mSendView;
    private View mEmptyView;
    private View mClearView;
    private View mCloseView;
    private View mBottomsView;
    private View mContentView;
    private View mToggleBgView;
    private View mToggleTipView;
    private View mEditTextBoxView;
    private View mEditTitleView;
    private ScrollView mEditTextScrollView;

    /**
     * Tracks whether the keyboard edit layout is active, so switchEditMode can ignore repeated
     * requests for the current mode.
     */
    private boolean mIsEditMode = false;
    /**
     * Full height of the spacer view above the content, computed once in initSpeechRecognizer; the
     * edit-mode animation shrinks the spacer from this value to 0 and grows it back.
     */
    private int mSpaceHeight = 0;
    /**
     * Latest partial result of the current utterance; it is replaced on each onResult and cleared
     * when a final result arrives.
     */
    private String mSpeechResult = "";
    /**
     * Committed text: final results are appended here, and it is also overwritten by edited text
     * or by an init event.
     */
    private String mSpeechFinalResult = "";

    public EbkChatSpeechRecognizerDialog(@NonNull Context context) {
        super(context, R.style.speech_recognizer_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered here and unregistered in onStop, so onVoiceInputInitEvent only receives
        // events while the dialog is started.
        EbkChatEventBusHelper.register(this);

        // Neither the back key nor an outside tap closes the dialog, so it only goes away through
        // close, send or an explicit dismiss, each of which passes through dismiss and releases
        // the recognizer.
        this.setCanceledOnTouchOutside(false);
        this.setCancelable(false);

        Window window = this.getWindow();
        if (null != window) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.speech_recognizer_dialog_animation);
            mView = View.inflate(this.getContext(), R.layout.ebk_chat_speech_recognizer_dialog, null);
            window.setContentView(mView);
            // The inflated layout fills the whole window; the empty spacer view sized in
            // initSpeechRecognizer pushes the visible content to the bottom.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        mSendView = mView.findViewById(R.id.ebk_chat_speech_recognizer_send);
        mEmptyView = mView.findViewById(R.id.ebk_chat_speech_recognizer_empty);
        mClearView = mView.findViewById(R.id.ebk_chat_speech_recognizer_clear);
        mCloseView = mView.findViewById(R.id.ebk_chat_speech_recognizer_close);
        mEditTextView = mView.findViewById(R.id.ebk_chat_speech_recognizer_text);
        mBottomsView = mView.findViewById(R.id.ebk_chat_speech_recognizer_bottoms);
        mContentView = mView.findViewById(R.id.ebk_chat_speech_recognizer_content);
        mToggleBgView = mView.findViewById(R.id.ebk_chat_speech_recognizer_toggle_bg);
        mEditTextBoxView = mView.findViewById(R.id.ebk_chat_speech_recognizer_text_box);
        mToggleTipView = mView.findViewById(R.id.ebk_chat_speech_recognizer_toggle_tip);
        mEditTitleView = mView.findViewById(R.id.ebk_chat_speech_recognizer_edit_title);
        mEditTextScrollView = mView.findViewById(R.id.ebk_chat_speech_recognizer_text_scroll);

        mView.findViewById(R.id.ebk_chat_speech_recognizer_send).setOnClickListener(this);
        mView.findViewById(R.id.ebk_chat_speech_recognizer_clear).setOnClickListener(this);
        mView.findViewById(R.id.ebk_chat_speech_recognizer_close).setOnClickListener(this);
        mView.findViewById(R.id.ebk_chat_speech_recognizer_pack_up).setOnClickListener(this);
        mView.findViewById(R.id.ebk_chat_speech_recognizer_text_box).setOnClickListener(this);
        mView.findViewById(R.id.ebk_chat_speech_recognizer_toggle).setOnTouchListener(this);

        initSpeechRecognizer();
    }

    @Override
    public void onStop() {
        EbkChatEventBusHelper.unregister(this);

        super.onStop();
    }

    @Override
    public void dismiss() {
        // Recording is stopped and the recognizer destroyed before the window goes away, so the
        // mic is not left open after close or send.
        destroyRecord();

        super.dismiss();
    }


    public void setActionListener(ActionListener listener) {
        mActionListener = listener;
    }

    /**
     * Passes the current EditText contents, including any manual edits, and then closes the
     * dialog.
     */
    private void send() {
        mActionListener.onSend(mEditTextView.getText().toString());
        this.dismiss();
    }

    private void initSpeechRecognizer() {
        // Spacer height is the screen height minus getPixelFromDip(274). For example, with a
        // screen height of 2000 and getPixelFromDip(274) returning 822, the spacer is 1178 tall.
        mSpaceHeight = DensityUtils.getScreenHeight() - EbkChatHelper.getPixelFromDip(274);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mEmptyView.getLayoutParams();
        params.height = Math.round(mSpaceHeight);
        mEmptyView.setLayoutParams(params);

        mSpeechRecognizer = SpeechRecognizer.create(this.getContext());

        SDKEnvironment env = SDKEnvironment.PRO;
        String bizType = EbkChatMessageHelper.chatCacheBean().bizType;
        String userID = IMSDK.getService(IMLoginService.class).currentAccount();
        String auth = EbkChatStorage.getAuth();

        // Production environment, with the chat's bizType, the logged-in account and the stored
        // auth token.
        SRConfig config = new SRConfig(env, bizType, userID, auth, true, false);
        Log.d(TAG, config.toString());
        // Initialization reports asynchronously; on any code other than SUCCESS only a toast is
        // shown, and the recognizer stays assigned.
        mSpeechRecognizer.init(config, (errCode, srConfig, s) -> {
            Log.d(TAG, errCode.toString());
            if (!ErrorCode.SUCCESS.equals(errCode)) {
                ToastUtils.show(EbkChatSpeechRecognizerDialog.this.getActivity(),
                        EbkSharkHelper.getNativeString("key.ebk.native.im.speech_recognizer_init_fail", R.string.ebk_chat_speech_recognizer_init_fail));
            }
        });

        mSpeechRecognizer.setRecognizerListener(new RecognizerListener() {
            @Override
            public void onVolumeChanged(String s, int i) {
                Log.d(TAG, String.format("onVolumeChanged: s=%s, i=%d", s, i));
            }

            @Override
            public void onBeginOfSpeech(String s) {
                Log.d(TAG, String.format("onBeginOfSpeech: s=%s", s));
            }

            @Override
            public void onEndOfSpeech(String s, String s1) {
                Log.d(TAG, String.format("onEndOfSpeech: s=%s, s1=%s", s, s1));
            }

            @Override
            public void onResult(String s, RecognizerResult recognizerResult) {
                Log.d(TAG, String.format("onResult: s=%s, result=%s", s, recognizerResult.getResult()));
                mSpeechResult = recognizerResult.getResult();
                updateResultText();
            }

            @Override
            public void onFinalResult(String s, RecognizerResult recognizerResult) {
                Log.d(TAG, String.format("onFinalResult: s=%s, result=%s", s, recognizerResult.getResult()));
                // Clearing the partial before appending keeps the same words from appearing twice.
                // For example, with final "hello " and a final result of "world", the text becomes
                // "hello world" with no partial left over.
                mSpeechResult = "";
                mSpeechFinalResult += recognizerResult.getResult();
                updateResultText();
            }

            @Override
            public void onError(String s, ErrorCode errorCode) {
                Log.d(TAG, String.format("onError: s=%s, code=%s", s, errorCode.toString()));
            }
        });
    }

    /**
     * Dialog wraps its constructor context in a themed ContextWrapper, so the base context is the
     * context the dialog was built with; this cast requires that context to be an Activity.
     */
    private Activity getActivity() {
        return (Activity) ((ContextWrapper) this.getContext()).getBaseContext();
    }

    /**
     * Rebuilds the displayed text from mSpeechFinalResult followed by mSpeechResult. For example,
     * final "hello " and partial "wor" display "hello wor".
     */
    private void updateResultText() {
        Activity activity = this.getActivity();

        final String t = String.format("%s%s", mSpeechFinalResult, mSpeechResult);
        // UI updates are posted through runOnUiThread, so the method can be called from recognizer
        // callbacks as well as from UI handlers; on the UI thread it runs immediately.
        activity.runOnUiThread(() -> {
            mEditTextView.setText(t);
            mEditTextView.setSelection(t.length());
            // With empty text only the close button shows; with any text, clear and send replace
            // it and the scroll view jumps to the end so the newest words stay visible.
            if (t.isEmpty()) {
                mCloseView.setVisibility(View.VISIBLE);
                mClearView.setVisibility(View.GONE);
                mSendView.setVisibility(View.GONE);
            } else {
                mCloseView.setVisibility(View.GONE);
                mClearView.setVisibility(View.VISIBLE);
                mSendView.setVisibility(View.VISIBLE);
                mEditTextScrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    private void clearResultText() {
        mSpeechResult = "";
        mSpeechFinalResult = "";
        updateResultText();
    }

    /**
     * The hint next to the mic is shown only when asked for and the text is empty, so it never
     * covers existing results.
     */
    private void visibleMicTip(final boolean visible) {
        final String text = mEditTextView.getText().toString();
        if (visible && text.isEmpty()) {
            mToggleTipView.setVisibility(View.VISIBLE);
        } else {
            mToggleTipView.setVisibility(View.GONE);
        }
    }

    private void startRecord() {
        if (null != mSpeechRecognizer) {
            // Any session still running is stopped first, so a new press never overlaps an active
            // recording.
            stopRecord();
            mSpeechRecognizer.startRecord();
        }

        // The pulsing mic background runs even when no recognizer exists, giving press feedback
        // regardless.
        Animation animation = AnimationUtils.loadAnimation(this.getActivity(), R.anim.ebk_chat_mic_bg);
        mToggleBgView.setVisibility(View.VISIBLE);
        mToggleBgView.startAnimation(animation);

        visibleMicTip(false);
    }

    /**
     * Called on touch release, from startRecord and from destroyRecord, so it must also work when
     * nothing is recording.
     */
    private void stopRecord() {
        if (null != mSpeechRecognizer) {
            // The recognizer is only stopped when isRecording() reports true, so stopping while idle does
            // nothing.
            if (mSpeechRecognizer.isRecording()) {
                mSpeechRecognizer.stopRecord();
            }
        }

        mToggleBgView.setVisibility(View.GONE);
        mToggleBgView.clearAnimation();

        // The pending partial result is discarded here; only text already delivered through
        // onFinalResult is kept in mSpeechFinalResult.
        mSpeechResult = "";
        mSpeechFinalResult += mSpeechResult;

        visibleMicTip(true);
    }

    /**
     * Reached only through dismiss.
     */
    private void destroyRecord() {
        if (null != mSpeechRecognizer) {
            // The recognizer is stopped before destroy() releases it.
            stopRecord();
            mSpeechRecognizer.destroy();
        }
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != imm) {
            imm.hideSoftInputFromWindow(mEditTextView.getWindowToken(), 0);
        }
    }

    private void showSoftInput() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (null != imm) {
            imm.showSoftInput(mEditTextView, 0);
        }
    }

    /**
     * Edit mode shows the keyboard over the text and hides the mic controls; leaving it restores
     * the spacer and the controls. A request for the current mode returns at once, so no second
     * animation starts.
     */
    private void switchEditMode(final boolean editMode) {
        if (editMode == mIsEditMode) {
            return;
        }

        mIsEditMode = editMode;
        if (editMode) {
            mContentView.setBackgroundColor(Color.parseColor("#f2f2f2"));
        } else {
            mContentView.setBackgroundColor(Color.parseColor("#ffffff"));
            hideSoftInput();

            mEditTextBoxView.setVisibility(View.VISIBLE);
            // Text typed in edit mode becomes the committed text, so later speech results are
            // appended after the manual edits.
            mSpeechFinalResult = mEditTextView.getText().toString();
            updateResultText();
        }

        // A single 300 ms pass from 0 to 1 drives the spacer height, title fade and controls scale
        // on each frame.
        ValueAnimator va = ValueAnimator.ofFloat(0f, 1f);
        va.setDuration(300);
        va.setRepeatCount(0);
        va.setRepeatMode(ValueAnimator.RESTART);
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (float) animation.getAnimatedValue();

                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mEmptyView.getLayoutParams();
                if (editMode) {
                    // Entering edit mode shrinks the spacer. With mSpaceHeight 1178 and f 0.5, the
                    // height is 589, reaching 0 at the end so the text box rises to the top.
                    params.height = Math.round(mSpaceHeight - mSpaceHeight * f);
                    mEditTitleView.setAlpha(f);
                    mBottomsView.setVisibility(View.GONE);
                } else {
                    // Leaving edit mode grows the spacer back from 0 to mSpaceHeight while the
                    // bottom controls scale and fade in.
                    params.height = Math.round(mSpaceHeight * f);
                    mEditTitleView.setAlpha(1.0f - f);
                    mBottomsView.setVisibility(View.VISIBLE);
                    mBottomsView.setScaleY(f);
                    mBottomsView.setAlpha(f);
                }
                mEmptyView.setLayoutParams(params);
            }
        });
        va.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The keyboard opens only after the layout settles. Hiding the text box overlay
                // then lets taps reach the EditText instead of re-triggering edit mode.
                if (editMode) {
                    EbkChatSpeechRecognizerDialog.this.showSoftInput();
                    EbkChatSpeechRecognizerDialog.this.mEditTextBoxView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        va.start();
    }

    /**
     * Press-and-hold recording: ACTION_DOWN starts a session and ACTION_UP stops it.
     */
    private boolean onTouchSpeechRecognizer(View v, MotionEvent e) {
        Log.d(TAG, String.format("onTouchSpeechRecognizer: action=%s", e.getAction()));
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startRecord();
                break;
            case MotionEvent.ACTION_UP:
                stopRecord();
                break;
        }
        // Returning true, including for ACTION_DOWN, consumes the gesture so the later ACTION_UP
        // is delivered to this listener.
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.ebk_chat_speech_recognizer_pack_up == id) {
            switchEditMode(false);
        } else if (R.id.ebk_chat_speech_recognizer_clear == id) {
            clearResultText();
        } else if (R.id.ebk_chat_speech_recognizer_close == id) {
            this.dismiss();
        } else if (R.id.ebk_chat_speech_recognizer_text_box == id) {
            switchEditMode(true);
            EbkChatHelper.ubtTrace(R.string.ebk_im_voiceinput_editdiv_show, null);
        } else if (R.id.ebk_chat_speech_recognizer_send == id) {
            send();
            EbkChatHelper.ubtTrace(R.string.ebk_im_voiceinput_msgsend_click, null);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        int id = v.getId();
        if (R.id.ebk_chat_speech_recognizer_toggle == id) {
            // The trace is sent for every touch event on the toggle, including down and up, not
            // just once per press.
            EbkChatHelper.ubtTrace(R.string.ebk_im_voiceinput_press_click, null);
            return this.onTouchSpeechRecognizer(v, e);
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void onVoiceInputInitEvent(EbkChatVoiceInputInitEvent event) {
        if (event.initText != null) {
            mEditTextView.setText(event.initText);
            // Seeding mSpeechFinalResult makes later recognition append after the initial text; a
            // null initText leaves the state unchanged.
            mSpeechFinalResult = event.initText;
            mEditTextView.setSelection(event.initText.length());
        }
    }
}
