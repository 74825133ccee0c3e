/*
 * Binds the views of the feedback_list_item layout, a RelativeLayout root holding a content
 * LinearLayout and four TextViews for date, score, status and summary. inflate loads the layout
 * and bind looks up those five children by id, building an instance only when every one is found.
 * Each public method first gives a Robust patch redirect, through PatchProxy, the chance to answer
 * in its place. The single-argument inflate delegates to the three-argument one, which always
 * finishes in bind.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * viewBinding feedback_list_item.xml
 */
public final class FeedbackListItemBinding implements ViewBinding {
    /**
     * Shared by all instances; each PatchProxy.proxy call below checks it before the method's own
     * body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    private final RelativeLayout rootView;

    /**
     * Filled from the view with id R.id.layout_content, not a same-named id.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView tvDate;

    @NonNull
    public final TextView tvScore;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvSummary;

    /**
     * Only bind calls this, after every lookup returned a view.
     */
    private FeedbackListItemBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout contentLayout,
            @NonNull TextView tvDate,
            @NonNull TextView tvScore,
            @NonNull TextView tvStatus,
            @NonNull TextView tvSummary) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.tvDate = tvDate;
        this.tvScore = tvScore;
        this.tvStatus = tvStatus;
        this.tvSummary = tvSummary;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 852, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Without a handling redirect, the root is returned as a plain View for the ViewBinding
        // interface.
        return getRootLayout();
    }

    @NonNull
    public static FeedbackListItemBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 849, new Class[]{LayoutInflater.class}, FeedbackListItemBinding.class);
        if (result.isSupported) {
            return (FeedbackListItemBinding) result.result;
        }
        // No parent and no attach, so the root is returned detached and without parent-derived
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedbackListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 850, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FeedbackListItemBinding.class);
        if (result.isSupported) {
            return (FeedbackListItemBinding) result.result;
        }
        // attachToRoot stays false so the returned view is the item root, not parent; parent is
        // still used for layout params when given.
        View root = inflater.inflate(R.layout.feedback_list_item, parent, false);
        // addView is called on parent, so a true flag needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedbackListItemBinding bind(@NonNull View rootView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 851, new Class[]{View.class}, FeedbackListItemBinding.class);
        if (result.isSupported) {
            return (FeedbackListItemBinding) result.result;
        }
        // On the first missing child view, id holds its resource id for the error message.
        int id;
        // Lookups run in the order below, and the first null leaves the block with id still naming
        // that view; with tv_status missing, id is R.id.tv_status when the exception is built.
        missingId: {
            id = R.id.layout_content;
            LinearLayout contentLayout = rootView.findViewById(id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.tv_date;
            TextView tvDate = rootView.findViewById(id);
            if (tvDate == null) {
                break missingId;
            }

            id = R.id.tv_score;
            TextView tvScore = rootView.findViewById(id);
            if (tvScore == null) {
                break missingId;
            }

            id = R.id.tv_status;
            TextView tvStatus = rootView.findViewById(id);
            if (tvStatus == null) {
                break missingId;
            }

            id = R.id.tv_summary;
            TextView tvSummary = rootView.findViewById(id);
            if (tvSummary == null) {
                break missingId;
            }

            // The cast needs the bound view to be a RelativeLayout.
            return new FeedbackListItemBinding((RelativeLayout) rootView, contentLayout, tvDate,
                    tvScore, tvStatus, tvSummary);
        }
        // The message carries the full resource name of the first missing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
