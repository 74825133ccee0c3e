/*
 * Binds the room_price_week_checkbox layout: a LinearLayout root with an all view, an ok button
 * and a weekBox layout. The one-argument inflate delegates to the three-argument inflate, which
 * inflates, optionally attaches and calls bind. bind resolves all_btn, ok_btn and weekBox_layout
 * in that order and throws naming the first one missing. Every static method and getRoot first
 * consults PatchProxy.proxy with the shared changeQuickRedirect and returns the proxy's result
 * when it is marked supported.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class RoomPriceWeekCheckboxBinding implements ViewBinding {
    /**
     * One static value read by all methods here and handed to PatchProxy.proxy on each call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Typed as TextView, so the all_btn lookup accepts any TextView, a Button included.
     */
    @NonNull public final TextView allButton;

    @NonNull public final Button okButton;

    @NonNull public final LinearLayout weekBoxLayout;

    private RoomPriceWeekCheckboxBinding(@NonNull LinearLayout rootLayout,
                @NonNull TextView allButton, @NonNull Button okButton,
                @NonNull LinearLayout weekBoxLayout) {
        this.rootLayout = rootLayout;
        this.allButton = allButton;
        this.okButton = okButton;
        this.weekBoxLayout = weekBoxLayout;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static RoomPriceWeekCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
        Object[] objArr = {inflater};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult isSupported = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 1681, new Class[]{LayoutInflater.class}, RoomPriceWeekCheckboxBinding.class);
        if (isSupported.isSupported) {
            return (RoomPriceWeekCheckboxBinding) isSupported.result;
        }
        // With a null parent and false, the root is neither attached nor given container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoomPriceWeekCheckboxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The boolean is sent to the proxy as a Byte of 1 or 0, declared as Boolean.TYPE.
        Object[] objArr = {inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult isSupported = PatchProxy.proxy(objArr, null, changeQuickRedirect2, true, 1682, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, RoomPriceWeekCheckboxBinding.class);
        if (isSupported.isSupported) {
            return (RoomPriceWeekCheckboxBinding) isSupported.result;
        }
        // The parent only supplies layout params during inflation; if attachToParent is true with
        // a null parent, addView throws NullPointerException.
        View root = inflater.inflate(R.layout.room_price_week_checkbox, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoomPriceWeekCheckboxBinding bind(@NonNull View rootView) {
        PatchProxyResult isSupported = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1683, new Class[]{View.class}, RoomPriceWeekCheckboxBinding.class);
        if (isSupported.isSupported) {
            return (RoomPriceWeekCheckboxBinding) isSupported.result;
        } else {
            // id is overwritten before each lookup, so after a failure it holds the first missing
            // ID; if ok_btn is absent, weekBox_layout is not searched and ok_btn is named.
            int id = R.id.all_btn;
            TextView allButton = rootView.findViewById(id);
            if (allButton != null) {
                id = R.id.ok_btn;
                Button okButton = rootView.findViewById(id);
                if (okButton != null) {
                    id = R.id.weekBox_layout;
                    LinearLayout weekBoxLayout = rootView.findViewById(id);
                    if (weekBoxLayout != null) {
                        // The root is cast only once all three children are found; a root that is
                        // not a LinearLayout throws ClassCastException here.
                        return new RoomPriceWeekCheckboxBinding((LinearLayout) rootView,
                                allButton, okButton, weekBoxLayout);
                    }
                }
            }
            // Reached only when a lookup returned null; the resource name of the stored ID goes
            // into the message.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }

    @Override
    @NonNull
    public View getRoot() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult isSupported = PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 1684, new Class[0], View.class);
        if (isSupported.isSupported) {
            return (View) isSupported.result;
        } else {
            // The same LinearLayout as getRootLayout, returned as View.
            return getRootLayout();
        }
    }
}
