/*
 * Wraps the order_detail_addoptional_item layout, a LinearLayout root with one required TextView
 * under id order_detail_addOptional_item. Inflation creates the view tree, optionally adds it to
 * the parent, and hands it to bind, which builds the holder or throws a NullPointerException
 * naming the missing id. getRoot, bind and both inflate overloads defer to PatchProxy.proxy first
 * and use its result only when isSupported is set.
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

public final class OrderDetailAddoptionalItemBinding implements ViewBinding {
    /**
     * Read by each PatchProxy.proxy call in this class; it is the same field for all instances.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TextView addOptionalItemText;

    private OrderDetailAddoptionalItemBinding(@NonNull LinearLayout rootLayout,
                                              @NonNull TextView addOptionalItemText) {
        this.rootLayout = rootLayout;
        this.addOptionalItemText = addOptionalItemText;
    }

    @Override
    public @NonNull
    View getRoot() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1336, new Class[0], View.class);

        if (proxyResult.isSupported) {

            return (View) proxyResult.result;

        } else {
            // Returns the same object as getRootLayout, typed only as View to meet the ViewBinding
            // interface.
            return getRootLayout();
        }
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }


    @NonNull
    public static OrderDetailAddoptionalItemBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent,
                                                            boolean attachToParent) {

        //补丁方法
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1334, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, OrderDetailAddoptionalItemBinding.class);

        if (proxyResult.isSupported) {

            return (OrderDetailAddoptionalItemBinding) proxyResult.result;

        } else {

            // The inflater never attaches the root itself; the explicit addView below is the only
            // attaching step, and it needs a non-null parent.
            View root = inflater.inflate(R.layout.order_detail_addoptional_item, parent, false);

            if (attachToParent) {

                parent.addView(root);

            }

            return bind(root);

        }


    }

    @NonNull
    public static OrderDetailAddoptionalItemBinding inflate(@NonNull LayoutInflater inflater) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1333, new Class[]{LayoutInflater.class}, OrderDetailAddoptionalItemBinding.class);

        if (proxyResult.isSupported) {

            return (OrderDetailAddoptionalItemBinding) proxyResult.result;

        } else {

            // Delegates with no parent, so the returned root is detached and has no parent-derived
            // layout params.
            return inflate(inflater, null, false);
        }
    }

    @NonNull
    public static OrderDetailAddoptionalItemBinding bind(@NonNull View rootView) {

        //补丁方法

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1335, new Class[]{View.class}, OrderDetailAddoptionalItemBinding.class);

        if (proxyResult.isSupported) {

            return (OrderDetailAddoptionalItemBinding) proxyResult.result;

        } else {

            int id;

            // A failed lookup breaks out of this block, skipping the constructor and reaching the
            // error path with id still set.
            missingId:
            {

                id = R.id.order_detail_addOptional_item;

                TextView addOptionalItemText = rootView.findViewById(id);

                if (addOptionalItemText == null) {
                    break missingId;
                }

                // The cast assumes the inflated root is a LinearLayout; any other root type throws
                // ClassCastException.
                return new OrderDetailAddoptionalItemBinding((LinearLayout) rootView, addOptionalItemText);

            }

            // getResourceName gives the full resource name for the id, which is appended to the
            // exception message.
            String missingId = rootView.getResources().getResourceName(id);

            throw new NullPointerException("Missing required view with ID: ".concat(missingId));

        }

    }

}
