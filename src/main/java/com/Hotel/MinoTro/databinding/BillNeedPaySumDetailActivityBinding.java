/*
 * Binds the bill_need_pay_sum_detail_activity layout, whose root is a CoordinatorLayout, to six
 * typed children including a BackButton, a Toolbar and a FrameLayout. inflate builds the tree and
 * always goes through bind, which looks each child up by id and throws NullPointerException naming
 * the first id it cannot find. Every public method returns a PatchProxy result when one is
 * supported, otherwise runs its body between matched AppMethodBeat.i and o calls.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.ctrip.minotro.aphone.view.BackButton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class BillNeedPaySumDetailActivityBinding implements ViewBinding {
  /**
   * Static hook shared by all PatchProxy.proxy calls here; a supported result short-circuits the
   * method that asked.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BackButton btnBack;

  @NonNull
  public final FrameLayout contentFlayout;

  @NonNull
  public final TextView needpayMoneyTxt;

  @NonNull
  public final TextView needpayTitleTxt;

  @NonNull
  public final TextView needpayTxt;

  @NonNull
  public final Toolbar toolbar;

  private BillNeedPaySumDetailActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BackButton btnBack, @NonNull FrameLayout contentFlayout,
      @NonNull TextView needpayMoneyTxt, @NonNull TextView needpayTitleTxt,
      @NonNull TextView needpayTxt, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.contentFlayout = contentFlayout;
    this.needpayMoneyTxt = needpayMoneyTxt;
    this.needpayTitleTxt = needpayTitleTxt;
    this.needpayTxt = needpayTxt;
    this.toolbar = toolbar;
  }

  /**
   * Gives callers the root as a CoordinatorLayout; getRoot returns this same object typed as View.
   */
  @NonNull
  public CoordinatorLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 168, new Class[0]);
    if (proxyResult.isSupported) {
      return (View) proxyResult.result;
    }
    return getRootLayout();
  }

  @NonNull
  public static BillNeedPaySumDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 165, new Class[]{LayoutInflater.class});
    if (proxyResult.isSupported) {
      return (BillNeedPaySumDetailActivityBinding) proxyResult.result;
    }
    AppMethodBeat.i(2586);
    // Inflates without a parent or attachment, leaving the caller to place the returned root.
    BillNeedPaySumDetailActivityBinding result = inflate(inflater, null, false);
    AppMethodBeat.o(2586);
    return result;
  }

  @NonNull
  public static BillNeedPaySumDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 166, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class});
    if (proxyResult.isSupported) {
      return (BillNeedPaySumDetailActivityBinding) proxyResult.result;
    }
    AppMethodBeat.i(2593);
    // Inflating with false and then calling addView attaches at most once; when attachToParent is
    // true, parent must not be null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.bill_need_pay_sum_detail_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    BillNeedPaySumDetailActivityBinding result = bind(root);
    AppMethodBeat.o(2593);
    return result;
  }

  @NonNull
  public static BillNeedPaySumDetailActivityBinding bind(@NonNull View rootView) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 167, new Class[]{View.class});
    if (proxyResult.isSupported) {
      return (BillNeedPaySumDetailActivityBinding) proxyResult.result;
    }
    AppMethodBeat.i(2607);
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    // Order matters for the message: btn_back is checked first and toolbar last, so if both
    // needpay_txt and toolbar are missing the exception names needpay_txt.
    missingId: {
      id = R.id.btn_back;
      // The found view is cast to the declared type, so a view with this id that is not a
      // BackButton throws ClassCastException instead of breaking out.
      BackButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.content_flayout;
      FrameLayout contentFlayout = ViewBindings.findChildViewById(rootView, id);
      if (contentFlayout == null) {
        break missingId;
      }

      id = R.id.needpay_money_txt;
      TextView needpayMoneyTxt = ViewBindings.findChildViewById(rootView, id);
      if (needpayMoneyTxt == null) {
        break missingId;
      }

      id = R.id.needpay_title_txt;
      TextView needpayTitleTxt = ViewBindings.findChildViewById(rootView, id);
      if (needpayTitleTxt == null) {
        break missingId;
      }

      id = R.id.needpay_txt;
      TextView needpayTxt = ViewBindings.findChildViewById(rootView, id);
      if (needpayTxt == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Requires the layout root to be a CoordinatorLayout; a different root type fails with
      // ClassCastException.
      BillNeedPaySumDetailActivityBinding result = new BillNeedPaySumDetailActivityBinding((CoordinatorLayout) rootView,
          btnBack, contentFlayout, needpayMoneyTxt, needpayTitleTxt, needpayTxt, toolbar);
      AppMethodBeat.o(2607);
      return result;
    }
    // The kept id is resolved to a name such as package:id/needpay_txt so the exception tells
    // which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(2607);
    throw e;
  }
}
