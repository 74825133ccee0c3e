package com.android.common.widget.bingoogolapple.badgeview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.android.common.utils.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * An ImageView that draws a badge at its top right. Badge state, drawing and touch handling are
 * kept in badgeViewHelper.
 */
@SuppressLint("AppCompatCustomView")
public class BGABadgeImageView extends ImageView implements BGABadgeable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private BGABadgeViewHelper badgeViewHelper;
    public BGABadgeImageView(Context context) {
        this(context, null);
    }

    public BGABadgeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BGABadgeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(18835);
        // Every constructor ends here, so badgeViewHelper is always set before any other method
        // can use it.
        badgeViewHelper = new BGABadgeViewHelper(this, context, attrs, BGABadgeViewHelper.BadgeGravity.RightTop);
        AppMethodBeat.o(18835);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 5608,
                new Class[]{Canvas.class}).isSupported) {
            return;
        }
        // The i and o calls bracket the body with the same id; a return placed between them would
        // leave the pair unmatched.
        AppMethodBeat.i(18838);
        // The image is drawn first so the badge is painted on top of it.
        super.onDraw(canvas);
        badgeViewHelper.drawBadge(canvas);
        AppMethodBeat.o(18838);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 5606,
                new Class[]{MotionEvent.class});
        // The proxy's result is unboxed to boolean, so a null result would throw a
        // NullPointerException.
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(18836);
        // Every touch goes to the helper. The ImageView's own handling is reached only through
        // callSuperOnTouchEvent.
        boolean handled = badgeViewHelper.onTouchEvent(event);
        AppMethodBeat.o(18836);
        return handled;
    }

    @Override
    public boolean callSuperOnTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 5607,
                new Class[]{MotionEvent.class});
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(18837);
        // This calls the ImageView implementation directly; calling this class's onTouchEvent here
        // would send the event back to the helper.
        boolean handled = super.onTouchEvent(event);
        AppMethodBeat.o(18837);
        return handled;
    }

    /**
     * 显示小圆点
     */
    @Override
    public void showCirclePointBadge() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5609, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(18839);
        badgeViewHelper.showCirclePointBadge();
        AppMethodBeat.o(18839);
    }

    /**
     * 显示未读数
     *
     * @param number 未读数
     */
    public void showTextBadge(int number) {
        if (PatchProxy.proxy(new Object[]{number}, this, changeQuickRedirect, false, 5610,
                new Class[]{int.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(18840);
        // Counts above 99 are capped, so 150 shows "99+" while 99 shows "99". Zero and negative
        // numbers are shown as they are, so 0 shows "0".
        if (number > 99) {
            showTextBadge("99+");
        } else {
            showTextBadge(String.valueOf(number));
        }
        AppMethodBeat.o(18840);
    }

    /**
     * 显示文本
     *
     * @param text 要显示的文本
     */
    @Override
    public void showTextBadge(String text) {
        if (PatchProxy.proxy(new Object[]{text}, this, changeQuickRedirect, false, 5611,
                new Class[]{String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(18841);
        // A null, empty or whitespace-only text hides the badge, and the helper is still called
        // with hasContent set to false.
        boolean hasContent = !StringUtils.isNullOrWhiteSpace(text);
        if (!hasContent) {
            hiddenBadge();
        }
        badgeViewHelper.showTextBadge(hasContent, text);
        AppMethodBeat.o(18841);
    }

    /**
     * 隐藏BadgeView
     */
    @Override
    public void hiddenBadge() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5612, new Class[0]).isSupported) {
            return;
        }
        AppMethodBeat.i(18842);
        badgeViewHelper.hiddenBadge();
        AppMethodBeat.o(18842);
    }

    @Override
    public void showDrawableBadge(Bitmap badgeBitmap) {
        if (PatchProxy.proxy(new Object[]{badgeBitmap}, this, changeQuickRedirect, false, 5613,
                new Class[]{Bitmap.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(18843);
        badgeViewHelper.showDrawable(badgeBitmap);
        AppMethodBeat.o(18843);
    }

    @Override
    public void setDragDismissDelegage(BGADragDismissDelegate delegate) {
        if (PatchProxy.proxy(new Object[]{delegate}, this, changeQuickRedirect, false, 5614,
                new Class[]{BGADragDismissDelegate.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(18844);
        badgeViewHelper.setDragDismissDelegage(delegate);
        AppMethodBeat.o(18844);
    }

    @Override
    public BGABadgeViewHelper getBadgeViewHelper() {
        return badgeViewHelper;
    }


    /**
     * 是否显示角标
     */
    @Override
    public boolean isShowBadge() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5615, new Class[0]);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        AppMethodBeat.i(18845);
        boolean showBadge = badgeViewHelper.isShowBadge();
        AppMethodBeat.o(18845);
        return showBadge;
    }

    /**
     * 设置角标上下偏移的dp值
     */
    public void setBadgeVerticalMarginDp(int badgeVerticalMarginDp) {
        if (PatchProxy.proxy(new Object[]{badgeVerticalMarginDp}, this, changeQuickRedirect, false, 5616,
                new Class[]{int.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(18846);
        badgeViewHelper.setBadgeVerticalMarginDp(badgeVerticalMarginDp);
        AppMethodBeat.o(18846);
    }

    /**
     * 设置角标左右偏移的dp值
     */
    public void setBadgeHorizontalMarginDp(int badgeHorizontalMarginDp) {
        if (PatchProxy.proxy(new Object[]{badgeHorizontalMarginDp}, this, changeQuickRedirect, false, 5617,
                new Class[]{int.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(18847);
        badgeViewHelper.setBadgeHorizontalMarginDp(badgeHorizontalMarginDp);
        AppMethodBeat.o(18847);
    }

}
