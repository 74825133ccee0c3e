/*
 * Binds the bill_list_income_item_content layout to typed fields. inflate builds the view tree and
 * always hands it to bind, which looks up eight child views by id and passes them with the
 * LinearLayout root to the private constructor. Each public method first asks PatchProxy for a
 * replacement result and returns it if supported; otherwise its body runs between AppMethodBeat.i
 * and AppMethodBeat.o calls that share one number.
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

public final class BillListIncomeItemContentBinding implements ViewBinding {
  /**
   * Static hook passed to every PatchProxy.proxy call in this class; the isSupported flag of the
   * returned result decides whether the local method body runs at all.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView applyWithdrawTv;

  @NonNull
  public final LinearLayout buttomSpaceLlayout;

  @NonNull
  public final TextView durationTxt;

  @NonNull
  public final TextView maintainingDepartmentTxt;

  @NonNull
  public final TextView payStateTxt;

  @NonNull
  public final TextView prePayMoneyTxt;

  @NonNull
  public final LinearLayout topTitleLlayout;

  @NonNull
  public final TextView viewDetailTxt;

  private BillListIncomeItemContentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView applyWithdrawTv, @NonNull LinearLayout buttomSpaceLlayout,
      @NonNull TextView durationTxt, @NonNull TextView maintainingDepartmentTxt,
      @NonNull TextView payStateTxt, @NonNull TextView prePayMoneyTxt,
      @NonNull LinearLayout topTitleLlayout, @NonNull TextView viewDetailTxt) {
    this.rootView = rootView;
    this.applyWithdrawTv = applyWithdrawTv;
    this.buttomSpaceLlayout = buttomSpaceLlayout;
    this.durationTxt = durationTxt;
    this.maintainingDepartmentTxt = maintainingDepartmentTxt;
    this.payStateTxt = payStateTxt;
    this.prePayMoneyTxt = prePayMoneyTxt;
    this.topTitleLlayout = topTitleLlayout;
    this.viewDetailTxt = viewDetailTxt;
  }

  /**
   * Returns the root with its concrete LinearLayout type, while getRoot hands out the same object
   * as a plain View to satisfy the ViewBinding interface.
   */
  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 160, new Class[0]);
    if (proxyResult.isSupported) {
      return (View) proxyResult.result;
    }
    return getRootLayout();
  }

  @NonNull
  public static BillListIncomeItemContentBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 157, new Class[]{LayoutInflater.class});
    if (proxyResult.isSupported) {
      return (BillListIncomeItemContentBinding) proxyResult.result;
    }
    AppMethodBeat.i(2576);
    // Delegates with no parent and no attachment, so the caller must add the returned root to a
    // container itself.
    BillListIncomeItemContentBinding result = inflate(inflater, null, false);
    AppMethodBeat.o(2576);
    return result;
  }

  @NonNull
  public static BillListIncomeItemContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The boolean is boxed as a Byte of 1 or 0 so it can travel in the Object[] argument list next
    // to the other parameters.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 158, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class});
    if (proxyResult.isSupported) {
      return (BillListIncomeItemContentBinding) proxyResult.result;
    }
    AppMethodBeat.i(2583);
    // Passing false and calling addView afterwards keeps attachment under this method's control
    // while the parent, when given, still supplies layout parameters. With attachToParent true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.bill_list_income_item_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is validated only after it may already have been added to parent, so a missing
    // child throws with the view still attached.
    BillListIncomeItemContentBinding result = bind(root);
    AppMethodBeat.o(2583);
    return result;
  }

  @NonNull
  public static BillListIncomeItemContentBinding bind(@NonNull View rootView) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 159, new Class[]{View.class});
    if (proxyResult.isSupported) {
      return (BillListIncomeItemContentBinding) proxyResult.result;
    }
    AppMethodBeat.i(2599);
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    // Lookups run in the listed order, so when several children are missing only the first is
    // reported; for example, with applyWithdraw_tv and buttom_space_llayout present but
    // duration_txt and pay_state_txt absent, the message names duration_txt.
    missingId: {
      id = R.id.applyWithdraw_tv;
      // findChildViewById searches the views below rootView and returns null when none has the id,
      // which is what drives each break.
      TextView applyWithdrawTv = ViewBindings.findChildViewById(rootView, id);
      if (applyWithdrawTv == null) {
        break missingId;
      }

      id = R.id.buttom_space_llayout;
      LinearLayout buttomSpaceLlayout = ViewBindings.findChildViewById(rootView, id);
      if (buttomSpaceLlayout == null) {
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

      id = R.id.pay_state_txt;
      TextView payStateTxt = ViewBindings.findChildViewById(rootView, id);
      if (payStateTxt == null) {
        break missingId;
      }

      id = R.id.pre_pay_money_txt;
      TextView prePayMoneyTxt = ViewBindings.findChildViewById(rootView, id);
      if (prePayMoneyTxt == null) {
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

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      BillListIncomeItemContentBinding result = new BillListIncomeItemContentBinding((LinearLayout) rootView,
          applyWithdrawTv, buttomSpaceLlayout, durationTxt, maintainingDepartmentTxt, payStateTxt,
          prePayMoneyTxt, topTitleLlayout, viewDetailTxt);
      AppMethodBeat.o(2599);
      return result;
    }
    // getResourceName turns the int id into a readable name of the form package:id/duration_txt
    // for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The exit marker is recorded before the throw so enter and exit calls stay paired on the
    // failure path as well.
    AppMethodBeat.o(2599);
    throw e;
  }
}
