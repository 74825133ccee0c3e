/*
 * Binds the centre month header: a LinearLayout root with a date text view and next and previous
 * month image views. inflate optionally attaches the new tree to its parent and then calls bind.
 * bind looks the three children up in order and either returns a binding holding all of them or
 * throws NullPointerException naming the first absent ID.
 */
package ctrip.android.minotro.crn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ctrip.android.minotro.crn.R;

public final class CalendarMonthSelectCenterMonthViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView mDate;

    @NonNull
    public final ImageView mNextMonth;

    @NonNull
    public final ImageView mPreMonth;

    private CalendarMonthSelectCenterMonthViewBinding(@NonNull LinearLayout rootView,
            @NonNull TextView mDate, @NonNull ImageView mNextMonth, @NonNull ImageView mPreMonth) {
        this.rootView = rootView;
        this.mDate = mDate;
        this.mNextMonth = mNextMonth;
        this.mPreMonth = mPreMonth;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CalendarMonthSelectCenterMonthViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CalendarMonthSelectCenterMonthViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but without attaching lets the root take layout params from
        // it, and the addView below attaches it once; a true flag with a null parent throws there.
        View root = inflater.inflate(R.layout.calendar_month_select_center_month_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CalendarMonthSelectCenterMonthViewBinding bind(@NonNull View rootView) {
        // Name of the first view that is not found, used in the exception message
        String missingId;
        // A break exits with the name of the view just missed, so if mDate and mNextMonth exist
        // but mPreMonth does not, the message ends in "mPreMonth".
        missingId: {
            missingId = "mDate";
            TextView mDate = rootView.findViewById(R.id.mDate);
            if (mDate == null) {
                break missingId;
            }

            missingId = "mNextMonth";
            ImageView mNextMonth = rootView.findViewById(R.id.mNextMonth);
            if (mNextMonth == null) {
                break missingId;
            }

            missingId = "mPreMonth";
            ImageView mPreMonth = rootView.findViewById(R.id.mPreMonth);
            if (mPreMonth == null) {
                break missingId;
            }

            // This cast needs a LinearLayout root, or ClassCastException is thrown after every
            // lookup succeeds.
            return new CalendarMonthSelectCenterMonthViewBinding((LinearLayout) rootView, mDate,
                    mNextMonth, mPreMonth);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
