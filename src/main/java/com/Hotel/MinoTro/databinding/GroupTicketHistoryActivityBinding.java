/*
 * Binds the six required views of the group_ticket_history_activity layout, including a Toolbar
 * and a PullToRefreshListView, to typed fields. Either inflate overload inflates the layout and
 * passes the root to bind, or bind is called on an existing root. bind throws a
 * NullPointerException naming the first missing ID and otherwise builds the binding. Apart from
 * getRootLayout, each public method first offers its call to the Robust PatchProxy and returns the
 * proxy's result whenever that result reports isSupported.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.android.common.pulltorefresh.library.PullToRefreshListView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class GroupTicketHistoryActivityBinding implements ViewBinding {
    /**
     * Static redirect passed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final TextView count;

    @NonNull
    public final ImageView filterImage;

    @NonNull
    public final LinearLayout emptyLayout;

    /**
     * List view from com.android.common.pulltorefresh.library, found under ID ptrlv.
     */
    @NonNull
    public final PullToRefreshListView listView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView title;

    /**
     * Private, so only bind constructs instances. count and title are both TextView, so swapping
     * them in the bind call would still compile and bind each to the other's view.
     */
    private GroupTicketHistoryActivityBinding(@NonNull CoordinatorLayout rootView,
            @NonNull ImageView filterImage, @NonNull LinearLayout emptyLayout,
            @NonNull PullToRefreshListView listView, @NonNull Toolbar toolbar,
            @NonNull TextView count, @NonNull TextView title) {
        this.rootView = rootView;
        this.count = count;
        this.filterImage = filterImage;
        this.emptyLayout = emptyLayout;
        this.listView = listView;
        this.toolbar = toolbar;
        this.title = title;
    }

    @NonNull
    public CoordinatorLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Instance call, passing this and false to the proxy; a handled result replaces the root.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 996, new Class[0],
                View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootLayout();
    }

    @NonNull
    public static GroupTicketHistoryActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Robust hot-patch redirect
        PatchProxyResult result = PatchProxy.proxy(new Object[]{
                inflater
        }, null, changeQuickRedirect, true, 993, new Class[]{
                LayoutInflater.class
        }, GroupTicketHistoryActivityBinding.class);
        if (result.isSupported) {
            return (GroupTicketHistoryActivityBinding) result.result;
        }
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GroupTicketHistoryActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        Object[] objArr = {
                inflater, parent, Byte.valueOf(attachToParent ? (byte) 1 : (byte) 0)
        };
        PatchProxyResult result = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 994, new Class[]{
                LayoutInflater.class, ViewGroup.class, Boolean.TYPE
        }, GroupTicketHistoryActivityBinding.class);
        if (result.isSupported) {
            return (GroupTicketHistoryActivityBinding) result.result;
        }
        // Inflates with attachToRoot false so bind gets the layout root, not the parent. parent
        // only supplies layout params.
        View root = inflater.inflate(R.layout.group_ticket_history_activity, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static GroupTicketHistoryActivityBinding bind(@NonNull View rootView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{
                rootView
        }, null, changeQuickRedirect, true, 995, new Class[]{
                View.class
        }, GroupTicketHistoryActivityBinding.class);
        if (result.isSupported) {
            return (GroupTicketHistoryActivityBinding) result.result;
        }
        // id tracks the ID being looked up, in alphabetical order: iv_filter, layout_empty, ptrlv,
        // toolbar, tv_count, tv_title. For example, if only tv_title is absent, the first five
        // lookups succeed and the message names tv_title.
        int id = R.id.iv_filter;
        ImageView filterImage = (ImageView) rootView.findViewById(R.id.iv_filter);
        if (filterImage != null) {
            id = R.id.layout_empty;
            LinearLayout emptyLayout = (LinearLayout) rootView.findViewById(R.id.layout_empty);
            if (emptyLayout != null) {
                id = R.id.ptrlv;
                PullToRefreshListView listView = (PullToRefreshListView) rootView.findViewById(R.id.ptrlv);
                if (listView != null) {
                    id = R.id.toolbar;
                    Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
                    if (toolbar != null) {
                        id = R.id.tv_count;
                        TextView count = (TextView) rootView.findViewById(R.id.tv_count);
                        if (count != null) {
                            id = R.id.tv_title;
                            TextView title = (TextView) rootView.findViewById(R.id.tv_title);
                            if (title != null) {
                                // The cast to CoordinatorLayout throws ClassCastException if the
                                // root has another type.
                                return new GroupTicketHistoryActivityBinding((CoordinatorLayout) rootView, filterImage, emptyLayout, listView, toolbar, count, title);
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup. The ID is resolved to its resource name for the
        // message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
