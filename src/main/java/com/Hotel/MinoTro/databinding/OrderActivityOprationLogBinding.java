/*
 * Binds a layout whose LinearLayout root holds a log text view and an EbkOrderTagsFrameLayout.
 * Inflation flows from the one-argument inflate to the three-argument one and then to bind. bind
 * resolves both children by numeric ID, in order, and constructs the binding. Each method other
 * than getRootView first passes its arguments to PatchProxy and returns the patch's result when
 * the call is supported. A missing child ends in a NullPointerException carrying that child's
 * resource name.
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
import com.ctrip.minotro.aphone.ui.order.EbkOrderTagsFrameLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class OrderActivityOprationLogBinding implements ViewBinding {
    // Robust hot-patch redirect; when a patch is loaded, methods below delegate to it
    public static ChangeQuickRedirect changeQuickRedirect = null;

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView logText;

    @NonNull
    public final EbkOrderTagsFrameLayout tagsLayout;

    /**
     * Only bind calls this, with both children already checked non-null.
     */
    private OrderActivityOprationLogBinding(@NonNull LinearLayout rootView, @NonNull TextView logText, @NonNull EbkOrderTagsFrameLayout tagsLayout) {
        this.rootView = rootView;
        this.logText = logText;
        this.tagsLayout = tagsLayout;
    }

    @NonNull
    public LinearLayout getRootView() {
        return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        // If no patch supports the call, the root given to the constructor is returned unchanged.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1300, new Class[0], View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        return getRootView();
    }

    @NonNull
    public static OrderActivityOprationLogBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1297, new Class[]{LayoutInflater.class}, OrderActivityOprationLogBinding.class);
        if (proxy.isSupported) {
            return (OrderActivityOprationLogBinding) proxy.result;
        }
        // Delegates with no parent and no attach, so the root carries no container layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OrderActivityOprationLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1298, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, OrderActivityOprationLogBinding.class);
        if (proxy.isSupported) {
            return (OrderActivityOprationLogBinding) proxy.result;
        }
        // The parent, when given, only supplies layout parameters here; attaching happens next and
        // only when asked for.
        View root = inflater.inflate(R.layout.order_activity_opration_log, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OrderActivityOprationLogBinding bind(@NonNull View rootView) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1299, new Class[]{View.class}, OrderActivityOprationLogBinding.class);
        if (proxy.isSupported) {
            return (OrderActivityOprationLogBinding) proxy.result;
        }
        // id is reset before the second lookup, so if the text view is found but the tags layout
        // is not, the message names the second ID's resource rather than the first.
        int id = 2131297925;
        TextView logText = (TextView) rootView.findViewById(2131297925);
        if (logText != null) {
            id = 2131298852;
            EbkOrderTagsFrameLayout tagsLayout = (EbkOrderTagsFrameLayout) rootView.findViewById(2131298852);
            if (tagsLayout != null) {
                // The cast fails with a ClassCastException unless the root is a LinearLayout.
                return new OrderActivityOprationLogBinding((LinearLayout) rootView, logText, tagsLayout);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
