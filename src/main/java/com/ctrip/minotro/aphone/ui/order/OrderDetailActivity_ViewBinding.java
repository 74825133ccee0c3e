/*
 * Connects OrderDetailActivity's fields to the views of its order-detail layout. The views cover
 * title, customer, room and price, remarks, invoice, hints, supplier, promotion, cancel policy,
 * actions and confirmation sections. Construction looks up every view by resource id under a root
 * view and assigns it to the matching activity field; unbind() later nulls the same fields and
 * forgets the activity. The one-argument constructor uses the window's decor view as that root, so
 * the activity's content must be set before binding. The binder is single-use: a second unbind()
 * throws.
 */
package com.ctrip.minotro.aphone.ui.order;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Hotel.MinoTro.R;
import com.android.common.widget.NoScrollListView;
import com.minotro.common.widget.EbkTagViewGroup;

/**
 * Implements Unbinder so the owner can release every bound view with one unbind() call.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null means the bindings were cleared; unbind() checks this to reject repeat calls.
   */
  private OrderDetailActivity activity;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity activity) {
    // The decor view is the top of the activity's window, so every id in the content layout is
    // reachable from it. Calling this before the content view is set would make the first required
    // lookup throw.
    this(activity, activity.getWindow().getDecorView());
  }

  /**
   * An explicit root allows binding against a view tree other than the window, as long as that
   * tree contains every id listed below.
   */
  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity activity, View source) {
    this.activity = activity;

    // Lookups run in order and each is required. A missing id throws an exception naming the field
    // and leaves all later fields unassigned.
    activity.detailContentView = Utils.findRequiredViewAsType(source, R.id.detailContentView, "field 'detailContentView'", ViewGroup.class);
    activity.titleContentView = Utils.findRequiredViewAsType(source, R.id.titleContentView, "field 'titleContentView'", ViewGroup.class);
    activity.customerInfoContentView = Utils.findRequiredViewAsType(source, R.id.customerInfoContentView, "field 'customerInfoContentView'", ViewGroup.class);
    activity.roomPriceInfoContentView = Utils.findRequiredViewAsType(source, R.id.roomPriceInfoContentView, "field 'roomPriceInfoContentView'", ViewGroup.class);
    activity.remarksInfoContentView = Utils.findRequiredViewAsType(source, R.id.remarksInfoContentView, "field 'remarksInfoContentView'", ViewGroup.class);
    activity.hintInfoContentView = Utils.findRequiredViewAsType(source, R.id.hintInfoContentView, "field 'hintInfoContentView'", ViewGroup.class);
    activity.hotelNameTv = Utils.findRequiredViewAsType(source, R.id.hotelNameTv, "field 'hotelNameTv'", AppCompatTextView.class);
    // Custom widgets are type-checked like platform ones, as with EbkTagViewGroup here and
    // NoScrollListView below. A layout that declares a different class for the id fails at binding
    // time.
    activity.tagView = Utils.findRequiredViewAsType(source, R.id.tagView, "field 'tagView'", EbkTagViewGroup.class);
    activity.customerInfoLabelTv = Utils.findRequiredViewAsType(source, R.id.customerInfoLabelTv, "field 'customerInfoLabelTv'", AppCompatTextView.class);
    activity.customerInfoContentTv = Utils.findRequiredViewAsType(source, R.id.customerInfoContentTv, "field 'customerInfoContentTv'", AppCompatTextView.class);
    activity.customerNumTv = Utils.findRequiredViewAsType(source, R.id.customerNumTv, "field 'customerNumTv'", AppCompatTextView.class);
    activity.roomNameTv = Utils.findRequiredViewAsType(source, R.id.roomNameTv, "field 'roomNameTv'", AppCompatTextView.class);
    activity.roomCountTv = Utils.findRequiredViewAsType(source, R.id.roomCountTv, "field 'roomCountTv'", AppCompatTextView.class);
    activity.checkInToOutTimeContentTv = Utils.findRequiredViewAsType(source, R.id.checkInToOutTimeContentTv, "field 'checkInToOutTimeContentTv'", AppCompatTextView.class);
    // Cell containers like this one are fetched with findRequiredView, which does no cast, while
    // their text views are cast. For example, giftBoxInfoCellView only needs to be a View, but
    // giftBoxInfoTv must be an AppCompatTextView or a subclass.
    activity.achieveTimeContentView = Utils.findRequiredView(source, R.id.achieveTimeContentView, "field 'achieveTimeContentView'");
    activity.achieveTimeContentTv = Utils.findRequiredViewAsType(source, R.id.achieveTimeContentTv, "field 'achieveTimeContentTv'", AppCompatTextView.class);
    activity.stayDateNumTv = Utils.findRequiredViewAsType(source, R.id.stayDateNumTv, "field 'stayDateNumTv'", AppCompatTextView.class);
    activity.roomPriceContent = Utils.findRequiredViewAsType(source, R.id.roomPriceContent, "field 'roomPriceContent'", LinearLayoutCompat.class);
    activity.paymentMethodTv = Utils.findRequiredViewAsType(source, R.id.paymentMethodTv, "field 'paymentMethodTv'", AppCompatTextView.class);
    activity.additionalServicesCellView = Utils.findRequiredView(source, R.id.additionalServicesCellView, "field 'additionalServicesCellView'");
    activity.additionalServicesTv = Utils.findRequiredViewAsType(source, R.id.additionalServicesTv, "field 'additionalServicesTv'", AppCompatTextView.class);
    activity.giftBoxInfoCellView = Utils.findRequiredView(source, R.id.giftBoxInfoCellView, "field 'giftBoxInfoCellView'");
    activity.giftBoxInfoTv = Utils.findRequiredViewAsType(source, R.id.giftBoxInfoTv, "field 'giftBoxInfoTv'", AppCompatTextView.class);
    activity.bedRemarksCellView = Utils.findRequiredView(source, R.id.bedRemarksCellView, "field 'bedRemarksCellView'");
    activity.bedRemarksTv = Utils.findRequiredViewAsType(source, R.id.bedRemarksTv, "field 'bedRemarksTv'", AppCompatTextView.class);
    activity.specialRequirementsCellView = Utils.findRequiredView(source, R.id.specialRequirementsCellView, "field 'specialRequirementsCellView'");
    activity.specialRequirementsTv = Utils.findRequiredViewAsType(source, R.id.specialRequirementsTv, "field 'specialRequirementsTv'", AppCompatTextView.class);
    activity.commonRemarkCellView = Utils.findRequiredView(source, R.id.commonRemarkCellView, "field 'commonRemarkCellView'");
    activity.commonRemarkTv = Utils.findRequiredViewAsType(source, R.id.commonRemarkTv, "field 'commonRemarkTv'", AppCompatTextView.class);
    // Here the text view is bound before its cell, the reverse of the neighbouring pairs. The
    // order only decides which fields are left unset if a lookup throws.
    activity.customerRequirementsTv = Utils.findRequiredViewAsType(source, R.id.customerRequirementsTv, "field 'customerRequirementsTv'", AppCompatTextView.class);
    activity.customerRequirementsCellView = Utils.findRequiredView(source, R.id.customerRequirementsCellView, "field 'customerRequirementsCellView'");
    activity.invoiceCellView = Utils.findRequiredView(source, R.id.invoiceCellView, "field 'invoiceCellView'");
    activity.invoiceTv = Utils.findRequiredViewAsType(source, R.id.invoiceTv, "field 'invoiceTv'", AppCompatTextView.class);
    // The invoice list is bound as a NoScrollListView; no adapter is attached here.
    activity.invoiceListView = Utils.findRequiredViewAsType(source, R.id.invoiceListView, "field 'invoiceListView'", NoScrollListView.class);
    activity.invoiceDetailImg = Utils.findRequiredViewAsType(source, R.id.invoiceDetailImg, "field 'invoiceDetailImg'", AppCompatImageView.class);
    activity.invoiceDetailView = Utils.findRequiredViewAsType(source, R.id.invoiceDetailView, "field 'invoiceDetailView'", LinearLayout.class);
    activity.ctripHintTv = Utils.findRequiredViewAsType(source, R.id.ctripHintTv, "field 'ctripHintTv'", AppCompatTextView.class);
    activity.ctripHintCellView = Utils.findRequiredView(source, R.id.ctripHintCellView, "field 'ctripHintCellView'");
    activity.supplierNameTv = Utils.findRequiredViewAsType(source, R.id.supplierNameTv, "field 'supplierNameTv'", AppCompatTextView.class);
    activity.supplierNameCellView = Utils.findRequiredView(source, R.id.supplierNameCellView, "field 'supplierNameCellView'");
    activity.promotionInfoTv = Utils.findRequiredViewAsType(source, R.id.promotionInfoTv, "field 'promotionInfoTv'", AppCompatTextView.class);
    activity.promotionInfoCellView = Utils.findRequiredView(source, R.id.promotionInfoCellView, "field 'promotionInfoCellView'");
    activity.cancelPolicyTv = Utils.findRequiredViewAsType(source, R.id.cancelPolicyTv, "field 'cancelPolicyTv'", AppCompatTextView.class);
    activity.cancelPolicyCellView = Utils.findRequiredView(source, R.id.cancelPolicyCellView, "field 'cancelPolicyCellView'");
    // actionView must be a LinearLayoutCompat or a subclass, unlike most containers in this
    // method, which are bound as ViewGroup or plain View.
    activity.actionView = Utils.findRequiredViewAsType(source, R.id.actionView, "field 'actionView'", LinearLayoutCompat.class);
    // The confirmation section's cells and values are bound unconditionally, so every layout used
    // with this binder must contain them.
    activity.confirmInfoContentView = Utils.findRequiredViewAsType(source, R.id.confirmInfoContentView, "field 'confirmInfoContentView'", ViewGroup.class);
    activity.confirmResultCellView = Utils.findRequiredView(source, R.id.confirmResultCellView, "field 'confirmResultCellView'");
    activity.confirmResultTv = Utils.findRequiredViewAsType(source, R.id.confirmResultTv, "field 'confirmResultTv'", AppCompatTextView.class);
    activity.bookingNoCellView = Utils.findRequiredView(source, R.id.bookingNoCellView, "field 'bookingNoCellView'");
    activity.bookingNoTv = Utils.findRequiredViewAsType(source, R.id.bookingNoTv, "field 'bookingNoTv'", AppCompatTextView.class);
    activity.confirmResultRemarksCellView = Utils.findRequiredView(source, R.id.confirmResultRemarksCellView, "field 'confirmResultRemarksCellView'");
    activity.confirmResultRemarksTv = Utils.findRequiredViewAsType(source, R.id.confirmResultRemarksTv, "field 'confirmResultRemarksTv'", AppCompatTextView.class);
    activity.confirmByCellView = Utils.findRequiredView(source, R.id.confirmByCellView, "field 'confirmByCellView'");
    activity.confirmByTv = Utils.findRequiredViewAsType(source, R.id.confirmByTv, "field 'confirmByTv'", AppCompatTextView.class);
    activity.otherOrderDetailContentView = Utils.findRequiredView(source, R.id.otherOrderDetailContentView, "field 'otherOrderDetailContentView'");
    activity.otherOrderDetailTv = Utils.findRequiredViewAsType(source, R.id.otherOrderDetailTv, "field 'otherOrderDetailTv'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is read into a local and cleared before the fields, so a repeat call finds
    // null and throws IllegalStateException.
    OrderDetailActivity activity = this.activity;
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Nulls each field assigned in the constructor, in the same order, so the activity keeps no
    // view references from this binding.
    activity.detailContentView = null;
    activity.titleContentView = null;
    activity.customerInfoContentView = null;
    activity.roomPriceInfoContentView = null;
    activity.remarksInfoContentView = null;
    activity.hintInfoContentView = null;
    activity.hotelNameTv = null;
    activity.tagView = null;
    activity.customerInfoLabelTv = null;
    activity.customerInfoContentTv = null;
    activity.customerNumTv = null;
    activity.roomNameTv = null;
    activity.roomCountTv = null;
    activity.checkInToOutTimeContentTv = null;
    activity.achieveTimeContentView = null;
    activity.achieveTimeContentTv = null;
    activity.stayDateNumTv = null;
    activity.roomPriceContent = null;
    activity.paymentMethodTv = null;
    activity.additionalServicesCellView = null;
    activity.additionalServicesTv = null;
    activity.giftBoxInfoCellView = null;
    activity.giftBoxInfoTv = null;
    activity.bedRemarksCellView = null;
    activity.bedRemarksTv = null;
    activity.specialRequirementsCellView = null;
    activity.specialRequirementsTv = null;
    activity.commonRemarkCellView = null;
    activity.commonRemarkTv = null;
    activity.customerRequirementsTv = null;
    activity.customerRequirementsCellView = null;
    activity.invoiceCellView = null;
    activity.invoiceTv = null;
    activity.invoiceListView = null;
    activity.invoiceDetailImg = null;
    activity.invoiceDetailView = null;
    activity.ctripHintTv = null;
    activity.ctripHintCellView = null;
    activity.supplierNameTv = null;
    activity.supplierNameCellView = null;
    activity.promotionInfoTv = null;
    activity.promotionInfoCellView = null;
    activity.cancelPolicyTv = null;
    activity.cancelPolicyCellView = null;
    activity.actionView = null;
    activity.confirmInfoContentView = null;
    activity.confirmResultCellView = null;
    activity.confirmResultTv = null;
    activity.bookingNoCellView = null;
    activity.bookingNoTv = null;
    activity.confirmResultRemarksCellView = null;
    activity.confirmResultRemarksTv = null;
    activity.confirmByCellView = null;
    activity.confirmByTv = null;
    activity.otherOrderDetailContentView = null;
    // This list must stay in step with the constructor. A field bound there but missed here would
    // keep its view reachable after unbind().
    activity.otherOrderDetailTv = null;
  }
}
