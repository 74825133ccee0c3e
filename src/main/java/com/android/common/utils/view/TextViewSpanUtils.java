package com.android.common.utils.view;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

import androidx.core.content.ContextCompat;

/**
 * Coloured parts of a TextView's text.
 */
public class TextViewSpanUtils {

    /** shows the text with the range [first, second) in the colour resource; a range outside the text is ignored */
    public static void foregroundColorForColorResources(TextView textView, CharSequence text, Pair<Integer, Integer> range, int colorRes) {
        foregroundColorForColorResources(textView, text, Collections.singletonList(range), colorRes);
    }

    /** the same for each of the ranges */
    public static void foregroundColorForColorResources(TextView textView, CharSequence text, List<Pair<Integer, Integer>> ranges, int colorRes) {
        if (textView == null) {
            return;
        }
        // A null text shows as empty, so every range then clips to nothing and the view is
        // cleared.
        CharSequence value = text == null ? "" : text;
        SpannableString spannable = new SpannableString(value);
        if (ranges != null) {
            for (Pair<Integer, Integer> range : ranges) {
                if (range != null && range.first != null && range.second != null) {
                    // Ranges are clipped to the text. For example, (3, 99) on "hello" colours [3,
                    // 5), and a range left empty after clipping is skipped.
                    int start = Math.max(0, range.first);
                    int end = Math.min(value.length(), range.second);
                    if (start < end) {
                        int color = ContextCompat.getColor(textView.getContext(), colorRes);
                        spannable.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }
        // The text is set even when no range applied, so the view always ends up showing the given
        // text.
        textView.setText(spannable);
    }

    /** colours the range of the text the view already shows */
    public static void foregroundColorForColorResources(TextView textView, Pair<Integer, Integer> range, int colorRes) {
        if (textView != null) {
            foregroundColorForColorResources(textView, textView.getText(), range, colorRes);
        }
    }

    /** colours the ranges of the text the view already shows */
    public static void foregroundColorForColorResources(TextView textView, List<Pair<Integer, Integer>> ranges, int colorRes) {
        if (textView != null) {
            foregroundColorForColorResources(textView, textView.getText(), ranges, colorRes);
        }
    }
}
