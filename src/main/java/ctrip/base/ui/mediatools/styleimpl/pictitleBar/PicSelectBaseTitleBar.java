/*
 * Abstract FrameLayout base for picture-selector title bars. Subclasses implement the display
 * setters and read the protected listener when their buttons are clicked. The static factory
 * leaves the choice of concrete bar to the external API provider. An info channel supplies the
 * album theme and view mode that implementations may consult.
 */
package ctrip.base.ui.mediatools.styleimpl.pictitleBar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ctrip.base.ui.mediatools.externalapi.CTMediaToolsExternalApiProvider;
import ctrip.business.pic.album.core.AlbumConfig;

/**
 * 图片选择器标题栏抽象类
 */
public abstract class PicSelectBaseTitleBar extends FrameLayout {

    /**
     * The concrete subclass returned depends entirely on the provider; this method only passes the
     * context and channel through.
     */
    public static PicSelectBaseTitleBar createTitleBar(Context context, TitleBarInfoChannel infoChannel) {
        return CTMediaToolsExternalApiProvider.getPicSelectTitleBar(context, infoChannel);
    }

    public PicSelectBaseTitleBar(@NonNull Context context) {
        // Each shorter constructor chains to the three-argument one with null attributes and a
        // zero style attribute.
        this(context, null);
    }

    public PicSelectBaseTitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PicSelectBaseTitleBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 标题栏回调接口
     */
    public interface TitleBarEventListener {

        /**
         * 返回按钮点击
         */
        void onBackClick();

        /**
         * 相册选择点击
         */
        void onAlbumClick();

        /**
         * 下一步点击
         */
        void onNextClick();
    }

    /**
     * 相册选择标题栏 风格类型
     */
    public interface TitleBarInfoChannel {

        /**
         * 获取外部指定的风格类型
         */
        AlbumConfig.AlbumTheme getAlbumTheme();

        /**
         * 获取本次浏览模式
         */
        AlbumConfig.ViewMode getViewMode();
    }

    /**
     * 设置返回按钮是否展示
     */
    public abstract void setBackBtnShowing(boolean value);

    /**
     * 设置相册名称
     */
    public abstract void setAlbumName(String name);

    /**
     * 设置相册选择框 展开收起
     * @param isUp true: 向上展开 元素向上旋转180°
     */
    public abstract void setAlbumArrowStatus(boolean isUp);

    /**
     * true shows the next-step button; false hides it (the Ctrip implementation makes it
     * INVISIBLE, keeping its space).
     */
    public abstract void setNextShowing(boolean visibility);

    /**
     * 设置下一步按钮的文案
     */
    public abstract void setNextText(String text, int remainNum);

    /**
     * 设置下一步按钮是否可点击
     */
    public abstract void setNextClickable(boolean clickable);

    /**
     * Read by subclass click handlers; it is null until a listener is set.
     */
    protected TitleBarEventListener mListener;

    public void setTitleBarEventListener(TitleBarEventListener listener) {
        // Replaces any earlier listener. Passing null stops forwarding in implementations that
        // null-check it, as CtripPicSelectTitleBar does.
        mListener = listener;
    }
}
