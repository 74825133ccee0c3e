/*
 * Binds one BillDetailExpenseAdapter row holder to the four text views in its row layout, looking
 * each one up by id under the given row view. unbind releases all four. The constructor throws if
 * any id is missing or has another type, and a second unbind throws because the first call clears
 * the target.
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
import com.tencent.matrix.trace.core.AppMethodBeat;

public class BillDetailExpenseAdapter$ViewHolder_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;

  private BillDetailExpenseAdapter.ViewHolder target;


  @UiThread
  public BillDetailExpenseAdapter$ViewHolder_ViewBinding(BillDetailExpenseAdapter.ViewHolder target, View source) {
    AppMethodBeat.i(3743);
    this.target = target;
    target.roomTypeTxt = Utils.findRequiredViewAsType(source, R.id.room_type_txt, "field 'roomTypeTxt'", TextView.class);
    target.orderIdTxt = Utils.findRequiredViewAsType(source, R.id.order_id_txt, "field 'orderIdTxt'", TextView.class);
    target.jianyeTxt = Utils.findRequiredViewAsType(source, R.id.jianye_txt, "field 'jianyeTxt'", TextView.class);
    target.moneyTxt = Utils.findRequiredViewAsType(source, R.id.money_txt, "field 'moneyTxt'", TextView.class);
    AppMethodBeat.o(3743);
  }

  @Override
  @CallSuper
  public void unbind() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8246, new Class[0]).isSupported) {
      return;
    }
    AppMethodBeat.i(3753);
    BillDetailExpenseAdapter.ViewHolder target = this.target;
    if (target == null) {
      IllegalStateException e = new IllegalStateException("Bindings already cleared.");
      AppMethodBeat.o(3753);
      throw e;
    }
    this.target = null;
    
    // Drops the holder's references to the row's views; the holder object itself is not touched.
    target.roomTypeTxt = null;
    target.orderIdTxt = null;
    target.jianyeTxt = null;
    target.moneyTxt = null;
    AppMethodBeat.o(3753);
  }
}
