/*
 * Attaches the nine row views of a bill item to a BillNeedPayListAdapter.ViewHolder and later
 * releases them. The constructor looks up each view by resource id under the row's root view and
 * assigns it to the matching holder field: four stay plain Views and five are cast to TextView.
 * unbind nulls the holder reference and every field, and may succeed only once per binding
 * instance.
 */
package com.ctrip.minotro.aphone.ui.bill.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BillNeedPayListAdapter$ViewHolder_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holder being filled. It is set in the constructor and reset to null by unbind, so null here
     * marks a binding that is already cleared.
     */
    private BillNeedPayListAdapter.ViewHolder target;

    @UiThread
    public BillNeedPayListAdapter$ViewHolder_ViewBinding(BillNeedPayListAdapter.ViewHolder target, View source) {
        this.target = target;

        // Utils.findRequiredView fails when the id is absent under source. The quoted field name
        // is only used in that failure message.
        target.topTitleLLayout = Utils.findRequiredView(source, R.id.top_title_llayout, "field 'topTitleLLayout'");
        // findRequiredViewAsType also casts the found view to TextView, so a layout element of
        // another type fails here rather than at the first setText call.
        target.durationTxt = Utils.findRequiredViewAsType(source, R.id.duration_txt, "field 'durationTxt'", TextView.class);
        target.confirmedMoneyTxt = Utils.findRequiredViewAsType(source, R.id.confirmed_money_txt, "field 'confirmedMoneyTxt'", TextView.class);
        target.needPayMoneyTxt = Utils.findRequiredViewAsType(source, R.id.need_pay_money_txt, "field 'needPayMoneyTxt'", TextView.class);
        target.paymentStateTxt = Utils.findRequiredViewAsType(source, R.id.payment_state_txt, "field 'paymentStateTxt'", TextView.class);
        target.maintainingDepartmentTxt = Utils.findRequiredViewAsType(source, R.id.maintaining_department_txt, "field 'maintainingDepartmentTxt'", TextView.class);
        target.payDirectlyTxt = Utils.findRequiredView(source, R.id.pay_directly_txt, "field 'payDirectlyTxt'");
        target.confirmBillTxt = Utils.findRequiredView(source, R.id.confirm_bill_txt, "field 'confirmBillTxt'");
        target.viewDetailTxt = Utils.findRequiredView(source, R.id.view_detail_txt, "field 'viewDetailTxt'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // When the PatchProxy call reports isSupported, unbind returns here and none of the holder
        // fields are cleared.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7785, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        BillNeedPayListAdapter.ViewHolder target = this.target;
        // A second unbind on the same instance finds target already null and throws instead of
        // silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so even if clearing is interrupted, this binding
        // counts as released.
        this.target = null;

        // Nulling each field drops the holder's references to the row's views.
        target.topTitleLLayout = null;
        target.durationTxt = null;
        target.confirmedMoneyTxt = null;
        target.needPayMoneyTxt = null;
        target.paymentStateTxt = null;
        target.maintainingDepartmentTxt = null;
        target.payDirectlyTxt = null;
        target.confirmBillTxt = null;
        target.viewDetailTxt = null;
    }
}
