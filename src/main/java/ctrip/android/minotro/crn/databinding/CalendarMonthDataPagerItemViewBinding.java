/*
 * Binds the pager item layout, a RelativeLayout root holding one RecyclerView. inflate creates the
 * tree, optionally attaches it to the parent, then calls bind, which accepts the root only if the
 * RecyclerView with ID mRecyclerView is found beneath it.
 */
package ctrip.android.minotro.crn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ctrip.android.minotro.crn.R;

public final class CalendarMonthDataPagerItemViewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView mRecyclerView;

    private CalendarMonthDataPagerItemViewBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView mRecyclerView) {
        this.rootView = rootView;
        this.mRecyclerView = mRecyclerView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CalendarMonthDataPagerItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CalendarMonthDataPagerItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root layout parameters suited
        // to that parent, and the conditional addView attaches it once; a true flag needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.calendar_month_data_pager_item_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CalendarMonthDataPagerItemViewBinding bind(@NonNull View rootView) {
        // Name of the first view that is not found, used in the exception message
        String missingId;
        // With a single lookup the block can only exit with missingId equal to "mRecyclerView",
        // giving "Missing required view with ID: mRecyclerView".
        missingId: {
            missingId = "mRecyclerView";
            RecyclerView mRecyclerView = rootView.findViewById(R.id.mRecyclerView);
            if (mRecyclerView == null) {
                break missingId;
            }

            // The cast requires a RelativeLayout root, and any other root type throws
            // ClassCastException.
            return new CalendarMonthDataPagerItemViewBinding((RelativeLayout) rootView, mRecyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
