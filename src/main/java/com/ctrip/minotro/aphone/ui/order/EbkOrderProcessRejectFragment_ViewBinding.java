/*
 * Binds sixteen views of EbkOrderProcessRejectFragment into its fields: header, tips,
 * reject-reason cells, price and stay hints, a date section with a RecyclerView, a room-price
 * container, remarks controls and a full-room switch. unbind sets the same sixteen fields back to
 * null, once only. The construct-then-unbind order matters, because the binding holds the fragment
 * only between those two calls.
 */
package com.ctrip.minotro.aphone.ui.order;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Hotel.MinoTro.R;
import com.ctrip.minotro.aphone.view.SwitchButton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class EbkOrderProcessRejectFragment_ViewBinding implements Unbinder {
  /**
   * Static hook read by PatchProxy; when it supports unbind, unbind returns before clearing
   * anything.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Fragment whose fields are filled; null after unbind.
   */
  private EbkOrderProcessRejectFragment target;

  @UiThread
  public EbkOrderProcessRejectFragment_ViewBinding(EbkOrderProcessRejectFragment target,
      View source) {
    this.target = target;

    // Each typed lookup checks both that the id exists and that the view is of the given class; a
    // mismatch fails here, at construction.
    target.headerInfoView = Utils.findRequiredViewAsType(source, R.id.orderProcessHeaderInfo_view, "field 'headerInfoView'", EbkOrderProcessHeaderInfoFrameLayout.class);
    target.tipsTv = Utils.findRequiredViewAsType(source, R.id.tipsTv, "field 'tipsTv'", AppCompatTextView.class);
    // findRequiredView checks only that the id exists, so this field is typed as a plain View.
    target.rejectReasonLabelCellView = Utils.findRequiredView(source, R.id.rejectReasonLabelCellView, "field 'rejectReasonLabelCellView'");
    target.rejectReasonCellView = Utils.findRequiredViewAsType(source, R.id.rejectReasonCellView, "field 'rejectReasonCellView'", LinearLayoutCompat.class);
    target.roomPriceErrorHintTv = Utils.findRequiredViewAsType(source, R.id.roomPriceErrorHintTv, "field 'roomPriceErrorHintTv'", AppCompatTextView.class);
    target.fullToOneStayHintTv = Utils.findRequiredViewAsType(source, R.id.fullToOneStayHintTv, "field 'fullToOneStayHintTv'", AppCompatTextView.class);
    target.dateCellView = Utils.findRequiredView(source, R.id.dateCellView, "field 'dateCellView'");
    target.dateLabelTv = Utils.findRequiredViewAsType(source, R.id.dateLabelTv, "field 'dateLabelTv'", AppCompatTextView.class);
    // The date list is bound as a RecyclerView; its adapter and layout manager are not set here.
    target.dateRView = Utils.findRequiredViewAsType(source, R.id.dateRView, "field 'dateRView'", RecyclerView.class);
    target.normalRoomPriceCellView = Utils.findRequiredView(source, R.id.normalRoomPriceCellView, "field 'normalRoomPriceCellView'");
    // Bound only as a ViewGroup, so any container layout in the XML satisfies this lookup.
    target.normalRoomPriceContentView = Utils.findRequiredViewAsType(source, R.id.normalRoomPriceContentView, "field 'normalRoomPriceContentView'", ViewGroup.class);
    target.remarksEdit = Utils.findRequiredViewAsType(source, R.id.remarksEdit, "field 'remarksEdit'", EditText.class);
    target.remarksCleanImg = Utils.findRequiredView(source, R.id.remarksCleanImg, "field 'remarksCleanImg'");
    target.remarksCellView = Utils.findRequiredView(source, R.id.remarksCellView, "field 'remarksCellView'");
    target.remarksLabelTv = Utils.findRequiredViewAsType(source, R.id.remarksLabelTv, "field 'remarksLabelTv'", TextView.class);
    // SwitchButton is the app's own view class, so the layout must use that class for this id.
    target.swFullRoom = Utils.findRequiredViewAsType(source, R.id.swFullRoom, "field 'swFullRoom'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
   // A supported redirect skips the clearing entirely, so all sixteen fields keep their views.
   if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12019, new Class[0], Void.TYPE).isSupported) {
     return;
    }
    EbkOrderProcessRejectFragment target = this.target;
    // Throws on a second call, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The list clears exactly the fields set in the constructor; a view added there must also be
    // cleared here.
    target.headerInfoView = null;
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
    target.swFullRoom = null;
  }
}
