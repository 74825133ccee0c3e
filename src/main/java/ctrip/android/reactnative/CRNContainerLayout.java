/*
 * Root frame layout of the activity, able to slide pre-rendered content into view. With pre-render
 * off it lays out like a plain FrameLayout. With pre-render on, at least two children and a
 * visible first child, child 0 (a placeholder) fills the view less one pixel and child 1 sits one
 * view-length further on, to the right or below. slide2CorrectPosition starts a Scroller from 0 to
 * that same offset, and computeScroll applies the Scroller each frame until it finishes.
 * setSupportPreRender and setHorizontalSlide must be called before layout to take effect.
 */
package ctrip.android.reactnative;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * activity 的root view , 用于支持slide
 *
 */
public class CRNContainerLayout extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    //scroll 支持
    private Scroller mScroller;
    //是否支持横向滚动，
    private boolean mHorizontalSlide;
    //是否支持预渲染
    private boolean mSupportPreRender;
    //翻页动画时长
    public static final int SLIDE_DURATION = 350;

    public CRNContainerLayout(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public CRNContainerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 27141, new Class[]{Context.class}, void.class).isSupported) {
            return;
        }
        mScroller = new Scroller(context);
        // Defaults are a horizontal slide with pre-render off; the owning activity switches
        // pre-render on.
        mHorizontalSlide = true;
        mSupportPreRender = false;
    }

    @Override
    public void computeScroll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27143, new Class[0], void.class).isSupported) {
            return;
        }
        super.computeScroll();
        // While the Scroller is running, scrollTo moves the content and postInvalidate requests
        // another draw, which calls computeScroll again; the loop stops when computeScrollOffset
        // returns false.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (PatchProxy.proxy(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(l), new Integer(t), new Integer(r), new Integer(b)},
                this, changeQuickRedirect, false, 27142,
                new Class[]{boolean.class, int.class, int.class, int.class, int.class}, void.class).isSupported) {
            return;
        }
        // With pre-render off, children are placed by the normal FrameLayout rules.
        if (!mSupportPreRender) {
            super.onLayout(changed, l, t, r, b);
            return;
        }

        int count = getChildCount();
        // With fewer than two children there is no content to offset, so the default layout is
        // used.
        if (count <= 1) {
            mSupportPreRender = true;
            super.onLayout(changed, l, t, r, b);
            return;
        }

        View firstView = getChildAt(0);//透明占位view
        // Once the placeholder is GONE, the normal layout resumes and the offset placement stops.
        if (firstView.getVisibility() == View.GONE) {
            super.onLayout(changed, l, t, r, b);
            return;
        }

        // Worked example with width 1080: the placeholder spans 0..1079 and the content spans
        // 1079..2159, so a scrollX of 1079 shows the content.
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        View realFirstView = getChildAt(1);//预渲染真实内容view
        if (mHorizontalSlide) {
                //透明占位view layout
                firstView.layout(0,0, measuredWidth - 1, measuredHeight);
                //预渲染真实内容layout，放在占位view右侧
                realFirstView.layout(measuredWidth - 1, 0, measuredWidth*2 - 1, measuredHeight);

                //若错位则更新scroll x
                if (getScrollX() != 0 && getScrollX() != measuredWidth - 1) {
                    // Any scroll other than 0 (before the slide) or width - 1 (after it) is
                    // snapped to width - 1; in the 1080 example, a scrollX of 500 becomes 1079.
                    scrollTo(measuredWidth - 1, 0);
                }
        }else {
                //透明占位view layout
                firstView.layout(0,0, measuredWidth, measuredHeight - 1);
                //预渲染真实内容layout，放在占位view下方
                realFirstView.layout( 0, measuredHeight - 1, measuredWidth, measuredHeight*2 - 1);

                //若错位则更新scroll y
                if (getScrollY() != 0 && getScrollY() != measuredHeight - 1) {
                    // The vertical case mirrors the horizontal one, using height - 1 as the only
                    // accepted scroll offset besides 0.
                    scrollTo(0, measuredHeight - 1);
                }
        }
    }

    /**
     * Picks the axis used by both onLayout and slide2CorrectPosition; it should match before the
     * slide starts.
     */
    public void setHorizontalSlide(boolean horizontalSlide) {
        this.mHorizontalSlide = horizontalSlide;
    }

    /**
     * Read on each onLayout call, so it takes effect at the next layout pass.
     */
    public void setSupportPreRender(boolean supportPreRender) {
        this.mSupportPreRender = supportPreRender;
    }

    /**
     * 滚动到正确位置
     */
    public void slide2CorrectPosition(int duration) {
        // Always starts from 0,0, whatever the current scroll, and moves by width - 1 (or height -
        // 1), the same offset onLayout places the content at. For example, with width 1080 it
        // scrolls 0 to 1079 over duration ms. invalidate starts the computeScroll loop.
        if (PatchProxy.proxy(new Object[]{new Integer(duration)}, this, changeQuickRedirect, false, 27144, new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        if (mHorizontalSlide) {
                mScroller.startScroll(0, 0, measuredWidth - 1, 0, duration);
        }else {
                mScroller.startScroll(0, 0, 0, measuredHeight - 1, duration);
        }
        invalidate();
    }

}
