/*
 * Fills the whole view rectangle with a horizontal color gradient, or with a bitmap when useBitmap
 * is set, clipped to a very large circle whose lowest point touches the view's bottom edge. The
 * result is a shallow downward arc along the bottom. onSizeChanged derives the circle and gradient
 * from the view size, and setColor swaps the gradient colors. onDraw composites the fill through
 * the circle on an offscreen layer.
 */
package com.ctrip.minotro.aphone.ui.roomprice;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.annotation.Annotation;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

public class PerfectArcView extends View implements Target {

    public static ChangeQuickRedirect changeQuickRedirect;
    private float radius;
    private Point center;
    private Paint paint;
    private int width;
    private int height;
    private Bitmap bitmap;
    private LinearGradient gradient;

    private RectF rect = new RectF();

    private int startColor = Color.parseColor("#468FCB");
    private int endColor   = Color.parseColor("#4A5CAA");

    /**
     * When true, onDraw draws the bitmap instead of the gradient. setColor resets it to false.
     */
    private boolean useBitmap = false;

    public PerfectArcView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        parseAttributes(attrs);
        initPaint();
    }

    private void parseAttributes(AttributeSet attrs) {

    }

    private void initPaint() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13095, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        paint = new Paint();
        paint.setColor(0xffffffff);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        center = new Point();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 13098, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        // Drawing on a separate layer means SRC_IN below combines only with the circle, not with
        // what is already on the canvas.
        int layerId = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
        canvas.drawCircle(center.x, center.y, radius, paint);
        // SRC_IN keeps the following fill only where the circle was drawn, so the circle acts as a
        // mask.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        if (useBitmap) {
            if (bitmap != null) {
                canvas.drawBitmap(bitmap, null, rect, paint);
            }
        } else {
            paint.setShader(gradient);
            canvas.drawRect(rect, paint);
        }

        // The transfer mode is cleared before the layer is restored, so the next circle draws with
        // the default mode.
        paint.setXfermode(null);
        canvas.restoreToCount(layerId);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        Object[] objects = {Integer.valueOf(w), Integer.valueOf(h), Integer.valueOf(oldw), Integer.valueOf(oldh)};
        Class[] clsArr = {Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE};
        if (PatchProxy.proxy(objects, this, changeQuickRedirect, false, 13096, clsArr, Void.TYPE).isSupported) {
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        height = getHeight();
        width = getWidth();
        // The radius is six widths and the center lies six widths above the bottom, so the
        // circle's lowest point is exactly at height. Example: width 100 and height 40 give radius
        // 600 and center (50, -560). The arc then sits at y 40 in the middle and about 37.9 at
        // both side edges, a curve of about 2 px.
        radius = width * 6;
        rect.left = 0;
        rect.top = 0;
        rect.right = width;
        rect.bottom = height;
        center.x = width / 2;
        center.y = height - width * 6;
        // The gradient spans x 0 to width using the stored colors, so colors set earlier through
        // setColor survive a resize.
        gradient = new LinearGradient(0,0,width,0, startColor, endColor, Shader.TileMode.CLAMP);
    }

    public void setImageUrl(String url) {
    }

    public void setColor(@ColorInt int startColor, @ColorInt int endColor) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(startColor), Integer.valueOf(endColor)}, this, changeQuickRedirect, false, 13097, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.startColor = startColor;
        this.endColor = endColor;
        useBitmap = false;
        // Uses the width from the last onSizeChanged. Before the first size change that width is
        // 0, and onSizeChanged rebuilds the gradient later with these colors.
        gradient = new LinearGradient(0, 0, width, 0, this.startColor, this.endColor, Shader.TileMode.CLAMP);
        invalidate();
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return null;
    }

    @Override
    public ElementType[] value() {
        return new ElementType[0];
    }
}
