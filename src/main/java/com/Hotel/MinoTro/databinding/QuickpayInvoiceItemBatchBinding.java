/*
 * Binds the five TextViews of the quickpay_invoice_item_batch layout, whose root is a
 * LinearLayoutCompat, to typed final fields. The one-argument inflate delegates to the
 * three-argument one, which inflates the layout, optionally adds it to a parent, and hands the
 * root to bind. bind checks each id in a fixed order and either builds the binding or throws a
 * NullPointerException naming the first missing view. Each method apart from getRootView first
 * lets PatchProxy return a patched result, and the factories bracket their work with AppMethodBeat
 * calls.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class QuickpayInvoiceItemBatchBinding implements ViewBinding {
  /**
   * Static and shared by every instance and factory. PatchProxy reads it on each proxied call.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView quickPayInvoiceBatchDateTv;

  /**
   * Each ReceivedAmount and TotalAmount value view has a companion field ending in CTv. All four
   * are plain TextViews looked up by separate ids.
   */
  @NonNull
  public final TextView quickPayInvoiceBatchReceivedAmountCTv;

  @NonNull
  public final TextView quickPayInvoiceBatchReceivedAmountTv;

  @NonNull
  public final TextView quickPayInvoiceBatchTotalAmountCTv;

  @NonNull
  public final TextView quickPayInvoiceBatchTotalAmountTv;

  /**
   * Called only from bind, once all five lookups are non-null.
   */
  private QuickpayInvoiceItemBatchBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView quickPayInvoiceBatchDateTv,
      @NonNull TextView quickPayInvoiceBatchReceivedAmountCTv,
      @NonNull TextView quickPayInvoiceBatchReceivedAmountTv,
      @NonNull TextView quickPayInvoiceBatchTotalAmountCTv,
      @NonNull TextView quickPayInvoiceBatchTotalAmountTv) {
    this.rootView = rootView;
    this.quickPayInvoiceBatchDateTv = quickPayInvoiceBatchDateTv;
    this.quickPayInvoiceBatchReceivedAmountCTv = quickPayInvoiceBatchReceivedAmountCTv;
    this.quickPayInvoiceBatchReceivedAmountTv = quickPayInvoiceBatchReceivedAmountTv;
    this.quickPayInvoiceBatchTotalAmountCTv = quickPayInvoiceBatchTotalAmountCTv;
    this.quickPayInvoiceBatchTotalAmountTv = quickPayInvoiceBatchTotalAmountTv;
  }

  @NonNull
  public LinearLayoutCompat getRootView() {
    return rootView;
  }

  /**
   * Interface view of the root. It returns getRootView unless a patch answers first.
   */
  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 858,
        new Class[0]);
    if (result.isSupported) {
      return (View) result.result;
    }
    return getRootView();
  }

  @NonNull
  public static QuickpayInvoiceItemBatchBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 855,
        new Class[]{LayoutInflater.class});
    if (result.isSupported) {
      return (QuickpayInvoiceItemBatchBinding) result.result;
    }
    AppMethodBeat.i(3108);
    QuickpayInvoiceItemBatchBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(3108);
    return binding;
  }

  @NonNull
  public static QuickpayInvoiceItemBatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag travels as a Byte of 1 or 0 alongside boolean.class in the type array. The
    // null target and true mark a static call.
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 856, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class});
    if (result.isSupported) {
      return (QuickpayInvoiceItemBatchBinding) result.result;
    }
    AppMethodBeat.i(3114);
    // Inflated without attaching, so the returned view is the item root itself. Attaching happens
    // by hand below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.quickpay_invoice_item_batch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any addView, so a missing id throws with the root already in parent.
    QuickpayInvoiceItemBatchBinding binding = bind(root);
    AppMethodBeat.o(3114);
    return binding;
  }

  @NonNull
  public static QuickpayInvoiceItemBatchBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 857,
        new Class[]{View.class});
    if (result.isSupported) {
      return (QuickpayInvoiceItemBatchBinding) result.result;
    }
    AppMethodBeat.i(3127);
    // Kept outside the block so the error path can report the id that was being checked when the
    // lookup failed.
    int id;
    // A break skips construction and drops to the exception below. For example, a tree without
    // quickPayInvoiceBatchTotalAmountCTv stops at the fourth lookup, after the first three
    // succeed.
    missingId: {
      id = R.id.quickPayInvoiceBatchDateTv;
      TextView quickPayInvoiceBatchDateTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (quickPayInvoiceBatchDateTv == null) {
        break missingId;
      }

      id = R.id.quickPayInvoiceBatchReceivedAmountCTv;
      TextView quickPayInvoiceBatchReceivedAmountCTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (quickPayInvoiceBatchReceivedAmountCTv == null) {
        break missingId;
      }

      id = R.id.quickPayInvoiceBatchReceivedAmountTv;
      TextView quickPayInvoiceBatchReceivedAmountTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (quickPayInvoiceBatchReceivedAmountTv == null) {
        break missingId;
      }

      id = R.id.quickPayInvoiceBatchTotalAmountCTv;
      TextView quickPayInvoiceBatchTotalAmountCTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (quickPayInvoiceBatchTotalAmountCTv == null) {
        break missingId;
      }

      id = R.id.quickPayInvoiceBatchTotalAmountTv;
      TextView quickPayInvoiceBatchTotalAmountTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (quickPayInvoiceBatchTotalAmountTv == null) {
        break missingId;
      }

      // The root cast to LinearLayoutCompat happens only after every child is found, so a wrong
      // root type surfaces as ClassCastException here.
      QuickpayInvoiceItemBatchBinding binding = new QuickpayInvoiceItemBatchBinding((LinearLayoutCompat) rootView,
          quickPayInvoiceBatchDateTv, quickPayInvoiceBatchReceivedAmountCTv,
          quickPayInvoiceBatchReceivedAmountTv, quickPayInvoiceBatchTotalAmountCTv,
          quickPayInvoiceBatchTotalAmountTv);
      AppMethodBeat.o(3127);
      return binding;
    }
    // The resource name in the message comes from the id left by the failing step. The trace is
    // closed before the throw.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(3127);
    throw e;
  }
}
