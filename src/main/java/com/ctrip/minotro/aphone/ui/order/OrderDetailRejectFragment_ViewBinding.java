/*
 * Connects the layout views of an OrderDetailRejectFragment to its fields and later detaches them.
 * The constructor looks up each view by ID inside the given source view and assigns it to the
 * matching target field, and unbind clears those fields again. unbind must run only once per
 * binding, after which the fragment holds none of the bound views.
 */
package com.ctrip.minotro.aphone.ui.order;


import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Hotel.MinoTro.R;

public class OrderDetailRejectFragment_ViewBinding implements Unbinder {
  /**
   * Stays non-null from construction until unbind; its null state marks the bindings as cleared.
   */
  private OrderDetailRejectFragment target;

  @UiThread
  public OrderDetailRejectFragment_ViewBinding(OrderDetailRejectFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the ID is missing from
    // source or the view is not of the given class, so a layout change that drops or retypes a
    // view fails here rather than later.
    target.orderTypeTv = Utils.findRequiredViewAsType(source, R.id.orderTypeTv, "field 'orderTypeTv'", AppCompatTextView.class);
    target.orderCodeTv = Utils.findRequiredViewAsType(source, R.id.orderCodeTv, "field 'orderCodeTv'", AppCompatTextView.class);
    target.roomNameTv = Utils.findRequiredViewAsType(source, R.id.roomNameTv, "field 'roomNameTv'", AppCompatTextView.class);
    target.roomNumberTv = Utils.findRequiredViewAsType(source, R.id.roomNumberTv, "field 'roomNumberTv'", AppCompatTextView.class);
    target.customerInfoTv = Utils.findRequiredViewAsType(source, R.id.customerInfoTv, "field 'customerInfoTv'", AppCompatTextView.class);
    target.titleInfoContentView = Utils.findRequiredViewAsType(source, R.id.titleInfoContentView, "field 'titleInfoContentView'", LinearLayoutCompat.class);
    target.tipsTv = Utils.findRequiredViewAsType(source, R.id.tipsTv, "field 'tipsTv'", AppCompatTextView.class);
    // Fields typed as plain View use findRequiredView, which checks only that the view exists and
    // applies no cast.
    target.rejectReasonLabelCellView = Utils.findRequiredView(source, R.id.rejectReasonLabelCellView, "field 'rejectReasonLabelCellView'");
    target.rejectReasonCellView = Utils.findRequiredViewAsType(source, R.id.rejectReasonCellView, "field 'rejectReasonCellView'", LinearLayoutCompat.class);
    target.roomPriceErrorHintTv = Utils.findRequiredViewAsType(source, R.id.roomPriceErrorHintTv, "field 'roomPriceErrorHintTv'", AppCompatTextView.class);
    target.fullToOneStayHintTv = Utils.findRequiredViewAsType(source, R.id.fullToOneStayHintTv, "field 'fullToOneStayHintTv'", AppCompatTextView.class);
    target.dateCellView = Utils.findRequiredView(source, R.id.dateCellView, "field 'dateCellView'");
    target.dateLabelTv = Utils.findRequiredViewAsType(source, R.id.dateLabelTv, "field 'dateLabelTv'", AppCompatTextView.class);
    target.dateRView = Utils.findRequiredViewAsType(source, R.id.dateRView, "field 'dateRView'", RecyclerView.class);
    target.normalRoomPriceCellView = Utils.findRequiredView(source, R.id.normalRoomPriceCellView, "field 'normalRoomPriceCellView'");
    target.normalRoomPriceContentView = Utils.findRequiredViewAsType(source, R.id.normalRoomPriceContentView, "field 'normalRoomPriceContentView'", ViewGroup.class);
    target.remarksEdit = Utils.findRequiredViewAsType(source, R.id.remarksEdit, "field 'remarksEdit'", EditText.class);
    target.remarksCleanImg = Utils.findRequiredView(source, R.id.remarksCleanImg, "field 'remarksCleanImg'");
    target.remarksCellView = Utils.findRequiredView(source, R.id.remarksCellView, "field 'remarksCellView'");
    target.remarksLabelTv = Utils.findRequiredViewAsType(source, R.id.remarksLabelTv, "field 'remarksLabelTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target into a local lets the field be nulled before the views are cleared through
    // the copy.
    OrderDetailRejectFragment target = this.target;
    if (target == null) {
      // A second unbind call ends here with an exception instead of silently doing nothing.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Nulling each field drops the fragment's references to the views, so they can be collected
    // while the fragment object itself lives on.
    target.orderTypeTv = null;
    target.orderCodeTv = null;
    target.roomNameTv = null;
    target.roomNumberTv = null;
    target.customerInfoTv = null;
    target.titleInfoContentView = null;
    target.tipsTv = null;
    target.rejectReasonLabelCellView = null;
    target.rejectReasonCellView = null;
    target.roomPriceErrorHintTv = null;
    target.fullToOneStayHintTv = null;
    target.dateCellView = null;
    target.dateLabelTv = null;
    target.dateRView = null;
    target.normalRoomPriceCellView = null;
    target.normalRoomPriceContentView = null;
    target.remarksEdit = null;
    target.remarksCleanImg = null;
    target.remarksCellView = null;
    target.remarksLabelTv = null;
  }
}
