/*
 * Binds the order detail fragment's view fields to the views inside its inflated layout and clears
 * them again when the fragment no longer needs them. The constructor searches the given root view
 * for each resource id and writes the result straight into a field of the fragment, so each field
 * must be reachable from this package and have a type that matches the view in the layout. unbind
 * undoes this by nulling the same fields and dropping the fragment reference, which makes a
 * binding usable for exactly one unbind. Before clearing anything, unbind first asks a hot-patch
 * proxy whether it should handle the call instead.
 */
package com.ctrip.minotro.aphone.ui.order;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Hotel.MinoTro.R;
import com.android.common.widget.NoScrollListView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import common.xrecyclerview.XRecyclerView;

/**
 * One instance serves one fragment view: create it after the layout is inflated and call unbind
 * once when those views are discarded, because a second unbind throws.
 */
public class EbkOrderDetailFragment_ViewBinding implements Unbinder {
    /**
     * Static hook read by PatchProxy.proxy in unbind; when the proxy reports the call as
     * supported, unbind returns at once and the fields stay bound.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by the constructor and cleared by the first successful unbind, so it also records
     * whether unbind has already run: null means the bindings are gone.
     */
    private EbkOrderDetailFragment target;

    /**
     * Looks up each id under view, which must be the root containing all of them, and assigns the
     * match to the fragment; a missing id or a view of the wrong class throws
     * IllegalStateException, and the quoted field description goes into that message.
     */
    @UiThread
    public EbkOrderDetailFragment_ViewBinding(EbkOrderDetailFragment ebkOrderDetailFragment, View view) {
        // The target is stored before any lookup, so if a later lookup throws, the fields assigned
        // before it stay set on the fragment and the binding object is never returned.
        this.target = ebkOrderDetailFragment;
        // The first six lookups are the section containers, typed as ViewGroup, so each can be any
        // layout class in the XML.
        ebkOrderDetailFragment.detailContentView = Utils.findRequiredViewAsType(view, R.id.detailContentView, "field 'detailContentView'", ViewGroup.class);
        ebkOrderDetailFragment.titleContentView = Utils.findRequiredViewAsType(view, R.id.titleContentView, "field 'titleContentView'", ViewGroup.class);
        ebkOrderDetailFragment.customerInfoContentView = Utils.findRequiredViewAsType(view, R.id.customerInfoContentView, "field 'customerInfoContentView'", ViewGroup.class);
        ebkOrderDetailFragment.roomPriceInfoContentView = Utils.findRequiredViewAsType(view, R.id.roomPriceInfoContentView, "field 'roomPriceInfoContentView'", ViewGroup.class);
        ebkOrderDetailFragment.remarksInfoContentView = Utils.findRequiredViewAsType(view, R.id.remarksInfoContentView, "field 'remarksInfoContentView'", ViewGroup.class);
        ebkOrderDetailFragment.hintInfoContentView = Utils.findRequiredViewAsType(view, R.id.hintInfoContentView, "field 'hintInfoContentView'", ViewGroup.class);
        ebkOrderDetailFragment.hotelNameTv = Utils.findRequiredViewAsType(view, R.id.hotelNameTv, "field 'hotelNameTv'", AppCompatTextView.class);
        // The id and the field name differ here, and the view must be an EbkOrderTagsFrameLayout
        // in the layout or the typed lookup throws.
        ebkOrderDetailFragment.orderTagView = Utils.findRequiredViewAsType(view, R.id.order_tagView, "field 'orderTagView'", EbkOrderTagsFrameLayout.class);
        ebkOrderDetailFragment.customerInfoLabelTv = Utils.findRequiredViewAsType(view, R.id.customerInfoLabelTv, "field 'customerInfoLabelTv'", AppCompatTextView.class);
        ebkOrderDetailFragment.customerInfoContentTv = Utils.findRequiredViewAsType(view, R.id.customerInfoContentTv, "field 'customerInfoContentTv'", AppCompatTextView.class);
        // The id uses an underscore form while the field is camel case; renaming either side means
        // changing this line to match.
        ebkOrderDetailFragment.orderDidImg = Utils.findRequiredViewAsType(view, R.id.orderDid_img, "field 'orderDidImg'", AppCompatImageView.class);
        ebkOrderDetailFragment.roomNameTv = Utils.findRequiredViewAsType(view, R.id.roomNameTv, "field 'roomNameTv'", AppCompatTextView.class);
        ebkOrderDetailFragment.roomCountTv = Utils.findRequiredViewAsType(view, R.id.roomCountTv, "field 'roomCountTv'", AppCompatTextView.class);
        ebkOrderDetailFragment.checkInToOutTimeContentTv = Utils.findRequiredViewAsType(view, R.id.checkInToOutTimeContentTv, "field 'checkInToOutTimeContentTv'", AppCompatTextView.class);
        // findRequiredView does no cast check, so this field receives a plain View and the layout
        // may use any view class for it.
        ebkOrderDetailFragment.achieveTimeContentView = Utils.findRequiredView(view, R.id.achieveTimeContentView, "field 'achieveTimeContentView'");
        ebkOrderDetailFragment.roomNoContentTv = Utils.findRequiredViewAsType(view, R.id.roomNoContentTv, "field 'roomNoContentTv'", TextView.class);
        ebkOrderDetailFragment.roomNoContentContentView = Utils.findRequiredView(view, R.id.roomNoContentContentView, "field 'roomNoContentContentView'");
        ebkOrderDetailFragment.achieveTimeContentTv = Utils.findRequiredViewAsType(view, R.id.achieveTimeContentTv, "field 'achieveTimeContentTv'", AppCompatTextView.class);
        ebkOrderDetailFragment.stayDateNumTv = Utils.findRequiredViewAsType(view, R.id.stayDateNumTv, "field 'stayDateNumTv'", AppCompatTextView.class);
        ebkOrderDetailFragment.paymentMethodTv = Utils.findRequiredViewAsType(view, R.id.paymentMethodTv, "field 'paymentMethodTv'", AppCompatTextView.class);
        ebkOrderDetailFragment.additionalServicesCellView = Utils.findRequiredView(view, R.id.additionalServicesCellView, "field 'additionalServicesCellView'");
        ebkOrderDetailFragment.additionalServicesTv = Utils.findRequiredViewAsType(view, R.id.additionalServicesTv, "field 'additionalServicesTv'", AppCompatTextView.class);
        ebkOrderDetailFragment.giftBoxInfoCellView = Utils.findRequiredView(view, R.id.giftBoxInfoCellView, "field 'giftBoxInfoCellView'");
        ebkOrderDetailFragment.giftBoxInfoTv = Utils.findRequiredViewAsType(view, R.id.giftBoxInfoTv, "field 'giftBoxInfoTv'", AppCompatTextView.class);
        ebkOrderDetailFragment.bedRemarksCellView = Utils.findRequiredView(view, R.id.bedRemarksCellView, "field 'bedRemarksCellView'");
        ebkOrderDetailFragment.bedRemarksTv = Utils.findRequiredViewAsType(view, R.id.bedRemarksTv, "field 'bedRemarksTv'", AppCompatTextView.class);
        ebkOrderDetailFragment.specialRequirementsCellView = Utils.findRequiredView(view, R.id.specialRequirementsCellView, "field 'specialRequirementsCellView'");
        ebkOrderDetailFragment.specialRequirementsTv = Utils.findRequiredViewAsType(view, R.id.specialRequirementsTv, "field 'specialRequirementsTv'", AppCompatTextView.class);
        ebkOrderDetailFragment.commonRemarkCellView = Utils.findRequiredView(view, R.id.commonRemarkCellView, "field 'commonRemarkCellView'");
        ebkOrderDetailFragment.commonRemarkTv = Utils.findRequiredViewAsType(view, R.id.commonRemarkTv, "field 'commonRemarkTv'", AppCompatTextView.class);
        ebkOrderDetailFragment.customerRequirementsTv = Utils.findRequiredViewAsType(view, R.id.customerRequirementsTv, "field 'customerRequirementsTv'", AppCompatTextView.class);
        ebkOrderDetailFragment.customerRequirementsCellView = Utils.findRequiredView(view, R.id.customerRequirementsCellView, "field 'customerRequirementsCellView'");
        ebkOrderDetailFragment.invoiceCellView = Utils.findRequiredView(view, R.id.invoiceCellView, "field 'invoiceCellView'");
        ebkOrderDetailFragment.invoiceTv = Utils.findRequiredViewAsType(view, R.id.invoiceTv, "field 'invoiceTv'", AppCompatTextView.class);
        // The layout must hold a NoScrollListView under this id; a standard ListView would fail
        // the type check.
        ebkOrderDetailFragment.invoiceListView = Utils.findRequiredViewAsType(view, R.id.invoiceListView, "field 'invoiceListView'", NoScrollListView.class);
        ebkOrderDetailFragment.invoiceDetailImg = Utils.findRequiredViewAsType(view, R.id.invoiceDetailImg, "field 'invoiceDetailImg'", AppCompatImageView.class);
        ebkOrderDetailFragment.invoiceDetailView = Utils.findRequiredViewAsType(view, R.id.invoiceDetailView, "field 'invoiceDetailView'", LinearLayout.class);
        ebkOrderDetailFragment.ctripHintTv = Utils.findRequiredViewAsType(view, R.id.ctripHintTv, "field 'ctripHintTv'", AppCompatTextView.class);
        ebkOrderDetailFragment.ctripHintCellView = Utils.findRequiredView(view, R.id.ctripHintCellView, "field 'ctripHintCellView'");
        ebkOrderDetailFragment.supplierNameTv = Utils.findRequiredViewAsType(view, R.id.supplierNameTv, "field 'supplierNameTv'", AppCompatTextView.class);
        ebkOrderDetailFragment.supplierNameCellView = Utils.findRequiredView(view, R.id.supplierNameCellView, "field 'supplierNameCellView'");
        ebkOrderDetailFragment.promotionInfoTv = Utils.findRequiredViewAsType(view, R.id.promotionInfoTv, "field 'promotionInfoTv'", AppCompatTextView.class);
        ebkOrderDetailFragment.promotionInfoCellView = Utils.findRequiredView(view, R.id.promotionInfoCellView, "field 'promotionInfoCellView'");
        ebkOrderDetailFragment.cancelPolicyTv = Utils.findRequiredViewAsType(view, R.id.cancelPolicyTv, "field 'cancelPolicyTv'", AppCompatTextView.class);
        ebkOrderDetailFragment.cancelPolicyCellView = Utils.findRequiredView(view, R.id.cancelPolicyCellView, "field 'cancelPolicyCellView'");
        // Cancel policy rows go into an XRecyclerView, so the layout element must be that class or
        // a subclass.
        ebkOrderDetailFragment.cancelPolicyRecyclerView = Utils.findRequiredViewAsType(view, R.id.cancelPolicyRecyclerView, "field 'cancelPolicyRecyclerView'", XRecyclerView.class);
        ebkOrderDetailFragment.actionContentView = Utils.findRequiredViewAsType(view, R.id.actionContentView, "field 'actionContentView'", ViewGroup.class);
        ebkOrderDetailFragment.actionView = Utils.findRequiredViewAsType(view, R.id.actionView, "field 'actionView'", LinearLayoutCompat.class);
        // The two tips ids use underscore names, while the fields are camel case.
        ebkOrderDetailFragment.actionTopTipsTv = Utils.findRequiredViewAsType(view, R.id.actionTopTips_tv, "field 'actionTopTipsTv'", TextView.class);
        ebkOrderDetailFragment.actionTipsTv = Utils.findRequiredViewAsType(view, R.id.actionTips_tv, "field 'actionTipsTv'", TextView.class);
        ebkOrderDetailFragment.confirmInfoContentView = Utils.findRequiredViewAsType(view, R.id.confirmInfoContentView, "field 'confirmInfoContentView'", ViewGroup.class);
        ebkOrderDetailFragment.confirmResultCellView = Utils.findRequiredView(view, R.id.confirmResultCellView, "field 'confirmResultCellView'");
        ebkOrderDetailFragment.confirmResultTv = Utils.findRequiredViewAsType(view, R.id.confirmResultTv, "field 'confirmResultTv'", AppCompatTextView.class);
        ebkOrderDetailFragment.bookingNoCellView = Utils.findRequiredView(view, R.id.bookingNoCellView, "field 'bookingNoCellView'");
        ebkOrderDetailFragment.bookingNoTv = Utils.findRequiredViewAsType(view, R.id.bookingNoTv, "field 'bookingNoTv'", AppCompatTextView.class);
        ebkOrderDetailFragment.confirmResultRemarksCellView = Utils.findRequiredView(view, R.id.confirmResultRemarksCellView, "field 'confirmResultRemarksCellView'");
        ebkOrderDetailFragment.confirmResultRemarksTv = Utils.findRequiredViewAsType(view, R.id.confirmResultRemarksTv, "field 'confirmResultRemarksTv'", AppCompatTextView.class);
        ebkOrderDetailFragment.confirmByCellView = Utils.findRequiredView(view, R.id.confirmByCellView, "field 'confirmByCellView'");
        ebkOrderDetailFragment.confirmByTv = Utils.findRequiredViewAsType(view, R.id.confirmByTv, "field 'confirmByTv'", AppCompatTextView.class);
        ebkOrderDetailFragment.otherOrderDetailContentView = Utils.findRequiredView(view, R.id.otherOrderDetailContentView, "field 'otherOrderDetailContentView'");
        ebkOrderDetailFragment.otherOrderDetailTv = Utils.findRequiredViewAsType(view, R.id.otherOrderDetailTv, "field 'otherOrderDetailTv'", AppCompatTextView.class);
        // The field is named for the sales promotion fee, but it is bound to the
        // paymentWayContentView id, so renaming that id in the layout must be paired with a change
        // here.
        ebkOrderDetailFragment.salesPromotionFeeCellView = Utils.findRequiredViewAsType(view, R.id.paymentWayContentView, "field 'salesPromotionFeeCellView'", ViewGroup.class);
        ebkOrderDetailFragment.salesPromotionFeeLayout = Utils.findRequiredViewAsType(view, R.id.salesPromotionFeeLayout, "field 'salesPromotionFeeLayout'", LinearLayout.class);
        // originAmountTv is a generic id; findViewById returns the first match in a depth-first
        // walk from view, so if the layout repeats this id, the first one in tree order is used.
        ebkOrderDetailFragment.salesPromotionFeeOriginAmountTv = Utils.findRequiredViewAsType(view, R.id.originAmountTv, "field 'salesPromotionFeeOriginAmountTv'", TextView.class);
        ebkOrderDetailFragment.salesPromotionFeeDetailView = Utils.findRequiredViewAsType(view, R.id.salesPromotionFeeDetailView, "field 'salesPromotionFeeDetailView'", LinearLayout.class);
        // The same first-match rule applies to the generic detailsTv id, which is bound to the
        // sales promotion fee details field.
        ebkOrderDetailFragment.salesPromotionFeeDetailsTv = Utils.findRequiredViewAsType(view, R.id.detailsTv, "field 'salesPromotionFeeDetailsTv'", TextView.class);
        ebkOrderDetailFragment.salesPromotionFeeDetailImg = Utils.findRequiredViewAsType(view, R.id.salesPromotionFeeDetailImg, "field 'salesPromotionFeeDetailImg'", AppCompatImageView.class);
        ebkOrderDetailFragment.salesPromotionFeeDetailListView = Utils.findRequiredViewAsType(view, R.id.salesPromotionFeeDetailListView, "field 'salesPromotionFeeDetailListView'", XRecyclerView.class);
        // The id carries a Detail segment that the field name drops, and the view must be a
        // LinearLayout.
        ebkOrderDetailFragment.salesPromotionFeeExcel = Utils.findRequiredViewAsType(view, R.id.salesPromotionFeeDetailExcel, "field 'salesPromotionFeeExcel'", LinearLayout.class);
        // The plain detailTitle id is stored as an untyped View under a field whose name adds a
        // View suffix.
        ebkOrderDetailFragment.detailTitleView = Utils.findRequiredView(view, R.id.detailTitle, "field 'detailTitleView'");
        ebkOrderDetailFragment.orderHistoryRecyclerView = Utils.findRequiredViewAsType(view, R.id.orderHistoryRecyclerView, "field 'orderHistoryRecyclerView'", XRecyclerView.class);
        // The order history container is the last lookup; any new binding added here also needs a
        // matching null assignment in unbind, or the fragment keeps a reference to a detached
        // view.
        ebkOrderDetailFragment.orderHistoryContentView = Utils.findRequiredView(view, R.id.orderHistoryContentView, "field 'orderHistoryContentView'");
    }

    /**
     * Subclasses that override this must call super because of CallSuper; otherwise the fragment
     * keeps references to the old views.
     */
    @Override
    @CallSuper
    public void unbind() {
        // If the patch proxy reports the call as supported, the method returns before target is
        // cleared, so a later call still finds target set and does not throw.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11605, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The target is copied to a local variable so that the field can be nulled first while the
        // local is still used to clear each view field.
        EbkOrderDetailFragment ebkOrderDetailFragment = this.target;
        if (ebkOrderDetailFragment != null) {
            // Nulling target before the field resets means a repeated call, even during this one,
            // takes the throw path instead of clearing twice.
            this.target = null;
            // The assignments below mirror the constructor's lookups one for one; after this the
            // fragment's view fields are null, so code that reads them after unbind must check for
            // null.
            ebkOrderDetailFragment.detailContentView = null;
            ebkOrderDetailFragment.titleContentView = null;
            ebkOrderDetailFragment.customerInfoContentView = null;
            ebkOrderDetailFragment.roomPriceInfoContentView = null;
            ebkOrderDetailFragment.remarksInfoContentView = null;
            ebkOrderDetailFragment.hintInfoContentView = null;
            ebkOrderDetailFragment.hotelNameTv = null;
            ebkOrderDetailFragment.orderTagView = null;
            ebkOrderDetailFragment.customerInfoLabelTv = null;
            ebkOrderDetailFragment.customerInfoContentTv = null;
            ebkOrderDetailFragment.orderDidImg = null;
            ebkOrderDetailFragment.roomNameTv = null;
            ebkOrderDetailFragment.roomCountTv = null;
            ebkOrderDetailFragment.checkInToOutTimeContentTv = null;
            ebkOrderDetailFragment.achieveTimeContentView = null;
            ebkOrderDetailFragment.roomNoContentTv = null;
            ebkOrderDetailFragment.roomNoContentContentView = null;
            ebkOrderDetailFragment.achieveTimeContentTv = null;
            ebkOrderDetailFragment.stayDateNumTv = null;
            ebkOrderDetailFragment.paymentMethodTv = null;
            ebkOrderDetailFragment.additionalServicesCellView = null;
            ebkOrderDetailFragment.additionalServicesTv = null;
            ebkOrderDetailFragment.giftBoxInfoCellView = null;
            ebkOrderDetailFragment.giftBoxInfoTv = null;
            ebkOrderDetailFragment.bedRemarksCellView = null;
            ebkOrderDetailFragment.bedRemarksTv = null;
            ebkOrderDetailFragment.specialRequirementsCellView = null;
            ebkOrderDetailFragment.specialRequirementsTv = null;
            ebkOrderDetailFragment.commonRemarkCellView = null;
            ebkOrderDetailFragment.commonRemarkTv = null;
            ebkOrderDetailFragment.customerRequirementsTv = null;
            ebkOrderDetailFragment.customerRequirementsCellView = null;
            ebkOrderDetailFragment.invoiceCellView = null;
            ebkOrderDetailFragment.invoiceTv = null;
            ebkOrderDetailFragment.invoiceListView = null;
            ebkOrderDetailFragment.invoiceDetailImg = null;
            ebkOrderDetailFragment.invoiceDetailView = null;
            ebkOrderDetailFragment.ctripHintTv = null;
            ebkOrderDetailFragment.ctripHintCellView = null;
            ebkOrderDetailFragment.supplierNameTv = null;
            ebkOrderDetailFragment.supplierNameCellView = null;
            ebkOrderDetailFragment.promotionInfoTv = null;
            ebkOrderDetailFragment.promotionInfoCellView = null;
            ebkOrderDetailFragment.cancelPolicyTv = null;
            ebkOrderDetailFragment.cancelPolicyCellView = null;
            ebkOrderDetailFragment.cancelPolicyRecyclerView = null;
            ebkOrderDetailFragment.actionContentView = null;
            ebkOrderDetailFragment.actionView = null;
            ebkOrderDetailFragment.actionTopTipsTv = null;
            ebkOrderDetailFragment.actionTipsTv = null;
            ebkOrderDetailFragment.confirmInfoContentView = null;
            ebkOrderDetailFragment.confirmResultCellView = null;
            ebkOrderDetailFragment.confirmResultTv = null;
            ebkOrderDetailFragment.bookingNoCellView = null;
            ebkOrderDetailFragment.bookingNoTv = null;
            ebkOrderDetailFragment.confirmResultRemarksCellView = null;
            ebkOrderDetailFragment.confirmResultRemarksTv = null;
            ebkOrderDetailFragment.confirmByCellView = null;
            ebkOrderDetailFragment.confirmByTv = null;
            ebkOrderDetailFragment.otherOrderDetailContentView = null;
            ebkOrderDetailFragment.otherOrderDetailTv = null;
            ebkOrderDetailFragment.salesPromotionFeeCellView = null;
            ebkOrderDetailFragment.salesPromotionFeeLayout = null;
            ebkOrderDetailFragment.salesPromotionFeeOriginAmountTv = null;
            ebkOrderDetailFragment.salesPromotionFeeDetailView = null;
            ebkOrderDetailFragment.salesPromotionFeeDetailsTv = null;
            ebkOrderDetailFragment.salesPromotionFeeDetailImg = null;
            ebkOrderDetailFragment.salesPromotionFeeDetailListView = null;
            ebkOrderDetailFragment.salesPromotionFeeExcel = null;
            ebkOrderDetailFragment.detailTitleView = null;
            ebkOrderDetailFragment.orderHistoryRecyclerView = null;
            ebkOrderDetailFragment.orderHistoryContentView = null;
            // A successful unbind returns here; falling past the if block means target was already
            // null.
            return;
        }
        // Reached when unbind runs a second time, or after an unbind that cleared the bindings.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
