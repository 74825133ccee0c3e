/*
 * Binds the invoice_item layout, whose LinearLayout root holds an amount TextView and a date
 * TextView, and exposes those views as final fields. inflate creates the view tree, optionally
 * adds it to a parent, then goes through bind. bind, which can also be given an already inflated
 * root, looks up amount_tv and then date_tv and fails with a NullPointerException naming the first
 * id it cannot find. getRoot, both inflate overloads and bind first ask PatchProxy, using the
 * static changeQuickRedirect, whether to return a substitute result instead of running.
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

public final class InvoiceItemBinding implements ViewBinding {
    /**
     * Static hook read by the proxy check at the start of getRoot, the inflate overloads and bind.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final TextView amountView;
    @NonNull
    public final TextView dateView;

    /**
     * Private: bind is the only caller, and it supplies non-null children.
     */
    private InvoiceItemBinding(@NonNull LinearLayout rootView, @NonNull TextView amountView, @NonNull TextView dateView) {
        this.rootLayout = rootView;
        this.amountView = amountView;
        this.dateView = dateView;
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // If the proxy does not handle the call, the LinearLayout root is returned typed as View.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1148, new Class[0], View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        return getRootLayout();
    }

    @NonNull
    public static InvoiceItemBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1145, new Class[]{LayoutInflater.class}, InvoiceItemBinding.class);
        if (proxy.isSupported) {
            return (InvoiceItemBinding) proxy.result;
        }
        // Equivalent to inflate(inflater, null, false): no parent layout params and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InvoiceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1146, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, InvoiceItemBinding.class);
        if (proxy.isSupported) {
            return (InvoiceItemBinding) proxy.result;
        }
        // attachToRoot stays false so the return value is the layout's root, not the parent; any
        // attachment happens in the addView call below.
        View root = inflater.inflate(R.layout.invoice_item, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true, because the call is made
            // without a null check.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InvoiceItemBinding bind(@NonNull View rootView) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1147, new Class[]{View.class}, InvoiceItemBinding.class);
        if (proxy.isSupported) {
            return (InvoiceItemBinding) proxy.result;
        }
        // Amount is checked before date, and id follows along. For example, a root lacking only
        // date_tv throws with date_tv's resource name.
        int id = R.id.amount_tv;
        TextView amountView = (TextView) rootView.findViewById(R.id.amount_tv);
        if (amountView != null) {
            id = R.id.date_tv;
            TextView dateView = (TextView) rootView.findViewById(R.id.date_tv);
            if (dateView != null) {
                // The root is cast to LinearLayout, so a root of another class gives
                // ClassCastException instead of the missing-view message.
                return new InvoiceItemBinding((LinearLayout) rootView, amountView, dateView);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
