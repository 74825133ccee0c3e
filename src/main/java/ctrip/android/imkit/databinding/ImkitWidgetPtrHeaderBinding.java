/*
 * Wraps the imkit_widget_ptr_header layout, a RelativeLayout root with an image view, a progress
 * bar, a linear layout and two text views. Either inflate overload creates the tree from the
 * layout resource and hands the root to bind. bind checks the five views in field order and builds
 * the binding only when all exist; otherwise it throws, naming the first missing field. The fields
 * are final, so a binding keeps the views it found at bind time.
 */
package ctrip.android.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ctrip.android.imkit.R;

/**
 * @noinspection all
 */
public final class ImkitWidgetPtrHeaderBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ptrHeaderC;

    @NonNull
    public final ProgressBar ptrHeaderProgressBar;

    @NonNull
    public final LinearLayout ptrHeaderTextLayout;

    @NonNull
    public final TextView ptrHeaderTipText;

    @NonNull
    public final TextView ptrHeaderUpdateTimeText;

    /**
     * Private; bind supplies every argument, each already checked against null.
     */
    private ImkitWidgetPtrHeaderBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ptrHeaderC,
            @NonNull ProgressBar ptrHeaderProgressBar, @NonNull LinearLayout ptrHeaderTextLayout,
            @NonNull TextView ptrHeaderTipText, @NonNull TextView ptrHeaderUpdateTimeText) {
        this.rootView = rootView;
        this.ptrHeaderC = ptrHeaderC;
        this.ptrHeaderProgressBar = ptrHeaderProgressBar;
        this.ptrHeaderTextLayout = ptrHeaderTextLayout;
        this.ptrHeaderTipText = ptrHeaderTipText;
        this.ptrHeaderUpdateTimeText = ptrHeaderUpdateTimeText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImkitWidgetPtrHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for no parent and no attach, so the root gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImkitWidgetPtrHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not handed to the inflater; the root is added afterwards, so both
        // paths give bind the inflated root rather than the parent. When the flag is true, parent
        // must be non-null.
        View root = inflater.inflate(R.layout.imkit_widget_ptr_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImkitWidgetPtrHeaderBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its field name.
        int id;
        String missingId;
        missingId: {
            id = R.id.ptr_header_c;
            missingId = "ptrHeaderC";
            // Lookups search the root and its whole subtree. A view of the wrong type under an id
            // throws ClassCastException at the assignment instead of reaching the missing-view
            // throw.
            ImageView ptrHeaderC = rootView.findViewById(id);
            if (ptrHeaderC == null) {
                break missingId;
            }

            id = R.id.ptr_header_progress_bar;
            missingId = "ptrHeaderProgressBar";
            ProgressBar ptrHeaderProgressBar = rootView.findViewById(id);
            if (ptrHeaderProgressBar == null) {
                break missingId;
            }

            id = R.id.ptr_header_text_layout;
            missingId = "ptrHeaderTextLayout";
            // Found on its own, like the two text views; bind does not check that those text views
            // sit inside this layout.
            LinearLayout ptrHeaderTextLayout = rootView.findViewById(id);
            if (ptrHeaderTextLayout == null) {
                break missingId;
            }

            id = R.id.ptr_header_tip_text;
            missingId = "ptrHeaderTipText";
            TextView ptrHeaderTipText = rootView.findViewById(id);
            if (ptrHeaderTipText == null) {
                break missingId;
            }

            id = R.id.ptr_header_update_time_text;
            missingId = "ptrHeaderUpdateTimeText";
            TextView ptrHeaderUpdateTimeText = rootView.findViewById(id);
            if (ptrHeaderUpdateTimeText == null) {
                break missingId;
            }

            // The root must itself be a RelativeLayout, or this cast throws after all five lookups
            // succeed.
            return new ImkitWidgetPtrHeaderBinding((RelativeLayout) rootView, ptrHeaderC,
                    ptrHeaderProgressBar, ptrHeaderTextLayout, ptrHeaderTipText,
                    ptrHeaderUpdateTimeText);
        }
        // For example, with the image and progress bar present but ptrHeaderTextLayout absent, the
        // message ends in "ptrHeaderTextLayout" and the two text views are never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
