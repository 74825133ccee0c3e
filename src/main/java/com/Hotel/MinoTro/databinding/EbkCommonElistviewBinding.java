/*
 * Binds a layout whose root view is itself an EbkExpandableListView, so there are no children to
 * search for. inflate builds the layout detached, optionally adds it to the parent and passes it
 * to bind. bind only casts the root and stores it, and getRoot returns that same list. As
 * elsewhere, each method yields to a supported PatchProxy result first.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.android.common.widget.EbkExpandableListView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class EbkCommonElistviewBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * rootListView and listView are always the same object, since bind passes one cast view for
     * both.
     */
    @NonNull
    private final EbkExpandableListView rootListView;
    @NonNull
    public final EbkExpandableListView listView;

    private EbkCommonElistviewBinding(@NonNull EbkExpandableListView rootView, @NonNull EbkExpandableListView listView2) {
        this.rootListView = rootView;
        this.listView = listView2;
    }

    @NonNull
    public static EbkCommonElistviewBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, (Object) null, changeQuickRedirect, true, 785, new Class[]{LayoutInflater.class}, EbkCommonElistviewBinding.class);
        if (proxy.isSupported) {
            return (EbkCommonElistviewBinding) proxy.result;
        }
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static EbkCommonElistviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : 0)}, (Object) null, changeQuickRedirect, true, 786, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, EbkCommonElistviewBinding.class);
        if (proxy.isSupported) {
            return (EbkCommonElistviewBinding) proxy.result;
        }
        // Inflated detached; the root returned here is the list view itself.
        View root = inflater.inflate(R.layout.ebk_common_elistview, parent, false);
        // parent has to be non-null when attachToParent is true, because addView is called on it
        // unchecked.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EbkCommonElistviewBinding bind(@NonNull View rootView) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView}, (Object) null, changeQuickRedirect, true, 787, new Class[]{View.class}, EbkCommonElistviewBinding.class);
        if (proxy.isSupported) {
            return (EbkCommonElistviewBinding) proxy.result;
        } else if (rootView != null) {
            // A root that is not an EbkExpandableListView fails this cast with a
            // ClassCastException.
            EbkExpandableListView listView2 = (EbkExpandableListView) rootView;
            return new EbkCommonElistviewBinding(listView2, listView2);
        } else {
            throw new NullPointerException("rootView");
        }
    }

    @NonNull
    public EbkExpandableListView getRootListView() {
        return this.rootListView;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 788, new Class[0], View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // Returns rootListView, which is also the public listView field.
        return getRootListView();
    }
}
