/*
 * Connects the views of one income row to the fields of IncomePinnedListAdapter.ViewHolder. The
 * constructor looks up each child of the inflated row by id and stores it in the holder, and
 * unbind clears the same fields again. Each binding can be unbound only once, because unbind drops
 * its target reference and throws if called a second time.
 */
package com.ctrip.minotro.aphone.ui.bill.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Hotel.MinoTro.R;

public class IncomePinnedListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private IncomePinnedListAdapter.ViewHolder target;

    @UiThread
    public IncomePinnedListAdapter$ViewHolder_ViewBinding(IncomePinnedListAdapter.ViewHolder target, View source) {
        this.target = target;
        // Each lookup uses ButterKnife's required-view helpers, which throw if the row layout
        // lacks the id; the quoted field name is what appears in that error. Only the fields typed
        // as TextView are cast.
        target.buttomSpaceLLayout = Utils.findRequiredView(source, R.id.buttom_space_llayout, "field 'buttomSpaceLLayout'");
        target.durationTxt = Utils.findRequiredViewAsType(source, R.id.duration_txt, "field 'durationTxt'", TextView.class);
        target.prePayMoneyTxt = Utils.findRequiredViewAsType(source, R.id.pre_pay_money_txt, "field 'prePayMoneyTxt'", TextView.class);
        target.payStateTxt = Utils.findRequiredViewAsType(source, R.id.pay_state_txt, "field 'payStateTxt'", TextView.class);
        target.viewDetailTxt = Utils.findRequiredView(source, R.id.view_detail_txt, "field 'viewDetailTxt'");
        target.maintainingDepartmentTxt = Utils.findRequiredViewAsType(source, R.id.maintaining_department_txt, "field 'maintainingDepartmentTxt'", TextView.class);
        target.applyWithdrawTv = Utils.findRequiredViewAsType(source, R.id.applyWithdraw_tv, "field 'applyWithdrawTv'", TextView.class);
    }


    @Override
    @CallSuper
    public void unbind() {
        IncomePinnedListAdapter.ViewHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields makes any repeated call fail at the check above
        // instead of nulling the fields twice.
        this.target = null;

        target.buttomSpaceLLayout = null;
        target.durationTxt = null;
        target.prePayMoneyTxt = null;
        target.payStateTxt = null;
        target.viewDetailTxt = null;
        target.maintainingDepartmentTxt = null;
        target.applyWithdrawTv = null;
    }
}
