/*
 * Turns the list header layout into a typed holder: inflate creates the view tree, bind looks up
 * seven required children by id, and the private constructor stores them with the root. bind
 * checks the children in a fixed order and throws a NullPointerException naming the first one
 * absent, so an instance exists only when every field was found.
 */
package common.android.ui.myxlistview.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import common.android.ui.myxlistview.R;
import common.xrecyclerview.XSimpleViewSwitcher;

public final class ListviewHeaderBinding implements ViewBinding {
    /**
     * The inflated or bound top-level view, exposed through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView lastRefreshTime;

    @NonNull
    public final TextView refreshStatusTv;

    @NonNull
    public final ImageView xrHeaderArrow;

    @NonNull
    public final RelativeLayout xrHeaderContent;

    @NonNull
    public final FrameLayout xrHeaderImg;

    @NonNull
    public final XSimpleViewSwitcher xrHeaderProgressbar;

    @NonNull
    public final LinearLayout xrHeaderText;

    /**
     * Private so that bind is the only path to an instance, which keeps every field non-null.
     */
    private ListviewHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView lastRefreshTime,
                                  @NonNull TextView refreshStatusTv, @NonNull ImageView xrHeaderArrow,
                                  @NonNull RelativeLayout xrHeaderContent,
                                  @NonNull FrameLayout xrHeaderImg,
                                  @NonNull XSimpleViewSwitcher xrHeaderProgressbar,
                                  @NonNull LinearLayout xrHeaderText) {
        this.rootView = rootView;
        this.lastRefreshTime = lastRefreshTime;
        this.refreshStatusTv = refreshStatusTv;
        this.xrHeaderArrow = xrHeaderArrow;
        this.xrHeaderContent = xrHeaderContent;
        this.xrHeaderImg = xrHeaderImg;
        this.xrHeaderProgressbar = xrHeaderProgressbar;
        this.xrHeaderText = xrHeaderText;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ListviewHeaderBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root gets no parent-derived layout params and is not
        // attached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ListviewHeaderBinding inflate(@NonNull LayoutInflater layoutInflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so the parent only supplies layout params and attaching is
        // done by addView afterward. A true attachToParent with a null parent fails there with a
        // NullPointerException.
        View root = layoutInflater.inflate(R.layout.listview_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind works on the detached or attached root alike, since lookups search the root and its
        // descendants.
        return bind(root);
    }

    @NonNull
    public static ListviewHeaderBinding bind(@NonNull View view) {
        // Holds the name of the first missing child; only one is ever reported because the later
        // lookups are skipped.
        String missingId;
        // Each lookup casts straight to the expected widget type, so a view of another type under
        // the same id throws ClassCastException instead of counting as missing.
        TextView lastRefreshTime = (TextView) view.findViewById(R.id.last_refresh_time);
        if (lastRefreshTime != null) {
            TextView refreshStatusTv = (TextView) view.findViewById(R.id.refresh_status_tv);
            if (refreshStatusTv != null) {
                ImageView xrHeaderArrow = (ImageView) view.findViewById(R.id.xr_header_arrow);
                if (xrHeaderArrow != null) {
                    RelativeLayout xrHeaderContent = (RelativeLayout) view.findViewById(R.id.xr_header_content);
                    if (xrHeaderContent != null) {
                        FrameLayout xrHeaderImg = (FrameLayout) view.findViewById(R.id.xr_header_img);
                        if (xrHeaderImg != null) {
                            XSimpleViewSwitcher xrHeaderProgressbar = (XSimpleViewSwitcher) view.findViewById(R.id.xr_header_progressbar);
                            if (xrHeaderProgressbar != null) {
                                LinearLayout xrHeaderText = (LinearLayout) view.findViewById(R.id.xr_header_text);
                                if (xrHeaderText != null) {
                                    // The root is cast to LinearLayout only after all seven
                                    // lookups succeed, so a root of another type fails here with a
                                    // ClassCastException rather than the missing-view error.
                                    return new ListviewHeaderBinding((LinearLayout) view, lastRefreshTime, refreshStatusTv, xrHeaderArrow, xrHeaderContent, xrHeaderImg, xrHeaderProgressbar, xrHeaderText);
                                }
                                missingId = "xrHeaderText";
                            } else {
                                missingId = "xrHeaderProgressbar";
                            }
                        } else {
                            missingId = "xrHeaderImg";
                        }
                    } else {
                        missingId = "xrHeaderContent";
                    }
                } else {
                    missingId = "xrHeaderArrow";
                }
            } else {
                missingId = "refreshStatusTv";
            }
        } else {
            missingId = "lastRefreshTime";
        }
        // For example, if lastRefreshTime and refreshStatusTv are found but xr_header_arrow is
        // absent, the message reads "Missing required view with ID: xrHeaderArrow".
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
