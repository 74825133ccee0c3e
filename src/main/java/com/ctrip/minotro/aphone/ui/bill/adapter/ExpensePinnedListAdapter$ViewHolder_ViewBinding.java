/*
 * Connects an ExpensePinnedListAdapter.ViewHolder to the views of one inflated list row and later
 * detaches them. The constructor looks up nine views by resource ID and writes them into the
 * holder's fields, and unbind nulls those same fields along with the stored target.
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

public class ExpensePinnedListAdapter$ViewHolder_ViewBinding implements Unbinder {
  @UiThread
  public ExpensePinnedListAdapter$ViewHolder_ViewBinding(ExpensePinnedListAdapter.ViewHolder target,
      View source) {
    // The target is kept so that unbind can reach the same holder later; it is the only
    // per-instance state this object owns.
    this.target = target;

    // Each lookup throws if the ID is absent from source, so a row layout missing any of these
    // nine views fails here at bind time instead of later when the field is used. The quoted text
    // names the field in that error.
    target.buttomSpaceLLayout = Utils.findRequiredView(source, R.id.buttom_space_llayout, "field 'buttomSpaceLLayout'");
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
    // When PatchProxy reports the call as supported, the method returns at once and none of the
    // fields below are cleared.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7812, new Class[0], void.class).isSupported) {
      return;
    }
    ExpensePinnedListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields means a second unbind hits the check above and throws
    // instead of clearing twice.
    this.target = null;

    target.buttomSpaceLLayout = null;
    target.durationTxt = null;
    target.confirmedMoneyTxt = null;
    target.needPayMoneyTxt = null;
    target.paymentStateTxt = null;
    target.maintainingDepartmentTxt = null;
    target.payDirectlyTxt = null;
    target.confirmBillTxt = null;
    target.viewDetailTxt = null;
  }

  public static ChangeQuickRedirect changeQuickRedirect;
  private ExpensePinnedListAdapter.ViewHolder target;
}
