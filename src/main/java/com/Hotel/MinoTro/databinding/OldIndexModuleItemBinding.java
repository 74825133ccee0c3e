/*
 * Wraps an inflated item layout, a FrameLayout holding a badge image view and a text view, and
 * gives typed access to both. Both inflate overloads lead to the three-argument one, which
 * inflates the layout and hands the root to bind. bind looks up each child by ID and builds the
 * instance through the private constructor. Every method except getRootView first offers the call
 * to PatchProxy and returns the patch's result when one supports it, running its own body only
 * otherwise.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.android.common.widget.bingoogolapple.badgeview.BGABadgeImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class OldIndexModuleItemBinding implements ViewBinding {
    // Robust hot-patch redirect; when a patch is loaded, methods below delegate to it
    public static ChangeQuickRedirect changeQuickRedirect = null;

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final BGABadgeImageView itemIcon;

    @NonNull
    public final TextView itemTitle;

    /**
     * Private, so instances come only from bind, which has already checked that neither child is
     * null.
     */
    private OldIndexModuleItemBinding(@NonNull FrameLayout rootView, @NonNull BGABadgeImageView itemIcon, @NonNull TextView itemTitle) {
        this.rootView = rootView;
        this.itemIcon = itemIcon;
        this.itemTitle = itemTitle;
    }

    @NonNull
    public FrameLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Passes no arguments and this instance as the target; with no supporting patch, the root
        // stored by the constructor is returned.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1284, new Class[0], View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        return getRootView();
    }

    @NonNull
    public static OldIndexModuleItemBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1281, new Class[]{LayoutInflater.class}, OldIndexModuleItemBinding.class);
        if (proxy.isSupported) {
            return (OldIndexModuleItemBinding) proxy.result;
        }
        // A null parent and false mean the root gets no layout parameters from a container and is
        // attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OldIndexModuleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The boolean travels in the Object array boxed as a Byte of 1 or 0, with Boolean.TYPE
        // describing its type.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1282, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, OldIndexModuleItemBinding.class);
        if (proxy.isSupported) {
            return (OldIndexModuleItemBinding) proxy.result;
        }
        // The attach argument is false even when attaching, so the parent only shapes the root's
        // layout parameters and addView below does the attach.
        View root = inflater.inflate(R.layout.old_index_module_item, parent, false);
        // A true flag needs a non-null parent, or addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OldIndexModuleItemBinding bind(@NonNull View rootView) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1283, new Class[]{View.class}, OldIndexModuleItemBinding.class);
        if (proxy.isSupported) {
            return (OldIndexModuleItemBinding) proxy.result;
        }
        // id is moved forward before each lookup so the exception names the first view not found;
        // if item_icon is found but item_title is not, id already holds item_title when the throw
        // runs.
        int id = R.id.item_icon;
        BGABadgeImageView itemIcon = (BGABadgeImageView) rootView.findViewById(R.id.item_icon);
        if (itemIcon != null) {
            id = R.id.item_title;
            TextView itemTitle = (TextView) rootView.findViewById(R.id.item_title);
            if (itemTitle != null) {
                // The cast requires the layout's root to be a FrameLayout; any other root type
                // fails here with a ClassCastException.
                return new OldIndexModuleItemBinding((FrameLayout) rootView, itemIcon, itemTitle);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
