/*
 * Wraps the imkit_widget_ptr_footer layout, whose LinearLayout root holds a ProgressBar and a
 * TextView. inflate builds the tree and passes it to bind. bind looks up the progress bar first
 * and then the text, and either returns a binding with both set or throws with the first missing
 * name.
 */
package ctrip.android.imkit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ctrip.android.imkit.R;

/**
 * @noinspection all
 */
public final class ImkitWidgetPtrFooterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ProgressBar ptrFooterProgressBar;

    @NonNull
    public final TextView ptrFooterTipText;

    /**
     * Private; only bind calls it, after both views are found.
     */
    private ImkitWidgetPtrFooterBinding(@NonNull LinearLayout rootView,
            @NonNull ProgressBar ptrFooterProgressBar, @NonNull TextView ptrFooterTipText) {
        this.rootView = rootView;
        this.ptrFooterProgressBar = ptrFooterProgressBar;
        this.ptrFooterTipText = ptrFooterTipText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImkitWidgetPtrFooterBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so no layout params come from a container and nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImkitWidgetPtrFooterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment happens through addView rather than the inflater, so bind sees the inflated
        // root in both cases. attachToParent true with a null parent throws.
        View root = inflater.inflate(R.layout.imkit_widget_ptr_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImkitWidgetPtrFooterBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its field name.
        int id;
        String missingId;
        missingId: {
            id = R.id.ptr_footer_progress_bar;
            missingId = "ptrFooterProgressBar";
            // Throws ClassCastException if the view under this id is not a ProgressBar.
            ProgressBar ptrFooterProgressBar = rootView.findViewById(id);
            if (ptrFooterProgressBar == null) {
                break missingId;
            }

            id = R.id.ptr_footer_tip_text;
            missingId = "ptrFooterTipText";
            TextView ptrFooterTipText = rootView.findViewById(id);
            if (ptrFooterTipText == null) {
                break missingId;
            }

            return new ImkitWidgetPtrFooterBinding((LinearLayout) rootView, ptrFooterProgressBar,
                    ptrFooterTipText);
        }
        // If both views are missing, only "ptrFooterProgressBar" is reported, since its lookup
        // comes first.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
