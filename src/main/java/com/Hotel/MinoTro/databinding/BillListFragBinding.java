/*
 * Binds the bill_list_frag layout: a LinearLayout root holding one PullToRefreshListView. The
 * one-argument inflate calls the three-argument one, which inflates the layout and passes the root
 * to bind. bind finds the list by id and builds the binding, or throws NullPointerException naming
 * the missing id. getRoot, both inflate methods and bind first consult the Robust patch proxy and
 * return its result when it reports one.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.android.common.pulltorefresh.library.PullToRefreshListView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class BillListFragBinding implements ViewBinding {
    // Robust hot-patch redirect, set by the patch loader.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * bind casts the given view to LinearLayout, so a layout with a different root type fails with
     * ClassCastException.
     */
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Looked up under the id ptrlv. Never null on a built binding, because bind throws before
     * construction when the id is not found.
     */
    @NonNull
    public final PullToRefreshListView pullToRefreshListView;

    /**
     * Private, so the list argument has always been null-checked by bind.
     */
    private BillListFragBinding(@NonNull LinearLayout rootLayout, @NonNull PullToRefreshListView pullToRefreshListView) {
        this.rootLayout = rootLayout;
        this.pullToRefreshListView = pullToRefreshListView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Instance proxy call: this as the receiver, false as the static flag. getRootLayout
        // itself has no proxy call.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 152, new Class[0]);
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootLayout();
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static BillListFragBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 149,
                new Class[]{LayoutInflater.class});
        if (result.isSupported) {
            return (BillListFragBinding) result.result;
        }
        AppMethodBeat.i(2572);
        // A null parent and false, so nothing is attached and no layout params are taken from a
        // parent.
        BillListFragBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(2572);
        return binding;
    }

    @NonNull
    public static BillListFragBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The proxy receives its arguments as an Object array, so attachToParent travels as a
        // Byte, 1 for true and 0 for false.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)},
                null, changeQuickRedirect, true, 150, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class});
        if (result.isSupported) {
            return (BillListFragBinding) result.result;
        }
        AppMethodBeat.i(2581);
        // attachToRoot is always false, so the returned view is this layout's root, which is what
        // bind expects. A non-null parent still supplies layout params.
        View root = inflater.inflate(R.layout.bill_list_frag, parent, false);
        // attachToParent true with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        BillListFragBinding binding = bind(root);
        AppMethodBeat.o(2581);
        return binding;
    }

    @NonNull
    public static BillListFragBinding bind(@NonNull View rootView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 151,
                new Class[]{View.class});
        if (result.isSupported) {
            return (BillListFragBinding) result.result;
        }
        AppMethodBeat.i(2590);
        // Keeps the id being looked up, so that after the break the error names it.
        int id;
        // The single lookup breaks out of this labelled block when the list is not found. Only
        // success reaches the constructor and returns.
        missingId: {
            id = R.id.ptrlv;
            PullToRefreshListView pullToRefreshListView = ViewBindings.findChildViewById(rootView, id);
            if (pullToRefreshListView == null) {
                break missingId;
            }

            // Built only after the list was found. The root cast can still fail.
            BillListFragBinding binding = new BillListFragBinding((LinearLayout) rootView, pullToRefreshListView);
            AppMethodBeat.o(2590);
            return binding;
        }
        // The int id becomes its full resource name for the exception message. AppMethodBeat.o is
        // called before the throw so that it pairs with the earlier i call.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(2590);
        throw e;
    }
}
