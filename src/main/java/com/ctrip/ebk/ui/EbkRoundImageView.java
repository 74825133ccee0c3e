/*
 * Draws the image clipped to a rounded rectangle. onDraw turns the current drawable into a bitmap
 * and wraps it in a clamped BitmapShader. The shader is scaled evenly so the bitmap covers the
 * whole view, and a round rect the size of the view is painted with radius borderRadius. The
 * normal ImageView drawing is skipped, because super.onDraw is never called, so the scale worked
 * out here is the only one applied.
 */
package com.ctrip.ebk.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.android.kotlinEx.EbkUiUtils;

public class EbkRoundImageView extends androidx.appcompat.widget.AppCompatImageView {

    private BitmapShader shader;
    /**
     * Corner radius defaults to 4 as passed to EbkUiUtils.dp2px; setBorderRadius takes the value as
     * given.
     */
    private int borderRadius = EbkUiUtils.dp2px(getContext(), 4);
    private Matrix matrix;
    private Paint paint;

    public EbkRoundImageView(Context context) {
        this(context, null);
    }

    public EbkRoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors chain here, so matrix and paint always exist before the first
     * onDraw, which reuses them on every frame.
     */
    public EbkRoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        matrix = new Matrix();
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    /**
     * A BitmapDrawable hands back its own bitmap. Any other drawable is rendered into a new
     * ARGB_8888 bitmap at its intrinsic size.
     */
    private Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }

        // A drawable with no intrinsic size, reporting -1, falls back to the view size: intrinsic
        // -1 in a 200 px wide view gives w = 200.
        int w = drawable.getIntrinsicWidth() <= 0 ? getWidth() : drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight() <= 0 ? getHeight() : drawable.getIntrinsicHeight();

        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() == null)
            return;

        Bitmap bitmap = drawableToBitmap(getDrawable());
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        int bw = bitmap.getWidth();
        int bh = bitmap.getHeight();
        float scale = 1.0f;
        if (bw != getWidth() || bh != getHeight()) {
            // The larger ratio makes the bitmap cover both sides. For a 100x50 bitmap in a 200x200
            // view the ratios are 2 and 4, so the scale is 4 and the bitmap becomes 400x200. The
            // matrix only scales and never translates, so the image stays anchored at the top-left
            // and the extra 200 px on the right are cut off.
            scale = Math.max(getWidth() * 1.0f / bitmap.getWidth(), getHeight() * 1.0f / bitmap.getHeight());
        }
        matrix.setScale(scale, scale);
        shader.setLocalMatrix(matrix);
        paint.setShader(shader);
        RectF rectF = new RectF(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(rectF, borderRadius, borderRadius, paint);
    }

    // 设置圆角
    public void setBorderRadius(int borderRadius){
        this.borderRadius = borderRadius;
        // invalidate makes the next onDraw use the new radius.
        invalidate();
    }
}
