/*
 * Holds a divider view and a text view from the room_price_tab_item layout, under a RelativeLayout
 * root. The one-argument inflate calls the three-argument inflate, which inflates the layout,
 * optionally adds it to the parent and calls bind. bind looks up itemDivider, then itemTv, and
 * throws naming the first one missing. Every static method and getRoot first asks PatchProxy.proxy
 * through the shared changeQuickRedirect, returning the proxy's result when it is marked
 * supported.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class RoomPriceTabItemBinding implements ViewBinding {
    /**
     * Static and shared; each method below reads it afresh and passes it to PatchProxy.proxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * Typed as plain View, so any view type carrying the itemDivider ID is accepted.
     */
    @NonNull public final View divider;

    @NonNull public final TextView itemText;

    private RoomPriceTabItemBinding(@NonNull RelativeLayout rootLayout, @NonNull View divider,
                @NonNull TextView itemText) {
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.itemText = itemText;
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static RoomPriceTabItemBinding inflate(@NonNull LayoutInflater inflater) {
        Object[] objArr = {inflater};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult isSupported = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 1677, new Class[]{LayoutInflater.class}, RoomPriceTabItemBinding.class);
        if (isSupported.isSupported) {
            return (RoomPriceTabItemBinding) isSupported.result;
        }
        // With a null parent and no attaching, the root has no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoomPriceTabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        Object[] objArr = {inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult isSupported = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 1678, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, RoomPriceTabItemBinding.class);
        if (isSupported.isSupported) {
            return (RoomPriceTabItemBinding) isSupported.result;
        }
        // Inflated unattached, with the parent used only for layout params. attachToParent true
        // with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.room_price_tab_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoomPriceTabItemBinding bind(@NonNull View rootView) {
        PatchProxyResult isSupported = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1679, new Class[]{View.class}, RoomPriceTabItemBinding.class);
        if (isSupported.isSupported) {
            return (RoomPriceTabItemBinding) isSupported.result;
        } else {
            // id always holds the ID being looked up, so when itemDivider is missing the exception
            // names itemDivider and itemTv is never searched.
            int id = R.id.itemDivider;
            View divider = rootView.findViewById(id);
            if (divider != null) {
                id = R.id.itemTv;
                TextView itemText = rootView.findViewById(id);
                if (itemText != null) {
                    // The root is cast only after both lookups succeed; a non-RelativeLayout root
                    // throws ClassCastException here.
                    return new RoomPriceTabItemBinding((RelativeLayout) rootView, divider, itemText);
                }
            }
            // Reached only when a lookup returned null.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }

    @Override
    @NonNull
    public View getRoot() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult isSupported = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 1680, new Class[0], View.class);
        if (isSupported.isSupported) {
            return (View) isSupported.result;
        } else {
            // Returns the RelativeLayout root typed as View, as ViewBinding requires.
            return getRootLayout();
        }
    }
}
