/*
 * Image view that sizes itself from its bitmap and paints a nine-patch mask over the image. The
 * mask resource comes from an XML attribute, with a default. onMeasure scales a bitmap so that its
 * longer side lies between 100 and 180 dp while keeping its aspect ratio. It gives a nine-patch
 * drawable a 100 dp square and leaves other drawables to the default measure. onDraw draws the
 * image, then draws the mask stretched to the view's size on top of it.
 */
package ctrip.android.minotro.chat.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.orhanobut.logger.Logger;

import ctrip.android.minotro.chat.R;

/**
 * 要加载的图片
 */
public class EbkChatOverlayImageView extends AppCompatImageView {

    /**
     * Drawable resource for the mask; onDraw casts it to NinePatchDrawable, and any exception
     * there is logged and the mask is skipped.
     */
    private int overImageResId;
    boolean mIsInlayImage;

    public EbkChatOverlayImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray styleArr = getContext().obtainStyledAttributes(attrs,
                R.styleable.ebk_chat_OverlayImageView);
        // The default mask is used both when no typed array is returned and when the attribute is
        // absent.
        if (styleArr != null) {
            overImageResId = styleArr.getResourceId(
                    R.styleable.ebk_chat_OverlayImageView_ebk_overlayImageView_src,
                    R.drawable.ebk_chat_bg_image_other_gray_message);
            styleArr.recycle();
        } else {
            overImageResId = R.drawable.ebk_chat_bg_image_other_gray_message;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        // Bounds in dp for the longer side; they are converted to pixels with the display density
        // below.
        int maxWH = 180;
        int minWH = 100;
        if (d != null) {
            if (d instanceof BitmapDrawable) {
                Bitmap bmp = ((BitmapDrawable) d).getBitmap();
                float w = bmp.getWidth();
                float h = bmp.getHeight();
                float screenWH = maxWH * getResources().getDisplayMetrics().density;
                float minscreenWH = minWH * getResources().getDisplayMetrics().density;
                int newW = 0;
                int newH = 0;
                // The longer side governs: width for landscape or square images, height for
                // portrait ones. Example at density 2: a 600x300 bitmap exceeds the 360 px cap and
                // becomes 360x180. A 100x150 bitmap is under the 200 px minimum and becomes
                // 133x200.
                if (w >= h) {
                    if (w > screenWH) {
                        newW = (int) (screenWH + .5f);
                        newH = (int) ((screenWH / w) * h + .5f);
                    }
                    if (w < minscreenWH) {
                        newW = (int) (minscreenWH + .5f);
                        newH = (int) ((minscreenWH / w) * h + .5f);
                    }
                } else {
                    if (h > screenWH) {
                        newW = (int) ((w / h) * screenWH + .5f);
                        newH = (int) (screenWH + .5f);
                    }
                    if (h < minscreenWH) {
                        newH = (int) (minscreenWH + .5f);
                        newW = (int) ((w / h) * minscreenWH + .5f);
                    }
                }
                // Both zero means the bitmap is already within the bounds, so the platform measure
                // with the parent's specs is used. Computed sizes, by contrast, ignore the specs.
                if (newW == 0 && newH == 0) {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                } else {
                    setMeasuredDimension(newW, newH);
                }
            } else if (d instanceof NinePatchDrawable) {
                // 100 dp, rounded; for example, density 3 gives a 300x300 px square.
                int min = (int) (minWH * getResources().getDisplayMetrics().density + 0.5f);
                setMeasuredDimension(min, min);
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            // Skipped at zero size because Bitmap.createBitmap rejects zero dimensions.
            if (getWidth() != 0 && getHeight() != 0) {
                //绘制遮罩层
                Paint paint = new Paint();
                // A new mask bitmap is allocated on every draw, which the SuppressLint above
                // acknowledges.
                Bitmap mask = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_4444);
                Canvas maskCanvas = new Canvas(mask);
                NinePatchDrawable bg = (NinePatchDrawable) getResources().getDrawable(overImageResId);
                bg.setBounds(0, 0, getWidth(), getHeight());
                bg.draw(maskCanvas);

                Matrix matrix = new Matrix();
                // A scale of 1,1 is the identity, so the mask is drawn at the origin at its full
                // size, covering the view.
                matrix.postScale(1, 1);
                canvas.drawBitmap(mask, matrix, paint);
            }

        } catch (Exception e) {
            Logger.d(e);
        }
    }

}
