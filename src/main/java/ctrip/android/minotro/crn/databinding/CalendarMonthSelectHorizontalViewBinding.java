/*
 * Binds the horizontal month selector: a LinearLayout root holding a LinearLayout of month tabs
 * and a HorizontalScrollView. inflate attaches the tree to the parent when asked, then calls bind.
 * bind resolves both children by ID in field order and throws NullPointerException naming the
 * first one absent, so a binding is only built when both exist.
 */
package ctrip.android.minotro.crn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ctrip.android.minotro.crn.R;

public final class CalendarMonthSelectHorizontalViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout mMonthTabs;

    @NonNull
    public final HorizontalScrollView mScrolView;

    private CalendarMonthSelectHorizontalViewBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout mMonthTabs, @NonNull HorizontalScrollView mScrolView) {
        this.rootView = rootView;
        this.mMonthTabs = mMonthTabs;
        this.mScrolView = mScrolView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CalendarMonthSelectHorizontalViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CalendarMonthSelectHorizontalViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters while attaching is deferred to the addView below,
        // so the root is added once; attachToParent true with a null parent throws there.
        View root = inflater.inflate(R.layout.calendar_month_select_horizontal_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CalendarMonthSelectHorizontalViewBinding bind(@NonNull View rootView) {
        // Name of the first view that is not found, used in the exception message
        String missingId;
        // Each lookup sets missingId first, so with mMonthTabs found but mScrolView absent the
        // message ends in "mScrolView".
        missingId: {
            missingId = "mMonthTabs";
            LinearLayout mMonthTabs = rootView.findViewById(R.id.mMonthTabs);
            if (mMonthTabs == null) {
                break missingId;
            }

            missingId = "mScrolView";
            HorizontalScrollView mScrolView = rootView.findViewById(R.id.mScrolView);
            if (mScrolView == null) {
                break missingId;
            }

            // A root that is not a LinearLayout makes this cast throw ClassCastException.
            return new CalendarMonthSelectHorizontalViewBinding((LinearLayout) rootView, mMonthTabs,
                    mScrolView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
