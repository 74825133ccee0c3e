package ctrip.base.ui.emoticonkeyboard.input;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.basebusiness.eventbus.CtripEventCenter;
import ctrip.android.basebusiness.utils.CommonUtil;
import ctrip.android.basebusiness.utils.InputFilterUtil;
import ctrip.android.basecupui.dialog.CtripUIDialog;
import ctrip.android.commoncomponent.R;
import ctrip.base.ui.base.widget.CustomLayout;
import ctrip.base.ui.emoticonkeyboard.EmoticonKeyboardTraceManager;
import ctrip.base.ui.emoticonkeyboard.EmoticonKeyboardUtils;
import ctrip.base.ui.emoticonkeyboard.emoticon.EmoticonManager;
import ctrip.base.ui.emoticonkeyboard.emoticon.OnEmoticonClickListener;
import ctrip.base.ui.emoticonkeyboard.emoticon.bean.Emoticon;
import ctrip.base.ui.emoticonkeyboard.emoticon.bean.EmoticonConfigModel;
import ctrip.base.ui.emoticonkeyboard.emoticon.emoji.ui.EmojiContextWrapper;
import ctrip.base.ui.emoticonkeyboard.emoticon.emoji.ui.EmojiEmoticonWidget;
import ctrip.base.ui.emoticonkeyboard.emoticon.ui.EmoticonPackageWidget;
import ctrip.base.ui.emoticonkeyboard.input.at.AtTextHandler;
import ctrip.base.ui.emoticonkeyboard.input.at.AtUserInfo;
import ctrip.base.ui.emoticonkeyboard.input.config.AtConfig;
import ctrip.base.ui.emoticonkeyboard.input.config.AtUserText;
import ctrip.base.ui.emoticonkeyboard.input.config.InputConfig;
import ctrip.base.ui.emoticonkeyboard.input.config.QuickReplyConfig;
import ctrip.base.ui.emoticonkeyboard.input.config.TipText;
import ctrip.base.ui.emoticonkeyboard.input.edittext.CTInputEditTextLayout;
import ctrip.base.ui.emoticonkeyboard.input.widget.CTInputOutEmojiWidget;
import ctrip.base.ui.emoticonkeyboard.input.pic.CTInputPicGuideWidget;
import ctrip.base.ui.emoticonkeyboard.input.pic.CTInputPicSelectedWidget;
import ctrip.base.ui.emoticonkeyboard.input.widget.quickreply.CTInputQuickReplyWidget;
import ctrip.base.ui.emoticonkeyboard.input.widget.quickreply.QuickReplyAdapter;
import ctrip.base.ui.emoticonkeyboard.input.tips.CTInputTipsWidget;
import ctrip.base.ui.emoticonkeyboard.kpswitch.KPSwitchFrameLayout;
import ctrip.base.ui.emoticonkeyboard.kpswitch.core.KPSwitchContainer;
import ctrip.foundation.util.threadUtils.ThreadUtils;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lays out its children itself in onMeasure and onLayout instead of relying on the inflated
 * layout's own measuring, and handles all button clicks through one onClick.
 */
public class CTInputPannelWidget extends CustomLayout implements View.OnClickListener {
    /**
     * Static hook read by PatchProxy.proxy. Every method below first passes its arguments to
     * PatchProxy and, when the result reports isSupported, returns that result and skips its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public CTInputPannelWidget(Context context, CTInputPannelDialog CTInputPannelDialog) {
        super(context);
        // The @ handler must exist and be in mTextHandlers before init(), because init binds it to
        // the edit text and installs the listeners that walk this list.
        mAtTextHandler = new AtTextHandler();
        mTextHandlers.add(mAtTextHandler);
        // Reserves 50dp above the input area; onMeasure subtracts it from the height left for the
        // text box, so the panel never grows to the full parent height.
        this.topMargin = (EmoticonKeyboardUtils.dp2px(getContext(), 50));
        // Kept so showShowKeyboardIfNeed can ask the owning dialog to raise the keyboard.
        this.mCTInputPannelDialog = CTInputPannelDialog;
        init();
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31041, new Class[0]).isSupported) {
            return;
        }
        inflate(getContext(), R.layout.emoticon_keyboard_widget_input_pannel, this);
        setBackgroundColor(Color.WHITE);
        // Rounded 8dp background, drawn behind the edit text layout only; the panel itself stays
        // white.
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor("#F5F5F5"));
        gradientDrawable.setCornerRadius(EmoticonKeyboardUtils.dp2px(getContext(), 8));
        mEditTextLayout = findViewById(R.id.edit_text_layout);
        mEditTextLayout.setBackground(gradientDrawable);
        mFlCustomContainer = findViewById(R.id.fl_custom_container);
        mLlInput = findViewById(R.id.ll_input);
        mEtInput = findViewById(R.id.et_input);
        mIvPicPick = findViewById(R.id.iv_menu_pic_at);
        mIvAt = findViewById(R.id.iv_menu_at);
        mIvSwitch = findViewById(R.id.iv_menu_keyboard_switch);
        mLlTopFunction = findViewById(R.id.ll_top_function);
        mLlBottomFunction = findViewById(R.id.ll_bottom_function);
        mKPSwitchFrameLayout = findViewById(R.id.kps);
        mEmoticonPackageWidget = findViewById(R.id.widget_emoticon_package);
        mTvSend = findViewById(R.id.tv_send);
        mIvPicPick.setOnClickListener(this);
        mIvAt.setOnClickListener(this);
        mTvSend.setOnClickListener(this);
        mIvSwitch.setOnClickListener(this);
        // The package widget writes chosen emoticons into this edit text, and its key listener
        // (below) lets text handlers act on keys such as delete before the default handling.
        mEmoticonPackageWidget.bindEditText(mEtInput);
        mEmoticonPackageWidget.addBindEditTextOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{v, new Integer(keyCode), event}, this, changeQuickRedirect, false, 31078, new Class[]{View.class, Integer.TYPE, KeyEvent.class});
                if (proxy.isSupported) {
                    return (Boolean) proxy.result;
                }
                // Handlers are asked in list order, and the first that returns true consumes the
                // key, so later handlers and the default key handling never see it.
                for (BaseTextHandler baseTextHandler : mTextHandlers) {
                    if (baseTextHandler.onKeyListener(mEtInput.getText(), keyCode, event)) {
                        return true;
                    }
                }
                return false;
            }
        });
        mAtTextHandler.bindEditText(mEtInput);
        // Tapping the text box while the emoticon panel is open switches back to the keyboard.
        mEtInput.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 31080, new Class[]{View.class}).isSupported) {
                    return;
                }
                showKeyboard();
            }
        });
        initEtInput();
        mEmoticonDrawable = getResources().getDrawable(R.drawable.emoticon_keyboard_input_emoticon_ic);
        mKeyboardDrawable = getResources().getDrawable(R.drawable.emoticon_keyboard_input_keyboard_ic);
        // Called whenever the keyboard shows or hides; keeps the switch icon, the quick emoticon
        // row and the consistency listener in step with the real state.
        mKPSwitchFrameLayout.getKPSwitchContainer().addSoftInputChangedListener(new KPSwitchContainer.OnSoftInputChangedListener() {
            @Override
            public void onKeyboardHeightChange(int height) {

            }

            @Override
            public void onSoftInputShowChanged(boolean showKeyboard) {
                if (PatchProxy.proxy(new Object[]{new Byte(showKeyboard ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 31081, new Class[]{Boolean.TYPE}).isSupported) {
                    return;
                }
                // The icon shows what a tap will switch to: the keyboard icon while the panel is
                // open, the emoticon icon otherwise.
                if (mKPSwitchFrameLayout.isShowPanel()) {
                    mIvSwitch.setImageDrawable(mKeyboardDrawable);
                } else {
                    mIvSwitch.setImageDrawable(mEmoticonDrawable);
                }
                // isForceShowKeyboard keeps the quick emoticon row visible during the gap between
                // asking for the keyboard and the keyboard appearing; once a show is reported the
                // flag is cleared, so a later hide removes the row.
                if (showKeyboard || isForceShowKeyboard) {
                    if (showKeyboard) {
                        isForceShowKeyboard = false;
                    }
                    showSoftInputFunction();
                } else {
                    hideSoftInputFunction();
                }
                // Consistent means the real state matches showType: a shown keyboard with
                // SHOW_TYPE_KEYBOARD, or a hidden keyboard with SHOW_TYPE_PANEL. For example,
                // showPanel sets SHOW_TYPE_PANEL, and if the keyboard then pops up anyway the
                // listener gets false.
                boolean isConsistent = showKeyboard ? showType == SHOW_TYPE_KEYBOARD : showType == SHOW_TYPE_PANEL;
                if (mPannelConsistentListener != null) {
                    mPannelConsistentListener.onConsistentChange(isConsistent);
                }
            }
        });
        // Also supplies the activity for the picture preview and holds the runnable that dismisses
        // the picture guide.
        mEmojiContextWrapper = EmojiContextWrapper.getEmojiContextWrapper(this);
    }

    private void initEtInput() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31044, new Class[0]).isSupported) {
            return;
        }
        // Only onTextChanged and afterTextChanged do work; beforeTextChanged is left empty.
        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (PatchProxy.proxy(new Object[]{s, new Integer(start), new Integer(before), new Integer(count)}, this, changeQuickRedirect, false, 31082, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}).isSupported) {
                    return;
                }
                // Runs before the handlers so the send button follows the raw text even if a
                // handler changes it.
                checkSendBtnEnable(s);
                // Handlers get the live Editable, not the CharSequence passed in; the loop stops
                // at the first handler that reports it handled the change.
                for (BaseTextHandler baseTextHandler : mTextHandlers) {
                    if (baseTextHandler.onTextChanged(mEtInput.getText(), start, before, count)) {
                        break;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 31083, new Class[]{Editable.class}).isSupported) {
                    return;
                }
                // Any edit to the text dismisses the picture-pick guide if one is pending.
                mEmojiContextWrapper.runGuideDismissRunnable();
            }
        });
    }

    /**
     * Send stays enabled with a picture alone. For example, empty text with the preview visible
     * enables it, and empty text with no preview disables it.
     */
    private void checkSendBtnEnable(CharSequence s) {
        if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 31045, new Class[]{CharSequence.class}).isSupported) {
            return;
        }
        if (s != null && s.length() > 0) {
            mTvSend.setEnabled(true);
        } else if (hasImageSelected()) {
            mTvSend.setEnabled(true);
        } else {
            mTvSend.setEnabled(false);
        }
    }

    /**
     * The panel state is read before switching, so the trace records where the user came from.
     */
    private void onClickMenuKeyboardSwitch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31047, new Class[0]).isSupported) {
            return;
        }
        boolean isPanel = mKPSwitchFrameLayout.isShowPanel();
        if (mTraceManager != null) {
            mTraceManager.traceKeyboardSwitch(isPanel);
        }
        if (isPanel) {
            showKeyboard();
            mIvSwitch.setImageDrawable(mEmoticonDrawable);
        } else {
            mIvSwitch.setImageDrawable(mKeyboardDrawable);
            showPanel();
            // The quick emoticon row is hidden as soon as the full panel is asked for, without
            // waiting for the keyboard-hidden callback.
            if (mOutEmoticonWidget != null) {
                mOutEmoticonWidget.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The result is built before anything is cleared. Clearing still happens when no send listener
     * is set: the picture is removed without tracing, and setText("") fires the watcher, which
     * disables send again.
     */
    private void onClickSend() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31049, new Class[0]).isSupported) {
            return;
        }
        if (mOnSendClickListener != null) {
            InputPannelResult inputPannelResult = getInputPannelResult();
            mOnSendClickListener.onClick(inputPannelResult);
        }
        setImageUrl(null, false);
        mEtInput.setText("");
        if (mTraceManager != null) {
            mTraceManager.traceSendClick();
        }
    }

    private ImageView mIvAt;
    private ImageView mIvSwitch;
    private ImageView mIvPicPick;
    private EditText mEtInput;
    private CTInputEditTextLayout mEditTextLayout;
    private LinearLayout mLlTopFunction;
    private LinearLayout mLlBottomFunction;
    private FrameLayout mFlCustomContainer;
    private LinearLayout mLlInput;
    private KPSwitchFrameLayout mKPSwitchFrameLayout;
    private EmoticonPackageWidget mEmoticonPackageWidget;
    private EmojiContextWrapper mEmojiContextWrapper;
    private AtTextHandler mAtTextHandler;
    /**
     * Order here is dispatch priority for key and text events; only the @ handler is added, in the
     * constructor.
     */
    private final List<BaseTextHandler> mTextHandlers = new ArrayList<>(1);
    private OnSendClickListener mOnSendClickListener;

    private CTInputPicGuideWidget mCTInputPicGuideWidget;

    /**
     * Set when the keyboard is asked for and cleared by showPanel or by the first reported
     * keyboard show.
     */
    private boolean isForceShowKeyboard;

    private Activity mActivity;

    private Drawable mEmoticonDrawable, mKeyboardDrawable;

    private onConfigurationChangedListener mOnConfigurationChangedListener;
    private OnHeightChangeListener mOnHeightChangeListener;
    private OnPannelConsistentListener mPannelConsistentListener;
    private EmoticonKeyboardTraceManager mTraceManager;

    /**
     * Mode last asked for, SHOW_TYPE_KEYBOARD or SHOW_TYPE_PANEL; it can differ from what is on
     * screen.
     */
    private int showType;
    public static final int SHOW_TYPE_KEYBOARD = 0;
    public static final int SHOW_TYPE_PANEL = 1;

    private CTInputPicSelectedWidget mPicSelectedWidget;
    /**
     * Set once to 50dp in the constructor.
     */
    private int topMargin;


    /**
     * Unlike showKeyboard, this only raises the force flag and focuses the text box; it does not
     * tell the KPSwitch layout to open the keyboard.
     */
    public void requestInputFocus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31054, new Class[0]).isSupported) {
            return;
        }
        forceShowKeyboard();
        mEtInput.setFocusable(true);
        mEtInput.setFocusableInTouchMode(true);
        mEtInput.requestFocus();
        showType = SHOW_TYPE_KEYBOARD;
    }

    /**
     * Passing null empties the container.
     */
    public void setCustomView(View customView) {
        if (PatchProxy.proxy(new Object[]{customView}, this, changeQuickRedirect, false, 31058, new Class[]{View.class}).isSupported) {
            return;
        }
        mFlCustomContainer.removeAllViews();
        if (customView != null) {
            mFlCustomContainer.addView(customView);
        }
    }

    /**
     * Null input, or a config whose lists are both null or empty, returns early and leaves any
     * existing quick-reply row in place.
     */
    public void setQuickReplyConfig(QuickReplyConfig quickReplyConfig) {
        if (PatchProxy.proxy(new Object[]{quickReplyConfig}, this, changeQuickRedirect, false, 31060, new Class[]{QuickReplyConfig.class}).isSupported) {
            return;
        }
        if (quickReplyConfig == null) {
            return;
        }
        // Works on copy() so the V2 list filled in below is set on the copy instead of on the
        // caller's object.
        QuickReplyConfig config = quickReplyConfig.copy();
        // The plain string list is used only when no V2 list is given; each string becomes an
        // AtUserText.
        if (config.quickReplyListV2 == null && config.quickReplyList != null) {
            config.quickReplyListV2 = new ArrayList<>();
            for (String text : config.quickReplyList) {
                config.quickReplyListV2.add(new AtUserText(text));
            }
        }
        if (config.quickReplyListV2 == null || config.quickReplyListV2.isEmpty()) {
            return;
        }
        // Created once and appended to the end of the top row, so a tips bar inserted at index 0
        // always sits above it.
        if (mQuickReplyWidget == null) {
            mQuickReplyWidget = new CTInputQuickReplyWidget(getContext());
            mQuickReplyWidget.setOnItemClickListener(new QuickReplyAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(@NotNull View view, int position, @NotNull AtUserText atUserText, CharSequence fullText) {
                    if (PatchProxy.proxy(new Object[]{view, new Integer(position), atUserText, fullText}, this, changeQuickRedirect, false, 31085, new Class[]{View.class, Integer.TYPE, AtUserText.class, CharSequence.class}).isSupported) {
                        return;
                    }
                    // The tapped reply's full text goes in at the cursor rather than replacing the
                    // current text.
                    int index = mEtInput.getSelectionStart();
                    Editable editable = mEtInput.getText();
                    editable.insert(index, fullText);
                }
            });
            mLlTopFunction.addView(mQuickReplyWidget, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mQuickReplyWidget.setTraceManager(mTraceManager);
        mQuickReplyWidget.setQuickReplyConfig(config);
    }

    //外部emoji
    private CTInputOutEmojiWidget mOutEmoticonWidget;//默认显示的表情

    //引导条组件
    private CTInputTipsWidget mTipsWidget;

    private CTInputQuickReplyWidget mQuickReplyWidget;


    /**
     * A non-empty list creates the bar if needed and replaces its tips; null or empty removes the
     * bar.
     */
    public void setTipsConfig(List<TipText> tips) {
        if (PatchProxy.proxy(new Object[]{tips}, this, changeQuickRedirect, false, 31059, new Class[]{List.class}).isSupported) {
            return;
        }
        if (tips != null && !tips.isEmpty()) {
            if (mTipsWidget == null) {
                mTipsWidget = new CTInputTipsWidget(getContext());
                mTipsWidget.setOnCloseClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 31084, new Class[]{View.class}).isSupported) {
                            return;
                        }
                        // Guards against a close tap after the bar was already removed.
                        if (mTipsWidget == null) {
                            return;
                        }
                        if (mTraceManager != null) {
                            mTraceManager.traceInputPannelTipsCloseClick();
                        }
                        // The close button removes and forgets the bar, so a later setTipsConfig
                        // call builds a new one.
                        mLlTopFunction.removeView(mTipsWidget);
                        mTipsWidget = null;
                    }
                });
                // Index 0 puts the tips bar above the quick-reply row.
                mLlTopFunction.addView(mTipsWidget, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            mTipsWidget.setTips(tips);
        } else if (mTipsWidget != null) {
            mLlTopFunction.removeView(mTipsWidget);
            mTipsWidget = null;
        }
    }

    /**
     * Static so it can be called without a panel. The configured list is used only when it has at
     * least EmojiEmoticonWidget.MIN_SPAN_COUNT codes; otherwise the eight built-in codes below are
     * returned.
     */
    public static List<String> getDefaultOutEmoticonCodeList() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 31069, new Class[0]);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        EmoticonConfigModel configModel = EmoticonManager.getInstance().getConfig();
        if (configModel.defaultOutEmoticons != null && configModel.defaultOutEmoticons.size() >= EmojiEmoticonWidget.MIN_SPAN_COUNT) {
            return configModel.defaultOutEmoticons;
        }
        List<String> defaultEmoticons = new ArrayList<>(8);
        defaultEmoticons.add("[Happy]");
        defaultEmoticons.add("[Joyful]");
        defaultEmoticons.add("[Laugh]");
        defaultEmoticons.add("[Tongue]");
        defaultEmoticons.add("[Askance]");
        defaultEmoticons.add("[Grin]");
        defaultEmoticons.add("[Trick]");
        defaultEmoticons.add("[JoyTears]");
        return defaultEmoticons;


    }

    /**
     * Null or empty input falls back to the default codes. Codes that EmoticonManager cannot
     * resolve are skipped, and collecting stops once MIN_SPAN_COUNT emoticons are found.
     */
    public void setOutEmoticonCodeList(List<String> emoticonCodeList) {
        if (PatchProxy.proxy(new Object[]{emoticonCodeList}, this, changeQuickRedirect, false, 31067, new Class[]{List.class}).isSupported) {
            return;
        }
        if (emoticonCodeList == null || emoticonCodeList.isEmpty()) {
            emoticonCodeList = getDefaultOutEmoticonCodeList();
        }
        final EmoticonManager emoticonManager = EmoticonManager.getInstance();
        List<Emoticon> emoticonList = new ArrayList<>(EmojiEmoticonWidget.MIN_SPAN_COUNT);
        for (String code : emoticonCodeList) {
            Emoticon emoticon = emoticonManager.getEmoticon(code);
            if (emoticon != null) {
                emoticonList.add(emoticon);
            }
            if (emoticonList.size() == EmojiEmoticonWidget.MIN_SPAN_COUNT) {
                break;
            }
        }
        // A row shorter than MIN_SPAN_COUNT is never shown; the method returns and any existing
        // row keeps its old data.
        if (emoticonList.size() != EmojiEmoticonWidget.MIN_SPAN_COUNT) {
            return;
        }
        if (mOutEmoticonWidget == null) {
            mOutEmoticonWidget = new CTInputOutEmojiWidget(getContext());
            mLlBottomFunction.addView(mOutEmoticonWidget);
        }
        mOutEmoticonWidget.setData(emoticonList);
        // The listener is set again on every call. Clicks are forwarded to the package widget, so
        // a quick-row emoticon is inserted the same way as one picked from the panel.
        mOutEmoticonWidget.setOnEmoticonClickListener(new OnEmoticonClickListener() {

            @Override
            public void onEmoticonClick(Emoticon emoticon) {
                if (PatchProxy.proxy(new Object[]{emoticon}, this, changeQuickRedirect, false, 31079, new Class[]{Emoticon.class}).isSupported) {
                    return;
                }
                mEmoticonPackageWidget.onEmoticonClick(emoticon);

                if (mTraceManager != null) {
                    mTraceManager.traceInputPannelOutEmoticonClick(emoticon.code);
                }
            }
        });
    }

    /**
     * Each text handler is told when the panel attaches, and told again on detach below.
     */
    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31075, new Class[0]).isSupported) {
            return;
        }
        super.onAttachedToWindow();
        for (BaseTextHandler baseTextHandler : mTextHandlers) {
            baseTextHandler.onAttachedToWindow();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31076, new Class[0]).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        for (BaseTextHandler baseTextHandler : mTextHandlers) {
            baseTextHandler.onDetachedFromWindow();
        }
    }

    /**
     * The @ button is shown only when the config is non-null, the handler accepts it, and
     * isShowAtBtn is true; every other case hides it.
     */
    public void setAtConfig(AtConfig atConfig) {
        if (PatchProxy.proxy(new Object[]{atConfig}, this, changeQuickRedirect, false, 31062, new Class[]{AtConfig.class}).isSupported) {
            return;
        }
        if (atConfig != null && mAtTextHandler.setAtConfig(atConfig)) {
            if (atConfig.isShowAtBtn) {
                mIvAt.setVisibility(View.VISIBLE);
            } else {
                mIvAt.setVisibility(View.GONE);
            }
        } else {
            mIvAt.setVisibility(View.GONE);
        }
    }

    /**
     * Private; reached through applyConfig, and also gives the activity to the @ handler.
     */
    private void setActivity(ComponentActivity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 31057, new Class[]{ComponentActivity.class}).isSupported) {
            return;
        }
        mActivity = activity;
        mAtTextHandler.setActivity(activity);
    }

    private CTInputPannelDialog mCTInputPannelDialog;

    /**
     * Routes the four button clicks by view id. The @ and picture branches call mTraceManager
     * without a null check.
     */
    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 31046, new Class[]{View.class}).isSupported) {
            return;
        }
        if (v.getId() == R.id.iv_menu_keyboard_switch) {
            onClickMenuKeyboardSwitch();
        } else if (v.getId() == R.id.tv_send) {
            onClickSend();
        } else if (v.getId() == R.id.iv_menu_at) {
            // Fast repeat taps are ignored so the user list page is not opened twice.
            if (EmoticonKeyboardUtils.isFastDoubleClick()) {
                return;
            }

            mTraceManager.traceInputPannelAtBtnClick();
            mAtTextHandler.openUserListPage(3, false);
        } else if (v.getId() == R.id.iv_menu_pic_at) {
            if (EmoticonKeyboardUtils.isFastDoubleClick()) {
                return;
            }
            // The picture request is sent as an EmojiKeyboardImagePickEvent carrying the trace tag
            // and page id; if JSON building fails, the stack trace is printed and the event is
            // still sent.
            JSONObject args = new JSONObject();
            try {
                args.put("tag", mTraceManager.getTag());
                args.put("pageid", mTraceManager.getPageId());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            CtripEventCenter.getInstance().sendMessage("EmojiKeyboardImagePickEvent", args);
            mTraceManager.traceInputPannelPicPickBtnClick();
            // The keyboard is closed once the picture request has been sent.
            if (mKPSwitchFrameLayout.isShowKeyboard()) {
                mKPSwitchFrameLayout.hideKeyboard();
            }
        }
    }

    private TextView mTvSend;


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {


        if (PatchProxy.proxy(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, 31039, new Class[]{Integer.TYPE, Integer.TYPE}).isSupported) {
            return;
        }
        // super measures all children first; the rows are then remeasured at the panel's exact
        // width, and the text box is measured last against whatever height is left.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthSize = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        measureWidth(mFlCustomContainer, widthSize);
        measureWidth(mLlTopFunction, widthSize);
        measureWidth(mLlBottomFunction, widthSize);
        measureWidth(mKPSwitchFrameLayout, widthSize);

        // The bottom row's bottom margin is 12dp while it is empty (measured height 0) and 8dp
        // once it holds content. It is set here, in the middle of measuring, so the sum below
        // already counts the new margin.
        if (mLlBottomFunction.getMeasuredHeight() == 0) {
            ((LayoutParams) this.mLlBottomFunction.getLayoutParams()).bottomMargin = EmoticonKeyboardUtils.dp2px(getContext(), 12);
        } else {
            ((LayoutParams) this.mLlBottomFunction.getLayoutParams()).bottomMargin = EmoticonKeyboardUtils.dp2px(getContext(), 8);
        }

        // Height of every child except the text box, counting the bottom row's bottom margin.
        int height = mFlCustomContainer.getMeasuredHeight()
                + mLlTopFunction.getMeasuredHeight()
                + getMeasureHeightWithMarginBottom(mLlBottomFunction)
                + mKPSwitchFrameLayout.getMeasuredHeight()
        ;


        // 输入区域可用的剩余高度，顶部保留 topMargin
        int leftV = Math.max(0, getMeasuredHeight() - height - topMargin);

        // AT_MOST lets the text box shrink to its content while capping it at the remaining space.
        mLlInput.measure(
                widthSize,
                MeasureSpec.makeMeasureSpec(leftV, MeasureSpec.AT_MOST)
        );

        height += mLlInput.getMeasuredHeight();

        // The panel's height is the sum of its children, not the height its parent offered.
        setMeasuredDimension(getMeasuredWidth(), height);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (PatchProxy.proxy(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(l), new Integer(t), new Integer(r), new Integer(b)}, this, changeQuickRedirect, false, 31040, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}).isSupported) {
            return;
        }
        // Children are stacked top to bottom in the same order that onMeasure counts them, each
        // placed at the top derived from the one above.
        int lastViewBottom = 0;
        layout(mFlCustomContainer, 0, lastViewBottom);
        lastViewBottom = topToBottom(mLlTopFunction, mFlCustomContainer);
        layout(mLlTopFunction, 0, lastViewBottom);
        lastViewBottom = topToBottom(mLlInput, mLlTopFunction);

        layout(mLlInput, 0, lastViewBottom);
        lastViewBottom = topToBottom(mLlBottomFunction, mLlInput);
        layout(mLlBottomFunction, 0, lastViewBottom);
        lastViewBottom = topToBottomWithParams(this.mKPSwitchFrameLayout, this.mLlBottomFunction);
        layout(this.mKPSwitchFrameLayout, 0, lastViewBottom);

        // Reports the new height on every layout pass; setOnLayoutListener must be called before
        // the first layout.
        mOnHeightChangeListener.onLayout(getHeight());
    }

    /**
     * Resets the filter chain, so calling this again replaces the length limit instead of stacking
     * a second one.
     */
    public void setInputConfig(final InputConfig inputConfig) {
        if (PatchProxy.proxy(new Object[]{inputConfig}, this, changeQuickRedirect, false, 31061, new Class[]{InputConfig.class}).isSupported) {
            return;
        }
        // The layout gets the config before the null check, so it also receives null.
        mEditTextLayout.setInputConfig(inputConfig);
        //1. 先添加过滤器
        mEtInput.setFilters(new InputFilter[0]);
        InputFilterUtil.addInputFilter(mEtInput);

        // A null config keeps only the base filters from InputFilterUtil, with no length limit.
        if (inputConfig == null) {
            return;
        }

        //2. 添加最大长度过滤
        int maxLength = inputConfig.maxLength;
        // 0 is accepted and allows no input; negative values mean no limit.
        if (maxLength >= 0) {
            InputFilterUtil.addInputFilterWithFilters(mEtInput, new InputFilter[]{
                    new InputFilter.LengthFilter(maxLength) {
                        @Override
                        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source, new Integer(start), new Integer(end), dest, new Integer(dstart), new Integer(dend)}, this, changeQuickRedirect, false, 31086, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Spanned.class, Integer.TYPE, Integer.TYPE});
                            if (proxy.isSupported) {
                                return (CharSequence) proxy.result;
                            }
                            // LengthFilter returns null when the whole edit fits. Any non-null
                            // result (a shorter piece, or an empty one when the box is already
                            // full) means input was cut. Example: with maxLength 10, 8 characters
                            // present and 5 pasted, only the first 2 are kept and the toast fires.
                            CharSequence result = super.filter(source, start, end, dest, dstart, dend);
                            //过大则提示
                            if (result != null) {
                                final String exceedMaxLengthToast = inputConfig.exceedMaxLengthToast;
                                if (!TextUtils.isEmpty(exceedMaxLengthToast)) {
                                    // The toast is posted rather than shown inside the filter
                                    // call, and it fires on every edit that gets cut.
                                    ThreadUtils.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31087, new Class[0]).isSupported) {
                                                return;
                                            }
                                            CommonUtil.showToast(exceedMaxLengthToast);
                                        }
                                    });

                                }
                            }
                            return result;
                        }
                    }
            });
        }
    }

    public List<AtUserInfo> getAtUserList() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31063, new Class[0]);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        return mAtTextHandler.getAtUserList();
    }

    public interface OnPannelConsistentListener {
        void onConsistentChange(boolean isConsistent);
    }

    /**
     * imageUrl is filled only while the preview is visible; otherwise it keeps the default from
     * InputPannelResult.
     */
    public InputPannelResult getInputPannelResult() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31050, new Class[0]);
        if (proxy.isSupported) {
            return (InputPannelResult) proxy.result;
        }
        InputPannelResult result = new InputPannelResult();
        result.text = mEtInput.getText().toString();
        result.atUsers = getAtUserList();
        if (hasImageSelected()) {
            result.imageUrl = mPicSelectedWidget.getCurrentImageUrl();
        }
        return result;
    }

    /**
     * Visibility is the selection flag: clearing the picture hides the preview widget but keeps
     * the object.
     */
    public boolean hasImageSelected() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31071, new Class[0]);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        return mPicSelectedWidget != null && mPicSelectedWidget.getVisibility() == View.VISIBLE;
    }

    public boolean isShowPannel() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31048, new Class[0]);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        return mKPSwitchFrameLayout.isShowPanel();
    }

    public boolean isShowPicPickBtn() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31064, new Class[0]);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        return mIvPicPick.getVisibility() == View.VISIBLE;
    }

    /**
     * 设置图片引导文本
     */
    public void setImagePickGuideText(String guideText) {
        if (PatchProxy.proxy(new Object[]{guideText}, this, changeQuickRedirect, false, 31065, new Class[]{String.class}).isSupported) {
            return;
        }
        if (mEmojiContextWrapper == null) {
            return;
        }
        if (TextUtils.isEmpty(guideText) || mIvPicPick.getVisibility() == View.GONE) {
            mEmojiContextWrapper.runGuideDismissRunnable();
            return;
        }

        // Reused while shown; the dismiss runnable sets it back to null, so the next guide creates
        // a new one.
        if (mCTInputPicGuideWidget == null) {
            mCTInputPicGuideWidget = new CTInputPicGuideWidget(getContext());
        }
        mCTInputPicGuideWidget.show(mIvPicPick, guideText);

        // The dismiss runnable is stored on the wrapper, which runs it both from here and from
        // afterTextChanged when the user types.
        mEmojiContextWrapper.setGuideDismissRunnable(new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31088, new Class[0]).isSupported) {
                    return;
                }
                if (mCTInputPicGuideWidget != null) {
                    mCTInputPicGuideWidget.dismiss();
                    mCTInputPicGuideWidget = null;
                }
                if (mTraceManager != null) {
                    mTraceManager.traceInputPannelPicPickGuideHide();
                }
            }
        });
        if (mTraceManager != null) {
            mTraceManager.traceInputPannelPicPickGuideShow();
        }
    }

    /**
     * An empty URL clears and hides the preview, then recomputes the send button from the text
     * alone. A non-empty URL creates the preview if needed, shows it and enables send.
     */
    public void setImageUrl(String picUrl, boolean traceEvent) {
        if (PatchProxy.proxy(new Object[]{picUrl, new Byte(traceEvent ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 31066, new Class[]{String.class, Boolean.TYPE}).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(picUrl)) {
            if (mPicSelectedWidget != null) {
                mPicSelectedWidget.setImageUrl(null, traceEvent, this);
                mPicSelectedWidget.setVisibility(GONE);
            }
            checkSendBtnEnable(mEtInput.getText());
            return;
        }
        if (mPicSelectedWidget == null) {
            // Built with the wrapper's activity rather than this view's context.
            mPicSelectedWidget = new CTInputPicSelectedWidget(mEmojiContextWrapper.getActivity());
            mPicSelectedWidget.setTraceManager(mTraceManager);
            mPicSelectedWidget.getIvDelete().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 31089, new Class[]{View.class}).isSupported) {
                        return;
                    }
                    // Deleting goes through the same clearing path, with tracing on.
                    setImageUrl(null, true);
                    mTraceManager.traceInputPannelPicDeleteClick();
                }
            });
            // Index 0 places the preview above the quick emoticon row in the bottom row.
            mLlBottomFunction.addView(mPicSelectedWidget, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        mPicSelectedWidget.setImageUrl(picUrl, traceEvent, this);
        mPicSelectedWidget.setVisibility(VISIBLE);
        mTvSend.setEnabled(true);
    }

    /**
     * Passes the manager to the handlers, the package widget and any quick-reply or preview widget
     * that already exists; widgets created later are given it when they are built.
     */
    public void setTraceManager(EmoticonKeyboardTraceManager traceManager) {
        if (PatchProxy.proxy(new Object[]{traceManager}, this, changeQuickRedirect, false, 31056, new Class[]{EmoticonKeyboardTraceManager.class}).isSupported) {
            return;
        }
        mTraceManager = traceManager;
        for (BaseTextHandler baseTextHandler : mTextHandlers) {
            baseTextHandler.setTraceManager(traceManager);
        }
        mEmoticonPackageWidget.setTraceManager(traceManager, false);
        if (mQuickReplyWidget != null) {
            mQuickReplyWidget.setTraceManager(mTraceManager);
        }
        if (mPicSelectedWidget != null) {
            mPicSelectedWidget.setTraceManager(mTraceManager);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (PatchProxy.proxy(new Object[]{newConfig}, this, changeQuickRedirect, false, 31077, new Class[]{Configuration.class}).isSupported) {
            return;
        }
        super.onConfigurationChanged(newConfig);
        // When a picture-update confirm dialog exists, a configuration change closes it while the
        // keyboard is up and resizes it otherwise.
        if (mPicSelectedWidget != null) {
            CtripUIDialog dialog = mPicSelectedWidget.getUpdateConfirmDialog();
            if (dialog != null) {
                if (getKPSwitchFrameLayout().isShowKeyboard()) {
                    dialog.dismiss();
                } else {
                    dialog.refreshWindowSize();
                }
            }
        }
        if (mOnConfigurationChangedListener != null) {
            mOnConfigurationChangedListener.onConfigurationChanged(newConfig);
        }
    }

    //是否需要弹起键盘
    public boolean needShowKeyboard() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31072, new Class[0]);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        if (showType != SHOW_TYPE_KEYBOARD) {
            return false;
        }
        if (getKPSwitchFrameLayout().isShowPanel()) {
            return false;
        }
        if (isOtherDialogShow()) {
            return false;
        }
        return true;
    }

    /**
     * The owning dialog raises the keyboard; this widget only decides whether it should.
     */
    public void showShowKeyboardIfNeed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31073, new Class[0]).isSupported) {
            return;
        }
        if (needShowKeyboard()) {
            mCTInputPannelDialog.showKeyboard();
        }
    }

    /**
     * 判断是否弹窗显示
     */
    public boolean isOtherDialogShow() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31074, new Class[0]);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        if (mPicSelectedWidget == null) {
            return false;
        }
        CtripUIDialog dialog = mPicSelectedWidget.getUpdateConfirmDialog();
        if (dialog == null) {
            return false;
        }
        return dialog.isShow();
    }


    public void setOnConfigurationChangedListener(onConfigurationChangedListener onConfigurationChangedListener) {
        mOnConfigurationChangedListener = onConfigurationChangedListener;
    }

    /**
     * Delegates to the @ handler's isJumpSelectAtUser.
     */
    public boolean isResumeDialog() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31068, new Class[0]);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        return getAtTextHandler().isJumpSelectAtUser();
    }

    public interface onConfigurationChangedListener {
        void onConfigurationChanged(Configuration newConfig);
    }

    /**
     * Sends one exposure trace for each optional part that is present; the picture-selected trace
     * is sent only when the picture button is also visible. Needs a trace manager whenever any of
     * these parts exist.
     */
    public void onDialogShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31070, new Class[0]).isSupported) {
            return;
        }
        if (getOutEmoticonWidget() != null) {
            mTraceManager.traceInputPannelOutEmoticonCall();
        }
        if (getQuickReplyWidget() != null) {
            mTraceManager.traceInputPannelQuickReplyCall();
        }
        if (getTipsWidget() != null) {
            mTraceManager.traceInputPannelTipsShow();
        }
        if (isShowPicPickBtn()) {
            mTraceManager.traceInputPannelPicPickBtnShow();
            if (hasImageSelected()) {
                mTraceManager.traceInputPannelPicSelectedShow();
            }
        }
    }

    public interface OnHeightChangeListener {
        void onLayout(int height);
    }

    public void setOnLayoutListener(OnHeightChangeListener onHeightChangeListener) {
        mOnHeightChangeListener = onHeightChangeListener;
    }

    public void setOnPannelConsistentListener(OnPannelConsistentListener onPannelConsistentListener) {
        mPannelConsistentListener = onPannelConsistentListener;
    }

    public void setOnSendClickListener(OnSendClickListener listener) {
        mOnSendClickListener = listener;
    }

    public interface OnSendClickListener {
        void onClick(InputPannelResult result);
    }

    /**
     * Changes only the mode asked for; no keyboard or panel moves. It affects needShowKeyboard and
     * the consistency report.
     */
    public void setShowType(int showType) {
        this.showType = showType;
    }

    /**
     * The force flag is set before the request, so the quick emoticon row appears at once instead
     * of after the keyboard-shown callback.
     */
    public void showKeyboard() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31052, new Class[0]).isSupported) {
            return;
        }
        forceShowKeyboard();
        showType = SHOW_TYPE_KEYBOARD;
        mKPSwitchFrameLayout.showKeyboard(mEtInput);
    }

    /**
     * Clearing the force flag lets the keyboard-hidden callback hide the quick emoticon row.
     */
    public void showPanel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31055, new Class[0]).isSupported) {
            return;
        }
        isForceShowKeyboard = false;
        showType = SHOW_TYPE_PANEL;
        mKPSwitchFrameLayout.showPanel();
    }

    private void forceShowKeyboard() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31053, new Class[0]).isSupported) {
            return;
        }
        isForceShowKeyboard = true;
        showSoftInputFunction();
    }

    /**
     * Calls mTraceManager without a null check whenever the quick emoticon row exists.
     */
    private void showSoftInputFunction() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31042, new Class[0]).isSupported) {
            return;
        }
        if (mOutEmoticonWidget != null) {
            mOutEmoticonWidget.setVisibility(View.VISIBLE);
            mTraceManager.traceInputPannelOutEmoticonShow();
        }
    }

    private void hideSoftInputFunction() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31043, new Class[0]).isSupported) {
            return;
        }
        if (mOutEmoticonWidget != null) {
            mOutEmoticonWidget.setVisibility(View.GONE);
        }
    }

    /**
     * Applies a dialog config to every part in one pass. The quick emoticon row is built only when
     * isShowOutEmoji is set, and the picture button is only ever made visible here, never hidden.
     */
    public void applyConfig(CTInputPannelDialog.Config config) {
        if (PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 31051, new Class[]{CTInputPannelDialog.Config.class}).isSupported) {
            return;
        }
        setActivity(config.activity);
        getEmoticonPackageWidget().setLoadExtraEmoticon(config.isLoadExtraEmoticon);
        setTipsConfig(config.tipList);
        setQuickReplyConfig(config.quickReplyConfig);
        if (config.isShowOutEmoji) {
            setOutEmoticonCodeList(config.outEmojiCodeList);
        }
        setAtConfig(config.atConfig);
        mTvSend.setVisibility(config.sendEnabled ? View.VISIBLE : View.GONE);
        if (config.isShowImagePick) {
            mIvPicPick.setVisibility(View.VISIBLE);
        }
    }

    public EmoticonPackageWidget getEmoticonPackageWidget() {
        return mEmoticonPackageWidget;
    }

    public EditText getEtInput() {
        return mEtInput;
    }

    public KPSwitchFrameLayout getKPSwitchFrameLayout() {
        return mKPSwitchFrameLayout;
    }

    public AtTextHandler getAtTextHandler() {
        return mAtTextHandler;
    }

    public CTInputOutEmojiWidget getOutEmoticonWidget() {
        return mOutEmoticonWidget;
    }

    public CTInputQuickReplyWidget getQuickReplyWidget() {
        return mQuickReplyWidget;
    }

    public CTInputTipsWidget getTipsWidget() {
        return mTipsWidget;
    }

    /**
     * Lets callers check whether a keyboard request is still pending, that is, asked for but not
     * yet reported shown.
     */
    public boolean isForceShowKeyboard() {
        return isForceShowKeyboard;
    }

}
