/*
 * Wraps the footer layout with three required child views: inflate builds the tree, and bind finds
 * footer_content, footer_hint_textview and footer_progressbar in that order. Only a complete set
 * reaches the private constructor, and a missing child raises a NullPointerException naming it.
 */
package common.android.ui.myxlistview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import common.android.ui.myxlistview.R;

public final class RlistviewFooterBinding implements ViewBinding {
    /**
     * Root returned by getRoot; it must be a LinearLayout or the final cast in bind fails.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout footerContent;

    @NonNull
    public final TextView footerHintTextview;

    @NonNull
    public final LinearLayout footerProgressbar;

    private RlistviewFooterBinding(@NonNull LinearLayout rootView,
                                   @NonNull RelativeLayout footerContent,
                                   @NonNull TextView footerHintTextview,
                                   @NonNull LinearLayout footerProgressbar) {
        this.rootView = rootView;
        this.footerContent = footerContent;
        this.footerHintTextview = footerHintTextview;
        this.footerProgressbar = footerProgressbar;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RlistviewFooterBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Shorthand for inflating with no parent and no attachment.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static RlistviewFooterBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, lends layout params only; addView attaches the view afterward when
        // requested, and that call needs a non-null parent.
        View root = layoutInflater.inflate(R.layout.rlistview_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RlistviewFooterBinding bind(@NonNull View view) {
        // Set to the first child not found; later children are not searched.
        String missingId;
        RelativeLayout footerContent = (RelativeLayout) view.findViewById(R.id.footer_content);
        if (footerContent != null) {
            TextView footerHintTextview = (TextView) view.findViewById(R.id.footer_hint_textview);
            if (footerHintTextview != null) {
                LinearLayout footerProgressbar = (LinearLayout) view.findViewById(R.id.footer_progressbar);
                if (footerProgressbar != null) {
                    // Reached only when all three lookups returned non-null views.
                    return new RlistviewFooterBinding((LinearLayout) view, footerContent, footerHintTextview, footerProgressbar);
                }
                missingId = "footerProgressbar";
            } else {
                missingId = "footerHintTextview";
            }
        } else {
            missingId = "footerContent";
        }
        // For example, a layout lacking footer_hint_textview yields "Missing required view with
        // ID: footerHintTextview" without footer_progressbar being checked.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
