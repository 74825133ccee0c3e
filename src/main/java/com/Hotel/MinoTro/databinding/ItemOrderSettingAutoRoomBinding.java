/*
 * Binds the item_order_setting_auto_room layout, a LinearLayout root holding a
 * ComponentQuantitySelector, a divider View and a title TextView. The inflate overloads create the
 * tree and hand its root to bind, which checks the three children in the order selector, divider,
 * title before building the object through the private constructor. The divider is bound as a
 * plain View, so no cast is applied to it. getRoot, both inflate overloads and bind first try
 * PatchProxy with the shared static changeQuickRedirect and use its result whenever it reports
 * isSupported.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.ctrip.minotro.aphone.ui.orderSetting.ComponentQuantitySelector;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ItemOrderSettingAutoRoomBinding implements ViewBinding {
    /**
     * Static hook for the proxy checks; getRootLayout alone does not read it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final ComponentQuantitySelector quantitySelector;
    @NonNull
    public final View dividerView;
    @NonNull
    public final TextView titleView;

    /**
     * Only bind calls this, after all three lookups have returned non-null views.
     */
    private ItemOrderSettingAutoRoomBinding(@NonNull LinearLayout rootView, @NonNull ComponentQuantitySelector quantitySelector, @NonNull View dividerView, @NonNull TextView titleView) {
        this.rootLayout = rootView;
        this.quantitySelector = quantitySelector;
        this.dividerView = dividerView;
        this.titleView = titleView;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // With no arguments and a false static flag, the proxy is asked about this instance;
        // otherwise the LinearLayout root is returned.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1160, new Class[0], View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        return getRootLayout();
    }

    @NonNull
    public static ItemOrderSettingAutoRoomBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1157, new Class[]{LayoutInflater.class}, ItemOrderSettingAutoRoomBinding.class);
        if (proxy.isSupported) {
            return (ItemOrderSettingAutoRoomBinding) proxy.result;
        }
        // Forwards null and false, so the item is inflated detached and without parent layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOrderSettingAutoRoomBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1158, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemOrderSettingAutoRoomBinding.class);
        if (proxy.isSupported) {
            return (ItemOrderSettingAutoRoomBinding) proxy.result;
        }
        // The parent is passed only to resolve layout params; attachToRoot false keeps the return
        // value as the layout root that bind casts to LinearLayout.
        View root = inflater.inflate(R.layout.item_order_setting_auto_room, parent, false);
        if (attachToParent) {
            // A null parent combined with attachToParent true fails here, because addView is
            // called on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOrderSettingAutoRoomBinding bind(@NonNull View rootView) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1159, new Class[]{View.class}, ItemOrderSettingAutoRoomBinding.class);
        if (proxy.isSupported) {
            return (ItemOrderSettingAutoRoomBinding) proxy.result;
        }
        // id advances item_cqs, then item_divider, then item_title as each lookup succeeds. For
        // example, if the selector and divider are found but the title is not, id is item_title
        // when the exception is built.
        int id = R.id.item_cqs;
        ComponentQuantitySelector quantitySelector = (ComponentQuantitySelector) rootView.findViewById(R.id.item_cqs);
        if (quantitySelector != null) {
            id = R.id.item_divider;
            View dividerView = rootView.findViewById(R.id.item_divider);
            if (dividerView != null) {
                id = R.id.item_title;
                TextView titleView = (TextView) rootView.findViewById(R.id.item_title);
                if (titleView != null) {
                    // The root is cast to LinearLayout at this point, so binding a root of another
                    // class fails with ClassCastException.
                    return new ItemOrderSettingAutoRoomBinding((LinearLayout) rootView, quantitySelector, dividerView, titleView);
                }
            }
        }
        // The resource name is looked up only on the failure path, to make the message name the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
