/*
 * Draws one filled triangle with its base along the top edge, from (0,0) to (width,0), and its
 * apex at (width/2, height) pointing down. initView builds the size, paint and path once during
 * construction, and onDraw only replays that path. The triangle therefore does not follow later
 * changes to the view's measured size.
 */
package com.ctrip.minotro.aphone.ui.home.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.Hotel.MinoTro.R;
import com.android.common.utils.UnitConverterUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * 尖角三角形
 */
public class SharpAngleView extends View {

    public static ChangeQuickRedirect changeQuickRedirect;

    public SharpAngleView(Context context) {
        this(context, null);
    }

    public SharpAngleView(Context context, @Nullable AttributeSet attrs) {
        // Every constructor ends in initView through this chain.
        this(context, attrs, -1);
    }

    public SharpAngleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(3302);
        initView(context, attrs, defStyleAttr);
        AppMethodBeat.o(3302);
    }

    /**
     * Built once in initView and reused by every onDraw.
     */
    private Path trianglePath;

    private float arrowWidth = 0;

    private float arrowHeight = 0;

    private Paint arrowPaint;


    private void initView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        if (PatchProxy.proxy(new Object[]{context, attributeSet, new Integer(defStyleAttr)}, this, changeQuickRedirect, false, 8822, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(3316);
        // These starting sizes remain only if reading the styled attributes throws.
        arrowWidth = UnitConverterUtils.dip2px(context, 10.0f);
        arrowHeight = UnitConverterUtils.dip2px(context, 8.0f);

        arrowPaint = new Paint();
        arrowPaint.setColor(context.getColor(R.color.color_1658DC));
        arrowPaint.setAntiAlias(true);
        arrowPaint.setStyle(Paint.Style.FILL);
        try {
            // The width comes from the attribute at index 0, with 10dp as the default. Whenever an
            // array is returned, the height is recomputed as sqrt(2) * width / 2. For example, a
            // 20px width gives about 14.14px, which replaces the 8dp default.
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.SharpAngleView);
            if (null != typedArray) {
                arrowWidth = typedArray.getDimension(0, UnitConverterUtils.dip2px(context, 10.0f));
                arrowHeight = (float) (Math.sqrt(2) * arrowWidth / 2);
            }
            typedArray.recycle();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The path closes back to (0,0), forming the triangle described above.
        trianglePath = new Path();
        trianglePath.moveTo(0, 0);
        trianglePath.lineTo(arrowWidth / 2, arrowHeight);
        trianglePath.lineTo(arrowWidth, 0);
        trianglePath.close();
        AppMethodBeat.o(3316);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 8823, new Class[]{Canvas.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(3321);
        super.onDraw(canvas);
        // The path is drawn at the canvas origin, so padding does not move it.
        canvas.drawPath(trianglePath, arrowPaint);
        AppMethodBeat.o(3321);
    }

}
