/*
 * Binds the hotel_info_maintain_contact_item layout to typed fields: a LinearLayout root and two
 * TextViews found by ID. inflate calls inflateWithParent with no parent. That method inflates the
 * layout, attaches it if asked, and passes the root to bind. bind looks up each child and builds
 * the instance through the private constructor. Every public method except getRootLayout first
 * offers the call to PatchProxy with the static changeQuickRedirect, and returns the patched
 * result when it reports isSupported.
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

public final class HotelInfoMaintainContactItemBinding implements ViewBinding {
    // Robust hot-patch hook
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The root that bind received, kept as its concrete LinearLayout type; getRoot hands out the
     * same object as a plain View.
     */
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView hotelBelongToNameText;
    @NonNull
    public final TextView hotelInfoContactText;

    /**
     * Private, so an instance exists only once bind has found both TextViews non-null.
     */
    private HotelInfoMaintainContactItemBinding(@NonNull LinearLayout rootLayout, @NonNull TextView hotelBelongToNameText, @NonNull TextView hotelInfoContactText) {
        this.rootLayout = rootLayout;
        this.hotelBelongToNameText = hotelBelongToNameText;
        this.hotelInfoContactText = hotelInfoContactText;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Takes no arguments, so both arrays are empty; the false flag and the this receiver mark
        // an instance call, unlike the static methods below, which pass true and null.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1060, new Class[0],
                View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Unpatched path: the same root object that getRootLayout returns.
        return getRootLayout();
    }

    @NonNull
    public static HotelInfoMaintainContactItemBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1057,
                new Class[]{LayoutInflater.class}, HotelInfoMaintainContactItemBinding.class);
        if (result.isSupported) {
            return (HotelInfoMaintainContactItemBinding) result.result;
        }
        // No parent and no attachment, so the caller gets a detached root to place itself.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static HotelInfoMaintainContactItemBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The boolean goes into the argument array as a Byte, 1 for true and 0 for false, while
        // the type array still lists boolean.class.
        PatchProxyResult result = PatchProxy.proxy(
                new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)},
                null, changeQuickRedirect, true, 1058,
                new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
                HotelInfoMaintainContactItemBinding.class);
        if (result.isSupported) {
            return (HotelInfoMaintainContactItemBinding) result.result;
        }
        // attachToRoot is always false and attaching is done by hand below, so bind always
        // receives the layout's own root rather than the parent the inflater would otherwise
        // return.
        View root = inflater.inflate(R.layout.hotel_info_maintain_contact_item, parent, false);
        // attachToParent true needs a non-null parent, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HotelInfoMaintainContactItemBinding bind(@NonNull View rootView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1059,
                new Class[]{View.class}, HotelInfoMaintainContactItemBinding.class);
        if (result.isSupported) {
            return (HotelInfoMaintainContactItemBinding) result.result;
        }
        // Tracks the ID being looked up, so when a lookup fails the exception below names that
        // exact view.
        int id;
        id = R.id.tvHotelBelongToName;
        TextView hotelBelongToNameText = rootView.findViewById(R.id.tvHotelBelongToName);
        if (hotelBelongToNameText != null) {
            // Reached only after the first view is found; if just this TextView is absent, id
            // stays on tvHotelInfoContact and the message names it.
            id = R.id.tvHotelInfoContact;
            TextView hotelInfoContactText = rootView.findViewById(R.id.tvHotelInfoContact);
            if (hotelInfoContactText != null) {
                // The cast requires the root to be a LinearLayout; any other root type throws
                // ClassCastException here, even though both lookups succeeded.
                return new HotelInfoMaintainContactItemBinding((LinearLayout) rootView, hotelBelongToNameText,
                        hotelInfoContactText);
            }
        }
        // Reached when either lookup returned null; getResourceName turns the stored numeric id
        // into a readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
