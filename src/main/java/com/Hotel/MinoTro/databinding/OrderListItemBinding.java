/*
 * Gives typed access to the views of the order_list_item layout, whose root is a FrameLayout; one
 * of those views is a nested order_label layout bound through OrderLabelBinding. inflate inflates
 * the layout, attaches it by hand when asked, and hands the root to bind. bind looks up each view
 * in a fixed order. When the order_label view is reached, bind delegates to
 * OrderLabelBinding.bind, so a missing view either there or at the outer level ends in a
 * NullPointerException naming its id. A returned binding has every field set, and each public
 * method except getRootView first checks PatchProxy for a patched result.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class OrderListItemBinding implements ViewBinding {
  /**
   * Static hook read by each PatchProxy.proxy call in this class; when a call's result is
   * supported, that result is returned instead.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * The view given to bind is cast to FrameLayout, so the layout root must be of that class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView arrivalTime;

  @NonNull
  public final TextView nights;

  @NonNull
  public final LinearLayout orderActions;

  @NonNull
  public final TextView clientName;

  @NonNull
  public final TextView confirmCancel;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final AppCompatImageView didImage;

  @NonNull
  public final RelativeLayout didLayout;

  @NonNull
  public final TextView hotelName;

  @NonNull
  public final TextView orderId;

  /**
   * Holds a nested binding rather than a view; the label's root view is reached through
   * orderLabel.getRootView().
   */
  @NonNull
  public final OrderLabelBinding orderLabel;

  /**
   * A separate view from the nested label root: it is looked up under order_label_flayout, while
   * the nested binding is built from the view with id order_label.
   */
  @NonNull
  public final FrameLayout orderLabelLayout;

  @NonNull
  public final TextView rejectCancel;

  @NonNull
  public final TextView reject;

  @NonNull
  public final TextView remarks;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView type;

  @NonNull
  public final TextView quantity;

  @NonNull
  public final TextView roomName;

  @NonNull
  public final TextView totalAmount;

  /**
   * Private; only bind creates instances, after every lookup and the nested binding have
   * succeeded.
   */
  private OrderListItemBinding(@NonNull FrameLayout rootView, @NonNull TextView arrivalTime,
      @NonNull TextView nights, @NonNull LinearLayout orderActions, @NonNull TextView clientName,
      @NonNull TextView confirmCancel, @NonNull TextView confirm,
      @NonNull AppCompatImageView didImage, @NonNull RelativeLayout didLayout,
      @NonNull TextView hotelName, @NonNull TextView orderId, @NonNull OrderLabelBinding orderLabel,
      @NonNull FrameLayout orderLabelLayout, @NonNull TextView rejectCancel,
      @NonNull TextView reject, @NonNull TextView remarks, @NonNull TextView status,
      @NonNull TextView type, @NonNull TextView quantity, @NonNull TextView roomName,
      @NonNull TextView totalAmount) {
    this.rootView = rootView;
    this.arrivalTime = arrivalTime;
    this.nights = nights;
    this.orderActions = orderActions;
    this.clientName = clientName;
    this.confirmCancel = confirmCancel;
    this.confirm = confirm;
    this.didImage = didImage;
    this.didLayout = didLayout;
    this.hotelName = hotelName;
    this.orderId = orderId;
    this.orderLabel = orderLabel;
    this.orderLabelLayout = orderLabelLayout;
    this.rejectCancel = rejectCancel;
    this.reject = reject;
    this.remarks = remarks;
    this.status = status;
    this.type = type;
    this.quantity = quantity;
    this.roomName = roomName;
    this.totalAmount = totalAmount;
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1392, new Class[0], View.class); if (result.isSupported) {return (View) result.result;}
    return getRootView();
  }

  @NonNull
  public static OrderListItemBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1389, new Class[]{LayoutInflater.class}, OrderListItemBinding.class); if (result.isSupported) {return (OrderListItemBinding) result.result;}
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater,parent,new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1390, new Class[]{LayoutInflater.class,ViewGroup.class,boolean.class}, OrderListItemBinding.class); if (result.isSupported) {return (OrderListItemBinding) result.result;}
    // Inflates with attach set to false, so the layout root and not the parent reaches bind;
    // attaching happens below when requested.
    View root = inflater.inflate(R.layout.order_list_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderListItemBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1391, new Class[]{View.class}, OrderListItemBinding.class); if (result.isSupported) {return (OrderListItemBinding) result.result;}
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Any break leaves this block with id set to the view that was not found; only a complete run
    // reaches the return inside it.
    missingId: {
      // Views are checked in this order and the first missing one is the only one reported; for
      // example, if both nights_tv and roomName_tv are absent, the message names nights_tv.
      id = R.id.arrivalTime_tv;
      TextView arrivalTime = rootView.findViewById(id);
      if (arrivalTime == null) {
        break missingId;
      }

      id = R.id.nights_tv;
      TextView nights = rootView.findViewById(id);
      if (nights == null) {
        break missingId;
      }

      id = R.id.orderActions_ll;
      LinearLayout orderActions = rootView.findViewById(id);
      if (orderActions == null) {
        break missingId;
      }

      id = R.id.orderClientNameTv;
      TextView clientName = rootView.findViewById(id);
      if (clientName == null) {
        break missingId;
      }

      id = R.id.orderConfirmCancel_tv;
      TextView confirmCancel = rootView.findViewById(id);
      if (confirmCancel == null) {
        break missingId;
      }

      id = R.id.orderConfirm_tv;
      TextView confirm = rootView.findViewById(id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.orderDid_img;
      AppCompatImageView didImage = rootView.findViewById(id);
      if (didImage == null) {
        break missingId;
      }

      id = R.id.orderDid_ll;
      RelativeLayout didLayout = rootView.findViewById(id);
      if (didLayout == null) {
        break missingId;
      }

      id = R.id.orderHotelName_tv;
      TextView hotelName = rootView.findViewById(id);
      if (hotelName == null) {
        break missingId;
      }

      id = R.id.orderId_tv;
      TextView orderId = rootView.findViewById(id);
      if (orderId == null) {
        break missingId;
      }

      id = R.id.order_label;
      // Fetched as a plain View because OrderLabelBinding.bind does its own cast to OrderLabel;
      // the only check here is that a view with id order_label exists.
      View orderLabel = rootView.findViewById(id);
      if (orderLabel == null) {
        break missingId;
      }
      // Runs before the remaining outer lookups, so if one of the label's children is missing,
      // OrderLabelBinding.bind throws with that child's id, such as order_label_credit, even when
      // a later view like totalAmount_tv is also absent; this call also makes its own PatchProxy
      // check.
      OrderLabelBinding bindingOrderLabel = OrderLabelBinding.bind(orderLabel);

      id = R.id.order_label_flayout;
      FrameLayout orderLabelLayout = rootView.findViewById(id);
      if (orderLabelLayout == null) {
        break missingId;
      }

      id = R.id.orderRejectCancel_tv;
      TextView rejectCancel = rootView.findViewById(id);
      if (rejectCancel == null) {
        break missingId;
      }

      id = R.id.orderReject_tv;
      TextView reject = rootView.findViewById(id);
      if (reject == null) {
        break missingId;
      }

      id = R.id.orderRemarks_tv;
      TextView remarks = rootView.findViewById(id);
      if (remarks == null) {
        break missingId;
      }

      id = R.id.orderStatus_tv;
      TextView status = rootView.findViewById(id);
      if (status == null) {
        break missingId;
      }

      id = R.id.orderType_tv;
      TextView type = rootView.findViewById(id);
      if (type == null) {
        break missingId;
      }

      id = R.id.quantity_tv;
      TextView quantity = rootView.findViewById(id);
      if (quantity == null) {
        break missingId;
      }

      id = R.id.roomName_tv;
      TextView roomName = rootView.findViewById(id);
      if (roomName == null) {
        break missingId;
      }

      id = R.id.totalAmount_tv;
      TextView totalAmount = rootView.findViewById(id);
      if (totalAmount == null) {
        break missingId;
      }

      // The root is cast only after every lookup has succeeded, so a missing view is reported
      // before a root that is not a FrameLayout.
      return new OrderListItemBinding((FrameLayout) rootView, arrivalTime, nights, orderActions,
          clientName, confirmCancel, confirm, didImage, didLayout, hotelName, orderId,
          bindingOrderLabel, orderLabelLayout, rejectCancel, reject, remarks, status, type, quantity,
          roomName, totalAmount);
    }
    // Only outer lookups reach this point; a failure inside the nested label binding has already
    // thrown from OrderLabelBinding.bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
