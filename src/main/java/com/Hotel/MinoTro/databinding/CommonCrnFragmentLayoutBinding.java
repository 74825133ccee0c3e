/*
 * Wraps the views of the common_crn_fragment_layout resource: a LinearLayout root holding a
 * FrameLayout, a CtripLoadingLayout and an ImageView, each found by id and kept in a final field.
 * Instances come from the two inflate methods or from bind. The one-argument inflate calls the
 * three-argument one, which inflates the resource and hands the root to bind, so every view lookup
 * happens in bind. Each public method first asks PatchProxy, passing the shared static
 * changeQuickRedirect, and returns that result instead when isSupported is set. Otherwise its body
 * runs between AppMethodBeat.i and AppMethodBeat.o calls that use the same number.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.reactnative.views.CtripLoadingLayout;

public final class CommonCrnFragmentLayoutBinding implements ViewBinding {
    @NonNull
    public final FrameLayout crnFragment;
    @NonNull
    public final CtripLoadingLayout loadingContent;
    @NonNull
    public final ImageView loadingLauncher;
    @NonNull
    private final LinearLayout rootView;

    /**
     * Static, so one value is shared by the whole class and passed to every PatchProxy.proxy call
     * in it, each call with its own integer.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Private, so only bind creates instances; the views are stored unchecked because bind has
     * already rejected any null lookup.
     */
    private CommonCrnFragmentLayoutBinding(@NonNull LinearLayout rootView,
                                           @NonNull FrameLayout crnFragment,
                                           @NonNull CtripLoadingLayout loadingContent,
                                           @NonNull ImageView loadingLauncher) {
        this.rootView = rootView;
        this.crnFragment = crnFragment;
        this.loadingContent = loadingContent;
        this.loadingLauncher = loadingLauncher;
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Satisfies ViewBinding with a plain View return type; unless PatchProxy supplies the
        // result, it returns the same LinearLayout as getRootView.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 196, new Class[0]);
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootView();
    }

    @NonNull
    public static CommonCrnFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 193, new Class[]{LayoutInflater.class});
        if (result.isSupported) {
            return (CommonCrnFragmentLayoutBinding) result.result;
        }
        AppMethodBeat.i(2619);
        // Passes no parent and false, so the tree gets no layout params from a container and the
        // caller must add getRoot() somewhere itself.
        CommonCrnFragmentLayoutBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(2619);
        return inflate;
    }

    @NonNull
    public static CommonCrnFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 194, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (result.isSupported) {
            return (CommonCrnFragmentLayoutBinding) result.result;
        }
        AppMethodBeat.i(2627);
        // attachToRoot stays false even when attaching, so the returned view is always the
        // inflated root rather than parent; a given parent still supplies layout params, and the
        // addView below does any attaching.
        View root = inflater.inflate(R.layout.common_crn_fragment_layout, parent, false);
        // A true flag with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        CommonCrnFragmentLayoutBinding bind = bind(root);
        AppMethodBeat.o(2627);
        return bind;
    }

    @NonNull
    public static CommonCrnFragmentLayoutBinding bind(@NonNull View rootView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 195, new Class[]{View.class});
        if (result.isSupported) {
            return (CommonCrnFragmentLayoutBinding) result.result;
        }
        AppMethodBeat.i(2645);
        // id always holds the id of the view being searched, so a failed lookup makes the
        // exception below name that view; if common_crn_fragment is found but loading_content is
        // not, id is R.id.loading_content when the throw runs.
        int id = R.id.common_crn_fragment;
        FrameLayout crnFragment = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.common_crn_fragment);
        if (crnFragment != null) {
            id = R.id.loading_content;
            CtripLoadingLayout loadingContent = (CtripLoadingLayout) ViewBindings.findChildViewById(rootView, R.id.loading_content);
            if (loadingContent != null) {
                id = R.id.loading_launcher;
                ImageView loadingLauncher = (ImageView) ViewBindings.findChildViewById(rootView, R.id.loading_launcher);
                if (loadingLauncher != null) {
                    // The cast requires the layout root to be a LinearLayout; any other root type
                    // throws ClassCastException here.
                    CommonCrnFragmentLayoutBinding bind = new CommonCrnFragmentLayoutBinding((LinearLayout) rootView, crnFragment, loadingContent, loadingLauncher);
                    AppMethodBeat.o(2645);
                    return bind;
                }
            }
        }
        // Reached when any of the three lookups returns null; AppMethodBeat.o runs before the
        // throw so the i/o pair is closed on this path too.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        AppMethodBeat.o(2645);
        throw nullPointerException;
    }
}
