/*
 * Wraps common_list_sppininned_section, whose root view is itself an SPPinnedSectionedListView, so
 * bind needs no id lookup and stores the root under both rootView and listView.
 * inflate(LayoutInflater) forwards to the three-argument inflate with a null parent; that method
 * inflates, optionally attaches to the parent, and passes the root to bind. Every method first
 * offers the call to PatchProxy with the static changeQuickRedirect and returns its result when
 * isSupported is set; otherwise the body runs between AppMethodBeat.i and AppMethodBeat.o with
 * matching numbers.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import common.android.ui.myxlistview.SPPinnedSectionedListView;

public final class CommonListSppininnedSectionBinding implements ViewBinding {
    @NonNull
    private final SPPinnedSectionedListView rootView;

    @NonNull
    public final SPPinnedSectionedListView listView;

    public static ChangeQuickRedirect changeQuickRedirect;

    private CommonListSppininnedSectionBinding(@NonNull SPPinnedSectionedListView rootView,
                                               @NonNull SPPinnedSectionedListView listView) {
        this.rootView = rootView;
        this.listView = listView;
    }

    @NonNull
    public SPPinnedSectionedListView getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 204, new Class[0]);
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootView();
    }

    @NonNull
    public static CommonListSppininnedSectionBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 201, new Class[]{LayoutInflater.class});
        if (result.isSupported) {
            return (CommonListSppininnedSectionBinding) result.result;
        }
        AppMethodBeat.i(2621);
        // A null parent and false give a detached view with no container layout params.
        CommonListSppininnedSectionBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(2621);
        return inflate;
    }

    @NonNull
    public static CommonListSppininnedSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 202, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
        if (result.isSupported) {
            return (CommonListSppininnedSectionBinding) result.result;
        }
        AppMethodBeat.i(2631);
        // Inflated unattached so the returned root is the list view itself; a true flag then needs
        // a non-null parent for addView.
        View root = inflater.inflate(R.layout.common_list_sppininned_section, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        CommonListSppininnedSectionBinding bind = bind(root);
        AppMethodBeat.o(2631);
        return bind;
    }

    @NonNull
    public static CommonListSppininnedSectionBinding bind(@NonNull View rootView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 203, new Class[]{View.class});
        if (result.isSupported) {
            return (CommonListSppininnedSectionBinding) result.result;
        }
        AppMethodBeat.i(2640);
        // A null argument skips to the NullPointerException below; a root of another type throws
        // ClassCastException at the cast.
        if (rootView != null) {
            SPPinnedSectionedListView listView = (SPPinnedSectionedListView) rootView;
            // rootView is cast a second time here, but both casts yield the same object held in
            // listView.
            CommonListSppininnedSectionBinding binding = new CommonListSppininnedSectionBinding((SPPinnedSectionedListView) rootView, listView);
            AppMethodBeat.o(2640);
            return binding;
        }
        // AppMethodBeat.o runs before the throw so every exit path closes the i call.
        NullPointerException nullPointerException = new NullPointerException("rootView");
        AppMethodBeat.o(2640);
        throw nullPointerException;
    }
}
