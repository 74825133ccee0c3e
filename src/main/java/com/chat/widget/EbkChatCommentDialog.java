/*
 * Shows a non-cancellable satisfaction dialog for a chat message and returns the rating through
 * the supplied callbacks. The static show builds the dialog, sets its window position and size,
 * and displays it; the constructor inflates the layout, then runs initView and initLogic, which
 * wires each control to a private handler. Choosing solved or unsolved reveals the expand area,
 * relabels the three tags and clears their selection. submitComment joins the selected tag labels
 * and passes them, with the score, typed text and solved flag, to the comment listener, then
 * dismisses the dialog and posts a close event.
 */
package com.chat.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.Hotel.MinoTro.R;
import com.android.app.helper.EbkSharkHelper;
import com.android.common.app.rx.bus.EbkEventBus;
import com.android.common.widget.EbkI18nTextView;
import com.chat.EbkChatImageLoaderHelper;
import ctrip.android.minotro.chat.EbkChatMessageHelper;
import ctrip.android.minotro.chat.inter.EbkChatCallbacks;
import com.chat.model.even.EbkChatCloseCommentEvent;
import com.chat.richtext.EbkChatMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;

import ctrip.android.imlib.sdk.model.IMGroupMember;

public class EbkChatCommentDialog extends Dialog {
    /**
     * Patch hook read at the start of each method; a supported result returns early, and it also
     * supplies the return value for isShowing and the static show.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView mTrueBtn;
    private TextView mFalseBtn;
    private LinearLayout mCommentExpand;
    private EditText mCommentComplain;
    private TextView mSubmit;
    private TextView mTag1;
    private TextView mTag2;
    private TextView mTag3;
    private ImageView mClose;
    private EbkAvatarImageView mHeadIcon;
    private EbkI18nTextView mTitle;
    /**
     * Set only by the two choice handlers and false until then, so a submit made before any choice
     * reports unsolved.
     */
    private boolean mIsSolved;
    private String mSuggestion;
    /**
     * Written only by submitComment; it starts empty, so a submit with no tag selected passes an
     * empty string.
     */
    private String mTags = "";
    private boolean mIsTag1Select = false;
    private boolean mIsTag2Select = false;
    private boolean mIsTag3Select = false;
    private EbkChatCommentDialog mDialog = this;
    private EbkChatCallbacks mChatCallbacks;
    private EbkChatMessage mChatMessage;
    private int mScore;

    /**
     * The layout has to be set before initView, whose lookups read it, and initView must run
     * before initLogic, which attaches listeners to the views it found.
     */
    public EbkChatCommentDialog(Context context, EbkChatCallbacks callbacks, EbkChatMessage message, int score) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        setContentView(R.layout.ebk_chat_comment_dialog);
        mChatCallbacks = callbacks;
        mChatMessage = message;
        mScore = score;

        initView();
        initLogic();
    }

    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8720, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mTrueBtn = (TextView) findViewById(R.id.comment_true);
        mFalseBtn = (TextView) findViewById(R.id.comment_false);
        mCommentExpand = (LinearLayout) findViewById(R.id.comment_expand);
        mCommentComplain = (EditText) findViewById(R.id.comment_complain);
        mSubmit = (TextView) findViewById(R.id.comment_submit);
        mTag1 = (TextView) findViewById(R.id.comment_tag1);
        mTag2 = (TextView) findViewById(R.id.comment_tag2);
        mTag3 = (TextView) findViewById(R.id.comment_tag3);
        mClose = (ImageView) findViewById(R.id.comment_close);
        mHeadIcon = (EbkAvatarImageView) findViewById(R.id.comment_headicon);
        mTitle = (EbkI18nTextView) findViewById(R.id.comment_title);
        // The avatar and title are filled only when the sender is found among the cached group
        // members; otherwise the layout's defaults stay.
        IMGroupMember imGroupMember = EbkChatMessageHelper.chatCacheBean().findGroupMember(mChatMessage.getSenderJId());
        if (imGroupMember != null) {
            EbkChatImageLoaderHelper.displayChatAvatar(imGroupMember.getPortraitUrl(), mHeadIcon);
            mTitle.setText(imGroupMember.getDisPlayPersonName() + "是否解决了您的问题");
        }
        // The label comes from the localized string table, with 提交 ("submit") as the fallback; the
        // expand area stays hidden until a choice is made.
        mSubmit.setText(EbkSharkHelper.getNativeString("key.ebk.native.im.submit", "提交"));
        mCommentExpand.setVisibility(View.GONE);
    }

    public void initLogic() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8721, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mTrueBtn.setOnClickListener(v -> {
            selectSatisfied(v);
        });
        mFalseBtn.setOnClickListener(v -> {
            selectUnsatisfied(v);
        });
        mTag1.setOnClickListener(v -> {
            toggleTag1(v);
        });
        mTag2.setOnClickListener(v -> {
            toggleTag2(v);
        });
        mTag3.setOnClickListener(v -> {
            toggleTag3(v);
        });
        mSubmit.setOnClickListener(v -> {
            submitComment(v);
        });
        mClose.setOnClickListener(v -> {
            closeDialog(v);
        });
    }

    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8722, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Any exception from the framework show, and likewise from dismiss below, is logged rather
        // than rethrown to the caller.
        try {
            super.show();
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8723, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            super.dismiss();
        } catch (Exception e) {
            Logger.d(e);
        }
    }

    public boolean isShowing() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8724, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }

        return super.isShowing();
    }

    public void cancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8725, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.cancel();
    }

    /**
     * Sets x to 0 and y to the screen height in pixels (y=1920 on a screen 1920 pixels tall), with
     * full width (-1, match parent) and content height (-2, wrap content). The attributes are
     * applied through onWindowAttributesChanged.
     */
    private void setViewLocation(@NonNull Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 8726, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screen_height = dm.heightPixels;
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        wl.x = 0;
        wl.y = screen_height;
        wl.width = -1;
        wl.height = -2;
        onWindowAttributesChanged(wl);
    }

    /**
     * Runs on every solved/unsolved switch, so a selection made under one set of tag labels
     * doesn't carry over to the other.
     */
    private void resetTagsStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8727, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mTag1.setTextColor(Color.parseColor("#666666"));
        mTag2.setTextColor(Color.parseColor("#666666"));
        mTag3.setTextColor(Color.parseColor("#666666"));
        mIsTag1Select = false;
        mIsTag2Select = false;
        mIsTag3Select = false;
    }

    /**
     * Closing without submitting posts the same close event as submitComment, so listeners get one
     * signal either way.
     */
    private void closeDialog(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8728, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        mDialog.dismiss();
        EbkEventBus.post(new EbkChatCloseCommentEvent());
    }

    private void submitComment(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8729, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Selected labels are appended in order 1, 2, 3, each followed by a comma, and the last
        // comma is then cut. For example, with tags 1 and 3 selected after choosing solved, the
        // result is "理解我的诉求,处理速度快".
        mSuggestion = mCommentComplain.getText().toString();

        if (mIsTag1Select) mTags += mTag1.getText().toString() + ",";
        if (mIsTag2Select) mTags += mTag2.getText().toString() + ",";
        if (mIsTag3Select) mTags += mTag3.getText().toString() + ",";
        if (mTags.contains(",")) mTags = mTags.substring(0, mTags.length() - 1);

        // The listener is reached through a field on the callbacks object, and the dialog closes
        // only after that call returns.
        mChatCallbacks.mPerformanceCommentLister.onCommentSubmit(mChatMessage, mScore, mSuggestion, mIsSolved, mTags);
        mDialog.dismiss();
        EbkEventBus.post(new EbkChatCloseCommentEvent());
    }

    /**
     * Each toggle flips its tag's flag and sets the highlight or neutral colour to match;
     * submitComment reads only the flags.
     */
    private void toggleTag3(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8730, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        mIsTag3Select = !mIsTag3Select;
        if (mIsTag3Select) {
            mTag3.setTextColor(Color.parseColor("#1658DC"));
        } else {
            mTag3.setTextColor(Color.parseColor("#666666"));
        }
    }

    private void toggleTag2(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8731, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        mIsTag2Select = !mIsTag2Select;
        if (mIsTag2Select) {
            mTag2.setTextColor(Color.parseColor("#1658DC"));
        } else {
            mTag2.setTextColor(Color.parseColor("#666666"));
        }
    }

    private void toggleTag1(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8732, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        mIsTag1Select = !mIsTag1Select;
        if (mIsTag1Select) {
            mTag1.setTextColor(Color.parseColor("#1658DC"));
        } else {
            mTag1.setTextColor(Color.parseColor("#666666"));
        }
    }

    /**
     * Highlights the unsolved button and resets the solved one. It swaps in complaint wording
     * ("doesn't understand my request", "poor service attitude", "slow handling"), then clears the
     * tag selections before recording unsolved.
     */
    private void selectUnsatisfied(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8733, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        mFalseBtn.setTextColor(Color.parseColor("#1658DC"));
        mFalseBtn.setBackgroundResource(com.ctrip.ebk.ui.R.drawable.rectangle_bg_white_blue);
        mTrueBtn.setTextColor(Color.parseColor("#666666"));
        mTrueBtn.setBackgroundResource(com.ctrip.ebk.ui.R.drawable.rectangle_bg_white_gray);

        mCommentExpand.setVisibility(View.VISIBLE);
        mCommentComplain.setHint("您的反馈会督促我做得更好");
        mTag1.setText("不理解我的诉求");
        mTag2.setText("服务态度差");
        mTag3.setText("处理速度慢");
        resetTagsStatus();

        mIsSolved = false;
    }

    /**
     * Mirror of selectUnsatisfied with praise wording for the hint and tags; it records solved.
     */
    private void selectSatisfied(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 8734, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        mTrueBtn.setTextColor(Color.parseColor("#1658DC"));
        mTrueBtn.setBackgroundResource(com.ctrip.ebk.ui.R.drawable.rectangle_bg_white_blue);
        mFalseBtn.setTextColor(Color.parseColor("#666666"));
        mFalseBtn.setBackgroundResource(com.ctrip.ebk.ui.R.drawable.rectangle_bg_white_gray);

        mCommentExpand.setVisibility(View.VISIBLE);
        mCommentComplain.setHint("说说哪里好，鼓励一下我吧");
        mTag1.setText("理解我的诉求");
        mTag2.setText("服务态度好");
        mTag3.setText("处理速度快");
        resetTagsStatus();

        mIsSolved = true;
    }

    /**
     * Back-key and outside-touch cancelling are turned off, so the user closes the dialog through
     * its own close or submit controls. The returned dialog may not be showing if the framework
     * show failed and was only logged.
     */
    public static EbkChatCommentDialog show(@NonNull Activity activity, EbkChatCallbacks callbacks, EbkChatMessage message, int score) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, callbacks, message, Integer.valueOf(score)}, null, changeQuickRedirect, true, 8719, new Class[]{Activity.class, EbkChatCallbacks.class, EbkChatMessage.class, Integer.TYPE}, EbkChatCommentDialog.class);
        if (proxyResult.isSupported) {
            return (EbkChatCommentDialog) proxyResult.result;
        }
        EbkChatCommentDialog dialog = new EbkChatCommentDialog(activity, callbacks, message, score);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setViewLocation(activity);
        dialog.show();

        return dialog;
    }
}
