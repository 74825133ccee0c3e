/*
 * Binds the views of an order-accept screen to fields of OrderDetailAcceptFragment, and later
 * releases them. The constructor looks up each view by resource id under the given root and stores
 * it straight into a fragment field, so the fragment's layout must already be inflated and passed
 * in as source. unbind() clears the same fields and drops the fragment reference. That makes the
 * binder single-use: bind once, unbind once, and a second unbind throws.
 */
package com.ctrip.minotro.aphone.ui.order;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Hotel.MinoTro.R;
import com.android.common.widget.ClearAppCompatEditText;

public class OrderDetailAcceptFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled in. It is non-null from construction until unbind(), which treats
   * null here as the sign that the bindings were already cleared.
   */
  private OrderDetailAcceptFragment fragment;

  /**
   * There is no one-argument form, so the caller must pass source, the root of the fragment's
   * inflated layout. Ids outside that tree are not found.
   */
  @UiThread
  public OrderDetailAcceptFragment_ViewBinding(OrderDetailAcceptFragment fragment, View source) {
    this.fragment = fragment;

    // Every lookup is required: a missing id throws an exception whose message carries the quoted
    // field name. Assignments run top to bottom, so any fields after a failing one stay unset.
    // findRequiredView applies no cast, so this field only needs to hold a View.
    fragment.titleInfoContentView = Utils.findRequiredView(source, R.id.titleInfoContentView, "field 'titleInfoContentView'");
    // The AsType variant also casts to the given class. For example, if the view found for
    // remarksInfoContentView were not a ViewGroup, binding would fail here rather than later,
    // where the fragment uses it.
    fragment.remarksInfoContentView = Utils.findRequiredViewAsType(source, R.id.remarksInfoContentView, "field 'remarksInfoContentView'", ViewGroup.class);
    fragment.orderTypeTv = Utils.findRequiredViewAsType(source, R.id.orderTypeTv, "field 'orderTypeTv'", AppCompatTextView.class);
    fragment.orderCodeTv = Utils.findRequiredViewAsType(source, R.id.orderCodeTv, "field 'orderCodeTv'", AppCompatTextView.class);
    fragment.roomNameTv = Utils.findRequiredViewAsType(source, R.id.roomNameTv, "field 'roomNameTv'", AppCompatTextView.class);
    fragment.roomNumberTv = Utils.findRequiredViewAsType(source, R.id.roomNumberTv, "field 'roomNumberTv'", AppCompatTextView.class);
    fragment.customerInfoTv = Utils.findRequiredViewAsType(source, R.id.customerInfoTv, "field 'customerInfoTv'", AppCompatTextView.class);
    fragment.bookingNumberEdit = Utils.findRequiredViewAsType(source, R.id.bookingNumberEdit, "field 'bookingNumberEdit'", ClearAppCompatEditText.class);
    fragment.confirmByEdit = Utils.findRequiredViewAsType(source, R.id.confirmByEdit, "field 'confirmByEdit'", ClearAppCompatEditText.class);
    fragment.confirmByCellView = Utils.findRequiredViewAsType(source, R.id.confirmByCellView, "field 'confirmByCellView'", LinearLayoutCompat.class);
    fragment.bedRemarksCellView = Utils.findRequiredView(source, R.id.bedRemarksCellView, "field 'bedRemarksCellView'");
    fragment.bedRemarksTv = Utils.findRequiredViewAsType(source, R.id.bedRemarksTv, "field 'bedRemarksTv'", AppCompatTextView.class);
    fragment.commonRemarkTv = Utils.findRequiredViewAsType(source, R.id.commonRemarkTv, "field 'commonRemarkTv'", AppCompatTextView.class);
    fragment.commonRemarkCellView = Utils.findRequiredViewAsType(source, R.id.commonRemarkCellView, "field 'commonRemarkCellView'", LinearLayoutCompat.class);
    fragment.specialRequirementsTv = Utils.findRequiredViewAsType(source, R.id.specialRequirementsTv, "field 'specialRequirementsTv'", AppCompatTextView.class);
    fragment.specialRequirementsCellView = Utils.findRequiredViewAsType(source, R.id.specialRequirementsCellView, "field 'specialRequirementsCellView'", LinearLayoutCompat.class);
    fragment.customerRequirementsTv = Utils.findRequiredViewAsType(source, R.id.customerRequirementsTv, "field 'customerRequirementsTv'", AppCompatTextView.class);
    fragment.customerRequirementsCellView = Utils.findRequiredViewAsType(source, R.id.customerRequirementsCellView, "field 'customerRequirementsCellView'", LinearLayoutCompat.class);
    fragment.acceptAndCloseToggleImg = Utils.findRequiredViewAsType(source, R.id.acceptAndCloseToggleImg, "field 'acceptAndCloseToggleImg'", AppCompatImageView.class);
    fragment.acceptAndCloseToggleHintTv = Utils.findRequiredViewAsType(source, R.id.acceptAndCloseToggleHintTv, "field 'acceptAndCloseToggleHintTv'", AppCompatTextView.class);
    fragment.acceptAndCloseDateView = Utils.findRequiredViewAsType(source, R.id.acceptAndCloseDateView, "field 'acceptAndCloseDateView'", ViewGroup.class);
    fragment.acceptAndCloseDateRView = Utils.findRequiredViewAsType(source, R.id.acceptAndCloseDateRView, "field 'acceptAndCloseDateRView'", RecyclerView.class);
    fragment.orderProcessOneStayHintTv = Utils.findRequiredViewAsType(source, R.id.orderProcessOneStayHintTv, "field 'orderProcessOneStayHintTv'", AppCompatTextView.class);
    fragment.orderProcessOneStayHintCellView = Utils.findRequiredViewAsType(source, R.id.orderProcessOneStayHintCellView, "field 'orderProcessOneStayHintCellView'", LinearLayoutCompat.class);
    fragment.meetRequirementsTv = Utils.findRequiredViewAsType(source, R.id.meetRequirementsTv, "field 'meetRequirementsTv'", TextView.class);
    fragment.tryMeetRequirementsTv = Utils.findRequiredViewAsType(source, R.id.tryMeetRequirementsTv, "field 'tryMeetRequirementsTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied to a local and cleared before the fields are nulled. A repeat call
    // therefore finds null and throws, instead of working on a fragment that was already released.
    OrderDetailAcceptFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    // After these assignments the fragment holds no view from this binding, so its code must not
    // use these fields without a null check.
    fragment.titleInfoContentView = null;
    fragment.remarksInfoContentView = null;
    fragment.orderTypeTv = null;
    fragment.orderCodeTv = null;
    fragment.roomNameTv = null;
    fragment.roomNumberTv = null;
    fragment.customerInfoTv = null;
    fragment.bookingNumberEdit = null;
    fragment.confirmByEdit = null;
    fragment.confirmByCellView = null;
    fragment.bedRemarksCellView = null;
    fragment.bedRemarksTv = null;
    fragment.commonRemarkTv = null;
    fragment.commonRemarkCellView = null;
    fragment.specialRequirementsTv = null;
    fragment.specialRequirementsCellView = null;
    fragment.customerRequirementsTv = null;
    fragment.customerRequirementsCellView = null;
    fragment.acceptAndCloseToggleImg = null;
    fragment.acceptAndCloseToggleHintTv = null;
    fragment.acceptAndCloseDateView = null;
    fragment.acceptAndCloseDateRView = null;
    fragment.orderProcessOneStayHintTv = null;
    fragment.orderProcessOneStayHintCellView = null;
    fragment.meetRequirementsTv = null;
    // The cleared fields mirror the constructor one for one. A field added to one method needs
    // adding to the other.
    fragment.tryMeetRequirementsTv = null;
  }
}
