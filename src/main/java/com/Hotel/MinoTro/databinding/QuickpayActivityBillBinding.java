/*
 * Binds the quickpay_activity_bill layout: a LinearLayout root holding three FrameLayout
 * containers found by ID. Both inflate overloads end in bind. bind looks up each container in
 * order and builds the binding only when all three exist; otherwise it throws a
 * NullPointerException naming the first missing ID. Each static method and getRoot first asks
 * PatchProxy whether a patch handles the call and returns that result if so, and AppMethodBeat
 * brackets the unpatched bodies.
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

public final class QuickpayActivityBillBinding implements ViewBinding {
  // Set by the hotfix framework when a patch replaces methods of this class.
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Returned by getRootView and getRoot; it is the same object that was passed to bind.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final FrameLayout contentViewConfirmed;

  @NonNull
  public final FrameLayout contentViewPaymentDetails;

  @NonNull
  public final FrameLayout contentViewUnconfirmed;

  /**
   * Called only from bind, once all three containers have been found.
   */
  private QuickpayActivityBillBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout contentViewConfirmed,
      @NonNull FrameLayout contentViewPaymentDetails,
      @NonNull FrameLayout contentViewUnconfirmed) {
    this.rootLayout = rootView;
    this.contentViewConfirmed = contentViewConfirmed;
    this.contentViewPaymentDetails = contentViewPaymentDetails;
    this.contentViewUnconfirmed = contentViewUnconfirmed;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Only getRoot passes this to PatchProxy; the static methods pass null.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 818, new Class[0]);
    if (result.isSupported) {
      return (View) result.result;
    }
    return getRootView();
  }

  @NonNull
  public static QuickpayActivityBillBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 815,
        new Class[]{LayoutInflater.class});
    if (result.isSupported) {
      return (QuickpayActivityBillBinding) result.result;
    }
    AppMethodBeat.i(3085);
    // No parent and no attachment; the caller adds the returned root itself.
    QuickpayActivityBillBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(3085);
    return binding;
  }

  @NonNull
  public static QuickpayActivityBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)},
        null, changeQuickRedirect, true, 816, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class});
    if (result.isSupported) {
      return (QuickpayActivityBillBinding) result.result;
    }
    AppMethodBeat.i(3092);
    // Inflating with attach false keeps the return value as the layout root; the manual addView
    // below does the attaching.
    View root = inflater.inflate(R.layout.quickpay_activity_bill, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    QuickpayActivityBillBinding binding = bind(root);
    AppMethodBeat.o(3092);
    return binding;
  }

  @NonNull
  public static QuickpayActivityBillBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 817,
        new Class[]{View.class});
    if (result.isSupported) {
      return (QuickpayActivityBillBinding) result.result;
    }
    AppMethodBeat.i(3103);
    // Updated before each lookup so the failure path reports the right ID.
    int id;
    missingId: {
      // Example: if only contentViewUnconfirmed is absent, the first two lookups pass, id ends as
      // R.id.contentViewUnconfirmed, and the message names it.
      id = R.id.contentViewConfirmed;
      FrameLayout contentViewConfirmed = ViewBindings.findChildViewById(rootView, id);
      if (contentViewConfirmed == null) {
        break missingId;
      }

      id = R.id.contentViewPaymentDetails;
      FrameLayout contentViewPaymentDetails = ViewBindings.findChildViewById(rootView, id);
      if (contentViewPaymentDetails == null) {
        break missingId;
      }

      id = R.id.contentViewUnconfirmed;
      FrameLayout contentViewUnconfirmed = ViewBindings.findChildViewById(rootView, id);
      if (contentViewUnconfirmed == null) {
        break missingId;
      }

      // The cast runs last, so a root that is not a LinearLayout throws ClassCastException only
      // when all three containers exist.
      QuickpayActivityBillBinding binding = new QuickpayActivityBillBinding((LinearLayout) rootView,
          contentViewConfirmed, contentViewPaymentDetails, contentViewUnconfirmed);
      AppMethodBeat.o(3103);
      return binding;
    }
    // Reached only by a break from the labeled block.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(3103);
    throw exception;
  }
}
