/*
 * Renders an emoji drawable scaled to the height of the surrounding text plus a small padding,
 * centred vertically on the line. getSize and draw read the text height from the paint into
 * textSize. getDrawable then uses that value to build or reuse a square bitmap of side textSize +
 * extraHeight. Because of this, the measure or draw step must run before getDrawable so the lookup
 * uses the current size. The scaled drawables sit in a static weak-reference cache shared by all
 * instances, and the static factory hands back a ChatEmojiSpanV2 instead.
 */
package ctrip.android.imkit.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;
import android.util.ArrayMap;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ctrip.android.imkit.utils.DensityUtils;

import java.lang.ref.WeakReference;

public class ChatEmojiSpan extends ImageSpan {
    private int textSize;
    private int extraHeight = 0;
    private int drawableId;
    private Context context;
    /**
     * Keyed first by resource id, then by text height. Weak references let the garbage collector
     * reclaim a scaled drawable, after which getDrawable rebuilds it on the next request.
     */
    private static ArrayMap<Integer, SparseArray<WeakReference<Drawable>>> drawableCache = new ArrayMap<>(); // 以 drawableId 编号为 key，以尺寸为 key 做缓存

    /**
     * Builds a ChatEmojiSpanV2 from the same arguments rather than an instance of this class.
     */
    public static ImageSpan get(Context context, int drawableId, String emojiInfo) {
        return new ChatEmojiSpanV2(context, drawableId, emojiInfo);
    }

    private ChatEmojiSpan(@NonNull Context context, int resourceId) {
        super(context, resourceId, ALIGN_CENTER);
        drawableId = resourceId;
        this.context = context;
        // Padding of 4dp that gets added to both sides of the square emoji bitmap.
        extraHeight = DensityUtils.dp2px(context, 4);
    }

    /**
     * 测量文本高度
     */
    public static float measureTextHeight(Paint paint) {
        if (paint == null) {
            return 0.0f;
        }

        Paint.FontMetrics fm = paint.getFontMetrics();

        // Ascent is negative, so this gives the full glyph height; for example, ascent -28 and
        // descent 7 give 35.
        return fm.descent - fm.ascent;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        // Refreshed before getDrawable so the cache lookup matches this paint's size.
        textSize = (int) measureTextHeight(paint);

        Drawable d = getDrawable();
        Rect rect = d.getBounds();

        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            int height = pfm.bottom - pfm.top;
            int preHalfHeight = (rect.bottom - rect.top) / 2;
            int halfHeight = height / 4;
            // Example: bitmap height 40 and font top/bottom -30/8 give height 38, preHalfHeight
            // 20, halfHeight 9 and bottomIndex 11, so the line spans -29 to 11, which is 40 px and
            // the bitmap's full height.
            int bottomIndex = preHalfHeight - halfHeight;

            // 让图片相对文字行垂直居中
            fm.ascent = -(preHalfHeight + halfHeight);
            fm.top = fm.ascent;
            fm.bottom = bottomIndex;
            fm.descent = bottomIndex;
        }

        // Bounds start at 0, so right is the span's width in pixels.
        return rect.right;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        textSize = (int) measureTextHeight(paint);

        Drawable drawable = getDrawable();

        // Example: top 0, bottom 50, drawable bottom 40 and extraHeight 8 give (50 - 40 - 4) / 2 =
        // 3. The image is lifted by a quarter of the padding from true centre.
        int transition = ((bottom - top - drawable.getBounds().bottom) - extraHeight / 2) / 2 + top;

        canvas.save();
        canvas.translate(x, transition);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public Drawable getDrawable() {
        SparseArray<WeakReference<Drawable>> sizeDrawableMap =
                drawableCache.get(Integer.valueOf(drawableId));
        if (sizeDrawableMap == null) {
            sizeDrawableMap = new SparseArray<>();
            drawableCache.put(Integer.valueOf(drawableId), sizeDrawableMap);
        }
        WeakReference<Drawable> reference = sizeDrawableMap.get(Integer.valueOf(textSize));
        Drawable drawable = null;
        if (reference != null) {
            drawable = reference.get();
        }
        if (drawable == null) {
            drawable = super.getDrawable();
            // Only bitmap drawables with a positive text height are rescaled. Any other drawable
            // is cached unscaled under the current size, including size 0.
            if (drawable instanceof BitmapDrawable && textSize > 0) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;

                Bitmap bitmap = Bitmap.createBitmap(textSize + extraHeight,
                        textSize + extraHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                Bitmap b = bitmapDrawable.getBitmap();
                // Both rectangles use width for height, so the top width-by-width square of the
                // source fills the whole new bitmap.
                Rect src = new Rect(0, 0, b.getWidth(), b.getWidth());
                Rect dst = new Rect(0, 0, bitmap.getWidth(), bitmap.getWidth());
                canvas.drawColor(Color.TRANSPARENT);
                canvas.drawBitmap(b, src, dst, new Paint());

                drawable = new BitmapDrawable(context.getResources(), bitmap);
                drawable.setBounds(dst);
            }
            reference = new WeakReference<>(drawable);
            sizeDrawableMap.put(Integer.valueOf(textSize), reference);
            drawableCache.put(Integer.valueOf(drawableId), sizeDrawableMap);
        }
        return drawable;
    }
}
