/*
 * Cuts its text to the line limit, ending with an ellipsis, and keeps the full text in mContent so
 * it can be cut again. Caller text changes and setMaxLines only mark the view stale; the next
 * onDraw clears the built-in ellipsize and runs sortOutText, which measures mContent and writes
 * back the shortened text. Each method first asks the Robust PatchProxy and skips its body when
 * the proxy reports the call supported.
 */
package ctrip.android.basebusiness.ui.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class EllipsizingTextView extends TextView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String ELLIPSIS = "\u2026";
    private boolean isEllipsized;
    private boolean isStale;
    /**
     * True only while sortOutText calls setText, so onTextChanged can tell its own cut text from
     * caller text.
     */
    private boolean programmaticChange;
    private CharSequence mContent;

    /**
     * -1 means no limit and sortOutText skips measuring; field initializers run after super
     * returns, so any value stored during TextView construction is reset here.
     */
    private int maxLines = -1;
    private float lineSpacingMultiplier = 1.0f;
    private float lineAdditionalVerticalPadding = 0.0f;

    public EllipsizingTextView(Context context) {
        this(context, null);
    }

    public EllipsizingTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EllipsizingTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            int[] attricuteMaxlines = new int[]{android.R.attr.maxLines};
            TypedArray taLines = context.obtainStyledAttributes(attrs, attricuteMaxlines);
            int attributeText = android.R.attr.text;
            int[] attricuteStyleText = new int[]{attributeText};
            TypedArray taText = context.obtainStyledAttributes(attrs, attricuteStyleText);
            // An absent maxLines attribute gives Integer.MAX_VALUE, which turns on measuring but
            // never truncates.
            setMaxLines(taLines.getInt(0, Integer.MAX_VALUE));
            // Null when no text attribute is given, leaving sortOutText idle until text is set.
            mContent = taText.getText(0);
        }
    }

    private Layout createWorkingLayout(String workingText) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{workingText}, this, changeQuickRedirect, false, 18285, new Class[]{String.class}, Layout.class);
        if (result.isSupported) {
            return (Layout) result.result;
        }

        // Uses the content width and the spacing recorded by setLineSpacing, so line breaks follow
        // the view's own width and spacing.
        return new StaticLayout(
                workingText,
                getPaint(),
                getWidth() - getPaddingLeft() - getPaddingRight(),
                Layout.Alignment.ALIGN_NORMAL,
                lineSpacingMultiplier,
                lineAdditionalVerticalPadding,
                false
        );
    }

    private void sortOutText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18284, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (mContent == null) {
            return;
        }

        int maxLines = getMaxLines();
        String newFullText = mContent.toString();

        isEllipsized = false;
        if (maxLines != -1) {
            Layout layout = createWorkingLayout(newFullText);
            // Cut the text at the end of the last allowed line and replace its last char with an ellipsis
            if (layout.getLineCount() > maxLines) {
                newFullText = newFullText.substring(0, layout.getLineEnd(maxLines - 1)).trim();
                newFullText = newFullText.substring(0, newFullText.length() - 1) + ELLIPSIS;
                isEllipsized = true;
            }
        }
        if (!newFullText.equals(getText())) {
            // Keeps onTextChanged from replacing mContent with the cut text; finally clears the
            // flag even if setText throws.
            programmaticChange = true;
            try {
                setText(newFullText);
            } finally {
                programmaticChange = false;
            }
        }
        isStale = false;
    }

    @Override
    public int getMaxLines() {
        return maxLines;
    }

    public boolean isEllipsized() {
        return isEllipsized;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 18283, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isStale) {
            // Cleared so TextView adds no truncation of its own on top of the cut text.
            super.setEllipsize(null);
            sortOutText();
        }
        super.onDraw(canvas);
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int before, int after) {
        if (PatchProxy.proxy(new Object[]{text, new Integer(start), new Integer(before), new Integer(after)}, this, changeQuickRedirect, false, 18282, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        super.onTextChanged(text, start, before, after);
        // Only caller changes replace the full text and defer recutting to the next draw.
        if (!programmaticChange) {
            mContent = text.toString();
            isStale = true;
        }
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        if (PatchProxy.proxy(new Object[]{new Float(add), new Float(mult)}, this, changeQuickRedirect, false, 18281, new Class[]{Float.TYPE, Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Stored so createWorkingLayout measures with the same spacing the view draws with.
        this.lineAdditionalVerticalPadding = add;
        this.lineSpacingMultiplier = mult;
        super.setLineSpacing(add, mult);
    }

    @Override
    public void setMaxLines(int maxlines) {
        if (PatchProxy.proxy(new Object[]{new Integer(maxlines)}, this, changeQuickRedirect, false, 18280, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        super.setMaxLines(maxlines);
        this.maxLines = maxlines;
        // The field is what getMaxLines returns; marking stale forces a recut on the next draw.
        isStale = true;
    }
}
