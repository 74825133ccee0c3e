/*
 * Binds the google_map_layout layout: a FrameLayout root that must hold one HWebView with ID
 * web_view. inflate creates the view, optionally adds it to a parent, and passes it to bind, which
 * finds the HWebView and keeps it in a public final field, throwing a NullPointerException that
 * names the ID when it is missing. Each method first asks PatchProxy.proxy via the static
 * changeQuickRedirect and returns the proxy's result if isSupported is set. Otherwise its body
 * runs between paired AppMethodBeat.i and AppMethodBeat.o calls.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.android.common.view.webkit.HWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class GoogleMapLayoutBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final HWebView webView;

    private GoogleMapLayoutBinding(@NonNull FrameLayout rootView, @NonNull HWebView webView) {
        this.rootView = rootView;
        this.webView = webView;
    }

    @NonNull
    public static GoogleMapLayoutBinding bind(@NonNull View rootView) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 637, new Class[]{View.class});
        if (proxyResult.isSupported) {
            return (GoogleMapLayoutBinding) proxyResult.result;
        }

        AppMethodBeat.i(2973);
        // Only one lookup, so failure is handled inline rather than with a labelled block;
        // AppMethodBeat.o is called before the throw and before the return.
        int id = R.id.web_view;
        HWebView webView = ViewBindings.findChildViewById(rootView, id);
        if (webView == null) {
            // getResourceName yields the full name, in the form package:id/web_view, used in the
            // message.
            String missingId = rootView.getResources().getResourceName(id);
            NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(missingId));
            AppMethodBeat.o(2973);
            throw npe;
        }

        // bind throws ClassCastException here if the view it was given is not a FrameLayout.
        GoogleMapLayoutBinding googleMapLayoutBinding = new GoogleMapLayoutBinding((FrameLayout) rootView, webView);
        AppMethodBeat.o(2973);
        return googleMapLayoutBinding;
    }

    /**
     * Delegates with a null parent and no attaching; the caller is responsible for adding
     * getRoot() to a view tree.
     */
    @NonNull
    public static GoogleMapLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 635, new Class[]{LayoutInflater.class});
        if (proxyResult.isSupported) {
            return (GoogleMapLayoutBinding) proxyResult.result;
        }

        AppMethodBeat.i(2952);
        GoogleMapLayoutBinding googleMapLayoutBinding = inflate(inflater, null, false);
        AppMethodBeat.o(2952);
        return googleMapLayoutBinding;

    }

    @NonNull
    public static GoogleMapLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 636, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (proxyResult.isSupported) {
            return (GoogleMapLayoutBinding) proxyResult.result;
        }

        AppMethodBeat.i(2963);
        // Inflates with false and adds the view separately so inflate returns the layout's own
        // root for bind; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.google_map_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        GoogleMapLayoutBinding googleMapLayoutBinding = bind(root);
        AppMethodBeat.o(2963);
        return googleMapLayoutBinding;

    }

    @NonNull
    public FrameLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Instance method, so this is the proxy target; otherwise it returns getRootView as a
        // View.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 638, new Class[]{});
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        return getRootView();
    }
}
