/*
 * Binds the fragment's six view fields to views in its layout and clears them again, as a
 * butterknife Unbinder. The constructor looks up each field by ID and type. unbind nulls every
 * field, so the fragment keeps no views after its view is gone.
 */
package com.ctrip.minotro.aphone.ui.order;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Hotel.MinoTro.R;
import com.android.common.widget.ClearAppCompatEditText;

public class OrderDetailChangeBookingNoFragment_ViewBinding implements Unbinder {
  private OrderDetailChangeBookingNoFragment target;

  @UiThread
  public OrderDetailChangeBookingNoFragment_ViewBinding(OrderDetailChangeBookingNoFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when an ID is missing from the layout or its view has another
    // type, so the layout must contain all six.
    target.orderTypeTv = Utils.findRequiredViewAsType(source, R.id.orderTypeTv, "field 'orderTypeTv'", AppCompatTextView.class);
    target.orderCodeTv = Utils.findRequiredViewAsType(source, R.id.orderCodeTv, "field 'orderCodeTv'", AppCompatTextView.class);
    target.roomNameTv = Utils.findRequiredViewAsType(source, R.id.roomNameTv, "field 'roomNameTv'", AppCompatTextView.class);
    target.roomNumberTv = Utils.findRequiredViewAsType(source, R.id.roomNumberTv, "field 'roomNumberTv'", AppCompatTextView.class);
    target.customerInfoTv = Utils.findRequiredViewAsType(source, R.id.customerInfoTv, "field 'customerInfoTv'", AppCompatTextView.class);
    target.bookingNoEdit = Utils.findRequiredViewAsType(source, R.id.bookingNoEdit, "field 'bookingNoEdit'", ClearAppCompatEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailChangeBookingNoFragment target = this.target;
    // target is cleared before the fields, so a second unbind call fails here instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderTypeTv = null;
    target.orderCodeTv = null;
    target.roomNameTv = null;
    target.roomNumberTv = null;
    target.customerInfoTv = null;
    target.bookingNoEdit = null;
  }
}
