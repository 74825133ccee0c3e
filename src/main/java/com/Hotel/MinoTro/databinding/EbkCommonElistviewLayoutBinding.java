/*
 * Binds a layout whose root is a LinearLayout holding one required TextView, room_price_tips.
 * inflate builds the layout detached, optionally adds it to the given parent and passes the root
 * to bind. bind finds the text view by id and casts the root, throwing if the view is missing.
 * Each method defers to a supported PatchProxy result before doing its own work.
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

public final class EbkCommonElistviewLayoutBinding implements ViewBinding {
    /**
     * Shared by the PatchProxy.proxy calls in this class; setting it from outside affects them
     * all.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView roomPriceTips;

    private EbkCommonElistviewLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView roomPriceTips2) {
        this.rootLayout = rootView;
        this.roomPriceTips = roomPriceTips2;
    }

    @NonNull
    public static EbkCommonElistviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, (Object) null, changeQuickRedirect, true, 789, new Class[]{LayoutInflater.class}, EbkCommonElistviewLayoutBinding.class);
        if (proxy.isSupported) {
            return (EbkCommonElistviewLayoutBinding) proxy.result;
        }
        return inflate(inflater, (ViewGroup) null, false);
    }

    @NonNull
    public static EbkCommonElistviewLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : 0)}, (Object) null, changeQuickRedirect, true, 790, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, EbkCommonElistviewLayoutBinding.class);
        if (proxy.isSupported) {
            return (EbkCommonElistviewLayoutBinding) proxy.result;
        }
        // Inflated with attachToRoot false so the result is the layout root itself, not parent.
        View root = inflater.inflate(R.layout.ebk_common_elistview_layout, parent, false);
        // A null parent together with attachToParent true throws at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EbkCommonElistviewLayoutBinding bind(@NonNull View rootView) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView}, (Object) null, changeQuickRedirect, true, 791, new Class[]{View.class}, EbkCommonElistviewLayoutBinding.class);
        if (proxy.isSupported) {
            return (EbkCommonElistviewLayoutBinding) proxy.result;
        }
        // i is set before the lookup so the exception below names room_price_tips if findViewById
        // returns null.
        int i = R.id.room_price_tips;
        TextView room_price_tips2 = (TextView) rootView.findViewById(R.id.room_price_tips);
        if (room_price_tips2 != null) {
            // The cast happens only after the child is found, so a wrong root type surfaces as a
            // ClassCastException rather than the missing-view message.
            return new EbkCommonElistviewLayoutBinding((LinearLayout) rootView, room_price_tips2);
        }
        // The message is the fixed prefix followed by the resource name resolved from i.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return this.rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 792, new Class[0], View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        // Same object as rootLayout, typed as View for the ViewBinding contract.
        return getRootLayout();
    }
}
