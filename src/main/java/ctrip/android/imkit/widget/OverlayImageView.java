/*
 * Displays a chat image at a size derived from the picture's proportions and paints a nine-patch
 * frame over it. onMeasure picks the size: dimensions given through setImageLength win, otherwise
 * those of a bitmap drawable, with fixed squares for nine-patch or background-only cases. onDraw
 * lets ImageView draw the content and then composites the overlay, stretched to the measured size,
 * on top through an offscreen bitmap. setImageLength takes effect only at the next measure pass,
 * since it does not request one itself.
 */
package ctrip.android.imkit.widget;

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
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.R;
import ctrip.android.imlib.sdk.utils.LogUtils;

/**
 * ImageView that draws a nine-patch overlay on top of its content.
 *
 */
public class OverlayImageView extends ImageView {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The bitmap that compose with the image
     */
    private Bitmap stickerBitmap;
    private Paint paint;
    private Matrix matrix;

    private Canvas stickerCanvas;

    private int overImageResId;

    private float maxSize;
    private float minSize;
    
    /** 原图的宽高**/
    private float imageWidth;
    private float imageHeight;

    /**
     * Constructs an ImageView object
     *
     * @param context the context of the image view
     */
    public OverlayImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(16648);
        paint = new Paint();
        matrix = new Matrix();
        stickerCanvas = new Canvas();
        // The overlay must be a nine-patch resource, since onDraw casts it to NinePatchDrawable;
        // without the attribute the gray message background is used.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.OverlayImageView);
        overImageResId = a.getResourceId(R.styleable.OverlayImageView_overlay_src, R.drawable.chat_bg_image_gray_message);
        a.recycle();
        // Sizes are dp converted to pixels: at density 2.0, maxSize is 360 px and minSize 200 px.
        maxSize = 180.0f * getResources().getDisplayMetrics().density;
        minSize = 100.0f * getResources().getDisplayMetrics().density;
        imageWidth = 0.0f;
        imageHeight = 0.0f;
        AppMethodBeat.o(16648);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 19215, new Class[]{Canvas.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(16662);
        super.onDraw(canvas);
        // A zero measured size returns after the normal content draw, since a bitmap cannot be
        // created with zero width or height.
        if (getMeasuredWidthAndState() == 0 || getMeasuredHeightAndState() == 0) {
            AppMethodBeat.o(16662);
            return;
        }
        // A fresh bitmap of the view's size receives the nine-patch, stretched to the full bounds,
        // and is then drawn over the image.
        stickerBitmap = Bitmap.createBitmap(getMeasuredWidthAndState(), getMeasuredHeightAndState(), Bitmap.Config.ARGB_4444);
        stickerCanvas.setBitmap(stickerBitmap);
        NinePatchDrawable overImageDrawable = (NinePatchDrawable) getResources().getDrawable(overImageResId);
        overImageDrawable.setBounds(0, 0, getMeasuredWidthAndState(), getMeasuredHeightAndState());
        overImageDrawable.draw(stickerCanvas);
        matrix.postScale(1, 1);
        canvas.drawBitmap(stickerBitmap, matrix, paint);
        AppMethodBeat.o(16662);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 19214, new Class[]{int.class, int.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(16658);
        // The longer side becomes maxSize and the other keeps the ratio, rounded by adding 0.5
        // before truncating. Example at density 2.0 with a 400 x 200 image: nw = 360 and nh =
        // (int)(360 / 400 * 200 + 0.5) = 180; a 200 x 400 image gives 180 x 360.
        if (this.imageWidth != 0 && this.imageHeight != 0) {
	        int nw, nh;
	        if (this.imageWidth >= this.imageHeight) {
	            nw = (int) (maxSize + 0.5f);
	            nh = (int) (maxSize / this.imageWidth * this.imageHeight + 0.5f);
	        } else {
	            nh = (int) (maxSize + 0.5f);
	            nw = (int) (this.imageWidth / this.imageHeight * maxSize + 0.5f);
	        } LogUtils.d("onMeasure over width = " + nw + "; height = " + nh);
	
	        // A side that rounds to zero, such as the height of a 1000 x 1 image (0.36 + 0.5
	        // truncates to 0), falls back to the parent's measurement.
	        if (nw == 0 || nh == 0) {
	            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	        } else {
	            setMeasuredDimension(nw, nh);
	        } 
        } else {
	        final Drawable d = this.getDrawable();
	        if (null == d) {
	            // With no drawable yet, a view that has a background takes a minSize square,
	            // truncated without rounding.
	            if (getBackground() != null) {
	                int ns = (int) (minSize);
	                setMeasuredDimension(ns, ns);
	            } else {
	                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	            }
	        } else {
	            if (d instanceof BitmapDrawable) {
	                final Bitmap b = ((BitmapDrawable) d).getBitmap();
	                final float bw = b.getWidth(), bh = b.getHeight();
	                int nw, nh;
	                if (bw >= bh) {
	                    nw = (int) (maxSize + 0.5f);
	                    nh = (int) (maxSize / bw * bh + 0.5f);
	                } else {
	                    nh = (int) (maxSize + 0.5f);
	                    nw = (int) (bw / bh * maxSize + 0.5f);
	                }
	                LogUtils.d("onMeasure over width = " + nw + "; height = " + nh);
	                if (nw == 0 || nh == 0) {
	                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	                } else {
	                    setMeasuredDimension(nw, nh);
	                }
	            } else if (d instanceof NinePatchDrawable) { 
	            	// A nine-patch drawable gets a 100 dp square, rounded, e.g. 200 px at density
	            	// 2.0.
	            	int ns = (int) (100.0f * getResources().getDisplayMetrics().density + 0.5f);
	                setMeasuredDimension(ns, ns);
	            } else {
	                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	            }
	        }
        }
        AppMethodBeat.o(16658);
    }
    
    /** 设置原图尺寸**/
    public void setImageLength(int width, int height) {
    		// Stores the source image size that onMeasure uses in preference to the drawable's;
    		// passing 0 for either side restores the drawable-based sizing.
    		this.imageWidth = width;
    		this.imageHeight = height;
    }
}
