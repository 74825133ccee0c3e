/*
 * Binds one row of the group order list. The row's root is a swipe layout holding text views for
 * the order details plus swipe_accept, swipe_cancel and swipe_refuse text views and a divider.
 * inflate builds the row and bind resolves each required child by id, throwing with the name of
 * the first missing one. Unlike the other two bindings, swipeLayout is not looked up: it is the
 * root itself, so it and rootLayout refer to the same object. Each method except getRootLayout
 * first consults the patch proxy.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.android.common.view.swipe.SwipeLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class GroupOrderListItemBinding implements ViewBinding {
  /**
   * Static shared by all PatchProxy.proxy calls below; no code in this class assigns it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * The row root; bind requires rootView to be a SwipeLayout.
   */
  @NonNull
  private final SwipeLayout rootLayout;

  @NonNull
  public final TextView clientName;

  @NonNull
  public final TextView formType;

  @NonNull
  public final TextView orderId;

  @NonNull
  public final TextView quantity;

  @NonNull
  public final TextView roomName;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView unprocess;

  @NonNull
  public final TextView swipeAccept;

  @NonNull
  public final TextView swipeCancel;

  /**
   * Same object as rootLayout, since bind sets both from rootView.
   */
  @NonNull
  public final SwipeLayout swipeLayout;

  /**
   * Typed as a plain View, so bind accepts a view of any class under swipe_divider.
   */
  @NonNull
  public final View swipeDivider;

  @NonNull
  public final TextView swipeRefuse;

  /**
   * Private so that only bind creates rows. The argument order must match bind's call, where
   * several TextView arguments could be swapped without a compile error.
   */
  private GroupOrderListItemBinding(@NonNull SwipeLayout rootLayout, @NonNull TextView clientName,
      @NonNull TextView formType, @NonNull TextView orderId, @NonNull TextView quantity,
      @NonNull TextView roomName, @NonNull TextView time, @NonNull TextView unprocess,
      @NonNull TextView swipeAccept, @NonNull TextView swipeCancel,
      @NonNull SwipeLayout swipeLayout, @NonNull View swipeDivider,
      @NonNull TextView swipeRefuse) {
    this.rootLayout = rootLayout;
    this.clientName = clientName;
    this.formType = formType;
    this.orderId = orderId;
    this.quantity = quantity;
    this.roomName = roomName;
    this.time = time;
    this.unprocess = unprocess;
    this.swipeAccept = swipeAccept;
    this.swipeCancel = swipeCancel;
    this.swipeLayout = swipeLayout;
    this.swipeDivider = swipeDivider;
    this.swipeRefuse = swipeRefuse;
  }

  @NonNull
  public SwipeLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // When the proxy reports isSupported, its result replaces the root returned by getRootLayout.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 984,
        new Class[0], View.class);
    if (result.isSupported) {
      return (View) result.result;
    }
    return getRootLayout();
  }

  @NonNull
  public static GroupOrderListItemBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 981,
        new Class[]{LayoutInflater.class}, GroupOrderListItemBinding.class);
    if (result.isSupported) {
      return (GroupOrderListItemBinding) result.result;
    }
    // With no parent, the row's root gets no parent layout params; a list adapter would normally
    // use the three-argument form instead.
    return GroupOrderListItemBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static GroupOrderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag travels to the proxy boxed as Byte 1 or 0.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)},
        null, changeQuickRedirect, true, 982, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        GroupOrderListItemBinding.class);
    if (result.isSupported) {
      return (GroupOrderListItemBinding) result.result;
    }
    // Passing parent without attaching gives the row layout params from the list, while bind still
    // receives the row root.
    View root = inflater.inflate(R.layout.group_order_list_item, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return GroupOrderListItemBinding.bind(root);
  }

  @NonNull
  public static GroupOrderListItemBinding bind(@NonNull View rootView) {
    // A patched result returns before any view lookup.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 983,
        new Class[]{View.class}, GroupOrderListItemBinding.class);
    if (result.isSupported) {
      return (GroupOrderListItemBinding) result.result;
    }
    // Stops at the first required view that is missing and reports its id.
    int id;
    // A failed lookup breaks out with id still holding that view's id; for example, a missing
    // swipe_divider leaves id as R.id.swipe_divider for the report below.
    missingId: {
      // The order here decides which id is reported when several views are missing.
      id = R.id.order_clientName;
      TextView clientName = rootView.findViewById(id);
      if (clientName == null) {
        break missingId;
      }

      id = R.id.order_formType;
      TextView formType = rootView.findViewById(id);
      if (formType == null) {
        break missingId;
      }

      id = R.id.order_orderID;
      TextView orderId = rootView.findViewById(id);
      if (orderId == null) {
        break missingId;
      }

      id = R.id.order_quantity;
      TextView quantity = rootView.findViewById(id);
      if (quantity == null) {
        break missingId;
      }

      id = R.id.order_roomName;
      TextView roomName = rootView.findViewById(id);
      if (roomName == null) {
        break missingId;
      }

      id = R.id.order_time;
      TextView time = rootView.findViewById(id);
      if (time == null) {
        break missingId;
      }

      id = R.id.order_unprocess;
      TextView unprocess = rootView.findViewById(id);
      if (unprocess == null) {
        break missingId;
      }

      id = R.id.swipe_accept;
      TextView swipeAccept = rootView.findViewById(id);
      if (swipeAccept == null) {
        break missingId;
      }

      id = R.id.swipe_cancel;
      TextView swipeCancel = rootView.findViewById(id);
      if (swipeCancel == null) {
        break missingId;
      }

      // Taken from rootView without a lookup or null check, because rootView is non-null; if it is
      // not a SwipeLayout, this cast throws ClassCastException before any later id is checked.
      SwipeLayout swipeLayout = (SwipeLayout) rootView;

      id = R.id.swipe_divider;
      // Only checked for presence, since any View class is accepted.
      View swipeDivider = rootView.findViewById(id);
      if (swipeDivider == null) {
        break missingId;
      }

      id = R.id.swipe_refuse;
      TextView swipeRefuse = rootView.findViewById(id);
      if (swipeRefuse == null) {
        break missingId;
      }

      // Casts rootView again for rootLayout, so both fields hold the same instance.
      return new GroupOrderListItemBinding((SwipeLayout) rootView, clientName, formType, orderId,
          quantity, roomName, time, unprocess, swipeAccept, swipeCancel, swipeLayout, swipeDivider,
          swipeRefuse);
    }
    // The resource name of the first missing id becomes the message of the exception thrown next.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
