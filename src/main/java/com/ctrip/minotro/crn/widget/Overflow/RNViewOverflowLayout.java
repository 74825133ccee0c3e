package com.ctrip.minotro.crn.widget.Overflow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.views.view.ReactViewGroup;

/**
 * The RNViewOverflow view: a React view whose children are clipped to its bounds with rounded corners of
 * the borderRadius the page sets (dp).
 */
public class RNViewOverflowLayout extends ReactViewGroup {
    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    /**
     * Radius in pixels. Zero or negative means the children are not clipped.
     */
    private float borderRadiusPx;

    public RNViewOverflowLayout(Context context) {
        super(context);
    }

    public void setBorderRadius(float borderRadius) {
        borderRadiusPx = PixelUtil.toPixelFromDIP(borderRadius);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Without a radius the children draw unclipped and the path work is skipped.
        if (borderRadiusPx <= 0) {
            super.dispatchDraw(canvas);
            return;
        }
        // Rebuilt on every draw so the clip follows size changes. The path and rect are reused so
        // nothing is allocated per frame.
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, borderRadiusPx, borderRadiusPx, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        // Restores the canvas so the clip doesn't reach anything drawn after the children.
        canvas.restoreToCount(save);
    }
}
