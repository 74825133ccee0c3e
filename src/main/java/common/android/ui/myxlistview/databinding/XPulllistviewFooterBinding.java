/*
 * Exposes the pull-list footer layout's content area, hint text and progress container as fields.
 * inflate builds the layout and passes it to bind, which looks the three ids up in order and
 * constructs the holder only when each is found. Otherwise it throws a NullPointerException that
 * names the first missing field.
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

public final class XPulllistviewFooterBinding implements ViewBinding {
    /**
     * The root view, required to be a LinearLayout by the cast in bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RelativeLayout xlistviewFooterContent;

    @NonNull
    public final TextView xlistviewFooterHintTextview;

    @NonNull
    public final LinearLayout xlistviewFooterProgressbar;

    /**
     * Private, so an instance always carries three non-null children.
     */
    private XPulllistviewFooterBinding(@NonNull LinearLayout rootView,
                                       @NonNull RelativeLayout xlistviewFooterContent,
                                       @NonNull TextView xlistviewFooterHintTextview,
                                       @NonNull LinearLayout xlistviewFooterProgressbar) {
        this.rootView = rootView;
        this.xlistviewFooterContent = xlistviewFooterContent;
        this.xlistviewFooterHintTextview = xlistviewFooterHintTextview;
        this.xlistviewFooterProgressbar = xlistviewFooterProgressbar;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static XPulllistviewFooterBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Same as inflating with a null parent and no attachment.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static XPulllistviewFooterBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is fixed at false; attachment, if requested, goes through parent.addView,
        // which needs parent to be non-null.
        View root = layoutInflater.inflate(R.layout.x_pulllistview_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static XPulllistviewFooterBinding bind(@NonNull View view) {
        // Remembers which lookup failed first; the lookups after it are skipped.
        String missingId;
        // A view of the wrong type under one of these ids throws ClassCastException here instead
        // of being reported missing.
        RelativeLayout xlistviewFooterContent = (RelativeLayout) view.findViewById(R.id.xlistview_footer_content);
        if (xlistviewFooterContent != null) {
            TextView xlistviewFooterHintTextview = (TextView) view.findViewById(R.id.xlistview_footer_hint_textview);
            if (xlistviewFooterHintTextview != null) {
                LinearLayout xlistviewFooterProgressbar = (LinearLayout) view.findViewById(R.id.xlistview_footer_progressbar);
                if (xlistviewFooterProgressbar != null) {
                    return new XPulllistviewFooterBinding((LinearLayout) view, xlistviewFooterContent, xlistviewFooterHintTextview, xlistviewFooterProgressbar);
                }
                missingId = "xlistviewFooterProgressbar";
            } else {
                missingId = "xlistviewFooterHintTextview";
            }
        } else {
            missingId = "xlistviewFooterContent";
        }
        // For example, if xlistview_footer_content is absent the message is "Missing required view
        // with ID: xlistviewFooterContent" and neither of the other ids is searched.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
