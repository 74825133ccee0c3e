/*
 * Binds the fragment_common_web layout, a RelativeLayout root containing an HWebView and a
 * ProgressBar, and exposes those two as final fields. Callers use either inflate overload or pass
 * an already inflated root to bind. The short inflate passes a null parent and false to the long
 * one, which inflates, optionally calls addView, then delegates to bind. bind finds the web view
 * first and the progress bar second, and throws a NullPointerException naming the first id it
 * cannot find. Each method except getRootLayout is routed through PatchProxy first and uses the
 * patched result when isSupported is true.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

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

public final class FragmentCommonWebBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final HWebView webView;
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Parameter order, web view before progress bar, matches the lookup order in bind rather than
     * the field declaration order; both are distinct types, so a mix-up fails to compile.
     */
    private FragmentCommonWebBinding(@NonNull RelativeLayout relativeLayout, @NonNull HWebView hWebView, @NonNull ProgressBar progress) {
        this.rootLayout = relativeLayout;
        this.webView = hWebView;
        this.progressBar = progress;
    }

    @NonNull
    public static FragmentCommonWebBinding bind(@NonNull View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view}, (Object) null, changeQuickRedirect, true, 621, new Class[]{View.class});
        if (proxy.isSupported) {
            return (FragmentCommonWebBinding) proxy.result;
        }
        AppMethodBeat.i(2949);
        // Setting i before each findChildViewById means the failure message always reflects the
        // lookup that returned null; a layout lacking R.id.progress reports that name even though
        // hWebView was found.
        int i = R.id.hWebView;
        HWebView hWebView = (HWebView) ViewBindings.findChildViewById(view, R.id.hWebView);
        if (hWebView != null) {
            i = R.id.progress;
            ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(view, R.id.progress);
            if (progress != null) {
                // Besides the two child lookups, the root itself must be a RelativeLayout or the
                // cast throws ClassCastException.
                FragmentCommonWebBinding binding = new FragmentCommonWebBinding((RelativeLayout) view, hWebView, progress);
                AppMethodBeat.o(2949);
                return binding;
            }
        }
        String resourceName = view.getResources().getResourceName(i);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(resourceName));
        AppMethodBeat.o(2949);
        // AppMethodBeat.o with the same argument as the opening i call runs on both the return
        // path and this throwing path.
        throw nullPointerException;
    }

    @NonNull
    public static FragmentCommonWebBinding inflate(@NonNull LayoutInflater layoutInflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater}, (Object) null, changeQuickRedirect, true, 619, new Class[]{LayoutInflater.class});
        if (proxy.isSupported) {
            return (FragmentCommonWebBinding) proxy.result;
        }
        AppMethodBeat.i(2941);
        FragmentCommonWebBinding inflate = inflate(layoutInflater, (ViewGroup) null, false);
        AppMethodBeat.o(2941);
        return inflate;
    }

    @NonNull
    public static FragmentCommonWebBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToParent is boxed as a byte in the argument array, while its declared parameter
        // type in the class array is Boolean.TYPE.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{layoutInflater, viewGroup, (byte) (attachToParent ? 1 : 0)}, (Object) null, changeQuickRedirect, true, 620, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (proxy.isSupported) {
            return (FragmentCommonWebBinding) proxy.result;
        }
        AppMethodBeat.i(2946);
        // The inflater never attaches the view itself; the explicit addView does, and that call
        // throws NullPointerException if attachToParent is true and viewGroup is null.
        View inflate = layoutInflater.inflate(R.layout.fragment_common_web, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        FragmentCommonWebBinding bind = bind(inflate);
        AppMethodBeat.o(2946);
        return bind;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Falls back to getRootLayout, so the unpatched result is the RelativeLayout passed to the
        // constructor.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 622, new Class[0]);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        return getRootLayout();
    }
}
