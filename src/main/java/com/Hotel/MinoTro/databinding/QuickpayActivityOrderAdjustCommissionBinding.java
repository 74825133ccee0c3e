/*
 * Binds the quickpay_activity_order_adjust_commission layout, whose root is a FrameLayout, to
 * typed fields for its price, cost and server sum texts and captions, the adjusted server sum edit
 * field, and the reason input and its containers. The single-argument inflate forwards to the
 * three-argument inflate, which inflates the layout, optionally attaches it, and hands the root to
 * bind. bind resolves twelve required children in a fixed order and either builds the binding or
 * throws for the first one it cannot find. As in each method here, a supported PatchProxy.proxy
 * result replaces the method's own work.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.android.common.widget.ClearAppCompatEditText;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class QuickpayActivityOrderAdjustCommissionBinding implements ViewBinding {
  /**
   * Shared static hook passed into every PatchProxy.proxy call below; a method falls through to
   * its own code only when the result it gets back has isSupported unset.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout clearLayout;

  @NonNull
  public final LinearLayoutCompat adjustReasonView;

  @NonNull
  public final AppCompatTextView adjustServerSumCaptionTv;

  @NonNull
  public final ClearAppCompatEditText adjustServerSumEdit;

  @NonNull
  public final AppCompatTextView costSumCaptionTv;

  @NonNull
  public final AppCompatTextView costSumTv;

  @NonNull
  public final AppCompatTextView priceSumCaptionTv;

  @NonNull
  public final AppCompatTextView priceSumTv;

  @NonNull
  public final EditText reasonEdit;

  @NonNull
  public final LinearLayout reasonLayout;

  @NonNull
  public final AppCompatTextView serverSumCaptionTv;

  @NonNull
  public final AppCompatTextView serverSumTv;

  /**
   * Reachable only from bind, which passes the cast root and its twelve children only after each
   * lookup has returned non-null.
   */
  private QuickpayActivityOrderAdjustCommissionBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout clearLayout, @NonNull LinearLayoutCompat adjustReasonView,
      @NonNull AppCompatTextView adjustServerSumCaptionTv,
      @NonNull ClearAppCompatEditText adjustServerSumEdit,
      @NonNull AppCompatTextView costSumCaptionTv, @NonNull AppCompatTextView costSumTv,
      @NonNull AppCompatTextView priceSumCaptionTv, @NonNull AppCompatTextView priceSumTv,
      @NonNull EditText reasonEdit, @NonNull LinearLayout reasonLayout,
      @NonNull AppCompatTextView serverSumCaptionTv, @NonNull AppCompatTextView serverSumTv) {
    this.rootView = rootView;
    this.clearLayout = clearLayout;
    this.adjustReasonView = adjustReasonView;
    this.adjustServerSumCaptionTv = adjustServerSumCaptionTv;
    this.adjustServerSumEdit = adjustServerSumEdit;
    this.costSumCaptionTv = costSumCaptionTv;
    this.costSumTv = costSumTv;
    this.priceSumCaptionTv = priceSumCaptionTv;
    this.priceSumTv = priceSumTv;
    this.reasonEdit = reasonEdit;
    this.reasonLayout = reasonLayout;
    this.serverSumCaptionTv = serverSumCaptionTv;
    this.serverSumTv = serverSumTv;
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @NonNull
  @Override
  public View getRoot() {
    // false marks an instance method and this is the receiver; with no arguments, both arrays are
    // empty.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 830, new Class[0]);
    if (proxyResult.isSupported) {
      return (View) proxyResult.result;
    }
    return getRootView();
  }

  @NonNull
  public static QuickpayActivityOrderAdjustCommissionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // true marks a static method, so the receiver slot is null.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 827, new Class[]{LayoutInflater.class});
    if (proxyResult.isSupported) {
      return (QuickpayActivityOrderAdjustCommissionBinding) proxyResult.result;
    }
    // The i and o calls share one number and enclose only the delegation; a supported proxy result
    // skips both.
    AppMethodBeat.i(3091);
    // Equivalent to inflate(inflater, null, false): no parent for layout params and no attaching.
    QuickpayActivityOrderAdjustCommissionBinding quickpayActivityOrderAdjustCommissionBinding = QuickpayActivityOrderAdjustCommissionBinding.inflate(inflater, null, false);
    AppMethodBeat.o(3091);
    return quickpayActivityOrderAdjustCommissionBinding;
  }

  @NonNull
  public static QuickpayActivityOrderAdjustCommissionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is boxed as a Byte of 1 or 0, and Boolean.TYPE in the class array records its
    // declared type.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 828, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
    if (proxyResult.isSupported) {
      return (QuickpayActivityOrderAdjustCommissionBinding) proxyResult.result;
    }
    AppMethodBeat.i(3097);
    // false here means the inflater never attaches; that is done by the explicit addView below, if
    // asked for.
    View root = inflater.inflate(R.layout.quickpay_activity_order_adjust_commission, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, and runs before bind, so a bind
      // failure leaves the root already added.
      parent.addView(root);
    }
    QuickpayActivityOrderAdjustCommissionBinding quickpayActivityOrderAdjustCommissionBinding = QuickpayActivityOrderAdjustCommissionBinding.bind(root);
    AppMethodBeat.o(3097);
    return quickpayActivityOrderAdjustCommissionBinding;
  }

  @NonNull
  public static QuickpayActivityOrderAdjustCommissionBinding bind(@NonNull View rootView) {
    // A supported proxy result is returned before any child lookup or AppMethodBeat call.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 829, new Class[]{View.class});
    if (proxyResult.isSupported) {
      return (QuickpayActivityOrderAdjustCommissionBinding) proxyResult.result;
    }
    // The matching AppMethodBeat.o(3118) is called on both the return path and the throw path.
    AppMethodBeat.i(3118);
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // Each step records the ID in id before looking it up; on the first null the block is left
      // with id still naming that view, and no later view is checked.
      id = R.id.clearLayout;
      FrameLayout clearLayout = ViewBindings.findChildViewById(rootView, R.id.clearLayout);
      if (clearLayout == null) {
        break missingId;
      }

      id = R.id.orderAdjustCommissionAdjustReasonView;
      LinearLayoutCompat adjustReasonView = ViewBindings.findChildViewById(rootView, R.id.orderAdjustCommissionAdjustReasonView);
      if (adjustReasonView == null) {
        break missingId;
      }

      id = R.id.orderAdjustCommissionAdjustServerSumCTv;
      AppCompatTextView adjustServerSumCaptionTv = ViewBindings.findChildViewById(rootView, R.id.orderAdjustCommissionAdjustServerSumCTv);
      if (adjustServerSumCaptionTv == null) {
        break missingId;
      }

      id = R.id.orderAdjustCommissionAdjustServerSumEdit;
      ClearAppCompatEditText adjustServerSumEdit = ViewBindings.findChildViewById(rootView, R.id.orderAdjustCommissionAdjustServerSumEdit);
      if (adjustServerSumEdit == null) {
        break missingId;
      }

      id = R.id.orderAdjustCommissionCostSumCTv;
      AppCompatTextView costSumCaptionTv = ViewBindings.findChildViewById(rootView, R.id.orderAdjustCommissionCostSumCTv);
      if (costSumCaptionTv == null) {
        break missingId;
      }

      id = R.id.orderAdjustCommissionCostSumTv;
      AppCompatTextView costSumTv = ViewBindings.findChildViewById(rootView, R.id.orderAdjustCommissionCostSumTv);
      if (costSumTv == null) {
        break missingId;
      }

      id = R.id.orderAdjustCommissionPriceSumCTv;
      AppCompatTextView priceSumCaptionTv = ViewBindings.findChildViewById(rootView, R.id.orderAdjustCommissionPriceSumCTv);
      if (priceSumCaptionTv == null) {
        break missingId;
      }

      id = R.id.orderAdjustCommissionPriceSumTv;
      AppCompatTextView priceSumTv = ViewBindings.findChildViewById(rootView, R.id.orderAdjustCommissionPriceSumTv);
      if (priceSumTv == null) {
        break missingId;
      }

      id = R.id.orderAdjustCommissionReasonEdit;
      EditText reasonEdit = ViewBindings.findChildViewById(rootView, R.id.orderAdjustCommissionReasonEdit);
      if (reasonEdit == null) {
        break missingId;
      }

      id = R.id.orderAdjustCommissionReasonLL;
      LinearLayout reasonLayout = ViewBindings.findChildViewById(rootView, R.id.orderAdjustCommissionReasonLL);
      if (reasonLayout == null) {
        break missingId;
      }

      id = R.id.orderAdjustCommissionServerSumCTv;
      AppCompatTextView serverSumCaptionTv = ViewBindings.findChildViewById(rootView, R.id.orderAdjustCommissionServerSumCTv);
      if (serverSumCaptionTv == null) {
        break missingId;
      }

      id = R.id.orderAdjustCommissionServerSumTv;
      AppCompatTextView serverSumTv = ViewBindings.findChildViewById(rootView, R.id.orderAdjustCommissionServerSumTv);
      if (serverSumTv == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout only after all twelve children are found, so a root of any
      // other type fails here with ClassCastException.
      QuickpayActivityOrderAdjustCommissionBinding quickpayActivityOrderAdjustCommissionBinding = new QuickpayActivityOrderAdjustCommissionBinding((FrameLayout) rootView,
          clearLayout, adjustReasonView, adjustServerSumCaptionTv, adjustServerSumEdit,
          costSumCaptionTv, costSumTv, priceSumCaptionTv, priceSumTv, reasonEdit, reasonLayout,
          serverSumCaptionTv, serverSumTv);
      AppMethodBeat.o(3118);
      return quickpayActivityOrderAdjustCommissionBinding;
    }
    // Reached only through a break. getResourceName turns the numeric ID into a readable name,
    // such as "com.Hotel.MinoTro:id/clearLayout".
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException, so callers catching that type or RuntimeException will see
    // it; the message is the fixed prefix followed by the resource name.
    RuntimeException missingIdException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(3118);
    throw missingIdException;
  }
}
