/*
 * Binds the item_order_setting_auto_room_manager_chosen layout: a LinearLayout root with an
 * ImageView found under itemBtn_tv, a divider View found under itemDivider_v, and a title TextView
 * found under itemTitle_tv. inflate builds the tree and optionally adds it to a parent, and bind
 * turns any root into the binding once all three children are present. getRoot, the two inflate
 * overloads and bind each hand their call to PatchProxy first, through the static
 * changeQuickRedirect, and return its result whenever isSupported is true.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ItemOrderSettingAutoRoomManagerChosenBinding implements ViewBinding {
    /**
     * Shared static hook consulted by the proxy checks in getRoot, inflate and bind.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final ImageView buttonIcon;
    @NonNull
    public final View dividerView;
    @NonNull
    public final TextView titleView;

    /**
     * Private constructor; bind has checked every argument for null before calling it.
     */
    private ItemOrderSettingAutoRoomManagerChosenBinding(@NonNull LinearLayout rootView, @NonNull ImageView buttonIcon, @NonNull View dividerView, @NonNull TextView titleView) {
        this.rootLayout = rootView;
        this.buttonIcon = buttonIcon;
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
        // If the proxy declines, getRootLayout supplies the LinearLayout root, widened to View.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1164, new Class[0], View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        return getRootLayout();
    }

    @NonNull
    public static ItemOrderSettingAutoRoomManagerChosenBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1161, new Class[]{LayoutInflater.class}, ItemOrderSettingAutoRoomManagerChosenBinding.class);
        if (proxy.isSupported) {
            return (ItemOrderSettingAutoRoomManagerChosenBinding) proxy.result;
        }
        // Delegates with no parent and no attachment, so the root carries no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOrderSettingAutoRoomManagerChosenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1162, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemOrderSettingAutoRoomManagerChosenBinding.class);
        if (proxy.isSupported) {
            return (ItemOrderSettingAutoRoomManagerChosenBinding) proxy.result;
        }
        // With attachToRoot false the call returns the layout's own root even when a parent is
        // given; that parent only provides layout params.
        View root = inflater.inflate(R.layout.item_order_setting_auto_room_manager_chosen, parent, false);
        if (attachToParent) {
            // Any caller passing attachToParent true must also pass a non-null parent, since
            // addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOrderSettingAutoRoomManagerChosenBinding bind(@NonNull View rootView) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1163, new Class[]{View.class}, ItemOrderSettingAutoRoomManagerChosenBinding.class);
        if (proxy.isSupported) {
            return (ItemOrderSettingAutoRoomManagerChosenBinding) proxy.result;
        }
        // The order is itemBtn_tv, then itemDivider_v, then itemTitle_tv, and id is updated before
        // each lookup. A missing divider leaves id at itemDivider_v, so the message names the
        // divider even though the title was never checked.
        int id = R.id.itemBtn_tv;
        ImageView buttonIcon = (ImageView) rootView.findViewById(R.id.itemBtn_tv);
        if (buttonIcon != null) {
            id = R.id.itemDivider_v;
            View dividerView = rootView.findViewById(R.id.itemDivider_v);
            if (dividerView != null) {
                id = R.id.itemTitle_tv;
                TextView titleView = (TextView) rootView.findViewById(R.id.itemTitle_tv);
                if (titleView != null) {
                    // The root is cast to LinearLayout, so a root of another type throws
                    // ClassCastException here.
                    return new ItemOrderSettingAutoRoomManagerChosenBinding((LinearLayout) rootView, buttonIcon, dividerView, titleView);
                }
            }
        }
        // Converts the int id of the failed lookup into its resource name for the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
