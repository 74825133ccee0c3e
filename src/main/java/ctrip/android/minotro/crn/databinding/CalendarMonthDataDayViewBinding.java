/*
 * Binds the single-day calendar cell, whose root LinearLayout holds a background layout and four
 * text views for day of month, description, holiday and price. inflate builds the tree and defers
 * to bind. bind requires all five children and checks them in the order the fields are declared,
 * so the error always names the earliest absent one. A binding holds final references and is tied
 * to one inflated tree.
 */
package ctrip.android.minotro.crn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ctrip.android.minotro.crn.R;

/**
 * 单日信息的View
 */
public final class CalendarMonthDataDayViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout mBackGround;

    @NonNull
    public final TextView mDayOfMonth;

    @NonNull
    public final TextView mDescription;

    @NonNull
    public final TextView mHoliday;

    @NonNull
    public final TextView mPrice;

    private CalendarMonthDataDayViewBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout mBackGround, @NonNull TextView mDayOfMonth,
            @NonNull TextView mDescription, @NonNull TextView mHoliday, @NonNull TextView mPrice) {
        this.rootView = rootView;
        this.mBackGround = mBackGround;
        this.mDayOfMonth = mDayOfMonth;
        this.mDescription = mDescription;
        this.mHoliday = mHoliday;
        this.mPrice = mPrice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CalendarMonthDataDayViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing no parent leaves the root without layout parameters derived from a container,
        // and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CalendarMonthDataDayViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only informs the root's layout parameters here, and attachment is done
        // separately below; attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.calendar_month_data_day_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CalendarMonthDataDayViewBinding bind(@NonNull View rootView) {
        // Name of the first view that is not found, used in the exception message
        String missingId;
        // missingId is overwritten before each lookup, so after a break it holds the current name;
        // with every view present except mHoliday, the throw reports "mHoliday" and mPrice is not
        // searched.
        missingId: {
            missingId = "mBackGround";
            LinearLayout mBackGround = rootView.findViewById(R.id.mBackGround);
            if (mBackGround == null) {
                break missingId;
            }

            missingId = "mDayOfMonth";
            TextView mDayOfMonth = rootView.findViewById(R.id.mDayOfMonth);
            if (mDayOfMonth == null) {
                break missingId;
            }

            missingId = "mDescription";
            TextView mDescription = rootView.findViewById(R.id.mDescription);
            if (mDescription == null) {
                break missingId;
            }

            missingId = "mHoliday";
            TextView mHoliday = rootView.findViewById(R.id.mHoliday);
            if (mHoliday == null) {
                break missingId;
            }

            missingId = "mPrice";
            TextView mPrice = rootView.findViewById(R.id.mPrice);
            if (mPrice == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException after all
            // five lookups succeed.
            return new CalendarMonthDataDayViewBinding((LinearLayout) rootView, mBackGround,
                    mDayOfMonth, mDescription, mHoliday, mPrice);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
