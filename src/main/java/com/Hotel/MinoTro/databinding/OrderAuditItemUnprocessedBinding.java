/*
 * Binds the views of the order_audit_item_unprocessed layout into one object of typed, non-null
 * references, so callers reach each widget through a field instead of looking it up by ID.
 * Creation runs from inflate(inflater) to inflate(inflater, parent, attach) to bind(root): the
 * layout is inflated, optionally added to the parent, and then bind looks up every required child
 * and hands them all to the private constructor. Every public method except getRootLayout first
 * asks PatchProxy whether a patch replaces it, and returns the patch's result when isSupported is
 * set. A failed lookup ends bind with a NullPointerException naming the first absent ID.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.android.common.widget.AppCompatEditTextEx;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Instances are built only by bind, after every child lookup has succeeded, so no field of a
 * constructed object is null; all fields are final and set once.
 */
public final class OrderAuditItemUnprocessedBinding implements ViewBinding {
  // Hot-patch redirect hook; each proxied method defers to a patch when one is installed.
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final LinearLayoutCompat rootLayout;

  @NonNull
  public final TextView arriveDateTv;

  @NonNull
  public final TextView arrivedBtn;

  @NonNull
  public final LinearLayout auditSettingsContentView;

  @NonNull
  public final AppCompatEditTextEx confirmNoEdit;

  @NonNull
  public final LinearLayout confirmNoView;

  @NonNull
  public final LinearLayout contactIm;

  @NonNull
  public final TextView customerTv;

  @NonNull
  public final LinearLayoutCompat detailsContentView;

  @NonNull
  public final LinearLayoutCompat editContentView;

  @NonNull
  public final AppCompatEditTextEx extFeeEdit;

  @NonNull
  public final LinearLayout extFeeView;

  /**
   * Not found by ID: bind assigns it the root view itself, so it is identical to rootLayout.
   */
  @NonNull
  public final LinearLayoutCompat rootContentView;

  @NonNull
  public final TextView leaveDateTv;

  @NonNull
  public final LinearLayout leaveDateView;

  @NonNull
  public final TextView leavedBtn;

  @NonNull
  public final ImageView messageImg;

  @NonNull
  public final TextView orderAuditStatusTv;

  @NonNull
  public final TextView orderIdTv;

  @NonNull
  public final LinearLayoutCompat orderStatusBar;

  @NonNull
  public final TextView preLeaveDateTv;

  @NonNull
  public final LinearLayout preLeaveDateView;

  @NonNull
  public final AppCompatEditTextEx roomNoEdit;

  @NonNull
  public final LinearLayout roomNoView;

  @NonNull
  public final TextView roomTypeTv;

  @NonNull
  public final TextView submitBtn;

  @NonNull
  public final TextView tagIconCreditTv;

  @NonNull
  public final TextView tagIconGuaranteedTv;

  @NonNull
  public final TextView tagIconMultiRoomTv;

  @NonNull
  public final TextView tagIconPPTv;

  @NonNull
  public final TextView unArrivedBtn;

  @NonNull
  public final AppCompatEditTextEx unArrivedReasonEdit;

  @NonNull
  public final LinearLayout unArrivedReasonView;

  /**
   * Stores the found views without checks, because bind, its only caller, has already rejected
   * nulls; many neighbouring parameters share a type, so the order must match the call at the end
   * of bind exactly, or widgets would be mis-wired without a compile error.
   */
  private OrderAuditItemUnprocessedBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView arriveDateTv, @NonNull TextView arrivedBtn,
      @NonNull LinearLayout auditSettingsContentView, @NonNull AppCompatEditTextEx confirmNoEdit,
      @NonNull LinearLayout confirmNoView, @NonNull LinearLayout contactIm,
      @NonNull TextView customerTv, @NonNull LinearLayoutCompat detailsContentView,
      @NonNull LinearLayoutCompat editContentView, @NonNull AppCompatEditTextEx extFeeEdit,
      @NonNull LinearLayout extFeeView, @NonNull LinearLayoutCompat rootContentView,
      @NonNull TextView leaveDateTv, @NonNull LinearLayout leaveDateView,
      @NonNull TextView leavedBtn, @NonNull ImageView messageImg,
      @NonNull TextView orderAuditStatusTv, @NonNull TextView orderIdTv,
      @NonNull LinearLayoutCompat orderStatusBar, @NonNull TextView preLeaveDateTv,
      @NonNull LinearLayout preLeaveDateView, @NonNull AppCompatEditTextEx roomNoEdit,
      @NonNull LinearLayout roomNoView, @NonNull TextView roomTypeTv, @NonNull TextView submitBtn,
      @NonNull TextView tagIconCreditTv, @NonNull TextView tagIconGuaranteedTv,
      @NonNull TextView tagIconMultiRoomTv, @NonNull TextView tagIconPPTv,
      @NonNull TextView unArrivedBtn, @NonNull AppCompatEditTextEx unArrivedReasonEdit,
      @NonNull LinearLayout unArrivedReasonView) {
    this.rootLayout = rootView;
    this.arriveDateTv = arriveDateTv;
    this.arrivedBtn = arrivedBtn;
    this.auditSettingsContentView = auditSettingsContentView;
    this.confirmNoEdit = confirmNoEdit;
    this.confirmNoView = confirmNoView;
    this.contactIm = contactIm;
    this.customerTv = customerTv;
    this.detailsContentView = detailsContentView;
    this.editContentView = editContentView;
    this.extFeeEdit = extFeeEdit;
    this.extFeeView = extFeeView;
    this.rootContentView = rootContentView;
    this.leaveDateTv = leaveDateTv;
    this.leaveDateView = leaveDateView;
    this.leavedBtn = leavedBtn;
    this.messageImg = messageImg;
    this.orderAuditStatusTv = orderAuditStatusTv;
    this.orderIdTv = orderIdTv;
    this.orderStatusBar = orderStatusBar;
    this.preLeaveDateTv = preLeaveDateTv;
    this.preLeaveDateView = preLeaveDateView;
    this.roomNoEdit = roomNoEdit;
    this.roomNoView = roomNoView;
    this.roomTypeTv = roomTypeTv;
    this.submitBtn = submitBtn;
    this.tagIconCreditTv = tagIconCreditTv;
    this.tagIconGuaranteedTv = tagIconGuaranteedTv;
    this.tagIconMultiRoomTv = tagIconMultiRoomTv;
    this.tagIconPPTv = tagIconPPTv;
    this.unArrivedBtn = unArrivedBtn;
    this.unArrivedReasonEdit = unArrivedReasonEdit;
    this.unArrivedReasonView = unArrivedReasonView;
  }

  @NonNull
  public LinearLayoutCompat getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Passes this and false, where the static methods pass null and true; with no patch handling
    // the call it falls back to getRootLayout, so both return the same object.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
        1320, new Class[0], View.class);
    if (result.isSupported) {
      return (View) result.result;
    }
    return getRootLayout();
  }

  @NonNull
  public static OrderAuditItemUnprocessedBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the result is detached and its
    // root gets no LayoutParams from a parent.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect,
        true, 1317, new Class[]{LayoutInflater.class}, OrderAuditItemUnprocessedBinding.class);
    if (result.isSupported) {
      return (OrderAuditItemUnprocessedBinding) result.result;
    }
    return OrderAuditItemUnprocessedBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static OrderAuditItemUnprocessedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The boolean is boxed as a Byte of 1 or 0 in the argument array, while the type array still
    // lists boolean.class.
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 1318,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        OrderAuditItemUnprocessedBinding.class);
    if (result.isSupported) {
      return (OrderAuditItemUnprocessedBinding) result.result;
    }
    // With attachToRoot false, inflate returns the layout's own root rather than parent, which
    // bind needs to cast to LinearLayoutCompat; a given parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.order_audit_item_unprocessed, parent, false);
    // Attaching is done by hand afterwards, so parent must be non-null whenever attachToParent is
    // true, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return OrderAuditItemUnprocessedBinding.bind(root);
  }

  @NonNull
  public static OrderAuditItemUnprocessedBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect,
        true, 1319, new Class[]{View.class}, OrderAuditItemUnprocessedBinding.class);
    if (result.isSupported) {
      return (OrderAuditItemUnprocessedBinding) result.result;
    }
    // Declared outside the labelled block so that, after a break, it still holds the ID whose
    // lookup returned null, which the code after the block turns into the error message.
    int id;
    // Each lookup sets id first and breaks out of the block on null, so lookups stop at the first
    // missing view; for example, if the first three views are found but confirmNoEdit is not, id
    // is R.id.confirmNoEdit when the break reaches the throw.
    missingId: {
      id = R.id.arriveDateTv;
      // findViewById searches rootView and its descendants and is generic, so the result is cast
      // to the declared type; a view with the right ID but an incompatible class fails with
      // ClassCastException instead of reaching the null check.
      TextView arriveDateTv = rootView.findViewById(id);
      if (arriveDateTv == null) {
        break missingId;
      }

      id = R.id.arrivedBtn;
      TextView arrivedBtn = rootView.findViewById(id);
      if (arrivedBtn == null) {
        break missingId;
      }

      id = R.id.auditSettingsContentView;
      LinearLayout auditSettingsContentView = rootView.findViewById(id);
      if (auditSettingsContentView == null) {
        break missingId;
      }

      id = R.id.confirmNoEdit;
      AppCompatEditTextEx confirmNoEdit = rootView.findViewById(id);
      if (confirmNoEdit == null) {
        break missingId;
      }

      id = R.id.confirmNoView;
      LinearLayout confirmNoView = rootView.findViewById(id);
      if (confirmNoView == null) {
        break missingId;
      }

      id = R.id.contactIm;
      LinearLayout contactIm = rootView.findViewById(id);
      if (contactIm == null) {
        break missingId;
      }

      id = R.id.customerTv;
      TextView customerTv = rootView.findViewById(id);
      if (customerTv == null) {
        break missingId;
      }

      id = R.id.detailsContentView;
      LinearLayoutCompat detailsContentView = rootView.findViewById(id);
      if (detailsContentView == null) {
        break missingId;
      }

      id = R.id.editContentView;
      LinearLayoutCompat editContentView = rootView.findViewById(id);
      if (editContentView == null) {
        break missingId;
      }

      id = R.id.extFeeEdit;
      AppCompatEditTextEx extFeeEdit = rootView.findViewById(id);
      if (extFeeEdit == null) {
        break missingId;
      }

      id = R.id.extFeeView;
      LinearLayout extFeeView = rootView.findViewById(id);
      if (extFeeView == null) {
        break missingId;
      }

      // Taken by cast with no ID lookup, so a root that is not a LinearLayoutCompat throws
      // ClassCastException here, after the earlier lookups have succeeded.
      LinearLayoutCompat rootContentView = (LinearLayoutCompat) rootView;

      id = R.id.leaveDateTv;
      TextView leaveDateTv = rootView.findViewById(id);
      if (leaveDateTv == null) {
        break missingId;
      }

      id = R.id.leaveDateView;
      LinearLayout leaveDateView = rootView.findViewById(id);
      if (leaveDateView == null) {
        break missingId;
      }

      id = R.id.leavedBtn;
      TextView leavedBtn = rootView.findViewById(id);
      if (leavedBtn == null) {
        break missingId;
      }

      id = R.id.messageImg;
      ImageView messageImg = rootView.findViewById(id);
      if (messageImg == null) {
        break missingId;
      }

      id = R.id.orderAuditStatusTv;
      TextView orderAuditStatusTv = rootView.findViewById(id);
      if (orderAuditStatusTv == null) {
        break missingId;
      }

      id = R.id.orderIdTv;
      TextView orderIdTv = rootView.findViewById(id);
      if (orderIdTv == null) {
        break missingId;
      }

      id = R.id.orderStatusBar;
      LinearLayoutCompat orderStatusBar = rootView.findViewById(id);
      if (orderStatusBar == null) {
        break missingId;
      }

      id = R.id.preLeaveDateTv;
      TextView preLeaveDateTv = rootView.findViewById(id);
      if (preLeaveDateTv == null) {
        break missingId;
      }

      id = R.id.preLeaveDateView;
      LinearLayout preLeaveDateView = rootView.findViewById(id);
      if (preLeaveDateView == null) {
        break missingId;
      }

      id = R.id.roomNoEdit;
      AppCompatEditTextEx roomNoEdit = rootView.findViewById(id);
      if (roomNoEdit == null) {
        break missingId;
      }

      id = R.id.roomNoView;
      LinearLayout roomNoView = rootView.findViewById(id);
      if (roomNoView == null) {
        break missingId;
      }

      id = R.id.roomTypeTv;
      TextView roomTypeTv = rootView.findViewById(id);
      if (roomTypeTv == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      TextView submitBtn = rootView.findViewById(id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.tagIconCreditTv;
      TextView tagIconCreditTv = rootView.findViewById(id);
      if (tagIconCreditTv == null) {
        break missingId;
      }

      id = R.id.tagIconGuaranteedTv;
      TextView tagIconGuaranteedTv = rootView.findViewById(id);
      if (tagIconGuaranteedTv == null) {
        break missingId;
      }

      id = R.id.tagIconMultiRoomTv;
      TextView tagIconMultiRoomTv = rootView.findViewById(id);
      if (tagIconMultiRoomTv == null) {
        break missingId;
      }

      id = R.id.tagIconPPTv;
      TextView tagIconPPTv = rootView.findViewById(id);
      if (tagIconPPTv == null) {
        break missingId;
      }

      id = R.id.unArrivedBtn;
      TextView unArrivedBtn = rootView.findViewById(id);
      if (unArrivedBtn == null) {
        break missingId;
      }

      id = R.id.unArrivedReasonEdit;
      AppCompatEditTextEx unArrivedReasonEdit = rootView.findViewById(id);
      if (unArrivedReasonEdit == null) {
        break missingId;
      }

      id = R.id.unArrivedReasonView;
      LinearLayout unArrivedReasonView = rootView.findViewById(id);
      if (unArrivedReasonView == null) {
        break missingId;
      }

      // Reached only when every lookup found a view; the root is cast again for the rootView
      // parameter and is also passed as rootContentView.
      return new OrderAuditItemUnprocessedBinding((LinearLayoutCompat) rootView, arriveDateTv,
          arrivedBtn, auditSettingsContentView, confirmNoEdit, confirmNoView, contactIm,
          customerTv, detailsContentView, editContentView, extFeeEdit, extFeeView, rootContentView,
          leaveDateTv, leaveDateView, leavedBtn, messageImg, orderAuditStatusTv, orderIdTv,
          orderStatusBar, preLeaveDateTv, preLeaveDateView, roomNoEdit, roomNoView, roomTypeTv,
          submitBtn, tagIconCreditTv, tagIconGuaranteedTv, tagIconMultiRoomTv, tagIconPPTv,
          unArrivedBtn, unArrivedReasonEdit, unArrivedReasonView);
    }
    // getResourceName turns the numeric ID into its full resource name for the message; it throws
    // Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // This throw is the only way a failed bind ends, so no partly filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
