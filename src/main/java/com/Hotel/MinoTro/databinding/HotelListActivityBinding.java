/*
 * Binds the views of the hotel_list_activity layout to typed final fields, so callers can reach
 * them without their own lookups. Both inflate overloads create the root view and pass it to bind.
 * bind looks up nine child views by id in a fixed order, then either builds the binding or throws
 * with the name of the first id it could not find. bind, both inflate overloads and getRoot first
 * ask PatchProxy whether a patch in changeQuickRedirect handles the call, and return that result
 * if it does. In bind and inflate, AppMethodBeat.i and AppMethodBeat.o enclose the body, and o
 * runs on every exit path, including the throw.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.android.common.pulltorefresh.library.PullToRefreshListView;
import com.google.android.material.appbar.AppBarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class HotelListActivityBinding implements ViewBinding {
    /**
     * Shared static hook passed to every PatchProxy.proxy call in this class. When it is null or
     * no patch covers a method, isSupported is false and the method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final EditText searchInput;
    @NonNull
    public final LinearLayout searchParent;
    @NonNull
    public final ImageView clearIcon;
    @NonNull
    public final RelativeLayout inputLayout;
    @NonNull
    public final RelativeLayout stubLayout;
    @NonNull
    public final PullToRefreshListView listView;
    @NonNull
    public final TextView cancelSearchText;
    /**
     * Kept private and exposed through getRootLayout and getRoot, which return the same
     * CoordinatorLayout that bind received.
     */
    @NonNull
    private final CoordinatorLayout rootLayout;

    private HotelListActivityBinding(
            @NonNull CoordinatorLayout rootLayout,
            @NonNull AppBarLayout appBar,
            @NonNull LinearLayout contentLayout,
            @NonNull EditText searchInput,
            @NonNull LinearLayout searchParent,
            @NonNull ImageView clearIcon,
            @NonNull RelativeLayout inputLayout,
            @NonNull RelativeLayout stubLayout,
            @NonNull PullToRefreshListView listView,
            @NonNull TextView cancelSearchText
    ) {
        this.rootLayout = rootLayout;
        this.appBar = appBar;
        this.contentLayout = contentLayout;
        this.searchInput = searchInput;
        this.searchParent = searchParent;
        this.clearIcon = clearIcon;
        this.inputLayout = inputLayout;
        this.stubLayout = stubLayout;
        this.listView = listView;
        this.cancelSearchText = cancelSearchText;
    }

    @NonNull
    public static HotelListActivityBinding bind(@NonNull View rootView) {
        // When a patch handles this call, its result is cast and returned, and the lookups below
        // never run, so the patch alone decides the returned binding.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 649, new Class[]{View.class});
        if (proxyResult.isSupported) {
            return (HotelListActivityBinding)proxyResult.result;
        }
        // Each AppMethodBeat.i here has a matching AppMethodBeat.o with the same argument on both
        // the success path and the throw path. A new exit added to this method needs its own o
        // call.
        AppMethodBeat.i(2988);
        // Declared outside the labeled block so that, after a break, id still holds the resource
        // id whose lookup returned null.
        int id;
        // Each failed lookup breaks out of this block. The lookups after it are skipped and
        // control goes straight to the exception below, so only the first missing view is
        // reported.
        missingId: {
        id = R.id.appBar;
        AppBarLayout appBar = ((AppBarLayout)ViewBindings.findChildViewById(rootView, id));
        if (appBar == null) {
            break missingId;
        }

        id = R.id.content_layout;
        LinearLayout contentLayout = ((LinearLayout)ViewBindings.findChildViewById(rootView, id));
        if (contentLayout == null) {
            break missingId;
        }

        id = R.id.et;
        EditText searchInput = ((EditText)ViewBindings.findChildViewById(rootView, id));
        if (searchInput == null) {
            break missingId;
        }

        id = R.id.fl_search_parent;
        LinearLayout searchParent = ((LinearLayout)ViewBindings.findChildViewById(rootView, id));
        if (searchParent == null) {
            break missingId;
        }

        id = R.id.iv_clear;
        ImageView clearIcon = ((ImageView)ViewBindings.findChildViewById(rootView, id));
        if (clearIcon == null) {
            break missingId;
        }

        id = R.id.layout_input;
        RelativeLayout inputLayout = ((RelativeLayout)ViewBindings.findChildViewById(rootView, id));
        if (inputLayout == null) {
            break missingId;
        }

        id = R.id.layout_stub;
        RelativeLayout stubLayout = ((RelativeLayout)ViewBindings.findChildViewById(rootView, id));
        if (stubLayout == null) {
            break missingId;
        }

        id = R.id.ptrlv;
        PullToRefreshListView listView = ((PullToRefreshListView)ViewBindings.findChildViewById(rootView, id));
        if (listView == null) {
            break missingId;
        }

        id = R.id.tv_cancel_search;
        TextView cancelSearchText = ((TextView)ViewBindings.findChildViewById(rootView, id));
        if (cancelSearchText == null) {
            break missingId;
        }

        // The root is cast to CoordinatorLayout, so a root of any other view type makes this cast
        // throw ClassCastException, even when all nine children were found.
        HotelListActivityBinding result = new HotelListActivityBinding((CoordinatorLayout)rootView, appBar,
                contentLayout, searchInput, searchParent, clearIcon, inputLayout,
                stubLayout, listView, cancelSearchText);
        AppMethodBeat.o(2988);
        return result;
        }
        // For example, if appBar and content_layout are found but no view has id et, id still
        // equals R.id.et. getResourceName turns it into its full resource name, and the message is
        // that name after "Missing required view with ID: ".
        String missingId = rootView.getResources().getResourceName(id);
        AppMethodBeat.o(2988);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static HotelListActivityBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 647, new Class[]{LayoutInflater.class});
        if (proxyResult.isSupported) {
            return (HotelListActivityBinding)proxyResult.result;
        }
        AppMethodBeat.i(2959);
        // Delegates with a null parent and attachToParent false, so the returned root has no
        // parent and the caller must add it to a view tree.
        HotelListActivityBinding result = inflate(inflater, null, false);
        AppMethodBeat.o(2959);
        return result;
    }

    @NonNull
    public static HotelListActivityBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 648, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (proxyResult.isSupported) {
            return (HotelListActivityBinding)proxyResult.result;
        }
        AppMethodBeat.i(2970);
        // Passing false here means the inflater never attaches the root. Attaching is done only by
        // the explicit addView below.
        View root = inflater.inflate(R.layout.hotel_list_activity, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException. When it is false, parent may be null.
        if (attachToParent) {
            parent.addView(root);
        }
        HotelListActivityBinding result = bind(root);
        AppMethodBeat.o(2970);
        return result;
    }

    @NonNull
    public CoordinatorLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 650, new Class[0]);
        if (proxyResult.isSupported) {
            return (View)proxyResult.result;
        }
        // Returns the stored CoordinatorLayout unless a patch supplied a different view above.
        return getRootLayout();
    }
}
