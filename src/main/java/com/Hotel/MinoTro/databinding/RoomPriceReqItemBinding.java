/*
 * Holds the four text views of the room_price_req_item layout (date, price, priceWeeks and status)
 * together with its LinearLayoutCompat root. Calls go from the one-argument inflate to the
 * three-argument inflate and then to bind. bind resolves each view by ID in a fixed order and
 * throws when any of them is absent. Each public static method and getRoot can be short-circuited
 * by PatchProxy.proxy through the static changeQuickRedirect, which returns the proxy's result in
 * place of the method's own work.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class RoomPriceReqItemBinding implements ViewBinding {
    /**
     * Shared by all methods below and handed to PatchProxy.proxy on every call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    private final LinearLayoutCompat rootLayout;

    @NonNull public final TextView dateTv;

    @NonNull public final TextView priceTv;

    @NonNull public final TextView priceWeeksTv;

    @NonNull public final TextView statusTv;

    private RoomPriceReqItemBinding(@NonNull LinearLayoutCompat rootLayout,
                @NonNull TextView dateTv, @NonNull TextView priceTv, @NonNull TextView priceWeeksTv,
                @NonNull TextView statusTv) {
        this.rootLayout = rootLayout;
        this.dateTv = dateTv;
        this.priceTv = priceTv;
        this.priceWeeksTv = priceWeeksTv;
        this.statusTv = statusTv;
    }

    @NonNull
    public LinearLayoutCompat getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static RoomPriceReqItemBinding inflate(@NonNull LayoutInflater inflater) {
        Object[] objArr = {inflater};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult isSupported = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 1669, new Class[]{LayoutInflater.class}, RoomPriceReqItemBinding.class);
        if (isSupported.isSupported) {
            return (RoomPriceReqItemBinding) isSupported.result;
        }
        // A null parent with false means the root is neither attached nor given a container's
        // layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoomPriceReqItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The boolean travels to the proxy as a Byte of 1 or 0.
        Object[] objArr = {inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult isSupported = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 1670, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, RoomPriceReqItemBinding.class);
        if (isSupported.isSupported) {
            return (RoomPriceReqItemBinding) isSupported.result;
        }
        // Inflated unattached. The parent, when given, only supplies layout params, and addView
        // below throws NullPointerException if attachToParent is true with a null parent.
        View root = inflater.inflate(R.layout.room_price_req_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoomPriceReqItemBinding bind(@NonNull View rootView) {
        PatchProxyResult isSupported = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1671, new Class[]{View.class}, RoomPriceReqItemBinding.class);
        if (isSupported.isSupported) {
            return (RoomPriceReqItemBinding) isSupported.result;
        } else {
            // Lookups run in this order: date_tv, price_tv, priceWeeks_tv, status_tv. id is
            // overwritten before each lookup, so it holds the first ID whose lookup returned null;
            // if priceWeeks_tv is missing, status_tv is never searched.
            int id = R.id.date_tv;
            TextView dateTv = rootView.findViewById(id);
            if (dateTv != null) {
                id = R.id.price_tv;
                TextView priceTv = rootView.findViewById(id);
                if (priceTv != null) {
                    id = R.id.priceWeeks_tv;
                    TextView priceWeeksTv = rootView.findViewById(id);
                    if (priceWeeksTv != null) {
                        id = R.id.status_tv;
                        TextView statusTv = rootView.findViewById(id);
                        if (statusTv != null) {
                            // The root is cast only after all four views are found; a root that is
                            // not a LinearLayoutCompat throws ClassCastException here.
                            return new RoomPriceReqItemBinding((LinearLayoutCompat) rootView, dateTv, priceTv, priceWeeksTv, statusTv);
                        }
                    }
                }
            }
            // Reached only when a lookup failed; the message carries the resource name of the
            // missing ID.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }

    @Override
    @NonNull
    public View getRoot() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult isSupported = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 1672, new Class[0], View.class);
        if (isSupported.isSupported) {
            return (View) isSupported.result;
        } else {
            // Same object as getRootLayout, typed as View for ViewBinding.
            return getRootLayout();
        }
    }
}
