/*
 * Binds the bill_list_income_header layout: a LinearLayout root with one TextView, looked up under
 * the id tv_tips. The one-argument inflate calls the three-argument one, which inflates the layout
 * and then calls bind. bind either builds the binding or throws NullPointerException naming the
 * missing id. getRoot, both inflate methods and bind first consult the Robust patch proxy and
 * return its result when it reports one.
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
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class BillListIncomeHeaderBinding implements ViewBinding {
    // Robust hot-patch redirect, set by the patch loader.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * bind casts the given root to LinearLayout, so any other root type throws ClassCastException.
     */
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Found under the id tv_tips, whose name differs from the field name. Never null on a built
     * binding, because bind throws first when the id is not found.
     */
    @NonNull
    public final TextView tipsTxt;

    /**
     * Private, so instances come only from bind after its null check.
     */
    private BillListIncomeHeaderBinding(@NonNull LinearLayout rootLayout, @NonNull TextView tipsTxt) {
        this.rootLayout = rootLayout;
        this.tipsTxt = tipsTxt;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Instance proxy call, with this as the receiver and false as the static flag.
        // getRootLayout is not proxied.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 156, new Class[0]);
        if (result.isSupported) {
            return (View) result.result;
        }
        return getRootLayout();
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static BillListIncomeHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 153,
                new Class[]{LayoutInflater.class});
        if (result.isSupported) {
            return (BillListIncomeHeaderBinding) result.result;
        }
        // The number given to AppMethodBeat.i is repeated in the matching o call on every exit.
        AppMethodBeat.i(2574);
        // A null parent and false, so nothing is attached and no layout params come from a parent.
        BillListIncomeHeaderBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(2574);
        return binding;
    }

    @NonNull
    public static BillListIncomeHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is boxed as a Byte, 1 or 0, because the proxy takes its arguments as an
        // Object array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)},
                null, changeQuickRedirect, true, 154, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class});
        if (result.isSupported) {
            return (BillListIncomeHeaderBinding) result.result;
        }
        AppMethodBeat.i(2582);
        // attachToRoot is always false, so the inflater returns this layout's root and not the
        // parent. Attaching is done by hand below.
        View root = inflater.inflate(R.layout.bill_list_income_header, parent, false);
        // If attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        BillListIncomeHeaderBinding binding = bind(root);
        AppMethodBeat.o(2582);
        return binding;
    }

    @NonNull
    public static BillListIncomeHeaderBinding bind(@NonNull View rootView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 155,
                new Class[]{View.class});
        if (result.isSupported) {
            return (BillListIncomeHeaderBinding) result.result;
        }
        AppMethodBeat.i(2595);
        // Keeps the id of the lookup, so the error path can name it.
        int id;
        // A failed lookup breaks out of this labelled block to the error code. Only a found
        // TextView reaches the constructor.
        missingId: {
            id = R.id.tv_tips;
            TextView tipsTxt = ViewBindings.findChildViewById(rootView, id);
            if (tipsTxt == null) {
                break missingId;
            }

            BillListIncomeHeaderBinding binding = new BillListIncomeHeaderBinding((LinearLayout) rootView, tipsTxt);
            AppMethodBeat.o(2595);
            return binding;
        }
        // The int id is converted to its full resource name for the message. AppMethodBeat.o runs
        // before the throw to keep the trace paired.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(2595);
        throw e;
    }
}
