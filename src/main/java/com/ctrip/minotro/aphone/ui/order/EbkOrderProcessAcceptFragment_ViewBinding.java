/*
 * Connects the views of an EbkOrderProcessAcceptFragment layout to the fragment's fields and later
 * lets them go. The constructor looks up each view by id in source, checks it against the field's
 * declared type and stores it on the fragment. unbind then drops the fragment reference and nulls
 * each field it set, so the fragment holds no views once its layout is gone. unbind works once per
 * binding, and a second call throws.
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Hotel.MinoTro.R;
import com.android.common.widget.ClearAppCompatEditText;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class EbkOrderProcessAcceptFragment_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private EbkOrderProcessAcceptFragment target;

    /**
     * Must run on the main thread with an inflated source that contains every id listed. A missing
     * view, or one that cannot be cast to the field's type, throws at once, and the quoted text
     * names the field in that error.
     */
    @UiThread
    public EbkOrderProcessAcceptFragment_ViewBinding(EbkOrderProcessAcceptFragment target, View source) {
        this.target = target;
        // The view under this id must be an EbkOrderProcessHeaderInfoFrameLayout, a class in this
        // package, for the type check to pass.
        target.headerInfoView = Utils.findRequiredViewAsType(source, R.id.orderProcessHeaderInfo_view, "field 'headerInfoView'", EbkOrderProcessHeaderInfoFrameLayout.class);
        target.remarksInfoContentView = Utils.findRequiredViewAsType(source, R.id.remarksInfoContentView, "field 'remarksInfoContentView'", ViewGroup.class);
        // Both edit fields expect ClearAppCompatEditText, so the layout must declare that widget
        // and not a plain EditText.
        target.bookingNumberEdit = Utils.findRequiredViewAsType(source, R.id.bookingNumberEdit, "field 'bookingNumberEdit'", ClearAppCompatEditText.class);
        target.confirmByEdit = Utils.findRequiredViewAsType(source, R.id.confirmByEdit, "field 'confirmByEdit'", ClearAppCompatEditText.class);
        target.confirmByCellView = Utils.findRequiredViewAsType(source, R.id.confirmByCellView, "field 'confirmByCellView'", LinearLayoutCompat.class);
        // bedRemarksCellView is looked up without a class, so any View type under that id is
        // accepted.
        target.bedRemarksCellView = Utils.findRequiredView(source, R.id.bedRemarksCellView, "field 'bedRemarksCellView'");
        target.bedRemarksTv = Utils.findRequiredViewAsType(source, R.id.bedRemarksTv, "field 'bedRemarksTv'", AppCompatTextView.class);
        target.commonRemarkTv = Utils.findRequiredViewAsType(source, R.id.commonRemarkTv, "field 'commonRemarkTv'", AppCompatTextView.class);
        target.commonRemarkCellView = Utils.findRequiredViewAsType(source, R.id.commonRemarkCellView, "field 'commonRemarkCellView'", LinearLayoutCompat.class);
        target.specialRequirementsTv = Utils.findRequiredViewAsType(source, R.id.specialRequirementsTv, "field 'specialRequirementsTv'", AppCompatTextView.class);
        target.specialRequirementsCellView = Utils.findRequiredViewAsType(source, R.id.specialRequirementsCellView, "field 'specialRequirementsCellView'", LinearLayoutCompat.class);
        target.customerRequirementsTv = Utils.findRequiredViewAsType(source, R.id.customerRequirementsTv, "field 'customerRequirementsTv'", AppCompatTextView.class);
        target.customerRequirementsCellView = Utils.findRequiredViewAsType(source, R.id.customerRequirementsCellView, "field 'customerRequirementsCellView'", LinearLayoutCompat.class);
        target.acceptAndCloseToggleImg = Utils.findRequiredViewAsType(source, R.id.acceptAndCloseToggleImg, "field 'acceptAndCloseToggleImg'", AppCompatImageView.class);
        target.acceptAndCloseToggleHintTv = Utils.findRequiredViewAsType(source, R.id.acceptAndCloseToggleHintTv, "field 'acceptAndCloseToggleHintTv'", AppCompatTextView.class);
        target.acceptAndCloseDateView = Utils.findRequiredViewAsType(source, R.id.acceptAndCloseDateView, "field 'acceptAndCloseDateView'", ViewGroup.class);
        // acceptAndCloseDateRView must be a RecyclerView; its adapter and layout manager are not
        // set here.
        target.acceptAndCloseDateRView = Utils.findRequiredViewAsType(source, R.id.acceptAndCloseDateRView, "field 'acceptAndCloseDateRView'", RecyclerView.class);
        target.orderProcessOneStayHintTv = Utils.findRequiredViewAsType(source, R.id.orderProcessOneStayHintTv, "field 'orderProcessOneStayHintTv'", AppCompatTextView.class);
        target.orderProcessOneStayHintCellView = Utils.findRequiredViewAsType(source, R.id.orderProcessOneStayHintCellView, "field 'orderProcessOneStayHintCellView'", LinearLayoutCompat.class);
        target.meetRequirementsTv = Utils.findRequiredViewAsType(source, R.id.meetRequirementsTv, "field 'meetRequirementsTv'", TextView.class);
        target.tryMeetRequirementsTv = Utils.findRequiredViewAsType(source, R.id.tryMeetRequirementsTv, "field 'tryMeetRequirementsTv'", TextView.class);
        // The containers mix LinearLayout and LinearLayoutCompat. Each lookup checks that the
        // found view can be cast to the declared class, so changing a widget type in the layout
        // means changing the field type too.
        target.userEquityPointsContainer = Utils.findRequiredViewAsType(source, R.id.userEquityPointsContainer, "field 'userEquityPointsContainer'", LinearLayout.class);
        target.freeUpgradeToggle = Utils.findRequiredViewAsType(source, R.id.freeUpgradeToggle, "field 'freeUpgradeToggle'", AppCompatImageView.class);
        target.freeUpgradeContainer = Utils.findRequiredViewAsType(source, R.id.freeUpgradeContainer, "field 'freeUpgradeContainer'", LinearLayoutCompat.class);
        target.lateCheckOutContainer = Utils.findRequiredViewAsType(source, R.id.lateCheckOutContainer, "field 'lateCheckOutContainer'", LinearLayoutCompat.class);
        target.lateCheckOutToggle = Utils.findRequiredViewAsType(source, R.id.lateCheckOutToggle, "field 'lateCheckOutToggle'", AppCompatImageView.class);
        target.userEquityPointsTipsContainer = Utils.findRequiredViewAsType(source, R.id.userEquityPointsTipsContainer, "field 'userEquityPointsTipsContainer'", LinearLayout.class);
        target.userEquityAcceptContainer = Utils.findRequiredViewAsType(source, R.id.userEquityAcceptContainer, "field 'userEquityAcceptContainer'", LinearLayoutCompat.class);
        // Id and field names can differ, as with freeCancellation_tv and freeCancellationTv; the
        // field name given in the quoted text is what appears in errors.
        target.freeCancellationTv = Utils.findRequiredViewAsType(source, R.id.freeCancellation_tv, "field 'freeCancellationTv'", TextView.class);
        target.freeBreakFastTv = Utils.findRequiredViewAsType(source, R.id.freeBreakFast_tv, "field 'freeBreakFastTv'", TextView.class);
        target.freeRoomTv = Utils.findRequiredViewAsType(source, R.id.freeRoom_tv, "field 'freeRoomTv'", TextView.class);
        target.placeHolderTv = Utils.findRequiredViewAsType(source, R.id.placeHolderTv, "field 'placeHolderTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A patch installed in changeQuickRedirect may take over this call; when it reports
        // isSupported, nothing below runs and the fields keep their views.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11943, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        EbkOrderProcessAcceptFragment target = this.target;
        // A null target means unbind already ran, and throwing makes a double release visible
        // instead of silent.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The reference is dropped before the fields, so the binding no longer keeps the fragment
        // alive and a repeat call hits the guard above.
        this.target = null;
        // Nulling each view field lets the view tree be released while the fragment object itself
        // lives on.
        target.headerInfoView = null;
        target.remarksInfoContentView = null;
        target.bookingNumberEdit = null;
        target.confirmByEdit = null;
        target.confirmByCellView = null;
        target.bedRemarksCellView = null;
        target.bedRemarksTv = null;
        target.commonRemarkTv = null;
        target.commonRemarkCellView = null;
        target.specialRequirementsTv = null;
        target.specialRequirementsCellView = null;
        target.customerRequirementsTv = null;
        target.customerRequirementsCellView = null;
        target.acceptAndCloseToggleImg = null;
        target.acceptAndCloseToggleHintTv = null;
        target.acceptAndCloseDateView = null;
        target.acceptAndCloseDateRView = null;
        target.orderProcessOneStayHintTv = null;
        target.orderProcessOneStayHintCellView = null;
        target.meetRequirementsTv = null;
        target.tryMeetRequirementsTv = null;
        target.userEquityPointsContainer = null;
        target.freeUpgradeToggle = null;
        target.freeUpgradeContainer = null;
        target.lateCheckOutContainer = null;
        target.lateCheckOutToggle = null;
        target.userEquityPointsTipsContainer = null;
        target.userEquityAcceptContainer = null;
        target.freeCancellationTv = null;
        target.freeBreakFastTv = null;
        target.freeRoomTv = null;
        target.placeHolderTv = null;
    }
}
