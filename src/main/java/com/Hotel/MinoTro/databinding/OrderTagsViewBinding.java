/*
 * Binds the views of the order_tags_view layout to typed fields so callers can reach them without
 * looking each one up again. Both inflate overloads end in bind. bind checks each required child
 * ID in a fixed order and builds the binding only when every one is found; otherwise it throws a
 * NullPointerException naming the first missing ID. The root must itself be a FlexboxLayout, and
 * it is stored twice, as the root and as tagsLayout. Every public method except getRootView first
 * offers its call to PatchProxy and returns the patched result when the patch supports it.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.google.android.flexbox.FlexboxLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * All fields are final and set once by the private constructor, so a binding keeps the views found
 * at bind time and never looks them up again.
 */
public final class OrderTagsViewBinding implements ViewBinding {
  // Set by the hotfix framework when a patch replaces methods of this class.
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Same FlexboxLayout instance as tagsLayout, because bind passes the cast root for both
   * constructor arguments.
   */
  @NonNull
  private final FlexboxLayout rootLayout;

  @NonNull
  public final TextView isFullyBookedOrderTv;

  @NonNull
  public final TextView isGroupTv;

  @NonNull
  public final TextView orderIdTv;

  @NonNull
  public final TextView orderSourceTypeTv;

  @NonNull
  public final AppCompatImageView orderTagChannelImage;

  @NonNull
  public final TextView orderTagCreditTv;

  /**
   * Refers to the root view itself rather than to a child looked up by ID.
   */
  @NonNull
  public final FlexboxLayout tagsLayout;

  @NonNull
  public final TextView orderTagFreeSaleTv;

  @NonNull
  public final TextView orderTagGuaranteedTv;

  @NonNull
  public final TextView orderTagIsHoldRoomTv;

  @NonNull
  public final TextView orderTagPrepayTv;

  @NonNull
  public final TextView orderTagSourceTypeTv;

  @NonNull
  public final TextView orderTagUrgencyTv;

  @NonNull
  public final TextView orderTypeTv;

  /**
   * Only bind calls this, and only after every lookup succeeded, so no argument is null.
   */
  private OrderTagsViewBinding(@NonNull FlexboxLayout rootView,
      @NonNull TextView isFullyBookedOrderTv, @NonNull TextView isGroupTv,
      @NonNull TextView orderIdTv, @NonNull TextView orderSourceTypeTv,
      @NonNull AppCompatImageView orderTagChannelImage, @NonNull TextView orderTagCreditTv,
      @NonNull FlexboxLayout tagsLayout, @NonNull TextView orderTagFreeSaleTv,
      @NonNull TextView orderTagGuaranteedTv, @NonNull TextView orderTagIsHoldRoomTv,
      @NonNull TextView orderTagPrepayTv, @NonNull TextView orderTagSourceTypeTv,
      @NonNull TextView orderTagUrgencyTv, @NonNull TextView orderTypeTv) {
    this.rootLayout = rootView;
    this.isFullyBookedOrderTv = isFullyBookedOrderTv;
    this.isGroupTv = isGroupTv;
    this.orderIdTv = orderIdTv;
    this.orderSourceTypeTv = orderSourceTypeTv;
    this.orderTagChannelImage = orderTagChannelImage;
    this.orderTagCreditTv = orderTagCreditTv;
    this.tagsLayout = tagsLayout;
    this.orderTagFreeSaleTv = orderTagFreeSaleTv;
    this.orderTagGuaranteedTv = orderTagGuaranteedTv;
    this.orderTagIsHoldRoomTv = orderTagIsHoldRoomTv;
    this.orderTagPrepayTv = orderTagPrepayTv;
    this.orderTagSourceTypeTv = orderTagSourceTypeTv;
    this.orderTagUrgencyTv = orderTagUrgencyTv;
    this.orderTypeTv = orderTypeTv;
  }

  /**
   * Returns the root typed as FlexboxLayout; unlike getRoot it has no patch check.
   */
  @NonNull
  public FlexboxLayout getRootView() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // When a patch supports this call, its result replaces the normal path. getRoot passes this
    // and false here; the static methods pass null and true.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 810, new Class[0]);
    if (result.isSupported) {
      return (View) result.result;
    }
    return getRootView();
  }

  @NonNull
  public static OrderTagsViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A supported patch result is returned before any trace call is made.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 807,
        new Class[]{LayoutInflater.class});
    if (result.isSupported) {
      return (OrderTagsViewBinding) result.result;
    }
    // AppMethodBeat.i and o bracket the unpatched body with the same tag, and every exit after i
    // must reach a matching o, including the throw in bind.
    AppMethodBeat.i(3090);
    OrderTagsViewBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(3090);
    return binding;
  }

  @NonNull
  public static OrderTagsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The boolean is boxed as a Byte of 1 or 0 in the argument array, while the type array still
    // declares boolean.class.
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)},
        null, changeQuickRedirect, true, 808, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class});
    if (result.isSupported) {
      return (OrderTagsViewBinding) result.result;
    }
    AppMethodBeat.i(3098);
    // Inflating with attach false returns the layout's own root instead of the parent, while the
    // parent is still used to build layout params. Attaching is then done by hand.
    View root = inflater.inflate(R.layout.order_tags_view, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    OrderTagsViewBinding binding = bind(root);
    AppMethodBeat.o(3098);
    return binding;
  }

  @NonNull
  public static OrderTagsViewBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 809,
        new Class[]{View.class});
    if (result.isSupported) {
      return (OrderTagsViewBinding) result.result;
    }
    AppMethodBeat.i(3126);
    // id is set before each lookup so that, on a break, it still holds the ID that failed.
    int id;
    // The labeled block gives one failure exit: each null lookup breaks past the constructor call
    // to the exception code below.
    missingId: {
      id = R.id.isFullyBookedOrder_tv;
      // ViewBindings.findChildViewById returns null when no view under the root carries this ID.
      TextView isFullyBookedOrderTv = ViewBindings.findChildViewById(rootView, id);
      if (isFullyBookedOrderTv == null) {
        break missingId;
      }

      id = R.id.isGroup;
      TextView isGroupTv = ViewBindings.findChildViewById(rootView, id);
      if (isGroupTv == null) {
        break missingId;
      }

      id = R.id.orderId_tv;
      TextView orderIdTv = ViewBindings.findChildViewById(rootView, id);
      if (orderIdTv == null) {
        break missingId;
      }

      id = R.id.orderSourceType_tv;
      TextView orderSourceTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (orderSourceTypeTv == null) {
        break missingId;
      }

      id = R.id.orderTagChannel_image;
      AppCompatImageView orderTagChannelImage = ViewBindings.findChildViewById(rootView, id);
      if (orderTagChannelImage == null) {
        break missingId;
      }

      id = R.id.orderTagCredit_tv;
      TextView orderTagCreditTv = ViewBindings.findChildViewById(rootView, id);
      if (orderTagCreditTv == null) {
        break missingId;
      }

      // This is a cast, not a lookup: a root that is not a FlexboxLayout throws ClassCastException
      // here, after the first six lookups have passed and before the remaining ones run.
      FlexboxLayout tagsLayout = (FlexboxLayout) rootView;

      id = R.id.orderTagFreeSale_tv;
      TextView orderTagFreeSaleTv = ViewBindings.findChildViewById(rootView, id);
      if (orderTagFreeSaleTv == null) {
        break missingId;
      }

      id = R.id.orderTagGuaranteed_tv;
      TextView orderTagGuaranteedTv = ViewBindings.findChildViewById(rootView, id);
      if (orderTagGuaranteedTv == null) {
        break missingId;
      }

      id = R.id.orderTagIsHoldRoom_tv;
      TextView orderTagIsHoldRoomTv = ViewBindings.findChildViewById(rootView, id);
      if (orderTagIsHoldRoomTv == null) {
        break missingId;
      }

      id = R.id.orderTagPrepay_tv;
      TextView orderTagPrepayTv = ViewBindings.findChildViewById(rootView, id);
      if (orderTagPrepayTv == null) {
        break missingId;
      }

      id = R.id.orderTagSourceType_tv;
      TextView orderTagSourceTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (orderTagSourceTypeTv == null) {
        break missingId;
      }

      id = R.id.orderTagUrgency_tv;
      TextView orderTagUrgencyTv = ViewBindings.findChildViewById(rootView, id);
      if (orderTagUrgencyTv == null) {
        break missingId;
      }

      id = R.id.orderType_tv;
      TextView orderTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (orderTypeTv == null) {
        break missingId;
      }

      // tagsLayout is passed twice, filling both the root field and the tagsLayout field.
      OrderTagsViewBinding binding = new OrderTagsViewBinding(tagsLayout, isFullyBookedOrderTv, isGroupTv,
          orderIdTv, orderSourceTypeTv, orderTagChannelImage, orderTagCreditTv, tagsLayout,
          orderTagFreeSaleTv, orderTagGuaranteedTv, orderTagIsHoldRoomTv, orderTagPrepayTv,
          orderTagSourceTypeTv, orderTagUrgencyTv, orderTypeTv);
      AppMethodBeat.o(3126);
      return binding;
    }
    // Example: if both orderId_tv and orderType_tv are absent, the checks stop at orderId_tv, so
    // only that resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(3126);
    throw exception;
  }
}
