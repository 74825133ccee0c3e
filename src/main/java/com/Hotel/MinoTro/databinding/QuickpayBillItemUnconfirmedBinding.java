/*
 * Binds the views of the quickpay_bill_item_unconfirmed layout. It follows the same
 * inflate-then-bind path as the confirmed bill item and reuses that item's IDs for the amount,
 * date, name, order, room and tag views. It also binds a divider View, a confirm TextView, a
 * SegmentControl and a LinearLayout, which makes thirteen required views in all. bind stops at the
 * first ID it cannot find and throws with that ID's resource name. It builds the binding only when
 * every lookup succeeds. Each public method except getRootLayout checks PatchProxy first and
 * returns the proxied result when it is supported.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.android.common.widget.segmentcontrol.SegmentControl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class QuickpayBillItemUnconfirmedBinding implements ViewBinding {
  /**
   * This static is shared by every method of this class. Each PatchProxy call pairs it with that
   * method's own constant.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * The view passed to bind, cast to LinearLayoutCompat, so the layout's outermost element must
   * have that type or bind fails with a ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat root;

  @NonNull
  public final TextView amountTv;

  @NonNull
  public final TextView confirmTv;

  @NonNull
  public final TextView creditTagTv;

  @NonNull
  public final TextView dateTv;

  /**
   * Bound as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView guaranteedTagTv;

  @NonNull
  public final LinearLayout modifyLayout;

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
   * The type comes from the layout. The lookup at R.id.quickPayBillSC is typed as SegmentControl,
   * so a view of another type at that ID would fail at the assignment.
   */
  @NonNull
  public final SegmentControl segmentControl;

  /**
   * The parameter order here differs from the order in which the fields are declared. Callers must
   * follow this signature, which matches the order of the lookups in bind.
   */
  private QuickpayBillItemUnconfirmedBinding(@NonNull LinearLayoutCompat root,
      @NonNull View dividerView, @NonNull TextView amountTv, @NonNull TextView confirmTv,
      @NonNull TextView dateTv, @NonNull TextView nameTv, @NonNull TextView orderIdTv,
      @NonNull TextView roomTv, @NonNull SegmentControl segmentControl,
      @NonNull LinearLayout modifyLayout, @NonNull TextView reparationsTagTv,
      @NonNull TextView creditTagTv, @NonNull TextView guaranteedTagTv,
      @NonNull TextView ppTagTv) {
    this.root = root;
    this.dividerView = dividerView;
    this.amountTv = amountTv;
    this.confirmTv = confirmTv;
    this.dateTv = dateTv;
    this.nameTv = nameTv;
    this.orderIdTv = orderIdTv;
    this.roomTv = roomTv;
    this.segmentControl = segmentControl;
    this.modifyLayout = modifyLayout;
    this.reparationsTagTv = reparationsTagTv;
    this.creditTagTv = creditTagTv;
    this.guaranteedTagTv = guaranteedTagTv;
    this.ppTagTv = ppTagTv;
  }

  /**
   * Typed accessor that reads the field directly and does not go through PatchProxy.
   */
  @NonNull
  public LinearLayoutCompat getRootLayout() {
    return root;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Robust hot-patch dispatch
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 846,
        new Class[0]);
    if (result.isSupported) {
      return (View) result.result;
    }
    // Reached only when PatchProxy did not supply a result; it returns the same object as
    // getRootLayout, widened to View.
    return getRootLayout();
  }

  @NonNull
  public static QuickpayBillItemUnconfirmedBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect,
        true, 843, new Class[]{LayoutInflater.class});
    if (result.isSupported) {
      return (QuickpayBillItemUnconfirmedBinding) result.result;
    }
    AppMethodBeat.i(3101);
    // Delegates to the three-argument overload with a null parent, so the root is returned
    // detached and without LayoutParams from any parent.
    QuickpayBillItemUnconfirmedBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(3101);
    return binding;
  }

  @NonNull
  public static QuickpayBillItemUnconfirmedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 844,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class});
    if (result.isSupported) {
      return (QuickpayBillItemUnconfirmedBinding) result.result;
    }
    AppMethodBeat.i(3107);
    // Inflating with attachToRoot false makes the inflater return the layout root itself, which
    // bind requires. Attachment, if wanted, happens separately on the next lines.
    View root = inflater.inflate(R.layout.quickpay_bill_item_unconfirmed, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    QuickpayBillItemUnconfirmedBinding binding = bind(root);
    AppMethodBeat.o(3107);
    return binding;
  }

  @NonNull
  public static QuickpayBillItemUnconfirmedBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect,
        true, 845, new Class[]{View.class});
    if (result.isSupported) {
      return (QuickpayBillItemUnconfirmedBinding) result.result;
    }
    AppMethodBeat.i(3129);
    int id;
    // The labeled block turns thirteen null checks into one shared failure path that is entered by
    // break.
    missingId: {
      // dividerView is looked up first, so if it is missing it is the view reported, even when
      // later views are also absent.
      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.quickPayBillAmount_tv;
      TextView amountTv = ViewBindings.findChildViewById(rootView, id);
      if (amountTv == null) {
        break missingId;
      }

      id = R.id.quickPayBillConfirm_tv;
      TextView confirmTv = ViewBindings.findChildViewById(rootView, id);
      if (confirmTv == null) {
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

      // The generic findChildViewById infers SegmentControl from the variable it is assigned to.
      id = R.id.quickPayBillSC;
      SegmentControl segmentControl = ViewBindings.findChildViewById(rootView, id);
      if (segmentControl == null) {
        break missingId;
      }

      id = R.id.quickPayModify_ll;
      LinearLayout modifyLayout = ViewBindings.findChildViewById(rootView, id);
      if (modifyLayout == null) {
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

      // Built only after all thirteen lookups have returned non-null.
      QuickpayBillItemUnconfirmedBinding binding = new QuickpayBillItemUnconfirmedBinding(
          (LinearLayoutCompat) rootView, dividerView, amountTv, confirmTv, dateTv, nameTv,
          orderIdTv, roomTv, segmentControl, modifyLayout, reparationsTagTv, creditTagTv,
          guaranteedTagTv, ppTagTv);
      AppMethodBeat.o(3129);
      return binding;
    }
    // Resolves the numeric ID left in id from the last failed lookup into its resource name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // Ends the trace span before throwing, so the entry and exit marks stay paired on this path as
    // well.
    AppMethodBeat.o(3129);
    throw e;
  }
}
