/*
 * Wraps common_map_navigation_content_layout: a FrameLayout root with a RecyclerView found by the
 * id map_list_rv. Instances come from bind, either directly or through the two inflate methods;
 * the one-argument inflate passes a null parent to the three-argument one, which inflates the
 * resource, optionally adds it to the parent and hands the root to bind. Each method first calls
 * PatchProxy with the static changeQuickRedirect and returns its result if isSupported is set;
 * otherwise the body runs between AppMethodBeat.i and AppMethodBeat.o calls with the same number.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class CommonMapNavigationContentLayoutBinding implements ViewBinding {
    @NonNull
    public final RecyclerView mapList;
    @NonNull
    private final FrameLayout rootView;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Private, so only bind constructs it, and only after the RecyclerView lookup succeeded.
     */
    private CommonMapNavigationContentLayoutBinding(@NonNull FrameLayout rootView,
                                                    @NonNull RecyclerView mapList) {
        this.rootView = rootView;
        this.mapList = mapList;
    }

    @NonNull
    public FrameLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 208, new Class[0]);
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootView();
    }

    @NonNull
    public static CommonMapNavigationContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 205, new Class[]{LayoutInflater.class});
        if (result.isSupported) {
            return (CommonMapNavigationContentLayoutBinding) result.result;
        }
        AppMethodBeat.i(2624);
        // No parent is given, so the root receives no container layout params and stays detached.
        CommonMapNavigationContentLayoutBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(2624);
        return inflate;
    }

    @NonNull
    public static CommonMapNavigationContentLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 206, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (result.isSupported) {
            return (CommonMapNavigationContentLayoutBinding) result.result;
        }
        AppMethodBeat.i(2637);
        // attachToRoot is false so inflate returns the FrameLayout itself; any attaching happens
        // in addView below and needs a non-null parent.
        View root = inflater.inflate(R.layout.common_map_navigation_content_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        CommonMapNavigationContentLayoutBinding bind = bind(root);
        AppMethodBeat.o(2637);
        return bind;
    }

    @NonNull
    public static CommonMapNavigationContentLayoutBinding bind(@NonNull View rootView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 207, new Class[]{View.class});
        if (result.isSupported) {
            return (CommonMapNavigationContentLayoutBinding) result.result;
        }
        AppMethodBeat.i(2648);
        // id names the view being searched so the exception can report it; with this single lookup
        // the message is always "Missing required view with ID: " followed by the full resource
        // name of map_list_rv from getResourceName.
        int id = R.id.map_list_rv;
        RecyclerView mapList = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.map_list_rv);
        if (mapList != null) {
            // The cast requires a FrameLayout root and throws ClassCastException otherwise.
            CommonMapNavigationContentLayoutBinding binding = new CommonMapNavigationContentLayoutBinding((FrameLayout) rootView, mapList);
            AppMethodBeat.o(2648);
            return binding;
        }
        // AppMethodBeat.o is called before the throw so this path also closes the i call.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        AppMethodBeat.o(2648);
        throw nullPointerException;
    }
}
