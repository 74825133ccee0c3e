/*
 * Shows a single line of text that, when too wide for the view, is cut to the characters that fit
 * and ended with an ellipsis. Each measure pass with a max-lines limit of one, an exact width or
 * height and a non-zero measured size runs autoSplitText. That method rebuilds the fitted string
 * from the stored original and calls setText only when the result differs from what is shown.
 * mRawText and mFitText carry the original and the last fitted string between passes, so a
 * re-measure after the view's own setText still starts from the full text.
 */
package ctrip.android.imkit.widget;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.utils.LogUtil;

public class SingleLineFitTextView extends TextView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Overwritten on every onMeasure with whether getMaxLines() is one, so a value set through
     * setAutoSplitEnabled lasts only until the next measure.
     */
    private boolean mEnabled = true;//多行时不自适应
    private String ELLIPSIZE = "...";
    /**
     * Width of ELLIPSIZE with the view's paint, measured on the first autoSplitText call and
     * reused afterward; zero means not yet measured.
     */
    private float ellipWidth = 0;
    /**
     * Text before fitting; checked against mFitText to tell the view's own shortened text from new
     * text given by a caller.
     */
    private String mRawText;
    /**
     * Last string this view set after shortening; null once the original has been put back.
     */
    private String mFitText;

    public SingleLineFitTextView(Context context) {
        super(context);
    }

    public SingleLineFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SingleLineFitTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 自动分割文本
     *
     * @param tv 需要处理的控件
     * @return 处理后的新字符串
     */
    private String autoSplitText(final TextView tv) {
        // When a Robust patch handles this method its result is returned instead; AppMethodBeat.i
        // and AppMethodBeat.o mark entry and exit for Matrix tracing and are paired on every
        // return path.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tv}, this, changeQuickRedirect, false, 19225, new Class[]{TextView.class});
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(16729);
        final String shownText = tv.getText().toString();
        // If the shown text is exactly the last fitted string, the stored original is used again,
        // so fitting never runs on already-cut text; any other shown text counts as new input.
        final String rawText = (mRawText != null && shownText.equals(mFitText)) ? mRawText : shownText; //原文
        mRawText = rawText;
        if (TextUtils.isEmpty(rawText)) {
            AppMethodBeat.o(16729);
            return "";
        }
        final Paint tvPaint = tv.getPaint(); //paint，包含字体等信息
        // Reads the measured width, so this must run after super.onMeasure; padding is subtracted
        // to get the width the text can use.
        final float tvWidth = tv.getMeasuredWidth() - tv.getPaddingLeft() - tv.getPaddingRight(); //控件可用宽度
        if (ellipWidth <= 0) ellipWidth = tvPaint.measureText(String.valueOf(ELLIPSIZE));

        // 将原始文本按行拆分
        LogUtil.d("AutoSplitTextView", "autoSplitText, tvWidth = " + tvWidth + ", tvText = " + rawText);
        // Carriage returns are dropped and only the first line is kept; Java's split drops
        // trailing empty strings, so text ending in a newline with nothing after it counts as one
        // line.
        String[] rawTextLines = rawText.replaceAll("\r", "").split("\n");
        StringBuilder sbNewText = new StringBuilder();
        String rawLine = rawTextLines[0];
        boolean hasChange = false;
        if (rawTextLines.length > 1) {
            // With more lines after the first, the result always ends with the ellipsis, even when
            // the first line fits, to show that text was hidden.
            hasChange = true;
            //如果整行宽度在控件可用宽度之内，就不截断
            if (tvPaint.measureText(rawLine) <= tvWidth) {
                sbNewText.append(rawLine);
            } else {
                //如果整行宽度超过控件可用宽度，则按字符测量，只保留留出省略号宽度后放得下的字符
                float lineWidth = 0;
                // Keeps characters while the running width stays within tvWidth minus ellipWidth;
                // with tvWidth 100, ellipWidth 12 and 10-wide characters, 8 characters fit (80 <=
                // 88), the 9th (90) is dropped, and so is every later one, since widths only add
                // up.
                for (int cnt = 0; cnt != rawLine.length(); ++cnt) {
                    char ch = rawLine.charAt(cnt);
                    lineWidth += tvPaint.measureText(String.valueOf(ch));
                    if (lineWidth <= (tvWidth - ellipWidth)) {
                        sbNewText.append(ch);
                    }
                }
            }
            sbNewText.append(ELLIPSIZE);
        } else {
            //如果整行宽度在控件可用宽度之内，就不处理了
            if (tvPaint.measureText(rawLine) <= tvWidth) {
                hasChange = false;
                sbNewText.append(rawLine);
            } else {
                //如果整行宽度超过控件可用宽度，则按字符测量，只保留留出省略号宽度后放得下的字符
                hasChange = true;
                float lineWidth = 0;
                // Same per-character cut as for multi-line text, but here the ellipsis is added
                // only when the line is too wide.
                for (int cnt = 0; cnt != rawLine.length(); ++cnt) {
                    char ch = rawLine.charAt(cnt);
                    lineWidth += tvPaint.measureText(String.valueOf(ch));
                    if (lineWidth <= (tvWidth - ellipWidth)) {
                        sbNewText.append(ch);
                    }
                }
                sbNewText.append(ELLIPSIZE);
            }
        }
        String newText = sbNewText.toString();
        // Calls setText when the text was shortened to something not already shown, or restores the
        // original text once it fits again. An ellipsis-only result is still non-empty and is applied.
        if (hasChange && !TextUtils.isEmpty(newText) && !newText.equals(shownText)) {
            mFitText = newText;
            setText(newText);
        } else if (!hasChange && !rawText.equals(shownText)) {
            mFitText = null;
            setText(rawText);
        }
        // Returns the built string even when setText was skipped; onMeasure only logs it.
        String result = sbNewText.toString();
        AppMethodBeat.o(16729);
        return result;
    }

    public void setAutoSplitEnabled(boolean enabled) {
        this.mEnabled = enabled;
    }

    @Override
    public CharSequence getText() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19226, new Class[0]);
        if (proxyResult.isSupported) {
            return (CharSequence) proxyResult.result;
        }
        AppMethodBeat.i(16730);
        // Returns super.getText() unchanged.
        CharSequence text = super.getText();
        AppMethodBeat.o(16730);
        return text;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 19224, new Class[]{Integer.TYPE, Integer.TYPE}).isSupported) {
            return;
        }
        AppMethodBeat.i(16713);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Fitting runs only for a one-line limit and, below, only when a dimension is exact and
        // both measured sizes are positive, because the usable width comes from this measurement.
        mEnabled = getMaxLines() == 1;
        if ((MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY || MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY)
                && getMeasuredWidth() > 0
                && getMeasuredHeight() > 0) {
            if (mEnabled) {
                LogUtil.d("AutoSplitTextView", "onMeasure, newText = " + autoSplitText(this));
            }
        }

        AppMethodBeat.o(16713);
    }

}
