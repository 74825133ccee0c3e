/*
 * Binds the item_order_setting_auto_room_manager_un_chosen layout, a LinearLayout root with an
 * ImageView, a divider View and a title TextView. It resolves the same three ids, itemBtn_tv,
 * itemDivider_v and itemTitle_tv, as ItemOrderSettingAutoRoomManagerChosenBinding, so the two
 * classes differ only in which layout inflate loads. inflate creates the tree and passes it to
 * bind, which checks the children in that order before calling the private constructor. Except for
 * getRootLayout, each method first offers its call to PatchProxy through the static
 * changeQuickRedirect and returns the proxy's result when it reports isSupported.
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

public final class ItemOrderSettingAutoRoomManagerUnChosenBinding implements ViewBinding {
    /**
     * Static hook read by getRoot, both inflate overloads and bind.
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
     * Only bind constructs instances, and only after all three lookups are non-null.
     */
    private ItemOrderSettingAutoRoomManagerUnChosenBinding(@NonNull LinearLayout rootView, @NonNull ImageView buttonIcon, @NonNull View dividerView, @NonNull TextView titleView) {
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
        // Passes this with no arguments; an unhandled call falls through to return the
        // LinearLayout root.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1168, new Class[0], View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        return getRootLayout();
    }

    @NonNull
    public static ItemOrderSettingAutoRoomManagerUnChosenBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1165, new Class[]{LayoutInflater.class}, ItemOrderSettingAutoRoomManagerUnChosenBinding.class);
        if (proxy.isSupported) {
            return (ItemOrderSettingAutoRoomManagerUnChosenBinding) proxy.result;
        }
        // Same as calling the three-argument form with a null parent and false: the result is
        // detached and has no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemOrderSettingAutoRoomManagerUnChosenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1166, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ItemOrderSettingAutoRoomManagerUnChosenBinding.class);
        if (proxy.isSupported) {
            return (ItemOrderSettingAutoRoomManagerUnChosenBinding) proxy.result;
        }
        // Unlike the chosen variant, this loads item_order_setting_auto_room_manager_un_chosen.
        // attachToRoot false means the layout's root comes back, not the parent.
        View root = inflater.inflate(R.layout.item_order_setting_auto_room_manager_un_chosen, parent, false);
        if (attachToParent) {
            // addView is called without a null check, so attachToParent true needs a real parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemOrderSettingAutoRoomManagerUnChosenBinding bind(@NonNull View rootView) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1167, new Class[]{View.class}, ItemOrderSettingAutoRoomManagerUnChosenBinding.class);
        if (proxy.isSupported) {
            return (ItemOrderSettingAutoRoomManagerUnChosenBinding) proxy.result;
        }
        // id tracks the current lookup. For example, if itemBtn_tv itself is missing, the
        // exception names itemBtn_tv and the other two views are not searched.
        int id = R.id.itemBtn_tv;
        ImageView buttonIcon = (ImageView) rootView.findViewById(R.id.itemBtn_tv);
        if (buttonIcon != null) {
            id = R.id.itemDivider_v;
            View dividerView = rootView.findViewById(R.id.itemDivider_v);
            if (dividerView != null) {
                id = R.id.itemTitle_tv;
                TextView titleView = (TextView) rootView.findViewById(R.id.itemTitle_tv);
                if (titleView != null) {
                    // Reached only after all three checks pass; the cast of the root to
                    // LinearLayout fails with ClassCastException for any other root type.
                    return new ItemOrderSettingAutoRoomManagerUnChosenBinding((LinearLayout) rootView, buttonIcon, dividerView, titleView);
                }
            }
        }
        // The failure path builds its message from the resource name of whichever id was being
        // looked up when findViewById returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
