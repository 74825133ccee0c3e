/*
 * Binds a layout whose root is itself an EbkListView, so there are no child views to look up.
 * inflate builds the layout detached, attaches it to parent on request and passes it to bind. bind
 * casts that root and uses it for both the private root field and the public listView. Each method
 * returns a supported PatchProxy result in place of its own.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.android.common.widget.EbkListView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class EbkCommonListviewBinding implements ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Always the same instance as listView; bind fills both from one cast.
     */
    @NonNull
    private final EbkListView rootListView;
    @NonNull
    public final EbkListView listView;

    private EbkCommonListviewBinding(@NonNull EbkListView rootView, @NonNull EbkListView listView2) {
        this.rootListView = rootView;
        this.listView = listView2;
    }

    @NonNull
    public static EbkCommonListviewBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, (Object) null, changeQuickRedirect, true, 793, new Class[]{LayoutInflater.class}, EbkCommonListviewBinding.class);
        if (proxy.isSupported) {
            return (EbkCommonListviewBinding) proxy.result;
        }
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static EbkCommonListviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : 0)}, (Object) null, changeQuickRedirect, true, 794, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, EbkCommonListviewBinding.class);
        if (proxy.isSupported) {
            return (EbkCommonListviewBinding) proxy.result;
        }
        // Inflated without attaching, so the returned root is the list view rather than parent.
        View root = inflater.inflate(R.layout.ebk_common_listview, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EbkCommonListviewBinding bind(@NonNull View rootView) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView}, (Object) null, changeQuickRedirect, true, 795, new Class[]{View.class}, EbkCommonListviewBinding.class);
        if (proxy.isSupported) {
            return (EbkCommonListviewBinding) proxy.result;
        } else if (rootView != null) {
            // A root of any other class fails this cast with a ClassCastException.
            EbkListView listView2 = (EbkListView) rootView;
            return new EbkCommonListviewBinding(listView2, listView2);
        } else {
            throw new NullPointerException("rootView");
        }
    }

    @NonNull
    public EbkListView getRootListView() {
        return this.rootListView;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 796, new Class[0], View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // Returns rootListView, the same list exposed as listView.
        return getRootListView();
    }
}
