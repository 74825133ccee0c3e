/*
 * Binds the bill_list_expense_item_content layout: a LinearLayout root with two LinearLayouts and
 * eight TextViews. bind finds all ten children by id and hands them to the private constructor.
 * The one-argument inflate calls the three-argument one, which inflates the layout and then calls
 * bind. getRoot, both inflate methods and bind first consult the Robust patch proxy and return its
 * result when it reports one. All view fields are final and are set once in the constructor.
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

/**
 * 支出明细item。
 */
public final class BillListExpenseItemContentBinding implements ViewBinding {
    // Robust hot-patch redirect, set by the patch loader.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * bind casts the given root to LinearLayout. Any other root type throws ClassCastException
     * after all ten child lookups have already succeeded.
     */
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * This and the nine fields below are required views: bind throws before construction if any is
     * missing, so none is null on a built binding.
     */
    @NonNull
    public final LinearLayout buttomSpaceLlayout;

    @NonNull
    public final TextView confirmBillTxt;

    @NonNull
    public final TextView confirmedMoneyTxt;

    @NonNull
    public final TextView durationTxt;

    @NonNull
    public final TextView maintainingDepartmentTxt;

    @NonNull
    public final TextView needPayMoneyTxt;

    @NonNull
    public final TextView payDirectlyTxt;

    @NonNull
    public final TextView paymentStateTxt;

    @NonNull
    public final LinearLayout topTitleLlayout;

    @NonNull
    public final TextView viewDetailTxt;

    /**
     * The arguments are matched by position. bind passes them in this order, and eight of them
     * share the TextView type, so swapping two would still compile but would bind the wrong views.
     */
    private BillListExpenseItemContentBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout buttomSpaceLlayout, @NonNull TextView confirmBillTxt, @NonNull TextView confirmedMoneyTxt, @NonNull TextView durationTxt, @NonNull TextView maintainingDepartmentTxt, @NonNull TextView needPayMoneyTxt, @NonNull TextView payDirectlyTxt, @NonNull TextView paymentStateTxt, @NonNull LinearLayout topTitleLlayout, @NonNull TextView viewDetailTxt) {
        this.rootLayout = rootLayout;
        this.buttomSpaceLlayout = buttomSpaceLlayout;
        this.confirmBillTxt = confirmBillTxt;
        this.confirmedMoneyTxt = confirmedMoneyTxt;
        this.durationTxt = durationTxt;
        this.maintainingDepartmentTxt = maintainingDepartmentTxt;
        this.needPayMoneyTxt = needPayMoneyTxt;
        this.payDirectlyTxt = payDirectlyTxt;
        this.paymentStateTxt = paymentStateTxt;
        this.topTitleLlayout = topTitleLlayout;
        this.viewDetailTxt = viewDetailTxt;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Instance proxy call, with this as the receiver and false as the static flag.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 144, new Class[0]);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Returns the same object as getRootLayout, typed as View to satisfy ViewBinding. Only
        // this path can be replaced by a patch.
        return getRootLayout();
    }

    @NonNull
    public LinearLayout getRootLayout() {
        return rootLayout;
    }

    @NonNull
    public static BillListExpenseItemContentBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 141,
                new Class[]{LayoutInflater.class});
        if (result.isSupported) {
            return (BillListExpenseItemContentBinding) result.result;
        }
        // The enter and exit numbers must match. Every exit, including the throw in bind, calls
        // AppMethodBeat.o before leaving.
        AppMethodBeat.i(2570);
        // A null parent and false: nothing is attached and no layout params come from a parent.
        BillListExpenseItemContentBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(2570);
        return binding;
    }

    @NonNull
    public static BillListExpenseItemContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The proxy takes an Object array, so attachToParent is boxed as a Byte, 1 for true and 0
        // for false.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)},
                null, changeQuickRedirect, true, 142, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class});
        if (result.isSupported) {
            return (BillListExpenseItemContentBinding) result.result;
        }
        AppMethodBeat.i(2580);
        // attachToRoot is always false here, so inflate returns this layout's root, which bind
        // needs. The optional attach is done separately below.
        View root = inflater.inflate(R.layout.bill_list_expense_item_content, parent, false);
        // A null parent with attachToParent true throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        BillListExpenseItemContentBinding binding = bind(root);
        AppMethodBeat.o(2580);
        return binding;
    }

    @NonNull
    public static BillListExpenseItemContentBinding bind(@NonNull View rootView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 143,
                new Class[]{View.class});
        if (result.isSupported) {
            return (BillListExpenseItemContentBinding) result.result;
        }
        AppMethodBeat.i(2601);
        // Always holds the id of the current lookup, so the error path can name the view that was
        // not found.
        int id;
        // The ten lookups run in a fixed order, and the first null breaks out to the error code
        // after the block. For example, if buttom_space_llayout, confirm_bill_txt and
        // confirmed_money_txt are found but duration_txt is null, the break comes with id set to
        // duration_txt. The six later views are never looked up, so only that one appears in the
        // message.
        missingId: {
            id = R.id.buttom_space_llayout;
            LinearLayout buttomSpaceLlayout = ViewBindings.findChildViewById(rootView, id);
            if (buttomSpaceLlayout == null) {
                break missingId;
            }

            id = R.id.confirm_bill_txt;
            TextView confirmBillTxt = ViewBindings.findChildViewById(rootView, id);
            if (confirmBillTxt == null) {
                break missingId;
            }

            id = R.id.confirmed_money_txt;
            TextView confirmedMoneyTxt = ViewBindings.findChildViewById(rootView, id);
            if (confirmedMoneyTxt == null) {
                break missingId;
            }

            id = R.id.duration_txt;
            TextView durationTxt = ViewBindings.findChildViewById(rootView, id);
            if (durationTxt == null) {
                break missingId;
            }

            id = R.id.maintaining_department_txt;
            TextView maintainingDepartmentTxt = ViewBindings.findChildViewById(rootView, id);
            if (maintainingDepartmentTxt == null) {
                break missingId;
            }

            id = R.id.need_pay_money_txt;
            TextView needPayMoneyTxt = ViewBindings.findChildViewById(rootView, id);
            if (needPayMoneyTxt == null) {
                break missingId;
            }

            id = R.id.pay_directly_txt;
            TextView payDirectlyTxt = ViewBindings.findChildViewById(rootView, id);
            if (payDirectlyTxt == null) {
                break missingId;
            }

            id = R.id.payment_state_txt;
            TextView paymentStateTxt = ViewBindings.findChildViewById(rootView, id);
            if (paymentStateTxt == null) {
                break missingId;
            }

            id = R.id.top_title_llayout;
            LinearLayout topTitleLlayout = ViewBindings.findChildViewById(rootView, id);
            if (topTitleLlayout == null) {
                break missingId;
            }

            id = R.id.view_detail_txt;
            TextView viewDetailTxt = ViewBindings.findChildViewById(rootView, id);
            if (viewDetailTxt == null) {
                break missingId;
            }

            // Reached only when all ten lookups returned non-null.
            BillListExpenseItemContentBinding binding = new BillListExpenseItemContentBinding((LinearLayout) rootView, buttomSpaceLlayout,
                    confirmBillTxt, confirmedMoneyTxt, durationTxt, maintainingDepartmentTxt,
                    needPayMoneyTxt, payDirectlyTxt, paymentStateTxt, topTitleLlayout, viewDetailTxt
                   );
            AppMethodBeat.o(2601);
            return binding;
        }
        // The stored int id is turned into its full resource name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        // Missing views are reported as NullPointerException, not as a dedicated exception type.
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(2601);
        throw e;
    }
}
