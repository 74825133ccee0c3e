/*
 * Binds the home_button layout, whose root view is itself a HomeButton, so there are no child
 * views to find. inflate creates the view, may add it to a parent, and hands it to bind, which
 * checks only for null and casts it. Each method first calls PatchProxy.proxy with the static
 * changeQuickRedirect and returns that result when isSupported is set. Otherwise the body runs
 * between matching AppMethodBeat.i and AppMethodBeat.o calls.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.ctrip.minotro.aphone.view.HomeButton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class HomeButtonBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The only field; the root is the whole binding.
     */
    @NonNull
    private final HomeButton rootView;

    private HomeButtonBinding(@NonNull HomeButton rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static HomeButtonBinding bind(@NonNull View rootView) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 641, new Class[]{View.class});
        if (proxyResult.isSupported) {
            return (HomeButtonBinding) proxyResult.result;
        }

        AppMethodBeat.i(2560);
        // With no child lookups to fail, this explicit check is the only validation; a null view
        // throws a NullPointerException whose message is "rootView", after AppMethodBeat.o is
        // recorded.
        if (rootView == null) {
            NullPointerException npe = new NullPointerException("rootView");
            AppMethodBeat.o(2560);
            throw npe;
        }

        // The view must be a HomeButton; any other type throws ClassCastException.
        HomeButtonBinding homeButtonBinding = new HomeButtonBinding((HomeButton) rootView);
        AppMethodBeat.o(2560);
        return homeButtonBinding;

    }

    /**
     * Delegates with a null parent and no attaching, leaving the caller to add getRoot() to a view
     * tree.
     */
    @NonNull
    public static HomeButtonBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 639, new Class[]{LayoutInflater.class});
        if (proxyResult.isSupported) {
            return (HomeButtonBinding) proxyResult.result;
        }

        AppMethodBeat.i(2544);
        HomeButtonBinding homeButtonBinding = inflate(inflater, null, false);
        AppMethodBeat.o(2544);
        return homeButtonBinding;

    }

    @NonNull
    public static HomeButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 640, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (proxyResult.isSupported) {
            return (HomeButtonBinding) proxyResult.result;
        }

        AppMethodBeat.i(2552);
        // Passing false and calling addView afterwards keeps the returned view as the HomeButton
        // root that bind casts; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.home_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        HomeButtonBinding homeButtonBinding = bind(root);
        AppMethodBeat.o(2552);
        return homeButtonBinding;

    }

    /**
     * Returns the root typed as HomeButton without going through the proxy.
     */
    @NonNull
    public HomeButton getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Falls back to getRootView, so without a proxy answer getRoot and getRootView return the
        // same object.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 642, new Class[]{});
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        return getRootView();
    }
}
