/*
 * Gives typed access to a layout whose LinearLayout root contains an XRecyclerView. The
 * one-argument inflate calls the three-argument one, which inflates the layout and passes its root
 * to bind. bind finds the recycler by ID and builds the instance. Each method but getRootView
 * first offers the call to PatchProxy and returns a supported patch result instead of running its
 * own body.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import common.xrecyclerview.XRecyclerView;

public final class OldMainTabCardBinding implements ViewBinding {
    // Robust hot-patch redirect; when a patch is loaded, methods below delegate to it
    public static ChangeQuickRedirect changeQuickRedirect = null;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final XRecyclerView recyclerView;

    /**
     * Reached only from bind, after the recycler lookup has returned non-null.
     */
    private OldMainTabCardBinding(@NonNull LinearLayout rootView, @NonNull XRecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // With no supporting patch, falls back to the LinearLayout captured in the constructor.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1288, new Class[0], View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        return getRootView();
    }

    @NonNull
    public static OldMainTabCardBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1285, new Class[]{LayoutInflater.class}, OldMainTabCardBinding.class);
        if (proxy.isSupported) {
            return (OldMainTabCardBinding) proxy.result;
        }
        // A null parent and false give no container layout parameters and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OldMainTabCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1286, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, OldMainTabCardBinding.class);
        if (proxy.isSupported) {
            return (OldMainTabCardBinding) proxy.result;
        }
        // Inflating without attaching lets the parent shape the layout parameters while the attach
        // stays under the flag below; a true flag with a null parent throws at addView.
        View root = inflater.inflate(R.layout.old_main_tab_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OldMainTabCardBinding bind(@NonNull View rootView) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1287, new Class[]{View.class}, OldMainTabCardBinding.class);
        if (proxy.isSupported) {
            return (OldMainTabCardBinding) proxy.result;
        }
        // With one required view there is no id tracking: a null lookup goes straight to the
        // throw, which names recycler_view.
        XRecyclerView recyclerView = (XRecyclerView) rootView.findViewById(R.id.recycler_view);
        if (recyclerView != null) {
            // Throws a ClassCastException if the layout's root is not a LinearLayout.
            return new OldMainTabCardBinding((LinearLayout) rootView, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.recycler_view)));
    }
}
