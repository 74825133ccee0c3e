package com.ctrip.minotro.aphone.ui.home.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text that shows at most maxLines lines, cut with "...展开" (expand); tapping it shows the whole text followed by
 * "收起" (collapse), on the same line or, with setCloseInNewLine, on a line of its own. The width used for the line
 * breaks is given by initWidth.
 */
public class ExpandableTextView extends AppCompatTextView {

    private static final String ELLIPSIS = "...";
    private static final String OPEN_SUFFIX = "展开";
    private static final String CLOSE_SUFFIX = "收起";

    /**
     * Never null: setOriginalText turns null into "".
     */
    private CharSequence originalText = "";
    /**
     * 0 means unset; the view's own width is then used.
     */
    private int initWidth;
    /**
     * Integer.MAX_VALUE means no limit, and the text is shown unchanged.
     */
    private int maxLines = Integer.MAX_VALUE;
    private boolean hasAnimation = true;
    private boolean closeInNewLine;
    private int openSuffixColor = Color.BLUE;
    private int closeSuffixColor = Color.BLUE;
    /**
     * Reset to false by setOriginalText, flipped by toggle.
     */
    private boolean expanded;

    public ExpandableTextView(Context context) {
        super(context);
        init();
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // LinkMovementMethod makes the ClickableSpan suffix tappable; the transparent highlight
        // hides the tap highlight.
        setMovementMethod(LinkMovementMethod.getInstance());
        setHighlightColor(Color.TRANSPARENT);
    }

    /** the width in px the text is laid out in */
    public void initWidth(int width) {
        this.initWidth = width;
    }

    @Override
    public void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
        // The limit is kept here and the TextView itself is left unlimited, since render does the
        // cutting; otherwise the expanded text would be clipped.
        super.setMaxLines(Integer.MAX_VALUE);
    }

    public void setHasAnimation(boolean hasAnimation) {
        this.hasAnimation = hasAnimation;
    }

    public void setCloseInNewLine(boolean closeInNewLine) {
        this.closeInNewLine = closeInNewLine;
    }

    public void setOpenSuffixColor(int color) {
        this.openSuffixColor = color;
    }

    public void setCloseSuffixColor(int color) {
        this.closeSuffixColor = color;
    }

    /** shows the text collapsed */
    public void setOriginalText(CharSequence text) {
        this.originalText = text == null ? "" : text;
        this.expanded = false;
        render();
    }

    private int layoutWidth() {
        int width = initWidth > 0 ? initWidth : getWidth();
        // For example initWidth 300 with 16 px padding on each side gives 268; never below 0.
        return Math.max(0, width - getPaddingLeft() - getPaddingRight());
    }

    private StaticLayout layoutOf(CharSequence text, int width) {
        TextPaint paint = getPaint();
        // StaticLayout needs a positive width, hence at least 1.
        return StaticLayout.Builder.obtain(text, 0, text.length(), paint, Math.max(1, width))
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setLineSpacing(getLineSpacingExtra(), getLineSpacingMultiplier())
                .setIncludePad(getIncludeFontPadding())
                .build();
    }

    private void render() {
        int width = layoutWidth();
        // Shown as is when no width is known yet, no limit is set, or the text already fits.
        if (width <= 0 || maxLines == Integer.MAX_VALUE || layoutOf(originalText, width).getLineCount() <= maxLines) {
            setText(originalText);
            return;
        }
        setText(expanded ? expandedText() : collapsedText(width));
    }

    private CharSequence collapsedText(int width) {
        StaticLayout layout = layoutOf(originalText, width);
        // Offset just past the last line allowed.
        int end = layout.getLineEnd(maxLines - 1);
        SpannableStringBuilder cut = new SpannableStringBuilder(originalText, 0, end);
        // drop characters from the end until the text with the suffix fits in maxLines
        while (cut.length() > 0) {
            // Each pass removes one character and lays the text out again.
            SpannableStringBuilder candidate = new SpannableStringBuilder(cut).append(ELLIPSIS).append(OPEN_SUFFIX);
            if (layoutOf(candidate, width).getLineCount() <= maxLines) {
                break;
            }
            cut.delete(cut.length() - 1, cut.length());
        }
        // Trailing newlines are dropped so "..." does not start a line of its own.
        while (cut.length() > 0 && (cut.charAt(cut.length() - 1) == '\n')) {
            cut.delete(cut.length() - 1, cut.length());
        }
        cut.append(ELLIPSIS);
        appendSuffix(cut, OPEN_SUFFIX, openSuffixColor);
        return cut;
    }

    private CharSequence expandedText() {
        SpannableStringBuilder all = new SpannableStringBuilder(originalText);
        if (closeInNewLine) {
            // With closeInNewLine the collapse suffix gets a line of its own.
            all.append('\n');
        }
        appendSuffix(all, CLOSE_SUFFIX, closeSuffixColor);
        return all;
    }

    private void appendSuffix(SpannableStringBuilder builder, String suffix, int color) {
        int start = builder.length();
        builder.append(suffix);
        // A tap on the suffix flips between collapsed and expanded.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                toggle();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Without a call to super neither the link colour nor an underline is applied; the
                // colour comes from the ForegroundColorSpan.
                ds.setUnderlineText(false);
            }
        }, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(color), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private void toggle() {
        // Taken before render so the animation starts from the old height.
        final int startHeight = getHeight();
        expanded = !expanded;
        render();
        // No animation when it is switched off or the view has not been laid out.
        if (!hasAnimation || startHeight <= 0) {
            return;
        }
        // Measures at the current width with unbounded height to get the height the new text
        // needs.
        measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        final int endHeight = getMeasuredHeight();
        ValueAnimator animator = ValueAnimator.ofInt(startHeight, endHeight);
        animator.setDuration(200);
        animator.addUpdateListener(animation -> {
            ViewGroup.LayoutParams lp = getLayoutParams();
            if (lp != null) {
                // The height is driven frame by frame; the last frame goes back to WRAP_CONTENT so
                // later text changes resize the view.
                lp.height = (int) animation.getAnimatedValue();
                if (animation.getAnimatedFraction() >= 1f) {
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                setLayoutParams(lp);
            }
        });
        animator.start();
    }
}
