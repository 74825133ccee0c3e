/*
 * Binds the bill_needpay_item_content layout to ten typed children under a LinearLayout root.
 * inflate builds the view tree and always returns through bind, which resolves every child by id
 * and stops at the first one missing with a NullPointerException naming it. The private
 * constructor only stores what bind found. Each public method returns a PatchProxy result when
 * supported and otherwise runs between paired AppMethodBeat.i and o calls.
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

public final class BillNeedpayItemContentBinding implements ViewBinding {
  /**
   * Static hook consulted by every PatchProxy.proxy call in this class to decide whether the local
   * body is skipped.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  private final LinearLayout rootView;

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

  private BillNeedpayItemContentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout buttomSpaceLlayout, @NonNull TextView confirmBillTxt,
      @NonNull TextView confirmedMoneyTxt, @NonNull TextView durationTxt,
      @NonNull TextView maintainingDepartmentTxt, @NonNull TextView needPayMoneyTxt,
      @NonNull TextView payDirectlyTxt, @NonNull TextView paymentStateTxt,
      @NonNull LinearLayout topTitleLlayout, @NonNull TextView viewDetailTxt) {
    this.rootView = rootView;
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

  /**
   * Exposes the root as a LinearLayout; getRoot returns the same reference typed as View for the
   * ViewBinding contract.
   */
  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 172, new Class[0]);
    if (proxyResult.isSupported) {
      return (View) proxyResult.result;
    }
    return getRootLayout();
  }

  @NonNull
  public static BillNeedpayItemContentBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 169, new Class[]{LayoutInflater.class});
    if (proxyResult.isSupported) {
      return (BillNeedpayItemContentBinding) proxyResult.result;
    }
    AppMethodBeat.i(2592);
    // Delegates with a null parent and false, so the returned root is not inside any container.
    BillNeedpayItemContentBinding result = inflate(inflater, null, false);
    AppMethodBeat.o(2592);
    return result;
  }

  @NonNull
  public static BillNeedpayItemContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The boolean parameter is boxed as a Byte holding 1 or 0, and the Class array lists the three
    // parameter types in order.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 170, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class});
    if (proxyResult.isSupported) {
      return (BillNeedpayItemContentBinding) proxyResult.result;
    }
    AppMethodBeat.i(2606);
    // Inflate never attaches by itself; the addView below does it only when asked, and that path
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.bill_needpay_item_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing child throws while the root is already inside
    // parent.
    BillNeedpayItemContentBinding result = bind(root);
    AppMethodBeat.o(2606);
    return result;
  }

  @NonNull
  public static BillNeedpayItemContentBinding bind(@NonNull View rootView) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 171, new Class[]{View.class});
    if (proxyResult.isSupported) {
      return (BillNeedpayItemContentBinding) proxyResult.result;
    }
    AppMethodBeat.i(2623);
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    // Ids are checked in the order below, ten in all; with buttom_space_llayout and
    // confirm_bill_txt present but confirmed_money_txt and need_pay_money_txt absent, the reported
    // id is confirmed_money_txt.
    missingId: {
      id = R.id.buttom_space_llayout;
      // findChildViewById searches beneath rootView and yields null when no view has the id, which
      // triggers the break.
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

      // The root must be a LinearLayout for this cast to succeed; otherwise ClassCastException is
      // thrown after all ten lookups passed.
      BillNeedpayItemContentBinding result = new BillNeedpayItemContentBinding((LinearLayout) rootView,
          buttomSpaceLlayout, confirmBillTxt, confirmedMoneyTxt, durationTxt,
          maintainingDepartmentTxt, needPayMoneyTxt, payDirectlyTxt, paymentStateTxt, topTitleLlayout,
          viewDetailTxt);
      AppMethodBeat.o(2623);
      return result;
    }
    // getResourceName gives a readable name such as package:id/confirmed_money_txt for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // Closing the trace marker before throwing keeps enter and exit calls balanced on this error
    // path.
    AppMethodBeat.o(2623);
    throw e;
  }
}
