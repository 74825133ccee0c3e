/*
 * Binds the horizontal month-date item: a RelativeLayout root with date and subtitle text views, a
 * plain View held as mLine, and a LinearLayout mll. inflate feeds bind, which finds the four
 * children in field order and throws NullPointerException naming the first missing one. Every
 * public field of a returned binding is therefore set.
 */
package ctrip.android.minotro.crn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ctrip.android.minotro.crn.R;

public final class CalendarMonthDateHorItemViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView mDate;

    @NonNull
    public final View mLine;

    @NonNull
    public final TextView mSubTitle;

    @NonNull
    public final LinearLayout mll;

    private CalendarMonthDateHorItemViewBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView mDate, @NonNull View mLine, @NonNull TextView mSubTitle,
            @NonNull LinearLayout mll) {
        this.rootView = rootView;
        this.mDate = mDate;
        this.mLine = mLine;
        this.mSubTitle = mSubTitle;
        this.mll = mll;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CalendarMonthDateHorItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CalendarMonthDateHorItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for the root's layout parameters only, and attaching happens through
        // the explicit addView so it is done once; attachToParent true with a null parent throws
        // there.
        View root = inflater.inflate(R.layout.calendar_month_date_hor_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CalendarMonthDateHorItemViewBinding bind(@NonNull View rootView) {
        // Name of the first view that is not found, used in the exception message
        String missingId;
        // Each step records its name before searching, so if mDate is found but mLine is not, the
        // message ends in "mLine" and mSubTitle and mll are not searched.
        missingId: {
            missingId = "mDate";
            TextView mDate = rootView.findViewById(R.id.mDate);
            if (mDate == null) {
                break missingId;
            }

            missingId = "mLine";
            // mLine is read as a plain View, so any widget type under that ID satisfies it, unlike
            // the typed lookups, where a view of the wrong class under the ID throws
            // ClassCastException.
            View mLine = rootView.findViewById(R.id.mLine);
            if (mLine == null) {
                break missingId;
            }

            missingId = "mSubTitle";
            TextView mSubTitle = rootView.findViewById(R.id.mSubTitle);
            if (mSubTitle == null) {
                break missingId;
            }

            missingId = "mll";
            LinearLayout mll = rootView.findViewById(R.id.mll);
            if (mll == null) {
                break missingId;
            }

            return new CalendarMonthDateHorItemViewBinding((RelativeLayout) rootView, mDate, mLine,
                    mSubTitle, mll);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
