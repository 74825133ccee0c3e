/*
 * Text-input helper. After the usual PatchProxy check, addTextFilter appends one InputFilter to a
 * TextView's existing filters and keeps their order. addSpecialTextFilter is left to subclasses.
 */
package ctrip.android.imbridge.helper;

import android.text.InputFilter;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public abstract class CTIMUtilHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void addTextFilter(TextView mTextView, InputFilter filter) {
        if (PatchProxy.proxy(new Object[]{mTextView, filter}, this, changeQuickRedirect,
                false, 18066, new Class[]{TextView.class, InputFilter.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(11307);
        // A null view or filter leaves the view untouched. The exit marker still runs, so the
        // enter and exit markers stay paired.
        if (mTextView == null || filter == null) {
            AppMethodBeat.o(11307);
        } else {
            InputFilter[] oldFilters = mTextView.getFilters();
            if (oldFilters != null) {
                InputFilter[] newFilters = new InputFilter[0];
                // Copies the array into a modifiable list, because a list from Arrays.asList alone
                // is fixed-size and would reject add. For example, filters [A, B] plus C give [A,
                // B, C].
                List<InputFilter> originFilters = new LinkedList<>(Arrays.asList(oldFilters));
                originFilters.add(filter);

                // The list holds at least the new filter here, so toArray allocates a fresh array
                // sized to the list instead of using the empty one.
                if (!originFilters.isEmpty()) {
                    newFilters = originFilters.toArray(newFilters);
                }
                mTextView.setFilters(newFilters);
            } else {
                // A null filter array is replaced by an array holding only the new filter.
                mTextView.setFilters(new InputFilter[]{filter});
            }
            AppMethodBeat.o(11307);
        }
    }

    public abstract void addSpecialTextFilter(TextView mTextView);

}
