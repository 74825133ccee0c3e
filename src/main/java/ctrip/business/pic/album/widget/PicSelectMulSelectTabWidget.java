/*
 * Draws the title bar for mixed picture-and-video multi-selection: a back button, two segmented
 * tabs inside an outlined card, and a status-bar spacer. init inflates and styles everything but
 * does not apply selection styling. startUp must then run to record the theme and paint the
 * initial state, which is the picture tab because mCurrentVideoSelected starts false. A tab click
 * updates mCurrentVideoSelected, repaints both tabs and then notifies OnTabEventListener. The back
 * click only forwards to the listener.
 */
package ctrip.business.pic.album.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.basebusiness.utils.CtripStatusBarUtil;
import ctrip.android.ctmediatools.R;
import ctrip.base.ui.mediatools.externalapi.CTMediaToolsExternalApiProvider;
import ctrip.base.ui.mediatools.language.MediaToolsLanguageData;
import ctrip.base.ui.mediatools.language.MediaToolsLanguageManager;
import ctrip.base.ui.mediatools.styleimpl.resource.MediaToolsResourceManager;
import ctrip.base.ui.mediatools.util.CTMediaToolsAccessibilityUtil;
import ctrip.base.ui.mediatools.util.CTMediaToolsDrawableUtil;
import ctrip.base.ui.mediatools.util.CTMediaToolsUtil;
import ctrip.business.pic.album.core.AlbumConfig;
import ctrip.foundation.util.DeviceUtil;

/**
 * 多选图片+视频的Tab
 */
public class PicSelectMulSelectTabWidget extends FrameLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView mImageTv;
    private TextView mVideoTv;
    private View mBackBtn;
    /**
     * Defaults to false, so the picture tab is selected. Only tab clicks change it.
     */
    private boolean mCurrentVideoSelected;
    private OnTabEventListener mListener;
    /**
     * This stays null under the international SDK because startUp skips the assignment, so the
     * selected tab there always gets the solid fill.
     */
    private AlbumConfig.AlbumTheme mAlbumTheme;

    public interface OnTabEventListener {
        /**
         * This is called on every tab tap, including a tap on the tab that is already selected.
         */
        void onOnTabChanged(boolean isVideoType);

        void onBackClick();
    }

    public PicSelectMulSelectTabWidget(Context context) {
        this(context, null);
    }

    public PicSelectMulSelectTabWidget(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PicSelectMulSelectTabWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setOnTabEventListener(OnTabEventListener listener) {
        this.mListener = listener;
    }

    private Drawable getDrawableByStatus(boolean isSelected) {
        // An unselected tab gets null, which removes its background. A selected tab gets a
        // green-to-blue gradient under the GREEN theme, otherwise a solid fill in the
        // unselected-text color. Both use square corners.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(isSelected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 40740, new Class[]{boolean.class});
        if (proxyResult.isSupported) {
            return (Drawable) proxyResult.result;
        }
        return isSelected ?
                (mAlbumTheme == AlbumConfig.AlbumTheme.GREEN ?
                        CTMediaToolsDrawableUtil.createRectangleDrawable(0f,
                                new int[]{CTMediaToolsUtil.getColorByResId(getContext(), R.color.cmt_green),
                                CTMediaToolsUtil.getColorByResId(getContext(), R.color.cmt_blue)})
                        :
                        CTMediaToolsDrawableUtil.createRectangleDrawable(0f,
                                MediaToolsResourceManager.getInstance().getPicSelectTabUnSelectedTextColor(getContext())))
                :
                null;
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40736, new Class[0]).isSupported) {
            return;
        }
        LayoutInflater.from(getContext()).inflate(R.layout.common_pic_select_mul_tab_layout, this, true);
        // The spacer reserves room for a transparent status bar and is painted in the title bar
        // color.
        setStatusBarHeight(findViewById(R.id.pic_select_mul_tab_status_bar_height), MediaToolsResourceManager.getInstance().getPicSelectTitleBarColor(getContext()));
        mImageTv = findViewById(R.id.pic_select_tab_image_tv);
        mVideoTv = findViewById(R.id.pic_select_tab_video_tv);
        mBackBtn = findViewById(R.id.pic_select_tab_back);
        CardView tabCard = findViewById(R.id.pic_select_title_card);
        ImageView backIconIv = findViewById(R.id.pic_select_tab_back_iv);

        mImageTv.setOnClickListener(this);
        mVideoTv.setOnClickListener(this);
        mBackBtn.setOnClickListener(this);
        CTMediaToolsAccessibilityUtil.setViewContentDescription(mBackBtn, MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getBackTextData()));
        CTMediaToolsAccessibilityUtil.setViewAccessibilityButton(mBackBtn);

        backIconIv.setImageResource(MediaToolsResourceManager.getInstance().getWhiteBackIconResId(getContext()));
        backIconIv.setColorFilter(MediaToolsResourceManager.getInstance().getPicSelectBackIconColor(getContext()));

        // The card gets a transparent fill and a stroke of width 1 in the unselected-text color,
        // so the tabs appear inside an outline.
        tabCard.setBackground(CTMediaToolsDrawableUtil.createRectangleDrawableWithStroke(
                getResources().getDimensionPixelOffset(R.dimen.common_pic_select_title_tab_corner),
                Color.TRANSPARENT,
                MediaToolsResourceManager.getInstance().getPicSelectTabUnSelectedTextColor(getContext()),
                1));

        setBackgroundColor(MediaToolsResourceManager.getInstance().getPicSelectTitleBarColor(getContext()));
        mImageTv.setText(MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getPicTitleData()));
        mVideoTv.setText(MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getVideoTitleData()));
        CTMediaToolsAccessibilityUtil.setViewAccessibilityButton(mImageTv);
        CTMediaToolsAccessibilityUtil.setViewAccessibilityButton(mVideoTv);
    }

    private void setStatusBarHeight(View statusBar, int color) {
        if (PatchProxy.proxy(new Object[]{statusBar, color}, this, changeQuickRedirect, false, 40742, new Class[]{View.class, int.class}).isSupported) {
            return;
        }
        // When transparent status bars are unsupported, the spacer keeps the height from the
        // layout. The existing layout params come from inflation and are reused.
        if (null != statusBar && CtripStatusBarUtil.isTransparentStatusBarSupported()) {
            ViewGroup.LayoutParams layoutParams = statusBar.getLayoutParams();
            layoutParams.height = DeviceUtil.getStatusBarHeight(getContext());
            statusBar.setLayoutParams(layoutParams);
            statusBar.setBackgroundColor(color);
        }
    }

    private void updateSelectedStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40738, new Class[0]).isSupported) {
            return;
        }
        // Both tabs are repainted together so that exactly one carries the selected style: the
        // video tab takes the flag and the picture tab takes its negation.
        updateTvStatus(mVideoTv, mCurrentVideoSelected);
        updateTvStatus(mImageTv, !mCurrentVideoSelected);
    }

    private void updateTvStatus(TextView tv, boolean isSelected) {
        if (PatchProxy.proxy(new Object[]{tv, new Byte(isSelected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 40739, new Class[]{TextView.class, boolean.class}).isSupported) {
            return;
        }
        tv.setBackground(getDrawableByStatus(isSelected));
        // Selected text is white over the colored fill. Outside the GREEN theme the unselected
        // text uses the same color as the selected fill, so the two tabs appear as inverses of
        // each other.
        tv.setTextColor(isSelected ? MediaToolsResourceManager.getInstance().getWhiteTextColor(getContext()) : MediaToolsResourceManager.getInstance().getPicSelectTabUnSelectedTextColor(getContext()));
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 40741, new Class[]{View.class}).isSupported) {
            return;
        }
        if (v == mImageTv) {
            // State and styling are updated before the listener runs, so the listener sees the new
            // tab already drawn as selected.
            mCurrentVideoSelected = false;
            updateSelectedStatus();
            if (mListener != null) {
                mListener.onOnTabChanged(false);
            }
        } else if (v == mVideoTv) {
            mCurrentVideoSelected = true;
            updateSelectedStatus();
            if (mListener != null) {
                mListener.onOnTabChanged(true);
            }
        } else if (v == mBackBtn) {
            if (mListener != null) {
                mListener.onBackClick();
            }
        }
    }

    public void startUp(AlbumConfig.AlbumTheme theme) {
        if (PatchProxy.proxy(new Object[]{theme}, this, changeQuickRedirect, false, 40737, new Class[]{AlbumConfig.AlbumTheme.class}).isSupported) {
            return;
        }
        // The theme is ignored under the international SDK. Calling startUp again repaints with
        // the current selection, not a reset to pictures.
        if (!CTMediaToolsExternalApiProvider.isInternationalSDK()) {
            mAlbumTheme = theme;
        }
        updateSelectedStatus();
    }
}
