/*
 * Image view that draws its image and then paints a nine-patch drawable, stretched to the view's
 * full bounds, over it. It also sizes itself from the shape of a bitmap image. The constructor
 * reads which drawable to use from a layout attribute. onDraw renders that drawable into an
 * off-screen bitmap the size of the view and draws the bitmap on top. onMeasure brings a bitmap's
 * longer side to 180 dp when it is larger, or to 100 dp when it is smaller, keeping the aspect
 * ratio, and gives nine-patch images a fixed square.
 */
package com.chat.widget;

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

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

public class EbkChatOverlayImageView extends AppCompatImageView {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Resource id of the overlay drawable; the bubble background is both the initial value and the
     * fallback when the layout sets no attribute.
     */
    private int overImageResId = R.drawable.ebk_chat_out_dialog_text_background;
    boolean mIsInlayImage = false;


    public EbkChatOverlayImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(6876);
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.ebk_chat_OverlayImageView);
        if(typedArray != null){
            // Index 0 is the first attribute of the ebk_chat_OverlayImageView styleable, so a
            // layout that omits it keeps the default drawable.
            this.overImageResId = typedArray.getResourceId(0,R.drawable.ebk_chat_out_dialog_text_background);
            typedArray.recycle();
        }else{
            this.overImageResId = R.drawable.ebk_chat_out_dialog_text_background;
        }
        AppMethodBeat.o(6876);
    }


    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 6970, new Class[]{Canvas.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6913);
        super.onDraw(canvas);
        try {
            // Bitmap.createBitmap throws on a zero width or height, so the overlay is drawn only
            // once the view has a real size.
            if (getWidth() != 0 && getHeight() != 0) {

                Paint paint = new Paint();

                Bitmap bitmap_bg = Bitmap.createBitmap(getWidth(),
                        getHeight(), Bitmap.Config.ARGB_4444);
                Canvas canvas_bg = new Canvas(bitmap_bg);
                // The cast needs a nine-patch resource; any other drawable throws, the catch below
                // absorbs it, and only the image is shown.
                NinePatchDrawable lBubble = (NinePatchDrawable) getResources().getDrawable(overImageResId);
                lBubble.setBounds(0, 0, getWidth(), getHeight());
                lBubble.draw(canvas_bg);

                Matrix matrix = new Matrix();
                // A scale of 1 keeps the matrix at identity, so the view-sized bitmap lands at the
                // origin unscaled.
                matrix.postScale(1f, 1f);

                canvas.drawBitmap(bitmap_bg, matrix, paint);
            }
        } catch (Exception e) {
            // drawing failures of the overlay are ignored
        }
        AppMethodBeat.o(6913);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 6969, new Class[]{Integer.TYPE, Integer.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(6896);
        Drawable drawable = getDrawable();
        if (drawable == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else if (drawable instanceof BitmapDrawable) {
            Bitmap bm = ((BitmapDrawable) drawable).getBitmap();
            float bm_w = bm.getWidth();
            float bm_h = bm.getHeight();
            int width = 0;
            int height = 0;
            final float scaleX = (float) 180 * getResources().getDisplayMetrics().density;
            final float scaleY = (float) 100 * getResources().getDisplayMetrics().density;
            // With density 2, scaleX is 360 px and scaleY is 200 px. A 400x200 bitmap measures
            // 360x180, a 100x50 bitmap grows to 200x100, and a 300x100 bitmap matches neither
            // branch. Because scaleX is greater than scaleY, at most one of the two ifs can apply.
            if (bm_w >= bm_h) {
                if (bm_w > scaleX) {
                    width = (int) (scaleX + 0.5f);
                    height = (int) (scaleX / bm_w * bm_h + 0.5f);
                }
                if (bm_w < scaleY) {
                    width = (int) (scaleY + 0.5f);
                    height = (int) (scaleY / bm_w * bm_h + 0.5f);
                }
            } else {
                if (bm_h > scaleX) {
                    width = (int) (bm_w / bm_h * scaleX + 0.5f);
                    height = (int) (scaleX + 0.5f);
                }
                if (bm_h < scaleY) {
                    width = (int) (bm_w / bm_h * scaleY + 0.5f);
                    height = (int) (scaleY + 0.5f);
                }
            }
            // Both values still 0 means the longer side lay between the two limits, so normal
            // ImageView measuring is used.
            if (width != 0 || height != 0) {
                setMeasuredDimension(width, height);
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        } else if (drawable instanceof NinePatchDrawable) {
            // Nine-patch images get a 100 dp square, rounded to whole pixels.
            int defaultWidth = (int) ((float) 100 * getResources().getDisplayMetrics().density + 0.5f);
            setMeasuredDimension(defaultWidth, defaultWidth);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        AppMethodBeat.o(6896);
    }

}
