/*
 * Builds the concrete picture-selector title bar. It inflates a layout with a back button, an
 * album button with its name and arrow, and a next-step widget, then tints the bar and back icon
 * from the resource manager. Each click is forwarded to the listener held by the base class. After
 * layout, a posted task caps the album name's width, and it runs again whenever the size changes.
 * The info channel must be set before any of this runs, because enabling or disabling the next
 * widget reads its theme.
 */
package ctrip.base.ui.mediatools.styleimpl.pictitleBar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ctrip.android.ctmediatools.R;
import ctrip.base.ui.mediatools.language.MediaToolsLanguageData;
import ctrip.base.ui.mediatools.language.MediaToolsLanguageManager;
import ctrip.base.ui.mediatools.styleimpl.resource.MediaToolsResourceManager;
import ctrip.base.ui.mediatools.util.CTMediaToolsAccessibilityUtil;
import ctrip.business.pic.album.widget.PicSelectNextButtonWidget;
import ctrip.foundation.util.DeviceUtil;

/**
 * 图片选择器标题栏
 */
public class CtripPicSelectTitleBar extends PicSelectBaseTitleBar {

    private View mBackBtn;

    private View mAlbumBtn;

    private View mAlbumArrow;

    private TextView mAlbumNameTv;

    private PicSelectNextButtonWidget mNextWidget;

    private final TitleBarInfoChannel mInfoChannel;

    public CtripPicSelectTitleBar(@NonNull Context context, TitleBarInfoChannel infoChannel) {
        super(context);
        // Assigned before init() because init() calls setNextClickable, which reads the album
        // theme from this channel.
        mInfoChannel = infoChannel;
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.common_ctrip_pic_select_titlebar, this, true);
        mBackBtn = findViewById(R.id.pic_select_choose_title_back);
        mAlbumBtn = findViewById(R.id.pic_select_choose_album);
        mAlbumArrow = findViewById(R.id.pic_select_album_arrow);
        mAlbumNameTv = findViewById(R.id.pic_select_album_name);
        mNextWidget = findViewById(R.id.pic_select_image_next_widget);
        setBackgroundColor(MediaToolsResourceManager.getInstance().getPicSelectTitleBarColor(getContext()));
        ((ImageView) findViewById(R.id.pic_select_choose_title_back_icon))
                .setColorFilter(MediaToolsResourceManager.getInstance().getPicSelectBackIconColor(getContext()));
        // Initial state: the next widget is not clickable and the arrow points down (rotation 0).
        setNextClickable(false);
        setAlbumArrowStatus(false);
        CTMediaToolsAccessibilityUtil.setViewContentDescription(mBackBtn,
                MediaToolsLanguageManager.getLanguageText(MediaToolsLanguageData.getBackTextData()));
        CTMediaToolsAccessibilityUtil.setViewAccessibilityButton(mBackBtn);
        CTMediaToolsAccessibilityUtil.setViewAccessibilityButton(mAlbumBtn);
        mBackBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener stays null until setTitleBarEventListener is called, and clicks
                // before that are ignored.
                if (mListener != null) {
                    mListener.onBackClick();
                }
            }
        });
        mAlbumBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onAlbumClick();
                }
            }
        });
        mNextWidget.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onNextClick();
                }
            }
        });
        // At construction the views have no width yet, so this call relies on the posted task
        // inside to measure later.
        adapterAlbumNameTvWidth();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        adapterAlbumNameTvWidth();
    }

    private void adapterAlbumNameTvWidth() {
        // Posting with zero delay defers the calculation until after the current message, when
        // layout may have given the views real widths. While the bar's width is still 0, nothing
        // is set.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getWidth() > 0) {
                    // The next widget's width plus margins is subtracted twice, and 20dp more is
                    // reserved. For example, with a bar 1080 px wide, an arrow of 48 px with 8 px
                    // of margins, a widget of 200 px with 24 px of margins and 20dp = 60 px, the
                    // limit is 1080-48-8-448-60 = 516 px.
                    int maxWidth = getWidth() - mAlbumArrow.getWidth() - getMargin(mAlbumArrow) - (getMargin(mNextWidget) + mNextWidget.getWidth()) * 2 - DeviceUtil.getPixelFromDip(20);
                    mAlbumNameTv.setMaxWidth(maxWidth);
                }
            }
        }, 0);
    }

    /**
     * Returns the view's left plus right margins, or 0 when its layout params are not
     * RelativeLayout.LayoutParams (the cast throws and the exception is swallowed).
     */
    private int getMargin(View v) {
        int margin = 0;
        try {
            margin =
                    ((RelativeLayout.LayoutParams) v.getLayoutParams()).leftMargin + ((RelativeLayout.LayoutParams) v.getLayoutParams()).rightMargin;
        } catch (Exception e) {
        }
        return margin;
    }

    @Override
    public void setAlbumName(String name) {
        mAlbumNameTv.setText(name);
        // The album button's accessibility description follows the shown album name.
        CTMediaToolsAccessibilityUtil.setViewContentDescription(mAlbumBtn, name);
    }

    @Override
    public void setBackBtnShowing(boolean value) {
        // GONE removes the back button's space from the layout.
        mBackBtn.setVisibility(value ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setNextText(String text, int remainNum) {
        mNextWidget.setShowText(text, remainNum);
    }

    @Override
    public void setNextClickable(boolean clickable) {
        // How the widget shows its enabled or disabled state depends on the theme from the info
        // channel.
        mNextWidget.setWidgetClickable(mInfoChannel.getAlbumTheme(), clickable);
    }

    @Override
    public void setAlbumArrowStatus(boolean isUp) {
        // Rotating by 180 degrees turns the arrow upward while the album list is expanded.
        mAlbumArrow.setRotation(isUp ? 180 : 0);
    }

    @Override
    public void setNextShowing(boolean visibility) {
        // INVISIBLE rather than GONE keeps the widget's space, so its width still counts toward
        // the album name limit.
        mNextWidget.setVisibility(visibility ? View.VISIBLE : View.INVISIBLE);
    }

}
