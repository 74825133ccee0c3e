/*
 * Binds the views of the quickpay_bill_item_confirmed layout. inflate loads the layout, optionally
 * attaches it to a parent, and hands the root to bind. bind looks up nine TextViews by ID and
 * stores them in final fields, or throws naming the first ID it could not find, so no partial
 * binding is ever returned. getRoot, both inflate overloads and bind first offer the call to
 * PatchProxy and return its result when that result is supported. The inflate overloads and bind
 * bracket their own work with matching AppMethodBeat.i and o calls.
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

public final class QuickpayBillItemConfirmedBinding implements ViewBinding {
  /**
   * Every PatchProxy.proxy call in this class receives this one static field, each with its own
   * constant, so a single assignment affects every method that dispatches through it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * The top-level view that bind was given; bind casts it, so the layout's outermost element must
   * be a LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat root;

  @NonNull
  public final TextView amountTv;

  @NonNull
  public final TextView creditTagTv;

  @NonNull
  public final TextView dateTv;

  @NonNull
  public final TextView guaranteedTagTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView orderIdTv;

  @NonNull
  public final TextView ppTagTv;

  @NonNull
  public final TextView reparationsTagTv;

  @NonNull
  public final TextView roomTv;

  /**
   * Private so that instances come only from bind, after every lookup has succeeded; for that
   * reason none of the fields can be null.
   */
  private QuickpayBillItemConfirmedBinding(@NonNull LinearLayoutCompat root,
      @NonNull TextView amountTv, @NonNull TextView dateTv, @NonNull TextView nameTv,
      @NonNull TextView orderIdTv, @NonNull TextView roomTv, @NonNull TextView reparationsTagTv,
      @NonNull TextView creditTagTv, @NonNull TextView guaranteedTagTv,
      @NonNull TextView ppTagTv) {
    this.root = root;
    this.amountTv = amountTv;
    this.dateTv = dateTv;
    this.nameTv = nameTv;
    this.orderIdTv = orderIdTv;
    this.roomTv = roomTv;
    this.reparationsTagTv = reparationsTagTv;
    this.creditTagTv = creditTagTv;
    this.guaranteedTagTv = guaranteedTagTv;
    this.ppTagTv = ppTagTv;
  }

  /**
   * Returns the root with its concrete type; unlike getRoot, it does not go through PatchProxy.
   */
  @NonNull
  public LinearLayoutCompat getRootLayout() {
    return root;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Robust hot-patch dispatch
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 842,
        new Class[0]);
    if (result.isSupported) {
      return (View) result.result;
    }
    return getRootLayout();
  }

  @NonNull
  public static QuickpayBillItemConfirmedBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect,
        true, 839, new Class[]{LayoutInflater.class});
    if (result.isSupported) {
      return (QuickpayBillItemConfirmedBinding) result.result;
    }
    AppMethodBeat.i(3106);
    // Passes no parent and attachToParent false, so the returned root belongs to no view hierarchy
    // until the caller adds it.
    QuickpayBillItemConfirmedBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(3106);
    return binding;
  }

  @NonNull
  public static QuickpayBillItemConfirmedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 840,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class});
    if (result.isSupported) {
      return (QuickpayBillItemConfirmedBinding) result.result;
    }
    AppMethodBeat.i(3113);
    // Always inflates with attachToRoot false, so the inflater returns the layout's own root
    // rather than the parent, and that root is what bind needs. A non-null parent still supplies
    // the LayoutParams for the root.
    View root = inflater.inflate(R.layout.quickpay_bill_item_confirmed, parent, false);
    // Passing true with a null parent throws a NullPointerException at addView, so a caller that
    // asks to attach must supply a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    QuickpayBillItemConfirmedBinding binding = bind(root);
    AppMethodBeat.o(3113);
    return binding;
  }

  @NonNull
  public static QuickpayBillItemConfirmedBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect,
        true, 841, new Class[]{View.class});
    if (result.isSupported) {
      return (QuickpayBillItemConfirmedBinding) result.result;
    }
    AppMethodBeat.i(3132);
    int id;
    // Any failed lookup breaks out of this labeled block, skips the return, and falls through to
    // the error path with id still set to the ID that failed.
    missingId: {
      // id is set before each lookup so the error path can name the view that was missing. If
      // several views are absent, the order of these steps decides which one is reported.
      id = R.id.quickPayBillAmount_tv;
      TextView amountTv = ViewBindings.findChildViewById(rootView, id);
      if (amountTv == null) {
        break missingId;
      }

      id = R.id.quickPayBillDate_tv;
      TextView dateTv = ViewBindings.findChildViewById(rootView, id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.quickPayBillName_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.quickPayBillOrderId_tv;
      TextView orderIdTv = ViewBindings.findChildViewById(rootView, id);
      if (orderIdTv == null) {
        break missingId;
      }

      id = R.id.quickPayBillRoom_tv;
      TextView roomTv = ViewBindings.findChildViewById(rootView, id);
      if (roomTv == null) {
        break missingId;
      }

      id = R.id.quickPayTagIconReparations_tv;
      TextView reparationsTagTv = ViewBindings.findChildViewById(rootView, id);
      if (reparationsTagTv == null) {
        break missingId;
      }

      id = R.id.tagIconCredit_tv;
      TextView creditTagTv = ViewBindings.findChildViewById(rootView, id);
      if (creditTagTv == null) {
        break missingId;
      }

      id = R.id.tagIconGuaranteed_tv;
      TextView guaranteedTagTv = ViewBindings.findChildViewById(rootView, id);
      if (guaranteedTagTv == null) {
        break missingId;
      }

      id = R.id.tagIconPP_tv;
      TextView ppTagTv = ViewBindings.findChildViewById(rootView, id);
      if (ppTagTv == null) {
        break missingId;
      }

      QuickpayBillItemConfirmedBinding binding = new QuickpayBillItemConfirmedBinding(
          (LinearLayoutCompat) rootView, amountTv, dateTv, nameTv, orderIdTv, roomTv,
          reparationsTagTv, creditTagTv, guaranteedTagTv, ppTagTv);
      AppMethodBeat.o(3132);
      return binding;
    }
    // getResourceName gives the full resource name, so a missing date view yields a message ending
    // in id/quickPayBillDate_tv, with the package prefix in front.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // Closes the trace mark on the failure path too, so each AppMethodBeat.i(3132) is matched
    // before the exception leaves bind.
    AppMethodBeat.o(3132);
    throw e;
  }
}
