/*
 * Wraps the bill_list_expense_item_section layout, which exposes no child views: the binding holds
 * only the root LinearLayout. inflate inflates the layout and calls bind like the other bindings
 * do, but bind makes no id lookups. It only rejects a null view and casts it. getRoot, inflate and
 * bind first consult the Robust patch proxy and return its result when it reports one.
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
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class BillListExpenseItemSectionBinding implements ViewBinding {
    // Robust hot-patch redirect, set by the patch loader.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The only state, set once. getRootLayout returns it directly without going through the proxy.
     */
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Private, so instances come only from bind.
     */
    private BillListExpenseItemSectionBinding(@NonNull LinearLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Instance proxy call, with this as the receiver and false as the static flag.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 148, new Class[0]);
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
    public static BillListExpenseItemSectionBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 145,
                new Class[]{LayoutInflater.class});
        if (result.isSupported) {
            return (BillListExpenseItemSectionBinding) result.result;
        }
        AppMethodBeat.i(2569);
        // Null parent and no attach, so the root gets no parent layout params.
        BillListExpenseItemSectionBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(2569);
        return binding;
    }

    @NonNull
    public static BillListExpenseItemSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is boxed as a Byte, 1 for true and 0 for false, because the proxy takes
        // an Object array.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)},
                null, changeQuickRedirect, true, 146, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class});
        if (result.isSupported) {
            return (BillListExpenseItemSectionBinding) result.result;
        }
        AppMethodBeat.i(2579);
        // Always inflated with attachToRoot false, so the returned view is this layout's root and
        // not the parent.
        View root = inflater.inflate(R.layout.bill_list_expense_item_section, parent, false);
        // A null parent with attachToParent true throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        BillListExpenseItemSectionBinding binding = bind(root);
        AppMethodBeat.o(2579);
        return binding;
    }

    @NonNull
    public static BillListExpenseItemSectionBinding bind(@NonNull View rootView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 147,
                new Class[]{View.class});
        if (result.isSupported) {
            return (BillListExpenseItemSectionBinding) result.result;
        }
        AppMethodBeat.i(2587);
        // The @NonNull annotation is not enforced at run time, so the check is explicit.
        // AppMethodBeat.o is called before the throw to keep it paired with the i call above.
        if (rootView == null) {
            NullPointerException e = new NullPointerException("rootView");
            AppMethodBeat.o(2587);
            throw e;
        }

        // No child views are required, so any LinearLayout is accepted. A view of another type
        // throws ClassCastException here.
        BillListExpenseItemSectionBinding binding = new BillListExpenseItemSectionBinding((LinearLayout) rootView);
        AppMethodBeat.o(2587);
        return binding;
    }
}
