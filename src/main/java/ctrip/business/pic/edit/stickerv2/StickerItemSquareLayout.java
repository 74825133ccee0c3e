/*
 * Lays out its children in a square whose side is the width this container measures, ignoring the
 * height it is offered.
 */
package ctrip.business.pic.edit.stickerv2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Square sticker item container: its height always equals its measured width.
 */
public class StickerItemSquareLayout extends RelativeLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    public StickerItemSquareLayout(Context context, AttributeSet attrs, int defStyelAttr) {
        super(context, attrs, defStyelAttr);
    }

    public StickerItemSquareLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerItemSquareLayout(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 38655, new Class[]{int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // getDefaultSize returns the spec size for AT_MOST and EXACTLY and zero for UNSPECIFIED,
        // so an unbounded width gives a 0 by 0 square.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int childWidthSize = getMeasuredWidth();
        widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(childWidthSize,
                View.MeasureSpec.EXACTLY);

        // Reusing the width spec as the height spec makes both EXACTLY the width: an AT_MOST 300
        // width spec gives the children and this layout 300 by 300, whatever height the parent
        // offered.
        heightMeasureSpec = widthMeasureSpec;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
