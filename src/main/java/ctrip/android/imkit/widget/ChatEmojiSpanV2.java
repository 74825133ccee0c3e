/*
 * Emoji image span that sizes itself to the current text height plus 4dp and carries an emojiInfo
 * string for callers. getSize records textSize from the paint, widens the line's font metrics to
 * fit a square of side textSize + extraHeight, and returns that side as the width. getDrawable
 * stamps the same square onto the drawable's bounds, and draw centres it on the line. textSize
 * starts at 0, so getSize must run before draw or the drawable gets bounds of just extraHeight.
 */
package ctrip.android.imkit.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ctrip.android.imkit.utils.DensityUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class ChatEmojiSpanV2 extends ImageSpan {
    private int textSize;
    private int extraHeight = 0;
    private int drawableId;
    private static HashMap<Integer, SparseArray<WeakReference<Drawable>>> drawableCache = new HashMap<>(); // 以 drawableId 编号为 key，以尺寸为 key 做缓存
    private String emojiInfo;

    ChatEmojiSpanV2(@NonNull Context context, int resourceId, String emojiInfo) {
        // The span holds this single drawable. getDrawable resets its bounds on every call instead
        // of making a scaled copy.
        super(context.getResources().getDrawable(resourceId));

        drawableId = resourceId;
        this.emojiInfo = emojiInfo;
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

        return fm.descent - fm.ascent;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        // Stored for getDrawable, which has no paint of its own.
        textSize = (int) measureTextHeight(paint);

        if (fm != null) {
            Paint.FontMetricsInt pfm = paint.getFontMetricsInt();
            int height = pfm.bottom - pfm.top;
            int preHalfHeight = (textSize + extraHeight) / 2;
            int halfHeight = height / 4;
            // Example: textSize 35 and extraHeight 8 give preHalfHeight 21. Font top/bottom -30/8
            // give halfHeight 9, so the line runs from -30 to 12.
            int bottomIndex = preHalfHeight - halfHeight;

            // 让图片相对文字行垂直居中
            fm.ascent = -(preHalfHeight + halfHeight);
            fm.top = fm.ascent;
            fm.bottom = bottomIndex;
            fm.descent = bottomIndex;
        }

        // Width equals the height of the square image, for example 43 px for textSize 35.
        return textSize + extraHeight;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {

        Drawable drawable = getDrawable();
        // Same centring rule as ChatEmojiSpan: half the spare line height, minus a quarter of the
        // padding.
        int transition = ((bottom - top - drawable.getBounds().bottom) - extraHeight / 2) / 2 + top;

        canvas.save();
        canvas.translate(x, transition);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public Drawable getDrawable() {
        Drawable drawable = super.getDrawable();
        drawable.setBounds(
                0,
                0,
                textSize + extraHeight,
                textSize + extraHeight);
        return drawable;
    }

    /**
     * Returns the string given at construction unchanged.
     */
    public String emojiInfo() {
        return emojiInfo;
    }
}
