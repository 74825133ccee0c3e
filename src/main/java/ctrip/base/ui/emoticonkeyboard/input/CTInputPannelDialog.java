/*
 * Shows a full-screen dialog with a CTInputPannelWidget under a tap-to-close mask, opens either
 * the soft keyboard or the emoticon panel, and reports the combined bottom height to a listener.
 * Config collects the activity and options, build() passes them to the constructor, and init()
 * routes the widget's send, layout, consistency and configuration callbacks back into the dialog.
 * Every layout change ends in onKeyboardHeightChange(), which is gated by enableNoticeHeightChange
 * and lastPanelHeight and may close the dialog once the input shows nothing. The owner activity's
 * resume and pause events re-show or refocus the input and switch isResume, which the height logic
 * reads.
 */
package ctrip.base.ui.emoticonkeyboard.input;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.activity.ComponentActivity;
import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.commoncomponent.R;
import ctrip.base.ui.emoticonkeyboard.EmoticonKeyboardTraceManager;
import ctrip.base.ui.emoticonkeyboard.EmoticonMcdConfig;
import ctrip.base.ui.emoticonkeyboard.emoticon.emoji.ui.EmojiContextWrapper;
import ctrip.base.ui.emoticonkeyboard.input.at.AtUserInfo;
import ctrip.base.ui.emoticonkeyboard.input.config.AtConfig;
import ctrip.base.ui.emoticonkeyboard.input.config.InputConfig;
import ctrip.base.ui.emoticonkeyboard.input.config.QuickReplyConfig;
import ctrip.base.ui.emoticonkeyboard.input.config.TipText;
import ctrip.base.ui.emoticonkeyboard.kpswitch.KPSwitchFrameLayout;
import ctrip.base.ui.emoticonkeyboard.kpswitch.core.KPSwitchConfig;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * Most methods and callbacks here first call PatchProxy.proxy with their own id; when the returned
 * result isSupported the method returns at once, with result.result where it has a value, and its
 * own body is skipped.
 */
public class CTInputPannelDialog extends Dialog implements LifecycleEventObserver {
    public static final int SHOW_TYPE_KEYBOARD = 0;
    public static final int SHOW_TYPE_EMOTICON = 1;
    /**
     * Static redirect handed to every PatchProxy.proxy call in this class and in its anonymous
     * runnables and listeners.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private CTInputPannelWidget mInputPannelWidget;
    /**
     * Read only in show(), so a change through setShowType() applies from the next show().
     */
    private int mShowType = SHOW_TYPE_KEYBOARD;
    private OnSendClickListener mOnSendClickListener;
    /**
     * Gate for height reports: set true when the widget reports a consistent state, or 300 ms
     * after it reports an inconsistent one; reset to false on a show from hidden and after
     * dismiss.
     */
    private boolean enableNoticeHeightChange;
    /**
     * Sets the gate and runs the height check again, so a height held back while the gate was
     * closed is reported now.
     */
    private Runnable openNoticeHeightChangeRunnable = new Runnable() {
        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31034, new Class[0]).isSupported) {
                return;
            }
            enableNoticeHeightChange = true;
            onKeyboardHeightChange();
        }
    };
    /**
     * Height last passed to the listener, 0 when nothing is shown; onKeyboardHeightChange reports
     * only values that differ from it.
     */
    private int lastPanelHeight = 0;
    private OnPanelHeightChangeListener mOnPanelHeightChangeListener;
    /**
     * True only from 400 ms after ON_RESUME until ON_PAUSE; while false, getInputPanelHeight still
     * counts the widget without keyboard or panel, so auto-hide cannot fire.
     */
    private boolean isResume;
    /**
     * Set when a send closes the dialog so dismiss() skips the cancel listener; cleared at the
     * start of each show().
     */
    private boolean isSendDismiss = false;

    private OnPannelCancelListener mOnPannelCancelListener;
    /**
     * Keyboard retry, built on demand by showKeyboard() and set back to null when it runs or when
     * dismiss() removes it.
     */
    private Runnable mAgainCheckRunnable = null;
    private Runnable resumeRunnable = new Runnable() {
        @Override
        public void run() {
            isResume = true;
        }
    };

    private final EmoticonKeyboardTraceManager mTraceManager;

    /**
     * The trace manager is created before init() because init() hands it to the widget.
     */
    public CTInputPannelDialog(Config config) {
        super(new EmojiContextWrapper(config.activity), R.style.CTEmoticonKeyboardDialog);
        mTraceManager = new EmoticonKeyboardTraceManager(config.bizType, config.pageId, config.tag);
        init(config);
    }

    private void init(Config config) {
        if (PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 31005, new Class[]{Config.class}).isSupported) {
            return;
        }
        // getOwnerActivity() later serves isWindowUnavailable, show, showAtList and dismiss; the
        // casts there to ComponentActivity hold because this value is Config.activity.
        setOwnerActivity(config.activity);
        CTInputLinearLayout rootLayout = new CTInputLinearLayout(getContext(), this);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        // A zero-height view with weight 1 takes all the space above the widget, so a tap anywhere
        // outside the input closes the dialog.
        View topMask = new View(getContext());
        LinearLayout.LayoutParams topMaskParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        topMaskParams.weight = 1F;
        topMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 31028, new Class[]{View.class}).isSupported) {
                    return;
                }
                dismiss();
            }
        });
        rootLayout.addView(topMask, topMaskParams);
        mInputPannelWidget = new CTInputPannelWidget(getContext(), this);
        mInputPannelWidget.setTraceManager(mTraceManager);
        mInputPannelWidget.applyConfig(config);
        mInputPannelWidget.setOnSendClickListener(new CTInputPannelWidget.OnSendClickListener() {
            @Override
            public void onClick(InputPannelResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 31029, new Class[]{InputPannelResult.class}).isSupported) {
                    return;
                }
                // A listener that returns true keeps the dialog open; false marks the close as a
                // send and dismisses. With no listener set, a send leaves the dialog as it is.
                if (mOnSendClickListener != null) {
                    if (mOnSendClickListener.onClick(result)) {
                        return;
                    } else {
                        isSendDismiss = true;
                        dismiss();
                    }
                }

            }
        });
        mInputPannelWidget.setOnLayoutListener(new CTInputPannelWidget.OnHeightChangeListener() {
            @Override
            public void onLayout(int heightDelta) {
                if (PatchProxy.proxy(new Object[]{heightDelta}, this, changeQuickRedirect, false, 31030, new Class[]{int.class}).isSupported) {
                    return;
                }
                // Posted through ThreadUtils, so the heights are read on a later message instead
                // of inside the widget's layout callback.
                ThreadUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31031, new Class[0]).isSupported) {
                            return;
                        }
                        onKeyboardHeightChange();
                    }
                });
            }
        });
        mInputPannelWidget.setOnPannelConsistentListener(new CTInputPannelWidget.OnPannelConsistentListener() {
            @Override
            public void onConsistentChange(boolean isConsistent) {
                if (PatchProxy.proxy(new Object[]{isConsistent}, this, changeQuickRedirect, false, 31032, new Class[]{boolean.class}).isSupported) {
                    return;
                }
                // Only a change of state acts. Going inconsistent closes the gate and posts the
                // 300 ms reopen, so non-zero heights in that window are held back and the latest
                // is reported when it runs; going consistent opens the gate at once and drops any
                // pending reopen, but reports nothing until the next layout.
                if (enableNoticeHeightChange == isConsistent) {
                    return;
                }
                ThreadUtils.removeCallback(openNoticeHeightChangeRunnable);
                enableNoticeHeightChange = isConsistent;
                if (!enableNoticeHeightChange) {
                    ThreadUtils.postDelayed(openNoticeHeightChangeRunnable, 300);
                }
            }
        });
        mInputPannelWidget.setOnConfigurationChangedListener(new CTInputPannelWidget.onConfigurationChangedListener() {
            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                if (PatchProxy.proxy(new Object[]{newConfig}, this, changeQuickRedirect, false, 31033, new Class[]{Configuration.class}).isSupported) {
                    return;
                }
                // The dialog closes on a configuration change only while the keyboard is up; with
                // the emoticon panel showing it stays.
                if (mInputPannelWidget.getKPSwitchFrameLayout().isShowKeyboard()) {
                    dismiss();
                }

            }
        });
        Window window = getWindow();
        // STATE_VISIBLE asks for the keyboard when the window gets focus, and ADJUST_RESIZE
        // shrinks the window so the widget sits above the keyboard.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        KPSwitchFrameLayout kpSwitchFrameLayout = mInputPannelWidget.getKPSwitchFrameLayout();
        // The switch layout gets the window and is bound to the root layout, then starts with its
        // panel hidden before the widget is added.
        kpSwitchFrameLayout.setWindow(window);
        rootLayout.bindKPSContainer(kpSwitchFrameLayout);
        kpSwitchFrameLayout.hidePanel();
        rootLayout.addView(mInputPannelWidget);
        setContentView(rootLayout);
        window.setWindowAnimations(R.style.EmoticonKeyboard_InputDialog);
        WindowManager.LayoutParams params = window.getAttributes();
        // Without a configured value the dim from the dialog style stays.
        if (config.windowDimAmount != null) {
            params.dimAmount = config.windowDimAmount;
        }
        // Both sizes match the parent so the mask can cover the whole screen above the widget.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        // The dialog may wrap the given context in a theme wrapper for the style, so the
        // EmojiContextWrapper is looked for both as the context itself and one level down; when
        // found it is attached to this window.
        EmojiContextWrapper emojiContextWrapper = null;
        if (getContext() instanceof EmojiContextWrapper) {
            emojiContextWrapper = (EmojiContextWrapper) getContext();
        } else if (getContext() instanceof ContextWrapper) {
            if (((ContextWrapper) getContext()).getBaseContext() instanceof EmojiContextWrapper) {
                emojiContextWrapper = (EmojiContextWrapper) ((ContextWrapper) getContext()).getBaseContext();
            }
        }
        if (emojiContextWrapper != null) {
            emojiContextWrapper.attach(window);
        }
        // The dialog watches the activity lifecycle for resume and pause; it is added here, taken
        // off on dismiss and added again by show() and showAtList().
        config.activity.getLifecycle().addObserver(this);
    }

    /**
     * Dialog show 时 context 是否还可用
     */
    private boolean isWindowUnavailable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31026, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // A missing owner counts as unavailable, so show() returns without showing.
        Activity mActivity = getOwnerActivity();
        if (mActivity == null) return true;
        return mActivity.isFinishing() || mActivity.isDestroyed();
    }

    private void lazyInitAgainCheckRunnable() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31021, new Class[0]).isSupported) {
            return;
        }
        // A pending retry is reused; because run() clears the field, the next showKeyboard() after
        // it runs builds a new one.
        if (mAgainCheckRunnable == null) {
            mAgainCheckRunnable = new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31036, new Class[0]).isSupported) {
                        return;
                    }
                    // One retry 150 ms after the focus request: if the dialog is still up and the
                    // keyboard did not open, the widget is asked to show it again.
                    if (isShowing() && !mInputPannelWidget.getKPSwitchFrameLayout().isShowKeyboard()) {
                        mInputPannelWidget.showKeyboard();
                    }
                    mAgainCheckRunnable = null;
                }
            };
        }
    }

    /**
     * Entry point for the builder chain, e.g. newConfig(activity).tag(t).pageId(p).build().
     */
    public static Config newConfig(@NonNull ComponentActivity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 31027, new Class[]{ComponentActivity.class});
        if (result.isSupported) {
            return (Config) result.result;
        }
        return new Config(activity);
    }

    private void onKeyboardHeightChange() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31006, new Class[0]).isSupported) {
            return;
        }
        // Example: last 0, keyboard opens to 920 while the gate is closed, so this returns and
        // last stays 0; 300 ms later the reopen runnable calls again, 920 differs from 0, and 920
        // is stored and reported. A drop to 0 passes the gate even while it is closed.
        final int panelHeight = getInputPanelHeight();
        if (lastPanelHeight == panelHeight) {
            return;
        }
        if (panelHeight != 0 && !enableNoticeHeightChange) { //1. 高度值有效，2. 软键盘未和键盘合一致
            return;
        }
        this.lastPanelHeight = panelHeight;

        // Closes only when the remote switch allows auto-hide, nothing is shown, the activity has
        // been resumed for 400 ms, the dialog is up and the widget has no other dialog open.
        if (mcdConfig.enableInputAutoHide && panelHeight == 0 && isResume && isShowing()
                && !mInputPannelWidget.isOtherDialogShow()) {//处理手动关闭键盘事件
            dismiss();
        }
        // When this call closed the dialog, the nested height check in dismiss() sees 0 equal to
        // the stored 0 and returns, so the listener gets 0 once, here.
        if (mOnPanelHeightChangeListener != null) {
            mOnPanelHeightChangeListener.onPannelHeightChange(lastPanelHeight);
        }
    }

    public int getInputPanelHeight() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31019, new Class[0]);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Example: keyboard up at 800 with a 120 widget gives 920. Without the keyboard the
        // widget's 120 counts if the panel is shown, auto-hide is off, the activity is not yet
        // marked resumed, or the widget forces the keyboard; else 0, the value auto-hide acts on.
        int height = 0;
        if (isShowing()) {
            if (mInputPannelWidget.getKPSwitchFrameLayout().isShowKeyboard()) {
                height = KPSwitchConfig.getKeyboardHeight() + mInputPannelWidget.getHeight();
            } else if (mInputPannelWidget.isShowPannel() || !mcdConfig.enableInputAutoHide || !isResume || mInputPannelWidget.isForceShowKeyboard()) {
                height = mInputPannelWidget.getHeight();
            }
        }
        return height;
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31020, new Class[0]).isSupported) {
            return;
        }
        // Returns without showing when the owner activity is missing, finishing or destroyed.
        if (isWindowUnavailable()) {
            return;
        }
        ((ComponentActivity) getOwnerActivity()).getLifecycle().addObserver(this);
        isSendDismiss = false;
        // Reset, trace and widget notice happen only when going from hidden to shown; calling
        // show() while visible just applies the show type again.
        if (!isShowing()) {
            enableNoticeHeightChange = false;
            mTraceManager.traceInputPannelCall();
            mInputPannelWidget.onDialogShow();
        }
        switch (mShowType) {
            case SHOW_TYPE_KEYBOARD:
                showKeyboard();
                break;
            case SHOW_TYPE_EMOTICON:
                // In emoticon mode the input is made not focusable in touch mode before the panel
                // opens.
                mInputPannelWidget.getEtInput().setFocusableInTouchMode(false);
                mInputPannelWidget.showPanel();
                break;
            default:
                break;
        }

        super.show();
    }

    void showKeyboard() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31022, new Class[0]).isSupported) {
            return;
        }
        // Package-private so onStateChanged can also use it; focus is requested first and the
        // retry checks the result later.
        mInputPannelWidget.requestInputFocus();
        lazyInitAgainCheckRunnable();
        // Posted on the widget view so that removeCallbacks on the same view in dismiss() and
        // ON_PAUSE cancels it.
        mInputPannelWidget.postDelayed(mAgainCheckRunnable, 150);
    }

    public void showAtList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31023, new Class[0]).isSupported) {
            return;
        }
        ((ComponentActivity) getOwnerActivity()).getLifecycle().addObserver(this);
        // When the at-user list page opens with the arguments shown, the panel and keyboard are
        // hidden and the dialog is not shown; otherwise the dialog opens normally.
        boolean state = mInputPannelWidget.getAtTextHandler().openUserListPage(1, true);
        if (state) {
            mInputPannelWidget.getKPSwitchFrameLayout().hidePanelAndKeyboard();
        } else {
            show();
        }
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31018, new Class[0]).isSupported) {
            return;
        }
        // Does nothing while hidden, so the teardown and the cancel listener run once per close.
        if (!isShowing()) {
            return;
        }
        ((ComponentActivity) getOwnerActivity()).getLifecycle().removeObserver(this);
        // Drops a pending keyboard retry so it cannot reopen the keyboard after the dialog is
        // gone.
        if (mAgainCheckRunnable != null) {
            mInputPannelWidget.removeCallbacks(mAgainCheckRunnable);
            mAgainCheckRunnable = null;
        }
        // Any exception from super.dismiss() is swallowed, so the steps after it still run.
        mInputPannelWidget.getKPSwitchFrameLayout().hideKeyboard();
        try {
            super.dismiss();
        } catch (Exception e) {
        }
        // Now the dialog is hidden, the height reads 0 and is reported if the last value was not
        // 0; only then is the gate closed again.
        onKeyboardHeightChange();
        enableNoticeHeightChange = false;
        // Cancels image-pick guide text that has not been shown yet.
        if (showImagePickGuideRunnable != null) {
            ThreadUtils.removeCallback(showImagePickGuideRunnable);
            showImagePickGuideRunnable = null;
        }
        // Called only for closes not caused by a send, with the widget's current input result.
        if (mOnPannelCancelListener != null && !isSendDismiss) {
            mOnPannelCancelListener.onCancel(mInputPannelWidget.getInputPannelResult());
        }
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (PatchProxy.proxy(new Object[]{source, event}, this, changeQuickRedirect, false, 31025, new Class[]{LifecycleOwner.class, Lifecycle.Event.class}).isSupported) {
            return;
        }
        switch (event) {
            case ON_RESUME:
                // If the widget wants the dialog back after resume, a hidden dialog is shown and a
                // visible one refocuses the keyboard unless the panel is up; otherwise a visible
                // dialog lets the widget decide about the keyboard.
                if (mInputPannelWidget.isResumeDialog()) {
                    if (!isShowing()) {
                        show();
                    } else if (!mInputPannelWidget.getKPSwitchFrameLayout().isShowPanel()) {
                        showKeyboard();
                    }
                } else if (isShowing()) {
                    mInputPannelWidget.showShowKeyboardIfNeed();
                }
                // isResume turns true only 400 ms later; ON_PAUSE removes this pending runnable so
                // a short resume never sets it.
                ThreadUtils.postDelayed(resumeRunnable, 400);
                break;
            case ON_PAUSE:
                ThreadUtils.removeCallback(resumeRunnable);
                // The keyboard retry is removed but the field is kept.
                isResume = false;
                if (mAgainCheckRunnable != null) {
                    mInputPannelWidget.removeCallbacks(mAgainCheckRunnable);
                }
                break;
            default:
                break;
        }
    }

    public void setOnSendClickListener(OnSendClickListener listener) {
        this.mOnSendClickListener = listener;
    }

    public void setTipList(List<TipText> tipList) {
        if (PatchProxy.proxy(new Object[]{tipList}, this, changeQuickRedirect, false, 31011, new Class[]{List.class}).isSupported) {
            return;
        }
        mInputPannelWidget.setTipsConfig(tipList);
    }

    public void setInputConfig(InputConfig config) {
        if (PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 31010, new Class[]{InputConfig.class}).isSupported) {
            return;
        }
        mInputPannelWidget.setInputConfig(config);
    }

    public void setInputHint(CharSequence hint) {
        if (PatchProxy.proxy(new Object[]{hint}, this, changeQuickRedirect, false, 31007, new Class[]{CharSequence.class}).isSupported) {
            return;
        }
        mInputPannelWidget.getEtInput().setHint(hint);
    }

    /**
     * The cursor moves to the end of the new text; null or empty text leaves the selection as it
     * is.
     */
    public void setInputText(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 31008, new Class[]{String.class}).isSupported) {
            return;
        }
        mInputPannelWidget.getEtInput().setText(text);
        if (text == null || text.length() == 0) return;
        mInputPannelWidget.getEtInput().setSelection(mInputPannelWidget.getEtInput().length());
    }

    /**
     * The at-user list is applied only when the text is not empty.
     */
    public void setInputText(String text, List<AtUserInfo> atUserList) {
        if (PatchProxy.proxy(new Object[]{text, atUserList}, this, changeQuickRedirect, false, 31009, new Class[]{String.class, List.class}).isSupported) {
            return;
        }
        mInputPannelWidget.getEtInput().setText(text);
        if (text == null || text.length() == 0) return;
        mInputPannelWidget.getAtTextHandler().setAtUserList(atUserList);
        mInputPannelWidget.getEtInput().setSelection(mInputPannelWidget.getEtInput().length());
    }

    /**
     * Puts the text in at the cursor, after what the input already holds.
     */
    public void setExtraText(String text) {
        // getSelectionStart() returns -1 when there is no selection, so it is clamped to 0 and the
        // text then goes at the start.
        mInputPannelWidget.getEtInput().getText().insert(Math.max(mInputPannelWidget.getEtInput().getSelectionStart(), 0), text);
    }

    public List<AtUserInfo> getAtUserList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31017, new Class[0]);
        if (result.isSupported) {
            return (List<AtUserInfo>) result.result;
        }
        return mInputPannelWidget.getAtUserList();
    }


    /**
     * Accepts SHOW_TYPE_KEYBOARD or SHOW_TYPE_EMOTICON; used on the next show().
     */
    public void setShowType(@ShowType int type) {
        mShowType = type;
    }


    public void setImageUrl(String imageUrl) {
        if (PatchProxy.proxy(new Object[]{imageUrl}, this, changeQuickRedirect, false, 31013, new Class[]{String.class}).isSupported) {
            return;
        }
        // The widget is told whether the dialog is currently visible along with the URL.
        mInputPannelWidget.setImageUrl(imageUrl, isShowing());
    }

    public void setBizType(String bizType) {
        if (PatchProxy.proxy(new Object[]{bizType}, this, changeQuickRedirect, false, 31014, new Class[]{String.class}).isSupported) {
            return;
        }
        // The trace fields can change after construction, as the trace manager is kept for the
        // dialog's life.
        mTraceManager.setBizType(bizType);
    }

    public void setTag(String tag) {
        if (PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 31016, new Class[]{String.class}).isSupported) {
            return;
        }
        mTraceManager.setTag(tag);
    }

    public void setPageId(String pageId) {
        if (PatchProxy.proxy(new Object[]{pageId}, this, changeQuickRedirect, false, 31015, new Class[]{String.class}).isSupported) {
            return;
        }
        mTraceManager.setPageId(pageId);
    }

    public void setOnPanelCancelListener(OnPannelCancelListener l) {
        mOnPannelCancelListener = l;
    }

    public void setOnPannelHeightChangeListener(OnPanelHeightChangeListener l) {
        mOnPanelHeightChangeListener = l;
    }

    public boolean isResume() {
        return isResume;
    }

    public void setCustomView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 31024, new Class[]{View.class}).isSupported) {
            return;
        }
        mInputPannelWidget.setCustomView(view);
    }

    /**
     * Pending guide text task; dismiss() removes it and sets it back to null.
     */
    private Runnable showImagePickGuideRunnable;

    public void setImagePickGuideText(final String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 31012, new Class[]{String.class}).isSupported) {
            return;
        }
        showImagePickGuideRunnable = new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31035, new Class[0]).isSupported) {
                    return;
                }
                mInputPannelWidget.setImagePickGuideText(text);
            }
        };
        // The text reaches the widget 600 ms after the call; each call replaces the field with a
        // new task.
        ThreadUtils.postDelayed(showImagePickGuideRunnable, 600);
    }

    /**
     * Source-only int set that lets lint check values passed to setShowType().
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({SHOW_TYPE_KEYBOARD, SHOW_TYPE_EMOTICON})
    public @interface ShowType {
    }

    public interface OnSendClickListener {
        /**
         * @return true 拦截，不执行取消dialog操作
         */
        boolean onClick(InputPannelResult inputPannelResult);
    }

    public interface OnPannelCancelListener {
        void onCancel(InputPannelResult inputPannelResult);
    }

    /**
     * Gets a height only when it differs from the last one reported, 0 after the dialog closes.
     */
    public interface OnPanelHeightChangeListener {
        /**
         * @param height px
         */
        void onPannelHeightChange(int height);
    }

    /**
     * Builder whose package-private fields are read by the dialog's init() and the widget's
     * applyConfig(); each setter returns the same instance.
     */
    public static class Config {
        public static ChangeQuickRedirect changeQuickRedirect;
        final ComponentActivity activity;
        String tag;
        String pageId;
        String bizType;
        AtConfig atConfig;
        /**
         * Defaults: extra emoticons loaded, outer emoji and image pick hidden, send enabled.
         */
        boolean isLoadExtraEmoticon = true;
        boolean isShowOutEmoji = false;
        boolean isShowImagePick = false;
        boolean sendEnabled = true;
        List<String> outEmojiCodeList;
        QuickReplyConfig quickReplyConfig;
        List<TipText> tipList;
        /**
         * Boxed so null means no dim amount was set and the style's value is kept.
         */
        Float windowDimAmount;

        public Config(@NonNull ComponentActivity activity) {
            this.activity = activity;
        }

        /**
         * 设置Dialog背景白暗色
         */
        public Config windowDimAmount(float dimAmount) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{dimAmount}, this, changeQuickRedirect, false, 31037, new Class[]{float.class});
            if (result.isSupported) {
                return (Config) result.result;
            }
            this.windowDimAmount = dimAmount;
            return Config.this;
        }

        public Config atConfig(AtConfig atConfig) {
            this.atConfig = atConfig;
            return Config.this;
        }

        public Config pageId(String pageId) {
            this.pageId = pageId;
            return Config.this;
        }

        public Config bizType(String bizType) {
            this.bizType = bizType;
            return Config.this;
        }

        public Config isLoadExtraEmoticon(boolean isLoadExtraEmoticon) {
            this.isLoadExtraEmoticon = isLoadExtraEmoticon;
            return Config.this;
        }

        public Config isShowImagePick(boolean isShowImagePick) {
            this.isShowImagePick = isShowImagePick;
            return this;
        }

        public Config isShowOutEmoji(boolean isShowOutEmoji) {
            this.isShowOutEmoji = isShowOutEmoji;
            return Config.this;
        }

        public Config quickReplyConfig(QuickReplyConfig quickReplyConfig) {
            this.quickReplyConfig = quickReplyConfig;
            return Config.this;
        }

        public Config tipList(List<TipText> tipList) {
            this.tipList = tipList;
            return Config.this;
        }

        public Config sendEnabled(boolean sendEnabled) {
            this.sendEnabled = sendEnabled;
            return Config.this;
        }

        public Config tag(String tag) {
            this.tag = tag;
            return Config.this;
        }

        public Config outEmoticonCodeList(List<String> val) {
            this.outEmojiCodeList = val;
            return Config.this;
        }

        public CTInputPannelDialog build() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31038, new Class[0]);
            if (result.isSupported) {
                return (CTInputPannelDialog) result.result;
            }
            // Each call builds a new dialog from the current field values.
            return new CTInputPannelDialog(this);
        }
    }

    /**
     * Read once when the class loads and shared by every dialog; its enableInputAutoHide drives
     * the height and auto-hide checks.
     */
    public static EmoticonMcdConfig.Config mcdConfig = EmoticonMcdConfig.getConfig();
}
