/*
 * Draws a small filled, anti-aliased circle, 5 dp across, at the top left of the view. Its color
 * comes from a resource and callers can replace it with setMainColor.
 */
package com.chat.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ctrip.ebk.ui.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.utils.DensityUtils;

public class EbkChatPointView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Paint paint;
    private int mainColor;
    private int width;
    private int height;

    public EbkChatPointView(Context context) {
        this(context, null);
    }

    public EbkChatPointView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EbkChatPointView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(6921);
        initView(context,attrs);
        AppMethodBeat.o(6921);
    }

    /**
     * The one- and two-argument constructors reach this through the three-argument one, which sets
     * paint, color and circle size before any draw.
     */
    private void initView(Context context, AttributeSet attrs) {
        if (PatchProxy.proxy(new Object[]{context, attrs}, this, changeQuickRedirect, false, 6971, new Class[]{Context.class, AttributeSet.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6932);
        paint = new Paint();
        mainColor = ContextCompat.getColor(getContext(), R.color.textColor_102247);
        width = DensityUtils.dp2px(getContext(), 5);
        height = DensityUtils.dp2px(getContext(), 5);
        AppMethodBeat.o(6932);
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 6972, new Class[]{Canvas.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6942);

        paint.setColor(mainColor);
        paint.setAntiAlias(true);
        // Integer halves centre the circle in the width-by-height box: at 10 px the centre is (5,
        // 5) with radius 5, and an odd 15 px gives a centre and radius of 7.
        canvas.drawCircle(width / 2, height / 2, width / 2, paint);

        AppMethodBeat.o(6942);
    }


    /**
     * Only stores the color; nothing here calls invalidate, so the new color appears on the next
     * draw.
     */
    public void setMainColor(int color) {
        this.mainColor = color;
    }

}
