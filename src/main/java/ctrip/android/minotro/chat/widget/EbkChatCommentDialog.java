/*
 * Shows a rating dialog for one chat message. The user answers whether the issue was solved, picks
 * one of five faces (scores 1 to 5), and may type a suggestion, which is only offered for the two
 * lowest scores. Each click handler updates shared fields and the highlight state. The submit
 * button stays inactive until both the solved question and a score are answered. Submit passes the
 * message, score, suggestion and solved flag to the comment listener held by the supplied
 * callbacks, then dismisses the dialog.
 */
package ctrip.android.minotro.chat.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.android.app.helper.EbkSharkHelper;
import com.orhanobut.logger.Logger;

import ctrip.android.minotro.chat.R;
import ctrip.android.minotro.chat.inter.EbkChatCallbacks;
import ctrip.android.minotro.chat.richtext.EbkChatMessage;

public class EbkChatCommentDialog extends Dialog {

    private TextView mTrueBtn;
    private TextView mFalseBtn;
    private ImageView mVeryBadImg;
    private ImageView mBadImg;
    private ImageView mNormalImg;
    private ImageView mGoodImg;
    private ImageView mVeryGoodImg;
    private TextView mCommentTips;
    private EditText mCommentComplain;
    private TextView mSubmit;
    private EbkChatCallbacks mChatCallbacks;
    private EbkChatMessage mChatMessage;
    /**
     * Self-reference used inside the submit lambda to dismiss this dialog.
     */
    private EbkChatCommentDialog mDialog = this;

    /**
     * Answer state filled by the click handlers. mScore stays 0 until a face is tapped, and submit
     * cannot fire before that, so a submitted score is always 1 to 5.
     */
    private boolean mIsSolved;
    private int mScore;
    private String mSuggestion;
    private boolean mIsSolvedClicked;
    private boolean mScoreClicked;

    /**
     * The window feature must be requested before setContentView, and the layout must be set
     * before initView looks up its views. initLogic then needs those views to attach listeners.
     */
    public EbkChatCommentDialog(Context context, EbkChatCallbacks callback, EbkChatMessage message) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        setContentView(R.layout.ebk_chat_comment_dialog);
        mChatCallbacks = callback;
        mChatMessage = message;
        initView();
        initLogic();
    }

    public void initView() {
        mTrueBtn = findViewById(R.id.comment_true);
        mFalseBtn = findViewById(R.id.comment_false);
        mVeryBadImg = findViewById(R.id.comment_very_bad);
        mBadImg = findViewById(R.id.comment_bad);
        mNormalImg = findViewById(R.id.comment_normal);
        mGoodImg = findViewById(R.id.comment_good);
        mVeryGoodImg = findViewById(R.id.comment_very_good);
        mCommentTips = findViewById(R.id.comment_tips);
        mCommentComplain = findViewById(R.id.comment_complain);
        mSubmit = findViewById(R.id.comment_submit);
        mCommentComplain.setHint(EbkSharkHelper.getNativeString("key.ebk.native.im.comment_tip3", R.string.ebk_chat_comment_tip3));
    }

    public void initLogic() {

        // Marks the solved question answered, tries to enable submit, and swaps the two buttons'
        // styles so only the chosen one is highlighted.
        mTrueBtn.setOnClickListener(v -> {
            mIsSolvedClicked = true;
            changeSubmitBtnStatus();
            mTrueBtn.setTextColor(Color.WHITE);
            mTrueBtn.setBackgroundResource(R.drawable.rectangle_bg_blue);
            mFalseBtn.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
            mFalseBtn.setBackgroundResource(R.drawable.rectangle_bg_white_textgray);
            mIsSolved = true;
        });
        mFalseBtn.setOnClickListener(v -> {
            mIsSolvedClicked = true;
            changeSubmitBtnStatus();
            mFalseBtn.setTextColor(Color.WHITE);
            mFalseBtn.setBackgroundResource(R.drawable.rectangle_bg_blue);
            mTrueBtn.setTextColor(ContextCompat.getColor(getContext(), R.color.colorAccent));
            mTrueBtn.setBackgroundResource(R.drawable.rectangle_bg_white_textgray);
            mIsSolved = false;
        });
        // Each face sets its own selected drawable and resets the other four, so exactly one face
        // shows as selected. The scores map from very bad 1 up to very good 5; for example,
        // tapping the good face stores 4 and hides the suggestion field.
        mVeryBadImg.setOnClickListener(v -> {
            mScoreClicked = true;
            changeSubmitBtnStatus();
            mVeryBadImg.setImageResource(R.drawable.ebk_chat_comment_very_bad_select);
            mBadImg.setImageResource(R.drawable.ebk_chat_comment_bad);
            mNormalImg.setImageResource(R.drawable.ebk_chat_comment_normal);
            mGoodImg.setImageResource(R.drawable.ebk_chat_comment_good);
            mVeryGoodImg.setImageResource(R.drawable.ebk_chat_comment_very_good);
            mCommentTips.setText(EbkSharkHelper.getNativeString("key.ebk.native.im.comment_very_bad_tips", R.string.ebk_chat_comment_very_bad_tips));
            mCommentComplain.setVisibility(View.VISIBLE);
            // Only the two lowest scores show the suggestion field. The text read here is replaced
            // on submit, which reads the field again.
            mSuggestion = mCommentComplain.getText().toString();
            mScore = 1;
        });
        mBadImg.setOnClickListener(v -> {
            mScoreClicked = true;
            changeSubmitBtnStatus();
            mVeryBadImg.setImageResource(R.drawable.ebk_chat_comment_very_bad);
            mBadImg.setImageResource(R.drawable.ebk_chat_comment_bad_select);
            mNormalImg.setImageResource(R.drawable.ebk_chat_comment_normal);
            mGoodImg.setImageResource(R.drawable.ebk_chat_comment_good);
            mVeryGoodImg.setImageResource(R.drawable.ebk_chat_comment_very_good);
            mCommentTips.setText(EbkSharkHelper.getNativeString("key.ebk.native.im.comment_bad_tips", R.string.ebk_chat_comment_bad_tips));
            mCommentComplain.setVisibility(View.VISIBLE);
            mSuggestion = mCommentComplain.getText().toString();
            mScore = 2;
        });
        mNormalImg.setOnClickListener(v -> {
            mScoreClicked = true;
            changeSubmitBtnStatus();
            mVeryBadImg.setImageResource(R.drawable.ebk_chat_comment_very_bad);
            mBadImg.setImageResource(R.drawable.ebk_chat_comment_bad);
            mNormalImg.setImageResource(R.drawable.ebk_chat_comment_normal_select);
            mGoodImg.setImageResource(R.drawable.ebk_chat_comment_good);
            mVeryGoodImg.setImageResource(R.drawable.ebk_chat_comment_very_good);
            mCommentTips.setText(EbkSharkHelper.getNativeString("key.ebk.native.im.comment_normal_tips", R.string.ebk_chat_comment_normal_tips));
            // Hiding the field does not clear its text. Submit still reads whatever was typed
            // earlier, so choosing bad, typing, then choosing normal sends that text with score 3.
            mCommentComplain.setVisibility(View.GONE);
            mSuggestion = null;
            mScore = 3;
        });
        mGoodImg.setOnClickListener(v -> {
            mScoreClicked = true;
            changeSubmitBtnStatus();
            mVeryBadImg.setImageResource(R.drawable.ebk_chat_comment_very_bad);
            mBadImg.setImageResource(R.drawable.ebk_chat_comment_bad);
            mNormalImg.setImageResource(R.drawable.ebk_chat_comment_normal);
            mGoodImg.setImageResource(R.drawable.ebk_chat_comment_good_select);
            mVeryGoodImg.setImageResource(R.drawable.ebk_chat_comment_very_good);
            mCommentTips.setText(EbkSharkHelper.getNativeString("key.ebk.native.im.comment_good_tips", R.string.ebk_chat_comment_good_tips));
            mCommentComplain.setVisibility(View.GONE);
            mSuggestion = null;
            mScore = 4;
        });
        mVeryGoodImg.setOnClickListener(v -> {
            mScoreClicked = true;
            changeSubmitBtnStatus();
            mVeryBadImg.setImageResource(R.drawable.ebk_chat_comment_very_bad);
            mBadImg.setImageResource(R.drawable.ebk_chat_comment_bad);
            mNormalImg.setImageResource(R.drawable.ebk_chat_comment_normal);
            mGoodImg.setImageResource(R.drawable.ebk_chat_comment_good);
            mVeryGoodImg.setImageResource(R.drawable.ebk_chat_comment_very_good_select);
            mCommentTips.setText(EbkSharkHelper.getNativeString("key.ebk.native.im.comment_very_good_tips", R.string.ebk_chat_comment_very_good_tips));
            mCommentComplain.setVisibility(View.GONE);
            mSuggestion = null;
            mScore = 5;
        });
        // Reads the current text at submit time, so edits made after choosing a score are
        // included. It then dismisses through the guarded dismiss override.
        mSubmit.setOnClickListener(v -> {
            mSuggestion = mCommentComplain.getText().toString();
            mChatCallbacks.mPerformanceCommentLister.onCommentSubmit(mChatMessage, mScore, mSuggestion, mIsSolved);
            mDialog.dismiss();
        });
        // setOnClickListener makes a view clickable, so this call must come after the listener is
        // attached to keep submit inactive until changeSubmitBtnStatus enables it.
        mSubmit.setClickable(false);
    }

    /**
     * Any exception from showing the window is logged and swallowed, so callers never see a
     * failure from show.
     */
    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    /**
     * Guarded the same way as show, so dismissing a dialog whose window is already gone only logs.
     */
    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    @Override
    public boolean isShowing() {
        return super.isShowing();
    }

    @Override
    public void cancel() {
        super.cancel();
    }

    /**
     * Builds the dialog for the given activity, makes it closable by back press or a tap outside,
     * shows it, and returns it so the caller can dismiss it later.
     */
    public static EbkChatCommentDialog show(@NonNull Activity activity, EbkChatCallbacks chatCallbacks,
                                            EbkChatMessage message) {
        EbkChatCommentDialog dialog = new EbkChatCommentDialog(activity, chatCallbacks, message);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        return dialog;
    }

    /**
     * Enables submit only after both questions are answered. For example, tapping "solved" alone
     * does nothing, and a later face tap enables it. Nothing here disables it again, so changing
     * answers afterward keeps submit active.
     */
    private void changeSubmitBtnStatus() {
        if (mIsSolvedClicked && mScoreClicked) {
            mSubmit.setBackgroundResource(R.drawable.rectangle_bg_blue);
            mSubmit.setClickable(true);
        }
    }

}
