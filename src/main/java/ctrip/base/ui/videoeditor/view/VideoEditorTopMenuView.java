/*
 * Top back/complete bar for the video editor. Construction inflates a layout into this
 * FrameLayout, sizes a spacer to the status bar height, sets the back icon and the localized
 * complete label, and routes both button clicks to onClick. onClick matches the clicked view by
 * reference and drops fast repeats through VideoEditCheckDoubleClick. Otherwise it forwards the
 * click to the one listener from setTopMenuClickListener. setStatusBarHeight is public and static,
 * so it takes any view, not only this bar's spacer.
 */
package ctrip.base.ui.videoeditor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import ctrip.android.basebusiness.utils.CtripStatusBarUtil;
import ctrip.android.ctmediatools.R;
import ctrip.base.ui.mediatools.language.MediaToolsLanguageData;
import ctrip.base.ui.mediatools.language.MediaToolsLanguageManager;
import ctrip.base.ui.mediatools.styleimpl.resource.MediaToolsResourceManager;
import ctrip.base.ui.mediatools.util.CTMediaToolsAccessibilityUtil;
import ctrip.base.ui.videoeditor.utils.VideoEditCheckDoubleClick;
import ctrip.foundation.util.DeviceUtil;

/**
 * 套用视频编辑工具的顶部返回/完成菜单，用法如下。
 * <p>
 * VideoEditorTopMenuView topMenu = new VideoEditorTopMenuView(this);
 * topMenu.setTopMenuClickListener(new VideoEditorTopMenuView.OnTopMenuBtnClickListener() {
 *
 * @Override public void onTopBackBtnClick() {
 * }
 * @Override public void onTopCompleteBtnClick() {
 * }
 * });
 * addView(topMenu);
 */

public class VideoEditorTopMenuView extends FrameLayout implements View.OnClickListener {
    private View mBackBtn;
    private TextView mCompleteBtn;
    private OnTopMenuBtnClickListener mOnTopMenuBtnClickListener;

    public VideoEditorTopMenuView(@NonNull Context context) {
        this(context, null);
    }

    public VideoEditorTopMenuView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so initView runs once for every construction path.
     */
    public VideoEditorTopMenuView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // When PatchProxy reports the call as supported, the rest of initView is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 34736, new Class[0]).isSupported) {
            return;
        }
        LayoutInflater.from(getContext()).inflate(R.layout.common_videoeditor_top_menu_view, this, true);
        // The spacer is sized right after inflation; if its id were missing from the layout,
        // findViewById would return null and setStatusBarHeight would leave things unchanged.
        setStatusBarHeight(findViewById(R.id.videoeditor_top_menu_status_bar_height));

        mBackBtn = findViewById(R.id.videoeditor_back_btn);
        ImageView backIcon = findViewById(R.id.videoeditor_back_icon);
        // The back icon resource is looked up for the current context from
        // MediaToolsResourceManager rather than fixed in the layout.
        backIcon.setImageResource(MediaToolsResourceManager.getInstance().getWhiteBackIconResId(getContext()));
        mCompleteBtn = findViewById(R.id.videoeditor_complete_btn);
        // The complete label is set from the language manager once, at construction; nothing here
        // updates it later.
        mCompleteBtn.setText(MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getCompleteData()));
        mBackBtn.setOnClickListener(this);
        mCompleteBtn.setOnClickListener(this);

        // for ACCESSIBILITY
        CTMediaToolsAccessibilityUtil.setViewsAccessibilityButton(mBackBtn, mCompleteBtn);
        // Only the back button gets a spoken label here; the complete button is a TextView whose
        // text was set above.
        CTMediaToolsAccessibilityUtil.setViewContentDescriptionAsync(mBackBtn, MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getBackTextData()));
    }

    public static void setStatusBarHeight(View view) {
        if (PatchProxy.proxy(new Object[]{view}, null, changeQuickRedirect, true, 34738, new Class[]{View.class}).isSupported) {
            return;
        }
        // Height changes only when the view is non-null and a transparent status bar is supported;
        // otherwise the view keeps its layout height. The view must already have layout params, so
        // call this after it has been inflated into a parent.
        if (view != null && CtripStatusBarUtil.isTransparentStatusBarSupported()) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            lp.height = DeviceUtil.getStatusBarHeight(view.getContext());
            view.setLayoutParams(lp);
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 34737, new Class[]{View.class}).isSupported) {
            return;
        }
        // Clicks are matched by identity against the two stored buttons, and a fast repeat on
        // either one is dropped before reaching the listener.
        if (v == mBackBtn) {
            if (VideoEditCheckDoubleClick.isFastDoubleClick()) {
                return;
            }
            // The listener is null until setTopMenuClickListener is called, so the call is
            // guarded.
            if (mOnTopMenuBtnClickListener != null) {
                mOnTopMenuBtnClickListener.onTopBackBtnClick();
            }
        } else if (v == mCompleteBtn) {
            if (VideoEditCheckDoubleClick.isFastDoubleClick()) {
                return;
            }
            if (mOnTopMenuBtnClickListener != null) {
                mOnTopMenuBtnClickListener.onTopCompleteBtnClick();
            }
        }
    }

    /**
     * Replaces any earlier listener; passing null stops forwarding clicks.
     */
    public void setTopMenuClickListener(OnTopMenuBtnClickListener listener) {
        this.mOnTopMenuBtnClickListener = listener;
    }

    public interface OnTopMenuBtnClickListener {
        void onTopBackBtnClick();

        void onTopCompleteBtnClick();
    }

    /**
     * Static handle passed to every PatchProxy guard in this class and shared by all instances.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
