package com.ctrip.minotro.aphone.ui.order;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Hotel.MinoTro.R;
import com.android.common.widget.ClearAppCompatEditText;

/**
 * Connects the fragment's six view fields to views in its layout and releases them, as a
 * butterknife Unbinder. The constructor fills each field by ID and expected type. unbind sets
 * every field to null so the fragment does not hold views after its view is destroyed.
 */
public class OrderDetailRejectCancelFragment_ViewBinding implements Unbinder {
  private OrderDetailRejectCancelFragment target;

  @UiThread
  public OrderDetailRejectCancelFragment_ViewBinding(OrderDetailRejectCancelFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an ID is missing from the layout or its view has another
    // type, so all six views must exist.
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
    OrderDetailRejectCancelFragment target = this.target;
    // Clearing target first makes any later unbind call throw here instead of nulling the fields
    // again.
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
