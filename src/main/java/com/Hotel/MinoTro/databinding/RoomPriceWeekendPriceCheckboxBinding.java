/*
 * Wraps an inflated room_price_weekend_price_checkbox layout, whose root must be a LinearLayout,
 * and keeps direct references to its box layout and three text views so callers need no further
 * lookups. The inflate methods build the view tree and pass it to bind, which finds each child by
 * id in a fixed order and either builds the holder or throws naming the first missing view. Each
 * public method except getRootView first offers its call to the Robust PatchProxy through the
 * shared static changeQuickRedirect, and runs its own body only when no patch supports the call.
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
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 房价格
 */

public final class RoomPriceWeekendPriceCheckboxBinding implements ViewBinding {
    /**
     * Shared by every instance and by the static factories; while no redirect is installed,
     * PatchProxy reports each call unsupported and the method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout weekBoxLayout;

    @NonNull
    public final TextView weekend;

    @NonNull
    public final TextView weekendCn;

    @NonNull
    public final TextView weekendNone;

    /**
     * Private so instances come only from bind, after all four children have been found non-null.
     */
    private RoomPriceWeekendPriceCheckboxBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout weekBoxLayout, @NonNull TextView weekend,
            @NonNull TextView weekendCn, @NonNull TextView weekendNone) {
        this.rootView = rootView;
        this.weekBoxLayout = weekBoxLayout;
        this.weekend = weekend;
        this.weekendCn = weekendCn;
        this.weekendNone = weekendNone;
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // getRoot meets the ViewBinding contract with a View return type; getRootView hands out
        // the same object typed as LinearLayout.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1688, new Class[0], View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        return getRootView();
    }

    @NonNull
    public static RoomPriceWeekendPriceCheckboxBinding inflate(
            @NonNull LayoutInflater inflater) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1685, new Class[]{LayoutInflater.class}, RoomPriceWeekendPriceCheckboxBinding.class);
        if (proxyResult.isSupported) {
            return (RoomPriceWeekendPriceCheckboxBinding) proxyResult.result;
        }
        // A null parent with attachment off means the view gets no layout params from a parent and
        // stays detached until the caller adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoomPriceWeekendPriceCheckboxBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The boolean goes to the proxy boxed as a Byte, 1 for true and 0 for false, while the
        // type list names boolean.class.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1686, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, RoomPriceWeekendPriceCheckboxBinding.class);
        if (proxyResult.isSupported) {
            return (RoomPriceWeekendPriceCheckboxBinding) proxyResult.result;
        }
        // Inflating with attachToRoot false makes LayoutInflater return the layout's own root
        // rather than parent, so bind gets the right view, while parent still supplies layout
        // params. If attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.room_price_weekend_price_checkbox, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoomPriceWeekendPriceCheckboxBinding bind(@NonNull View rootView) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1687, new Class[]{View.class}, RoomPriceWeekendPriceCheckboxBinding.class);
        if (proxyResult.isSupported) {
            return (RoomPriceWeekendPriceCheckboxBinding) proxyResult.result;
        }
        // Each lookup records its id so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.weekBox_layout;
            LinearLayout weekBoxLayout = rootView.findViewById(id);
            if (weekBoxLayout == null) {
                break missingId;
            }

            id = R.id.weekend;
            TextView weekend = rootView.findViewById(id);
            if (weekend == null) {
                break missingId;
            }

            id = R.id.weekend_cn;
            TextView weekendCn = rootView.findViewById(id);
            if (weekendCn == null) {
                break missingId;
            }

            id = R.id.weekend_none;
            TextView weekendNone = rootView.findViewById(id);
            if (weekendNone == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the view passed to bind is not a LinearLayout,
            // even when all four children were found.
            return new RoomPriceWeekendPriceCheckboxBinding((LinearLayout) rootView, weekBoxLayout,
                    weekend, weekendCn, weekendNone);
        }
        // Reached only through a break, with id still holding the lookup that failed;
        // getResourceName turns it into a full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
