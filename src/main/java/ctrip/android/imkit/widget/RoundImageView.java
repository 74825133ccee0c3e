/*
 * Draws the view's image as a circle, optionally ringed by one or two stroked border circles whose
 * thickness and colors come from XML attributes. The constructors set defaults and, when
 * attributes are given, read them through setCustomAttributes. onDraw turns the current drawable
 * into a mutable ARGB bitmap and shrinks the radius to leave room for any borders. It then strokes
 * those borders with drawCircleBorder and pastes the output of getCroppedRoundBitmap centered on
 * the canvas, keeping size and bitmaps in fields between draws.
 */
package ctrip.android.imkit.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.R;

@SuppressLint("AppCompatCustomView")
public class RoundImageView extends ImageView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Working bitmaps reused across draws: bitmap1 holds the source pixels, bitmap its mutable
     * ARGB_8888 copy, and roundBitmap the circular result.
     */
    Bitmap bitmap;
    Bitmap bitmap1;
    /**
     * Shared canvas, created once per instance, used only to rasterise a LayerDrawable into
     * bitmap1.
     */
    Canvas canvas1;
    Bitmap roundBitmap;
    /**
     * Stroke width in pixels for each border ring; 0 unless set by attribute.
     */
    private int mBorderThickness;
    private Context mContext;
    /**
     * Opaque white; a border color equal to it means that ring is not drawn, so a white border
     * cannot be requested.
     */
    private int defaultColor;
    private int mBorderOutsideColor;
    private int mBorderInsideColor;
    /**
     * Cached from getWidth/getHeight on the first draw that reaches them and not refreshed
     * afterwards.
     */
    private int defaultWidth;
    private int defaultHeight;

    /**
     * No attributes are read here, so both border colors stay 0 (transparent), which differs from
     * white and makes onDraw take the two-ring branch with thickness 0.
     */
    public RoundImageView(Context context) {
        super(context);
        AppMethodBeat.i(16680);
        this.mBorderThickness = 0;
        this.defaultColor = 0xFFFFFFFF;
        this.mBorderOutsideColor = 0;
        this.mBorderInsideColor = 0;
        this.defaultWidth = 0;
        this.defaultHeight = 0;
        mContext = context;
        canvas1 = new Canvas();
        AppMethodBeat.o(16680);
    }

    /**
     * The stroke straddles the given radius, reaching mBorderThickness/2 inward and outward, which
     * is why callers add half the thickness to the radius.
     */
    private void drawCircleBorder(Canvas canvas, int radius, int color) {
        // When the proxy dispatch reports isSupported the method returns at once and its own body
        // is skipped.
        if (PatchProxy.proxy(new Object[]{canvas, new Integer(radius), new Integer(color)}, this, changeQuickRedirect, false, 19223, new Class[]{Canvas.class, Integer.TYPE, Integer.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(16703);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(mBorderThickness);
        canvas.drawCircle(defaultWidth / 2, defaultHeight / 2, radius, paint);
        AppMethodBeat.o(16703);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(16683);
        this.mBorderThickness = 0;
        this.defaultColor = 0xFFFFFFFF;
        this.mBorderOutsideColor = 0;
        this.mBorderInsideColor = 0;
        this.defaultWidth = 0;
        this.defaultHeight = 0;
        mContext = context;
        canvas1 = new Canvas();
        // Attributes are read after the defaults above so they override them.
        setCustomAttributes(attrs);
        AppMethodBeat.o(16683);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        AppMethodBeat.i(16685);
        this.mBorderThickness = 0;
        this.defaultColor = 0xFFFFFFFF;
        this.mBorderOutsideColor = 0;
        this.mBorderInsideColor = 0;
        this.defaultWidth = 0;
        this.defaultHeight = 0;
        mContext = context;
        canvas1 = new Canvas();
        setCustomAttributes(attrs);
        AppMethodBeat.o(16685);
    }

    private void setCustomAttributes(AttributeSet attrs) {
        if (PatchProxy.proxy(new Object[]{attrs}, this, changeQuickRedirect, false, 19220, new Class[]{AttributeSet.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(16688);
        // Missing attributes fall back to 0 thickness and white colors, which onDraw reads as no
        // border.
        TypedArray a = mContext.obtainStyledAttributes(attrs, R.styleable.imkit_chat_roundedimageview);
        mBorderThickness = a.getDimensionPixelSize(R.styleable.imkit_chat_roundedimageview_imkit_chat_border_thickness, 0);
        mBorderOutsideColor = a.getColor(R.styleable.imkit_chat_roundedimageview_imkit_chat_border_outside_color, defaultColor);
        mBorderInsideColor = a.getColor(R.styleable.imkit_chat_roundedimageview_imkit_chat_border_inside_color, defaultColor);
        a.recycle();
        AppMethodBeat.o(16688);
    }

    /**
     * Returns a new square ARGB_8888 bitmap of side 2*radius holding the centered square of bmp,
     * scaled, with pixels outside the inscribed circle left transparent.
     */
    public Bitmap getCroppedRoundBitmap(Bitmap bmp, int radius) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bmp, new Integer(radius)}, this, changeQuickRedirect, false, 19222, new Class[]{Bitmap.class, Integer.TYPE});
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        AppMethodBeat.i(16701);
        Bitmap sbmp;
        int bitmapWidth = radius * 2;
        int bmpWidth = bmp.getWidth();
        int bmpHeight = bmp.getHeight();
        // Crops the longer side around the center: for a 200x300 source the square starts at
        // y=(300-200)/2=50 and is 200x200.
        if (bmpHeight > bmpWidth) {
            sbmp = Bitmap.createBitmap(bmp, 0, (bmpHeight - bmpWidth) / 2, bmpWidth, bmpWidth);
        } else if (bmpHeight < bmpWidth) {
            sbmp = Bitmap.createBitmap(bmp, (bmpWidth - bmpHeight) / 2, 0, bmpHeight, bmpHeight);
        } else {
            sbmp = bmp;
        }
        // Scaling happens only when the square's side differs from 2*radius; e.g. radius 32 scales
        // the 200x200 square to 64x64.
        if (sbmp.getWidth() != bitmapWidth || sbmp.getHeight() != bitmapWidth) {
            sbmp = Bitmap.createScaledBitmap(sbmp, bitmapWidth, bitmapWidth, true);
        }
        Bitmap output = Bitmap.createBitmap(sbmp.getWidth(), sbmp.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, sbmp.getWidth(), sbmp.getHeight());
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawCircle(sbmp.getWidth() / 2, sbmp.getHeight() / 2, sbmp.getWidth() / 2, paint);
        // SRC_IN keeps bitmap pixels only where the circle just drawn is opaque, so the cleared
        // area outside stays transparent; the circle must be drawn before the mode is set.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(sbmp, rect, rect, paint);
        AppMethodBeat.o(16701);
        return output;
    }

    /**
     * ImageView's own drawing is not invoked; nothing is drawn when there is no drawable, the view
     * has zero size, or the drawable is exactly a NinePatchDrawable or GradientDrawable.
     */
    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 19221, new Class[]{Canvas.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(16691);
        Drawable drawable = this.getDrawable();
        if (drawable == null) {
            AppMethodBeat.o(16691);
            return;
        }
        if (this.getWidth() == 0 || this.getHeight() == 0) {
            AppMethodBeat.o(16691);
            return;
        }
        this.measure(0, 0);
        // Exact class comparison, so subclasses of these types fall through to the later branches.
        if (drawable.getClass() == NinePatchDrawable.class) {
            AppMethodBeat.o(16691);
            return;
        }
        if (drawable.getClass() == GradientDrawable.class) {
            AppMethodBeat.o(16691);
            return;
        }
        /*
          解决LayerDrawable无法转成BitmapDrawable的问题
         */
        else if (drawable.getClass() == LayerDrawable.class) {
            // Rendered at its intrinsic size into a new bitmap through the shared canvas1.
            bitmap1 = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            canvas1.setBitmap(bitmap1);
            drawable.draw(canvas1);
        } else {
            // Any other class is cast to BitmapDrawable; a drawable of another type throws
            // ClassCastException here.
            bitmap1 = ((BitmapDrawable) drawable).getBitmap();
        }
        bitmap = bitmap1.copy(Bitmap.Config.ARGB_8888, true);
        if (defaultWidth == 0) {
            defaultWidth = getWidth();
        }
        if (defaultHeight == 0) {
            defaultHeight = getHeight();
        }
        // Half the shorter side, then reduced by the space each drawn ring needs. Example: a
        // 100x80 view with thickness 4 and both colors set gives 40, reduced to 32; the inner ring
        // strokes at 34 covering 32-36 and the outer at 38 covering 36-40, so the image fills
        // radius 32 inside them.
        int defaultRadius = (defaultWidth >= defaultHeight) ? defaultHeight / 2 : defaultWidth / 2;
        if (mBorderInsideColor != defaultColor && mBorderOutsideColor != defaultColor) {
            defaultRadius -= 2 * mBorderThickness;
            drawCircleBorder(canvas, defaultRadius + mBorderThickness / 2, mBorderInsideColor);
            drawCircleBorder(canvas, defaultRadius + mBorderThickness + mBorderThickness / 2, mBorderOutsideColor);
        } else if (mBorderInsideColor != defaultColor && mBorderOutsideColor == defaultColor) {
            defaultRadius -= mBorderThickness;
            drawCircleBorder(canvas, defaultRadius + mBorderThickness / 2, mBorderInsideColor);
        } else if (mBorderInsideColor == defaultColor && mBorderOutsideColor != defaultColor) {
            defaultRadius -= mBorderThickness;
            drawCircleBorder(canvas, defaultRadius + mBorderThickness / 2, mBorderOutsideColor);
        }
        roundBitmap = getCroppedRoundBitmap(bitmap, defaultRadius);
        // The top-left offset centers the 2*radius square on the cached view center.
        canvas.drawBitmap(roundBitmap, defaultWidth / 2 - defaultRadius, defaultHeight / 2 - defaultRadius, null);
        AppMethodBeat.o(16691);
    }

}
