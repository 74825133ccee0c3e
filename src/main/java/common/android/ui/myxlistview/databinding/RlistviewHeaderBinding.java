/*
 * Binds the header layout to seven typed fields covering an arrow, a loading frame, a progress bar
 * and two text lines. inflate produces the view tree and hands it to bind, which resolves each id
 * in declaration order and builds an instance only when all are present. Otherwise it throws a
 * NullPointerException naming the first gap.
 */
package common.android.ui.myxlistview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import common.android.ui.myxlistview.R;

public final class RlistviewHeaderBinding implements ViewBinding {
    /**
     * Top-level LinearLayout of the header; getRoot returns it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView headerArrow;

    @NonNull
    public final RelativeLayout headerContent;

    @NonNull
    public final LinearLayout headerLayout;

    @NonNull
    public final FrameLayout headerLoadingLayout;

    @NonNull
    public final ProgressBar headerProgressbar;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final TextView subHeaderText;

    /**
     * Reachable only through bind, which has already null-checked every argument.
     */
    private RlistviewHeaderBinding(@NonNull LinearLayout rootView, @NonNull ImageView headerArrow,
                                   @NonNull RelativeLayout headerContent,
                                   @NonNull LinearLayout headerLayout,
                                   @NonNull FrameLayout headerLoadingLayout,
                                   @NonNull ProgressBar headerProgressbar, @NonNull TextView headerText,
                                   @NonNull TextView subHeaderText) {
        this.rootView = rootView;
        this.headerArrow = headerArrow;
        this.headerContent = headerContent;
        this.headerLayout = headerLayout;
        this.headerLoadingLayout = headerLoadingLayout;
        this.headerProgressbar = headerProgressbar;
        this.headerText = headerText;
        this.subHeaderText = subHeaderText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RlistviewHeaderBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates detached, with no parent to supply layout params.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static RlistviewHeaderBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and calling addView separately means the view is added at most once;
        // attachToParent true with a null parent throws at addView.
        View root = layoutInflater.inflate(R.layout.rlistview_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RlistviewHeaderBinding bind(@NonNull View view) {
        // Names the first unresolved child; the nesting stops at the first null, so at most one is
        // reported.
        String missingId;
        // Each cast assumes the widget type, so a mismatched view under an id throws
        // ClassCastException rather than being reported missing.
        ImageView headerArrow = (ImageView) view.findViewById(R.id.header_arrow);
        if (headerArrow != null) {
            RelativeLayout headerContent = (RelativeLayout) view.findViewById(R.id.header_content);
            if (headerContent != null) {
                LinearLayout headerLayout = (LinearLayout) view.findViewById(R.id.header_layout);
                if (headerLayout != null) {
                    FrameLayout headerLoadingLayout = (FrameLayout) view.findViewById(R.id.header_loading_layout);
                    if (headerLoadingLayout != null) {
                        ProgressBar headerProgressbar = (ProgressBar) view.findViewById(R.id.header_progressbar);
                        if (headerProgressbar != null) {
                            // These two use the camel-case resource ids headerText and
                            // subHeaderText, unlike the underscore ids above.
                            TextView headerText = (TextView) view.findViewById(R.id.headerText);
                            if (headerText != null) {
                                TextView subHeaderText = (TextView) view.findViewById(R.id.subHeaderText);
                                if (subHeaderText != null) {
                                    // The root is cast last, so a root that is not a LinearLayout
                                    // surfaces as a ClassCastException only after all the children
                                    // resolve.
                                    return new RlistviewHeaderBinding((LinearLayout) view, headerArrow, headerContent, headerLayout, headerLoadingLayout, headerProgressbar, headerText, subHeaderText);
                                }
                                missingId = "subHeaderText";
                            } else {
                                missingId = "headerText";
                            }
                        } else {
                            missingId = "headerProgressbar";
                        }
                    } else {
                        missingId = "headerLoadingLayout";
                    }
                } else {
                    missingId = "headerLayout";
                }
            } else {
                missingId = "headerContent";
            }
        } else {
            missingId = "headerArrow";
        }
        // For instance, a layout with header_arrow and header_content but no header_layout gives
        // "Missing required view with ID: headerLayout".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
