/*
 * Drives a one-time nickname prompt for users without a nickname: `needShow` decides whether the
 * prompt is due, `showNickGuideUI` binds the views and records when it was shown, and the
 * suggestion rows are built from a caller-supplied list. The layout packs the suggestions into
 * width-limited lines and shows only the first two. Each "change" click rotates the shown tags to
 * the back of the list and re-packs it. Submitting validates the edit text, shows a loading
 * overlay, sends the name through `IMKitServiceManager`, then shows a result state that `mHandler`
 * hides after a delay. `back()` and `onDetachedFromWindow` cancel those pending hides.
 */
package ctrip.android.imkit.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import ctrip.android.imkit.R;
import ctrip.android.imkit.dependent.ChatCommonUtil;
import ctrip.android.imkit.dependent.ChatUserManager;
import ctrip.android.imkit.service.IMKitServiceManager;
import ctrip.android.imkit.utils.InputMethodUtils;
import ctrip.android.imkit.utils.ThreadUtils;
import ctrip.android.imkit.utils.ViewUtils;
import ctrip.android.imlib.sdk.IMSDK;
import ctrip.android.imlib.sdk.callback.IMResultCallBack;
import ctrip.android.imlib.sdk.login.IMLoginService;
import ctrip.android.imlib.sdk.ubt.IMActionLogUtil;
import ctrip.android.imlib.sdk.utils.BaseContextUtil;
import ctrip.android.imlib.sdk.utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * <p>
 * Description: 取名引导
 *
 */
public class ChatNickSettingLayout extends RelativeLayout implements View.OnClickListener, TextWatcher {

    /**
     * Prefix of the preference key for the last show time. The lowercased account is appended, so
     * each account keeps its own timestamp.
     */
    private static final String LAST_SHOW_TIME = "last_show_nick_setting_time";

    /**
     * 60 × 24 × 3600 × 1000 ms, so 60 days in milliseconds. `needShow` compares the elapsed time
     * since the last show against this.
     */
    private static final long minTimeInterval = 60 * 24 * 3600 * 1000L;

    private EditText guideNickEdit;
    private View guideSetting;
    private View guideChange;
    private View guideClose;
    private View guideRemindOK;
    private View guideNickClear;
    private View guideNickSubmit;
    private View guideNickLoading;
    private ImageView guideLoadImg;
    private TextView guideLoadText;
    private LinearLayout guideLine1;
    private LinearLayout guideLine2;
    private ArrayList<TextView> currentViews;
    private ArrayList<String> suggestTags;
    /**
     * Suggestions packed into display lines by `calculateLines`. Only entries 0 and 1 are ever
     * rendered.
     */
    private ArrayList<List<String>> tagLines;
    /**
     * These three widths are placeholders until `showNickGuideUI` replaces them with values from
     * dimension resources. `calculateLines` and `generateTextView` must not run before that.
     */
    private int guideLineWidth = 1080;
    private int minDividerWidth = 20;
    private int maxSuggestWidth = 400;
    /**
     * Counts "change" clicks on this instance; it is used only for the logged `times` value.
     */
    private int changeTimes = 0;

    private static final int SUBMIT_SERVICE_BACK = 0;
    private static final int SUBMIT_SUCCESS = 1;
    private static final int SUBMIT_FAILED = 2;
    /**
     * Runs the delayed hides queued by `showLoadView`. `SUBMIT_SUCCESS` closes the overlay and the
     * whole prompt, while `SUBMIT_FAILED` closes only the overlay so the user can edit and retry.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SUBMIT_SUCCESS:
                    guideNickLoading.setVisibility(GONE);
                    ChatNickSettingLayout.this.setVisibility(GONE);
                    break;
                case SUBMIT_FAILED:
                    guideNickLoading.setVisibility(GONE);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    public ChatNickSettingLayout(Context context) {
        super(context);
    }

    public ChatNickSettingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatNickSettingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * On a null or empty list this returns before binding any view, so the view fields stay null.
     * `back()` guards for that case. The list is stored by reference and is reordered in place
     * later.
     */
    public void showNickGuideUI(ArrayList<String> data) {
        this.suggestTags = data;
        if (this.suggestTags == null || this.suggestTags.size() == 0) {
            return;
        }
        IMActionLogUtil.logCode("show_nickname_popups");
        // 展示之后记录时间，一定时间内不再展示
        String account = IMSDK.getService(IMLoginService.class).currentAccount();
        // The show time is written as soon as the prompt is built, not when it is closed. This
        // starts the 60-day wait even if the user never submits.
        SharedPreferencesUtil.put(BaseContextUtil.getApplicationContext(), LAST_SHOW_TIME + (TextUtils.isEmpty(account) ? "" : account.toLowerCase(Locale.getDefault())), System.currentTimeMillis());
        guideLineWidth = getResources().getDimensionPixelSize(R.dimen.imkit_nick_guide_width) - getResources().getDimensionPixelSize(R.dimen.imkit_nick_horizontal_padding) * 2;
        minDividerWidth = getResources().getDimensionPixelSize(R.dimen.imkit_nick_horizontal_space);
        // Half of the line width minus one divider guarantees that two tags at maximum width plus
        // one divider fill a line exactly. Any single tag therefore always fits on a line.
        maxSuggestWidth = (guideLineWidth - minDividerWidth) / 2;
        guideRemindOK = ViewUtils.$(this, R.id.remind_ok);
        guideClose = ViewUtils.$(this, R.id.guide_close);
        guideChange = ViewUtils.$(this, R.id.guide_change);
        guideSetting = ViewUtils.$(this, R.id.nick_guide_setting);
        guideLine1 = (LinearLayout) ViewUtils.$(this, R.id.guide_suggestion_1);
        guideLine2 = (LinearLayout) ViewUtils.$(this, R.id.guide_suggestion_2);
        guideNickEdit = (EditText) ViewUtils.$(this, R.id.guide_nick);
        guideNickClear = ViewUtils.$(this, R.id.guide_nick_clear);
        guideNickSubmit = ViewUtils.$(this, R.id.guide_submit);
        guideNickLoading = ViewUtils.$(this, R.id.nick_guide_loading);
        guideLoadImg = (ImageView) ViewUtils.$(this, R.id.guide_load_img);
        guideLoadText = (TextView) ViewUtils.$(this, R.id.guide_load_text);
        // Pre-fills the edit text with the first suggestion. This runs before rotation reorders
        // `suggestTags`.
        guideNickEdit.setText(this.suggestTags.get(0));

        setOnClickListener(this);
        guideChange.setOnClickListener(this);
        guideNickSubmit.setOnClickListener(this);
        guideClose.setOnClickListener(this);
        guideRemindOK.setOnClickListener(this);
        guideNickClear.setOnClickListener(this);
        guideNickEdit.addTextChangedListener(this);
        // `calculateLines` must come after the widths are set and before `refreshSuggestTags`,
        // which reads `tagLines`.
        calculateLines();
        refreshSuggestTags();
    }

    private void calculateLines() {
        TextView tempView = generateTextView();
        tagLines = new ArrayList<>();
        List<String> currentLine = new ArrayList<>();
        float currentLineWidth = 0;
        for (int innerIndex = 0; innerIndex < suggestTags.size(); innerIndex++) {
            // A scratch view built by `generateTextView` is used for measuring, so the text style
            // and paint match the rendered tags.
            float tempWidth = Math.min(tempView.getPaint().measureText(suggestTags.get(innerIndex)) + getResources().getDimensionPixelSize(R.dimen.imkit_nick_setting_text_padding) * 2, maxSuggestWidth);
            if (currentLine.size() == 0) {
                currentLine.add(suggestTags.get(innerIndex));
                currentLineWidth += tempWidth;
                if (innerIndex == suggestTags.size() - 1) {
                    tagLines.add(currentLine);
                }
            } else {
                currentLineWidth += tempWidth;
                // `currentLine.size()` before adding equals the number of dividers the line would
                // need after adding the new tag.
                if (currentLineWidth + currentLine.size() * minDividerWidth > guideLineWidth) {
                    tagLines.add(currentLine);
                    currentLine = new ArrayList<>();
                    currentLine.add(suggestTags.get(innerIndex));
                    currentLineWidth = tempWidth;
                    if (innerIndex == suggestTags.size() - 1) {
                        tagLines.add(currentLine);
                    }
                } else {
                    currentLine.add(suggestTags.get(innerIndex));
                    if (innerIndex == suggestTags.size() - 1) {
                        tagLines.add(currentLine);
                    }
                }
            }
        }
    }

    private void refreshSuggestTags() {
        currentViews = new ArrayList<>();
        guideLine1.removeAllViews();
        guideLine2.removeAllViews();
        if (tagLines != null && tagLines.size() >= 1) {
            List<String> lineData = tagLines.get(0);
            for (int innerIndex = 0; innerIndex < lineData.size(); innerIndex++) {
                TextView tempView = generateTextView();
                tempView.setText(lineData.get(innerIndex));
                currentViews.add(tempView);
                guideLine1.addView(tempView);
                if (innerIndex != lineData.size() - 1) {
                    guideLine1.addView(generateDivider());
                }
            }
            // The remove-then-append step keeps the shown tags in their order but puts them after
            // every tag not yet shown.
            suggestTags.removeAll(lineData);
            suggestTags.addAll(lineData);
        }
        if (tagLines != null && tagLines.size() >= 2) {
            List<String> lineData = tagLines.get(1);
            for (int innerIndex = 0; innerIndex < lineData.size(); innerIndex++) {
                TextView tempView = generateTextView();
                tempView.setText(lineData.get(innerIndex));
                currentViews.add(tempView);
                guideLine2.addView(tempView);
                if (innerIndex != lineData.size() - 1) {
                    guideLine2.addView(generateDivider());
                }
            }
            suggestTags.removeAll(lineData);
            suggestTags.addAll(lineData);
        }
        // Re-packs from the rotated order so that `tagLines` is ready for the next "change" click.
        calculateLines();
    }

    /**
     * An empty spacer whose fixed width is the same `minDividerWidth` that `calculateLines`
     * reserved between tags.
     */
    private View generateDivider() {
        View view = new View(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(minDividerWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParams);
        return view;
    }

    /**
     * Serves both as the measuring view in `calculateLines` and as a displayed tag. Keeping one
     * style is what makes the computed widths match the real layout.
     */
    private TextView generateTextView() {
        TextView tempView = new TextView(getContext());
        tempView.setTextAppearance(getContext(), R.style.chat_text_14_666666);
        tempView.setGravity(Gravity.CENTER);
        tempView.setMaxLines(1);
        tempView.setEllipsize(TextUtils.TruncateAt.END);
        tempView.setIncludeFontPadding(false);
        tempView.setMaxWidth(maxSuggestWidth);
        tempView.setBackgroundResource(R.drawable.imkit_guide_suggest_tag_selector);
        // Tapping a tag copies its text into the edit box and puts the cursor at the end. It does
        // not submit.
        tempView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                TextView tempView = (TextView) view;
                guideNickEdit.setText(tempView.getText());
                guideNickEdit.setSelection(tempView.getText().length());
                Map<String, Object> data = new HashMap<>();
                data.put("nickname", tempView.getText());
                IMActionLogUtil.logCode("click_random_nickname", data);
            }
        });
        return tempView;
    }

    public enum SubMitStatus {
        SUBMIT_LOADING,
        FAILED,
        SUCCESS_NEED_VERIFY,
        SUCCESS_NO_VERIFY,
        DUPLICATE
    }

    /**
     * Sets one overlay state. The loading state spins indefinitely, success and failure states
     * hide themselves after 2 s through `mHandler`, and a duplicate name hides the overlay at once
     * and shows a toast instead.
     */
    private void showLoadView(SubMitStatus status, String extraTip) {
        // Cancels any hide still pending from an earlier result, so an old 2 s timer cannot close
        // the state being shown now.
        mHandler.removeMessages(SUBMIT_SUCCESS);
        mHandler.removeMessages(SUBMIT_FAILED);
        switch (status) {
            case SUBMIT_LOADING:
                guideLoadImg.setImageResource(R.drawable.imkit_nick_guide_loading);
                // Full turn around the image centre over 2000 ms. A repeat count of −1 is
                // `Animation.INFINITE`, so it spins until `clearAnimation` is called.
                RotateAnimation animation = new RotateAnimation(0, 359, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                LinearInterpolator interpolator = new LinearInterpolator();
                animation.setInterpolator(interpolator);
                animation.setDuration(2000);
                animation.setFillAfter(true);
                animation.setRepeatCount(-1);
                guideLoadImg.startAnimation(animation);
                guideLoadText.setText("提交中...");
                guideNickLoading.setVisibility(VISIBLE);
                break;
            case FAILED:
                guideLoadImg.clearAnimation();
                guideLoadImg.setImageResource(R.drawable.imkit_nick_guide_error);
                guideLoadText.setText(!TextUtils.isEmpty(extraTip) ? extraTip : "提交失败\n请重试");
                // A failure only hides the overlay after the delay, leaving the prompt open for
                // another try.
                mHandler.sendEmptyMessageDelayed(SUBMIT_FAILED, 2000);
                break;
            case SUCCESS_NEED_VERIFY:
                guideLoadImg.clearAnimation();
                guideLoadImg.setImageResource(R.drawable.imkit_nick_guide_success);
                guideLoadText.setText(!TextUtils.isEmpty(extraTip) ? extraTip : "昵称已提交审核");
                // A success hides the overlay and the prompt together through the handler's
                // `SUBMIT_SUCCESS` case.
                mHandler.sendEmptyMessageDelayed(SUBMIT_SUCCESS, 2000);
                break;
            case SUCCESS_NO_VERIFY:
                guideLoadImg.clearAnimation();
                guideLoadImg.setImageResource(R.drawable.imkit_nick_guide_success);
                guideLoadText.setText(!TextUtils.isEmpty(extraTip) ? extraTip : "昵称提交成功");
                mHandler.sendEmptyMessageDelayed(SUBMIT_SUCCESS, 2000);
                break;
            case DUPLICATE:
                guideLoadImg.clearAnimation();
                guideNickLoading.setVisibility(GONE);
                ChatCommonUtil.showToast(!TextUtils.isEmpty(extraTip) ? extraTip : "昵称已存在，换一个吧", R.layout.imkit_nick_guide_toast);
                break;
        }
    }

    public static class SubmitResult {
        public int resultCode;
        public String resultMsg;
    }

    /**
     * Logs the attempt as `random` when the name is one of the suggestions and as `input`
     * otherwise. It then submits and maps the result code to an overlay state.
     */
    private void submitNick(final String nick) {
        Map<String, Object> data = new HashMap<>();
        data.put("nickname", nick);
        data.put("type", suggestTags.contains(nick) ? "random" : "input");
        IMActionLogUtil.logCode("submit_im_nickname", data);
        IMKitServiceManager.submitNickName(nick, new IMResultCallBack<SubmitResult>() {
            @Override
            public void onResult(ErrorCode errorCode, final SubmitResult result, Exception ex) {

                // The callback thread is not assumed to be the UI thread, so view updates are
                // posted there.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A missing result becomes −1. Only 0 counts as success and 1 as a
                        // duplicate; any other code, including −1, is treated as a failure.
                        int resultCode = result != null ? result.resultCode : -1;
                        if (resultCode == 0) {
                            // A name taken from the suggestions shows "submitted successfully". A
                            // typed name shows the "sent for review" text.
                            showLoadView(suggestTags.contains(nick) ? SubMitStatus.SUCCESS_NO_VERIFY : SubMitStatus.SUCCESS_NEED_VERIFY, null);
                        } else if (resultCode == 1) {
                            showLoadView(SubMitStatus.DUPLICATE, result != null ? result.resultMsg : null);
                        } else {
                            showLoadView(SubMitStatus.FAILED, result != null ? result.resultMsg : null);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view == null) {
            return;
        }
        int id = view.getId();
        // The shadow branch only dismisses the keyboard. The layout registers itself as a click
        // listener, so touches there are consumed rather than reaching the page beneath.
        if (id == R.id.nick_guide_shadow) {
            // 避免点击穿透进入页面
            InputMethodUtils.hideSoftKeyboard(view);
        } else if (id == R.id.guide_change) {
            // Logs the cumulative count and then shows the next rotated pair of lines.
            changeTimes++;
            Map<String, Object> data = new HashMap<>();
            data.put("times", changeTimes);
            IMActionLogUtil.logCode("click_other_random_nickname", data);
            refreshSuggestTags();
        } else if (id == R.id.guide_submit) {
            InputMethodUtils.hideSoftKeyboard(view);
            // The loading overlay is shown only after validation passes. An invalid name gets just
            // the rule toast.
            if (checkNameValid()) {
                //提交
                showLoadView(SubMitStatus.SUBMIT_LOADING, null);
                submitNick(guideNickEdit.getText().toString());
            } else {
                ChatCommonUtil.showToast("昵称限4-30个字符，可由中文、英文字母、数字、“-”或“_”组成", R.layout.imkit_nick_guide_toast);
            }
        } else if (id == R.id.guide_close) {
            InputMethodUtils.hideSoftKeyboard(view);
            ChatNickSettingLayout.this.setVisibility(GONE);
        } else if (id == R.id.remind_ok) {
            InputMethodUtils.hideSoftKeyboard(view);
            ChatNickSettingLayout.this.setVisibility(GONE);
        } else if (id == R.id.guide_nick_clear) {
            guideNickEdit.setText("");
            guideNickClear.setVisibility(GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Keeps the clear button visible exactly when the edit box has text.
        if (TextUtils.isEmpty(guideNickEdit.getText().toString())) {
            guideNickClear.setVisibility(GONE);
        } else {
            guideNickClear.setVisibility(VISIBLE);
        }
    }

    /**
     * Weighs the name: each character in U+4E00–U+9FA5 (CJK ideographs) counts 2, each ASCII
     * letter, digit, `-` or `_` counts 1, and any other character rejects the name. For example,
     * "张三" = 4 is valid and "abc" = 3 is not.
     */
    private boolean checkNameValid() {
        String currentName = guideNickEdit.getText().toString();
        if (TextUtils.isEmpty(currentName)) {
            return false;
        }
        int charCount = 0;
        char[] chars = currentName.toCharArray();
        for (char aChar : chars) {
            if (aChar >= '\u4e00' && aChar <= '\u9fa5') {
                charCount += 2;
            } else if ((aChar >= 'a' && aChar <= 'z') || (aChar >= 'A' && aChar <= 'Z') || aChar == '-' || aChar == '_' || (aChar >= '0' && aChar <= '9')) {
                charCount++;
            } else {
                return false;
            }
        }
        // Fifteen ideographs give exactly 30 and pass, while sixteen give 32 and fail.
        return charCount >= 4 && charCount <= 30;
    }

    /**
     * Returns true when the back press was consumed. The first press closes an open overlay and
     * cancels its pending hide. A later press hides the prompt. It returns false when the prompt
     * is not visible.
     */
    public boolean back() {
        if (this.getVisibility() == View.VISIBLE) {
            // `guideNickLoading` is null until `showNickGuideUI` has bound the views.
            // `guideLoadImg` is bound in the same call, so this check also covers it.
            if (guideNickLoading != null && guideNickLoading.getVisibility() == VISIBLE) {
                guideLoadImg.clearAnimation();
                guideNickLoading.setVisibility(View.GONE);
                mHandler.removeMessages(SUBMIT_SUCCESS);
                mHandler.removeMessages(SUBMIT_FAILED);
                return true;
            } else {
                this.setVisibility(View.GONE);
                return true;
            }
        }
        return false;
    }

    /**
     * 60天内只提示一次
     *
     * @return
     */
    public static boolean needShow() {
        // All conditions must hold: the user is logged in, has no nickname, has the `bIMUser`
        // flag, and was last shown the prompt more than 60 days ago.
        if (!ChatUserManager.isLogin()) {
            return false;
        }
        if (!TextUtils.isEmpty(ChatUserManager.getLoginNick())) {
            return false;
        }
        boolean bIMUser = BaseContextUtil.getApplicationContext().getSharedPreferences("IMUser",
                Context.MODE_PRIVATE).getBoolean("bIMUser", false);
        if (!bIMUser) {
            return false;
        }

        String account = ChatUserManager.getLoginUid();
        // A missing key reads as 0, so an account never shown the prompt is always past the
        // interval.
        long lastShowTime = (long) SharedPreferencesUtil.get(BaseContextUtil.getApplicationContext(), LAST_SHOW_TIME + (TextUtils.isEmpty(account) ? "" : account.toLowerCase(Locale.getDefault())), 0L);
        return System.currentTimeMillis() - lastShowTime > minTimeInterval;

    }

    @Override
    public void onDetachedFromWindow() {
        // Drops any queued hide so the handler does not touch views after the layout leaves the
        // window.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDetachedFromWindow();
    }
}
