/*
 * Binds the pull-list header layout to six typed child fields: arrow, content area, hint text,
 * progress bar, text container and time label. inflate creates the tree, optionally attaches it,
 * and passes it to bind. bind resolves the ids one after another and calls the private constructor
 * only when all six exist. The first missing id ends the search with a NullPointerException naming
 * its field.
 */
package common.android.ui.myxlistview.databinding;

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

import common.android.ui.myxlistview.R;

public final class XPulllistviewHeaderBinding implements ViewBinding {
    /**
     * Top of the inflated header, handed back by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView xlistviewHeaderArrow;

    @NonNull
    public final RelativeLayout xlistviewHeaderContent;

    @NonNull
    public final TextView xlistviewHeaderHintTextview;

    @NonNull
    public final ProgressBar xlistviewHeaderProgressbar;

    @NonNull
    public final LinearLayout xlistviewHeaderText;

    @NonNull
    public final TextView xlistviewHeaderTime;

    /**
     * Only bind calls this, after every argument was checked non-null.
     */
    private XPulllistviewHeaderBinding(@NonNull LinearLayout rootView,
                                       @NonNull ImageView xlistviewHeaderArrow,
                                       @NonNull RelativeLayout xlistviewHeaderContent,
                                       @NonNull TextView xlistviewHeaderHintTextview,
                                       @NonNull ProgressBar xlistviewHeaderProgressbar,
                                       @NonNull LinearLayout xlistviewHeaderText,
                                       @NonNull TextView xlistviewHeaderTime) {
        this.rootView = rootView;
        this.xlistviewHeaderArrow = xlistviewHeaderArrow;
        this.xlistviewHeaderContent = xlistviewHeaderContent;
        this.xlistviewHeaderHintTextview = xlistviewHeaderHintTextview;
        this.xlistviewHeaderProgressbar = xlistviewHeaderProgressbar;
        this.xlistviewHeaderText = xlistviewHeaderText;
        this.xlistviewHeaderTime = xlistviewHeaderTime;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static XPulllistviewHeaderBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent, so the root receives no parent-derived layout params and stays detached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static XPulllistviewHeaderBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params, with attachToRoot false. Attachment is a
        // separate addView call that requires a non-null parent when attachToParent is true.
        View root = layoutInflater.inflate(R.layout.x_pulllistview_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind works the same whether or not the root was attached, because findViewById searches
        // the root's own subtree.
        return bind(root);
    }

    @NonNull
    public static XPulllistviewHeaderBinding bind(@NonNull View view) {
        // Records only the first failing lookup.
        String missingId;
        // The casts assume each id's widget type; a mismatch throws ClassCastException, not the
        // missing-view error.
        ImageView xlistviewHeaderArrow = (ImageView) view.findViewById(R.id.xlistview_header_arrow);
        if (xlistviewHeaderArrow != null) {
            RelativeLayout xlistviewHeaderContent = (RelativeLayout) view.findViewById(R.id.xlistview_header_content);
            if (xlistviewHeaderContent != null) {
                TextView xlistviewHeaderHintTextview = (TextView) view.findViewById(R.id.xlistview_header_hint_textview);
                if (xlistviewHeaderHintTextview != null) {
                    ProgressBar xlistviewHeaderProgressbar = (ProgressBar) view.findViewById(R.id.xlistview_header_progressbar);
                    if (xlistviewHeaderProgressbar != null) {
                        LinearLayout xlistviewHeaderText = (LinearLayout) view.findViewById(R.id.xlistview_header_text);
                        if (xlistviewHeaderText != null) {
                            TextView xlistviewHeaderTime = (TextView) view.findViewById(R.id.xlistview_header_time);
                            if (xlistviewHeaderTime != null) {
                                // The root cast comes after all six lookups, so a root that is not
                                // a LinearLayout fails here.
                                return new XPulllistviewHeaderBinding((LinearLayout) view, xlistviewHeaderArrow, xlistviewHeaderContent, xlistviewHeaderHintTextview, xlistviewHeaderProgressbar, xlistviewHeaderText, xlistviewHeaderTime);
                            }
                            missingId = "xlistviewHeaderTime";
                        } else {
                            missingId = "xlistviewHeaderText";
                        }
                    } else {
                        missingId = "xlistviewHeaderProgressbar";
                    }
                } else {
                    missingId = "xlistviewHeaderHintTextview";
                }
            } else {
                missingId = "xlistviewHeaderContent";
            }
        } else {
            missingId = "xlistviewHeaderArrow";
        }
        // For example, with the arrow, content, hint and progress bar present but
        // xlistview_header_text absent, the message is "Missing required view with ID:
        // xlistviewHeaderText" and the time label is never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
