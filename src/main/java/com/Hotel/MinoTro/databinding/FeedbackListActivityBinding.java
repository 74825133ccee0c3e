/*
 * Binds the views of the feedback_list_activity layout so callers reach them as typed fields
 * instead of repeated findViewById calls. The inflate methods load the layout and hand its root to
 * bind. bind looks up eight required child views by resource id and builds an instance holding
 * them, with getRoot returning the top CoordinatorLayout. Each public method first asks the Robust
 * PatchProxy whether an installed redirect handles the call, and returns that redirect's result
 * instead of running its own body when it does. Both inflate overloads end in bind, so every
 * inflation path runs the same missing-view check.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.android.common.pulltorefresh.library.PullToRefreshListView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * viewBinding feedback_list_activity.xml
 */
public final class FeedbackListActivityBinding implements ViewBinding {
    /**
     * Robust redirect consulted by every PatchProxy.proxy call below; when it does not handle a
     * call, result.isSupported is false and the method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Private root of the layout, exposed typed through getRootLayout and as a plain View through
     * getRoot.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final LinearLayout layoutDuration;

    @NonNull
    public final LinearLayout layoutFilter;

    /**
     * Filled in bind from the view with id R.id.ptrlv.
     */
    @NonNull
    public final PullToRefreshListView listView;

    @NonNull
    public final RadioButton rbAll;

    @NonNull
    public final RadioButton rbReplied;

    @NonNull
    public final RadioButton rbUnreplied;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final TextView tvSearch;

    /**
     * Private so that instances come only from bind, which passes a view in every argument only
     * after all eight lookups succeeded.
     */
    private FeedbackListActivityBinding(@NonNull CoordinatorLayout rootView,
            @NonNull LinearLayout layoutDuration,
            @NonNull LinearLayout layoutFilter,
            @NonNull PullToRefreshListView listView,
            @NonNull RadioButton rbAll,
            @NonNull RadioButton rbReplied,
            @NonNull RadioButton rbUnreplied,
            @NonNull TextView tvDuration,
            @NonNull TextView tvSearch) {
        this.rootView = rootView;
        this.layoutDuration = layoutDuration;
        this.layoutFilter = layoutFilter;
        this.listView = listView;
        this.rbAll = rbAll;
        this.rbReplied = rbReplied;
        this.rbUnreplied = rbUnreplied;
        this.tvDuration = tvDuration;
        this.tvSearch = tvSearch;
    }

    @NonNull
    public CoordinatorLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // A handling redirect may supply the root; otherwise the typed root is returned as a plain
        // View.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 848, new Class[0], View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootLayout();
    }

    @NonNull
    public static FeedbackListActivityBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 845, new Class[]{LayoutInflater.class}, FeedbackListActivityBinding.class);
        if (result.isSupported) {
            return (FeedbackListActivityBinding) result.result;
        }
        // Passing no parent and false means the root gets no layout params from a parent and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FeedbackListActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The boolean is boxed as a Byte (1 or 0) in the argument array, while the class array
        // names Boolean.TYPE to describe the parameter list.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 846, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, FeedbackListActivityBinding.class);
        if (result.isSupported) {
            return (FeedbackListActivityBinding) result.result;
        }
        // Inflating with attachToRoot false still lets LayoutInflater use parent to build matching
        // layout params, and it returns the layout's own root rather than parent, which is the
        // view bind needs.
        View root = inflater.inflate(R.layout.feedback_list_activity, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FeedbackListActivityBinding bind(@NonNull View rootView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 847, new Class[]{View.class}, FeedbackListActivityBinding.class);
        if (result.isSupported) {
            return (FeedbackListActivityBinding) result.result;
        }
        // On the first missing child view, id holds its resource id for the error message.
        int id;
        // Each lookup sets id before searching and leaves this labelled block on null, so the code
        // after the block reports the first missing view: if tv_duration is absent, the six
        // earlier lookups succeed and id holds R.id.tv_duration at the throw.
        missingId: {
            id = R.id.layout_duration;
            LinearLayout layoutDuration = rootView.findViewById(id);
            if (layoutDuration == null) {
                break missingId;
            }

            id = R.id.layout_filter;
            LinearLayout layoutFilter = rootView.findViewById(id);
            if (layoutFilter == null) {
                break missingId;
            }

            id = R.id.ptrlv;
            PullToRefreshListView listView = rootView.findViewById(id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.rb_all;
            RadioButton rbAll = rootView.findViewById(id);
            if (rbAll == null) {
                break missingId;
            }

            id = R.id.rb_replied;
            RadioButton rbReplied = rootView.findViewById(id);
            if (rbReplied == null) {
                break missingId;
            }

            id = R.id.rb_unreplied;
            RadioButton rbUnreplied = rootView.findViewById(id);
            if (rbUnreplied == null) {
                break missingId;
            }

            id = R.id.tv_duration;
            TextView tvDuration = rootView.findViewById(id);
            if (tvDuration == null) {
                break missingId;
            }

            id = R.id.tv_search;
            TextView tvSearch = rootView.findViewById(id);
            if (tvSearch == null) {
                break missingId;
            }

            // The cast needs the bound view itself to be a CoordinatorLayout; any other root type
            // throws ClassCastException here.
            return new FeedbackListActivityBinding((CoordinatorLayout) rootView, layoutDuration,
                    layoutFilter, listView, rbAll, rbReplied, rbUnreplied, tvDuration, tvSearch);
        }
        // getResourceName turns the numeric id into its full package:type/entry name so the
        // message names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
