/*
 * Wraps the room_price_month_week layout, whose binding keeps only its LinearLayout root and no
 * child views. The one-argument inflate delegates to the three-argument inflate. That overload
 * inflates the layout, optionally adds it to the parent and passes the root to bind, and getRoot
 * later hands back that same root. Every static method and getRoot first consults PatchProxy.proxy
 * with the shared changeQuickRedirect and returns its result when it is marked supported.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Objects;

public final class RoomPriceMonthWeekBinding implements ViewBinding {
    /**
     * A single static value read by every method here and passed to PatchProxy.proxy on each call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    private final LinearLayout rootLayout;

    private RoomPriceMonthWeekBinding(@NonNull LinearLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static RoomPriceMonthWeekBinding inflate(@NonNull LayoutInflater inflater) {
        Object[] objArr = {inflater};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult isSupported = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 1665, new Class[]{LayoutInflater.class}, RoomPriceMonthWeekBinding.class);
        if (isSupported.isSupported) {
            return (RoomPriceMonthWeekBinding) isSupported.result;
        }
        // This overload always inflates without a parent and without attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoomPriceMonthWeekBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        Object[] objArr = {inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult isSupported = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 1666, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, RoomPriceMonthWeekBinding.class);
        if (isSupported.isSupported) {
            return (RoomPriceMonthWeekBinding) isSupported.result;
        }
        // Inflated with attachToParent false so the parent only supplies layout params. The view
        // is added below only on request, and a null parent with attachToParent true throws
        // NullPointerException there.
        View root = inflater.inflate(R.layout.room_price_month_week, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoomPriceMonthWeekBinding bind(@NonNull View rootView) {
        PatchProxyResult isSupported = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1667, new Class[]{View.class}, RoomPriceMonthWeekBinding.class);
        if (isSupported.isSupported) {
            return (RoomPriceMonthWeekBinding) isSupported.result;
        } else {
            // No child IDs are looked up here, so this null check, which throws
            // NullPointerException with the message rootView, and the cast below are the only
            // checks.
            Objects.requireNonNull(rootView, "rootView");
            // A root of any type other than LinearLayout fails here with ClassCastException.
            return new RoomPriceMonthWeekBinding((LinearLayout) rootView);
        }
    }

    @Override
    @NonNull
    public View getRoot() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult isSupported = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 1668, new Class[0], View.class);
        if (isSupported.isSupported) {
            return (View) isSupported.result;
        } else {
            // This returns the stored root typed as View, unless the proxy supplied a result
            // above.
            return getRootLayout();
        }
    }
}
