/*
 * Inflates a dialog-style invite card with a background, icon, main and sub titles, invite text
 * and close button, and offers setters that fill text, load the icon and attach click listeners.
 * All state lives in the child views looked up once in initView. Every setter except setInviteIcon
 * checks its view for null and does nothing if the lookup failed; setInviteIcon hands the image
 * view straight to the loader. There is no mode or animation, so callers drive it only through
 * these setters.
 */
package ctrip.android.evaluation.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.android.evaluation.R;
import ctrip.android.evaluation.utils.CTEvaluationUtils;

/**
 * 对话框式得评论邀请
 */
public class CTFloatInviteDialogView extends FrameLayout {
    /**
     * Passed to every PatchProxy.proxy call here; a call reporting isSupported makes the method
     * return at once without running its body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String defaultIconUrl = "https://cdn.example/images/invite_dialog_default.png";
    private TextView mInviteBtnTextView;
    private ImageView mInviteImage;
    private View mLeftClickArea;
    private View mMainClickArea;
    private TextView mMainTitleView;
    private TextView mSubTitleView;
    private ImageView mCloseBtn;

    public CTFloatInviteDialogView(Context context) {
        this(context, null);
    }

    public CTFloatInviteDialogView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CTFloatInviteDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflates with attach set to true, so the returned view is this frame, and the background
     * drawable is therefore set on the card itself.
     */
    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17421, new Class[0]).isSupported) {
            return;
        }
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.invite_dialog_layout, this, true);
        if (rootView == null) {
            return;
        }
        rootView.setBackgroundResource(R.drawable.invite_background);
        mCloseBtn = rootView.findViewById(R.id.invite_close);
        mInviteImage = rootView.findViewById(R.id.invite_icon);
        // Both click areas are kept because setInviteClickListener binds the same listener to each
        // of them and to the invite text.
        mMainClickArea = rootView.findViewById(R.id.click_area);
        mLeftClickArea = rootView.findViewById(R.id.left_click_area);
        mMainTitleView = rootView.findViewById(R.id.invite_title);
        mSubTitleView = rootView.findViewById(R.id.invite_subTitle);
        mInviteBtnTextView = rootView.findViewById(R.id.startEvaluateTv);
    }

    /**
     * 设置关闭按钮点击事件
     */
    public void setCloseClickListener(OnClickListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 17423, new Class[]{OnClickListener.class}).isSupported) {
            return;
        }
        if (mCloseBtn != null) {
            mCloseBtn.setOnClickListener(listener);
        }
    }

    /**
     * Sets the label of the invite text view, which also receives the invite click listener.
     */
    public void setInviteBtnTitle(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 17427, new Class[]{String.class}).isSupported) {
            return;
        }
        if (mInviteBtnTextView != null) {
            mInviteBtnTextView.setText(title);
        }
    }

    /**
     * 邀请按钮点击事件
     */
    public void setInviteClickListener(OnClickListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 17422, new Class[]{OnClickListener.class}).isSupported) {
            return;
        }
        if (mMainClickArea != null) {
            mMainClickArea.setOnClickListener(listener);
        }
        if (mLeftClickArea != null) {
            mLeftClickArea.setOnClickListener(listener);
        }
        if (mInviteBtnTextView != null) {
            mInviteBtnTextView.setOnClickListener(listener);
        }
    }

    /**
     * 设置邀请按钮图片
     */
    public void setInviteIcon(String imageUrl) {
        if (PatchProxy.proxy(new Object[]{imageUrl}, this, changeQuickRedirect, false, 17424, new Class[]{String.class}).isSupported) {
            return;
        }
        // An empty or null URL is replaced by defaultIconUrl; R.drawable.evaluate is passed as the
        // loader's third argument.
        if (TextUtils.isEmpty(imageUrl)) {
            imageUrl = defaultIconUrl;
        }
        CTEvaluationUtils.loadImageWithPlaceholder(mInviteImage, imageUrl, R.drawable.evaluate);
    }

    /**
     * 设置插入内容标题
     */
    public void setMainTitle(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 17425, new Class[]{String.class}).isSupported) {
            return;
        }
        if (mMainTitleView != null) {
            mMainTitleView.setText(title);
        }
    }

    /**
     * 设置插入内容副标题
     */
    public void setSubTitle(String subTitle) {
        if (PatchProxy.proxy(new Object[]{subTitle}, this, changeQuickRedirect, false, 17426, new Class[]{String.class}).isSupported) {
            return;
        }
        if (mSubTitleView != null) {
            mSubTitleView.setText(subTitle);
        }
    }
}
