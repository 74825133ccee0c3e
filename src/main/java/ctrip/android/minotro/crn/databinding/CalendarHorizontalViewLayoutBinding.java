/*
 * Wraps the horizontal calendar layout, exposing its date pager, month row and month selector as
 * final fields. Both inflate overloads funnel into bind, which resolves the three children by ID
 * in declaration order and throws NullPointerException naming the first one absent, so a returned
 * binding always holds every child. The one-argument inflate creates a detached tree with no
 * parent.
 */
package ctrip.android.minotro.crn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ctrip.android.minotro.crn.R;
import ctrip.android.ui.calendar.view.DatePagerView;
import ctrip.android.ui.calendar.view.MonthSelectView;

public final class CalendarHorizontalViewLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final DatePagerView mDataPagerView;

    @NonNull
    public final LinearLayout mMonthLl;

    @NonNull
    public final MonthSelectView mMonthSelectView;

    private CalendarHorizontalViewLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull DatePagerView mDataPagerView, @NonNull LinearLayout mMonthLl,
            @NonNull MonthSelectView mMonthSelectView) {
        this.rootView = rootView;
        this.mDataPagerView = mDataPagerView;
        this.mMonthLl = mMonthLl;
        this.mMonthSelectView = mMonthSelectView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CalendarHorizontalViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CalendarHorizontalViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Supplying parent while passing false lets the inflater size the root from the parent's
        // layout params without attaching it, and the explicit addView then attaches it exactly
        // once; a true flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.calendar_horizontal_view_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CalendarHorizontalViewLayoutBinding bind(@NonNull View rootView) {
        // Name of the first view that is not found, used in the exception message
        String missingId;
        // Breaking out of this labelled block skips the return and reaches the throw with
        // missingId still naming the view just searched; if mMonthLl is absent the message ends in
        // "mMonthLl" and mMonthSelectView is never looked up.
        missingId: {
            missingId = "mDataPagerView";
            DatePagerView mDataPagerView = rootView.findViewById(R.id.mDataPagerView);
            if (mDataPagerView == null) {
                break missingId;
            }

            missingId = "mMonthLl";
            LinearLayout mMonthLl = rootView.findViewById(R.id.mMonthLl);
            if (mMonthLl == null) {
                break missingId;
            }

            missingId = "mMonthSelectView";
            MonthSelectView mMonthSelectView = rootView.findViewById(R.id.mMonthSelectView);
            if (mMonthSelectView == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout makes this cast throw ClassCastException even
            // when all children are found.
            return new CalendarHorizontalViewLayoutBinding((RelativeLayout) rootView, mDataPagerView,
                    mMonthLl, mMonthSelectView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
