/*
 * Binds the tab_layout layout, a LinearLayoutCompat root around one Material TabLayout, to a typed
 * field. The inflate overloads inflate the layout and hand the root to bind, which finds the
 * single child and either wraps it or throws a NullPointerException naming its ID. Every method
 * first offers the call to a Robust patch and otherwise traces its body with matching
 * AppMethodBeat calls.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.google.android.material.tabs.TabLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class TabLayoutBinding implements ViewBinding {

    /**
     * Robust patch hook; a method that finds no patch for itself through it runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final TabLayout tabLayout;

    private TabLayoutBinding(@NonNull LinearLayoutCompat rootView, @NonNull TabLayout tabLayout) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
    }

    @NonNull
    public LinearLayoutCompat getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 878,
                new Class[0]);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // Returns the typed root widened to View, the form the ViewBinding interface requires.
        return getRootView();
    }

    @NonNull
    public static TabLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true,
                875, new Class[]{LayoutInflater.class});
        if (proxyResult.isSupported) {
            return (TabLayoutBinding) proxyResult.result;
        }
        AppMethodBeat.i(3123);
        // Delegates with a null parent and no attach, leaving the root detached.
        TabLayoutBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(3123);
        return binding;
    }

    @NonNull
    public static TabLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                           @Nullable ViewGroup parent, boolean attachToParent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(
                new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null,
                changeQuickRedirect, true, 876,
                new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class});
        if (proxyResult.isSupported) {
            return (TabLayoutBinding) proxyResult.result;
        }
        AppMethodBeat.i(3128);
        // Inflates unattached so the parent, if given, only supplies layout params; attaching is
        // done by the addView below and needs a non-null parent.
        View root = inflater.inflate(R.layout.tab_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        TabLayoutBinding binding = bind(root);
        AppMethodBeat.o(3128);
        return binding;
    }

    @NonNull
    public static TabLayoutBinding bind(@NonNull View rootView) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect,
                true, 877, new Class[]{View.class});
        if (proxyResult.isSupported) {
            return (TabLayoutBinding) proxyResult.result;
        }
        AppMethodBeat.i(3134);
        // With a single child there is no labelled block: the one lookup either succeeds or goes
        // straight to the error.
        int id = R.id.tab_layout;
        // Searches below the root only, so a root that itself carries this ID does not count.
        TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
        if (tabLayout == null) {
            String missingId = rootView.getResources().getResourceName(id);
            NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
            // The exit trace comes before the throw so the AppMethodBeat pair stays matched.
            AppMethodBeat.o(3134);
            throw exception;
        }

        // The cast throws ClassCastException if the root is not a LinearLayoutCompat.
        TabLayoutBinding binding = new TabLayoutBinding((LinearLayoutCompat) rootView, tabLayout);
        AppMethodBeat.o(3134);
        return binding;
    }
}
