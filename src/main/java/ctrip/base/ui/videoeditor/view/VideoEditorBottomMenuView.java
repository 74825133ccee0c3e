/*
 * Bottom cancel/confirm bar for the video editor. Construction inflates a fixed layout into this
 * FrameLayout, finds the two buttons and routes both of their clicks to this view's onClick.
 * onClick tells the buttons apart by reference and drops a click when VideoEditCheckDoubleClick
 * reports a fast repeat. Otherwise it forwards the click to the single listener set through
 * setBottomMenuClickListener, and with no listener set a click reaches nothing.
 */
package ctrip.base.ui.videoeditor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.android.ctmediatools.R;
import ctrip.base.ui.mediatools.language.MediaToolsLanguageData;
import ctrip.base.ui.mediatools.language.MediaToolsLanguageManager;
import ctrip.base.ui.mediatools.util.CTMediaToolsAccessibilityUtil;
import ctrip.base.ui.videoeditor.utils.VideoEditCheckDoubleClick;

/**
 * 套用视频编辑工具的底部确定/取消菜单，用法如下。
 * <p>
 * VideoEditorBottomMenuView bottomMenu = new VideoEditorBottomMenuView(this);
 * bottomMenu.setBottomMenuClickListener(new VideoEditorBottomMenuView.OnBottomMenuBtnClickListener() {
 *
 * @Override public void onBottomCancleBtnClick() {
 * }
 * @Override public void onBottomConfirmBtnClick() {
 * }
 * });
 * addView(bottomMenu);
 */

public class VideoEditorBottomMenuView extends FrameLayout implements View.OnClickListener {
    private View mCancleBtn;
    private View mConfirmBtn;
    private OnBottomMenuBtnClickListener mOnBottomMenuBtnClickListener;

    public VideoEditorBottomMenuView(@NonNull Context context) {
        this(context, null);
    }

    public VideoEditorBottomMenuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so initView runs once on every construction path,
     * including inflation from XML with attrs.
     */
    public VideoEditorBottomMenuView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // When PatchProxy reports the call as supported, the rest of the body is skipped; the same
        // guard opens the other methods that carry it.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34734, new Class[0]).isSupported) {
            return;
        }
        // Inflating with attachToRoot true makes the layout a child of this view, which is why the
        // findViewById lookups below can only run after this line.
        LayoutInflater.from(getContext()).inflate(R.layout.common_videoeditor_bottom_menu_view, this, true);
        mCancleBtn = findViewById(R.id.videoeditor_boottom_cancle_btn);
        mConfirmBtn = findViewById(R.id.videoeditor_bottom_confirm_btn);
        mCancleBtn.setOnClickListener(this);
        mConfirmBtn.setOnClickListener(this);

        // for ACCESSIBILITY
        CTMediaToolsAccessibilityUtil.setViewsAccessibilityButton(mCancleBtn, mConfirmBtn);
        // The spoken labels for both buttons come from the localized cancel and confirm texts, not
        // from the layout.
        CTMediaToolsAccessibilityUtil.setViewContentDescriptionAsync(mCancleBtn, MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getCancelTextData()));
        CTMediaToolsAccessibilityUtil.setViewContentDescriptionAsync(mConfirmBtn, MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getConfirmTextData()));
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 34735, new Class[]{View.class}).isSupported) {
            return;
        }
        // Clicks are matched by identity against the two stored buttons; any other view passed in
        // is ignored.
        if (v == mCancleBtn) {
            if (VideoEditCheckDoubleClick.isFastDoubleClick()) {
                return;
            }
            // The listener is null until setBottomMenuClickListener is called or after it is
            // cleared, so the call is guarded.
            if (mOnBottomMenuBtnClickListener != null) {
                mOnBottomMenuBtnClickListener.onBottomCancleBtnClick();
            }
        } else if (v == mConfirmBtn) {
            if (VideoEditCheckDoubleClick.isFastDoubleClick()) {
                return;
            }
            if (mOnBottomMenuBtnClickListener != null) {
                mOnBottomMenuBtnClickListener.onBottomConfirmBtnClick();
            }
        }
    }

    /**
     * Replaces any earlier listener; passing null stops forwarding clicks.
     */
    public void setBottomMenuClickListener(OnBottomMenuBtnClickListener listener) {
        this.mOnBottomMenuBtnClickListener = listener;
    }

    public interface OnBottomMenuBtnClickListener {
        void onBottomCancleBtnClick();

        void onBottomConfirmBtnClick();
    }

    /**
     * Static handle passed to every PatchProxy guard in this class and shared by all instances.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
