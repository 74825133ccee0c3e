/*
 * Binds the room_price_req_view layout, made of a LinearLayoutCompat root, a close image and a
 * title text view. The layout ID comes from the app's own R class, while close_img comes from the
 * imported common R class and title_tv from a third R class. bind therefore finds the children
 * only if the inflated layout uses exactly those IDs. The inflate overloads feed bind, and each
 * static method and getRoot first lets PatchProxy.proxy with the shared changeQuickRedirect supply
 * the result when it reports support.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.android.common.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class RoomPriceReqViewBinding implements ViewBinding {
    /**
     * Read on every call below and passed to PatchProxy.proxy; one static value applies to all
     * methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    private final LinearLayoutCompat rootLayout;

    @NonNull public final AppCompatImageView closeImg;

    /**
     * Same object as rootLayout; bind gets it by casting the root, not by lookup.
     */
    @NonNull public final LinearLayoutCompat containerLayout;

    @NonNull public final TextView titleTv;

    private RoomPriceReqViewBinding(@NonNull LinearLayoutCompat rootLayout,
                @NonNull AppCompatImageView closeImg, @NonNull LinearLayoutCompat containerLayout,
                @NonNull TextView titleTv) {
        this.rootLayout = rootLayout;
        this.closeImg = closeImg;
        this.containerLayout = containerLayout;
        this.titleTv = titleTv;
    }

    @NonNull
    public LinearLayoutCompat getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static RoomPriceReqViewBinding inflate(@NonNull LayoutInflater inflater) {
        Object[] objArr = {inflater};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult isSupported = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 1673, new Class[]{LayoutInflater.class}, RoomPriceReqViewBinding.class);
        if (isSupported.isSupported) {
            return (RoomPriceReqViewBinding) isSupported.result;
        }
        // This overload inflates without a parent and never attaches.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoomPriceReqViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        Object[] objArr = {inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult isSupported = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 1674, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, RoomPriceReqViewBinding.class);
        if (isSupported.isSupported) {
            return (RoomPriceReqViewBinding) isSupported.result;
        }
        // Fully qualified because the imported R is the common one, which is not where this layout
        // ID is taken from.
        View root = inflater.inflate(com.Hotel.MinoTro.R.layout.room_price_req_view, parent, false);
        if (attachToParent) {
            // A null parent here throws NullPointerException when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoomPriceReqViewBinding bind(@NonNull View rootView) {
        PatchProxyResult isSupported = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1675, new Class[]{View.class}, RoomPriceReqViewBinding.class);
        if (isSupported.isSupported) {
            return (RoomPriceReqViewBinding) isSupported.result;
        } else {
            // id is reassigned before each lookup, so a failed lookup leaves the missing view's ID
            // in id for the exception message.
            int id = R.id.close_img;
            AppCompatImageView closeImg = rootView.findViewById(id);
            if (closeImg != null) {
                // The cast happens between the two lookups, so a root of another type throws
                // ClassCastException before title_tv is searched.
                LinearLayoutCompat containerLayout = (LinearLayoutCompat) rootView;
                id = ctrip.android.tools.R.id.title_tv;
                TextView titleTv = rootView.findViewById(id);
                if (titleTv != null) {
                    return new RoomPriceReqViewBinding((LinearLayoutCompat) rootView, closeImg, containerLayout, titleTv);
                }
            }
            // Reached only when close_img or title_tv was not found.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }

    @Override
    @NonNull
    public View getRoot() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult isSupported = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 1676, new Class[0], View.class);
        if (isSupported.isSupported) {
            return (View) isSupported.result;
        } else {
            // Returns the stored LinearLayoutCompat as a View unless the proxy supplied a result.
            return getRootLayout();
        }
    }
}
