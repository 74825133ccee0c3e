package ctrip.android.basebusiness.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.TextView;

/**
 * Input filters for the text fields of the components: addInputFilter adds the common filter
 * (it drops control characters other than line breaks and tabs), addInputFilterWithFilters adds
 * the given filters; both keep the filters the view already has.
 */
public class InputFilterUtil {

    static class ControlCharFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder kept = null;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                boolean drop = Character.isISOControl(c) && c != '\n' && c != '\t';
                if (drop && kept == null) {
                    kept = new StringBuilder(source.subSequence(start, i));
                } else if (!drop && kept != null) {
                    kept.append(c);
                }
            }
            // null keeps the input as it is
            return kept;
        }
    }

    public static void addInputFilter(TextView textView) {
        if (textView == null) {
            return;
        }
        addInputFilterWithFilters(textView, new InputFilter[]{new ControlCharFilter()});
    }

    public static void addInputFilterWithFilters(TextView textView, InputFilter[] filters) {
        if (textView == null || filters == null || filters.length == 0) {
            return;
        }
        // setFilters replaces the whole array, so the view's own filters are copied first and the
        // new ones go after them. Calling this twice adds the filters twice.
        InputFilter[] old = textView.getFilters();
        InputFilter[] all = new InputFilter[old.length + filters.length];
        System.arraycopy(old, 0, all, 0, old.length);
        System.arraycopy(filters, 0, all, old.length, filters.length);
        textView.setFilters(all);
    }
}
