/*
 * Binds the quickpay_activity_invoice layout: a LinearLayout root and two FrameLayout containers
 * fetched by ID. inflate(inflater) forwards to the three-argument inflate with no parent, which
 * inflates the layout, attaches it if asked, and calls bind. bind requires both containers and
 * throws a NullPointerException naming the first missing ID; otherwise it casts the root and
 * builds the binding. Each static method and getRoot defers to a PatchProxy result when the patch
 * supports the call.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class QuickpayActivityInvoiceBinding implements ViewBinding {
  // Set by the hotfix framework when a patch replaces methods of this class.
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final FrameLayout contentViewInvoiceForCtrip;

  @NonNull
  public final FrameLayout contentViewInvoiceForHotel;

  /**
   * Private; bind is the only caller and passes non-null views.
   */
  private QuickpayActivityInvoiceBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentViewInvoiceForCtrip,
      @NonNull FrameLayout contentViewInvoiceForHotel) {
    this.rootLayout = rootView;
    this.contentViewInvoiceForCtrip = contentViewInvoiceForCtrip;
    this.contentViewInvoiceForHotel = contentViewInvoiceForHotel;
  }

  /**
   * Returns the field directly, without the patch check that getRoot makes.
   */
  @NonNull
  public LinearLayout getRootView() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // A supported patch result is cast to View and returned in place of the root.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 822, new Class[0]);
    if (result.isSupported) {
      return (View) result.result;
    }
    return getRootView();
  }

  @NonNull
  public static QuickpayActivityInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Static methods pass null as the target and true as the static flag.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 819,
        new Class[]{LayoutInflater.class});
    if (result.isSupported) {
      return (QuickpayActivityInvoiceBinding) result.result;
    }
    // Each i has a matching o on every exit, and the pairs in the three-argument inflate and in
    // bind nest inside this one.
    AppMethodBeat.i(3086);
    QuickpayActivityInvoiceBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(3086);
    return binding;
  }

  @NonNull
  public static QuickpayActivityInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is boxed as a Byte of 1 or 0 for the argument array.
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)},
        null, changeQuickRedirect, true, 820, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class});
    if (result.isSupported) {
      return (QuickpayActivityInvoiceBinding) result.result;
    }
    AppMethodBeat.i(3094);
    // attach is false, so the return value is this layout's root even when a parent is given.
    View root = inflater.inflate(R.layout.quickpay_activity_invoice, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    QuickpayActivityInvoiceBinding binding = bind(root);
    AppMethodBeat.o(3094);
    return binding;
  }

  @NonNull
  public static QuickpayActivityInvoiceBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 821,
        new Class[]{View.class});
    if (result.isSupported) {
      return (QuickpayActivityInvoiceBinding) result.result;
    }
    AppMethodBeat.i(3102);
    // Tracks the current lookup so the failure path knows which ID was missing.
    int id;
    missingId: {
      // First of the two lookups: if both containers are absent, the message names this one.
      id = R.id.contentViewInvoiceForCtrip;
      FrameLayout contentViewInvoiceForCtrip = ViewBindings.findChildViewById(rootView, id);
      if (contentViewInvoiceForCtrip == null) {
        break missingId;
      }

      id = R.id.contentViewInvoiceForHotel;
      FrameLayout contentViewInvoiceForHotel = ViewBindings.findChildViewById(rootView, id);
      if (contentViewInvoiceForHotel == null) {
        break missingId;
      }

      // The LinearLayout cast comes after both lookups, so missing IDs are reported before a wrong
      // root type.
      QuickpayActivityInvoiceBinding binding = new QuickpayActivityInvoiceBinding((LinearLayout) rootView,
          contentViewInvoiceForCtrip, contentViewInvoiceForHotel);
      AppMethodBeat.o(3102);
      return binding;
    }
    // Only a break from the block reaches here; the resource name makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(3102);
    throw exception;
  }
}
