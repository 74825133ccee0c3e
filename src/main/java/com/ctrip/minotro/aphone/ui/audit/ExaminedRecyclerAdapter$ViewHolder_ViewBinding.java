/*
 * Fills the view fields of an ExaminedRecyclerAdapter.ViewHolder from an inflated item layout and
 * later empties them again. The constructor looks up each view by resource id in the source view
 * and assigns it straight into the holder's fields, so those fields must stay reachable from this
 * package. unbind() reverses this by dropping the holder reference and setting the same fields
 * back to null. Each is meant to run once, constructor first.
 */
package com.ctrip.minotro.aphone.ui.audit;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Hotel.MinoTro.R;
import com.ctrip.minotro.aphone.ui.audit.ExaminedRecyclerAdapter.ViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ExaminedRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Static field passed to PatchProxy.proxy in unbind(); the body of unbind runs only when that
     * call reports isSupported as false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holder being filled; it becomes null in unbind(), which is how a second unbind() is
     * detected.
     */
    private ViewHolder holder;

    /**
     * Must run on the UI thread. Each findRequiredView call throws IllegalStateException, quoting
     * its description string, when source has no view with that id, so the layout must contain
     * every id used here; the AsType variants also fail when the found view is not of the
     * requested class.
     */
    @UiThread
    public ExaminedRecyclerAdapter$ViewHolder_ViewBinding(ViewHolder holder, View source) {
        this.holder = holder;

        // Views the adapter only shows, hides or clicks are bound as plain View; views whose text
        // is set are bound as TextView.
        holder.itemContentView = Utils.findRequiredView(source, R.id.itemContentView, "field 'itemContentView'");
        // 订单状态, 订单号
        holder.orderAuditStatusTv = Utils.findRequiredViewAsType(source, R.id.orderAuditStatusTv, "field 'orderAuditStatusTv'", TextView.class);
        holder.orderIdTv = Utils.findRequiredViewAsType(source, R.id.orderIdTv, "field 'orderIdTv'", TextView.class);
        // Tags, PPTag, Credit tag, MultiRoom tag, Guaranteed tag
        holder.tagIconPPTv = Utils.findRequiredView(source, R.id.tagIconPPTv, "field 'tagIconPPTv'");
        holder.tagIconCreditTv = Utils.findRequiredView(source, R.id.tagIconCreditTv, "field 'tagIconCreditTv'");
        holder.tagIconMultiRoomTv = Utils.findRequiredView(source, R.id.tagIconMultiRoomTv, "field 'tagIconMultiRoomTv'");
        holder.tagIconGuaranteedTv = Utils.findRequiredView(source, R.id.tagIconGuaranteedTv, "field 'tagIconGuaranteedTv'");

        holder.customerTv = Utils.findRequiredViewAsType(source, R.id.customerTv, "field 'customerTv'", TextView.class);
        // 房型名
        holder.roomTypeTv = Utils.findRequiredViewAsType(source, R.id.roomTypeTv, "field 'roomTypeTv'", TextView.class);

        holder.arriveDateTv = Utils.findRequiredViewAsType(source, R.id.arriveDateTv, "field 'arriveDateTv'", TextView.class);
        holder.leaveDateViewForPreExpand = Utils.findRequiredView(source, R.id.leaveDateViewForPreExpand, "field 'leaveDateViewForPreExpand'");
        holder.leaveDateTvForPreExpand = Utils.findRequiredViewAsType(source, R.id.leaveDateTvForPreExpand, "field 'leaveDateTvForPreExpand'", TextView.class);

        // Im联系酒店
        holder.messageImg = Utils.findRequiredView(source, R.id.messageImg, "field 'messageImg'");
        holder.contactIm = Utils.findRequiredView(source, R.id.contactIm, "field 'contactIm'");
        // Bound as ViewGroup because the adapter passes it to
        // TransitionManager.beginDelayedTransition as the scene root.
        holder.detailsContentView = Utils.findRequiredViewAsType(source, R.id.detailsContentView, "field 'detailsContentView'", ViewGroup.class);
        // 确认号
        holder.confirmNoView = Utils.findRequiredView(source, R.id.confirmNoView, "field 'confirmNoView'");
        holder.confirmNoTv = Utils.findRequiredViewAsType(source, R.id.confirmNoTv, "field 'confirmNoTv'", TextView.class);

        // 房间号
        holder.roomNoView = Utils.findRequiredView(source, R.id.roomNoView, "field 'roomNoView'");
        holder.roomNoTv = Utils.findRequiredViewAsType(source, R.id.roomNoTv, "field 'roomNoTv'", TextView.class);

        // 离店日期
        holder.leaveDateView = Utils.findRequiredView(source, R.id.leaveDateView, "field 'leaveDateView'");
        holder.leaveDateTv = Utils.findRequiredViewAsType(source, R.id.leaveDateTv, "field 'leaveDateTv'", TextView.class);

        // 额外消费
        holder.extFeeView = Utils.findRequiredView(source, R.id.extFeeView, "field 'extFeeView'");
        holder.extFeeTv = Utils.findRequiredViewAsType(source, R.id.extFeeTv, "field 'extFeeTv'", TextView.class);

        // 操作时间和操作人
        holder.operateDateView = Utils.findRequiredView(source, R.id.operateDateView, "field 'operateDateView'");
        holder.operateDateTv = Utils.findRequiredViewAsType(source, R.id.operateDateTv, "field 'operateDateTv'", TextView.class);
        holder.operateUserView = Utils.findRequiredView(source, R.id.operateUserView, "field 'operateUserView'");
        holder.operateUserTv = Utils.findRequiredViewAsType(source, R.id.operateUserTv, "field 'operateUserTv'", TextView.class);

        // 展开和折叠按钮
        holder.expandView = Utils.findRequiredView(source, R.id.expandView, "field 'expandView'");
        holder.collapseView = Utils.findRequiredView(source, R.id.collapseView, "field 'collapseView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // When the PatchProxy call reports isSupported, unbind returns at once and neither the
        // holder reference nor any field is cleared.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9808, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ViewHolder holder = this.holder;

        // A second unbind() finds holder already null and throws, so the binding can be released
        // only once.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.holder = null;

        // Each field set in the constructor is nulled here; a field added to one list must also be
        // added to the other.
        holder.itemContentView = null;

        holder.orderAuditStatusTv = null;
        holder.orderIdTv = null;

        holder.tagIconPPTv = null;
        holder.tagIconCreditTv = null;
        holder.tagIconMultiRoomTv = null;
        holder.tagIconGuaranteedTv = null;

        holder.customerTv = null;
        holder.roomTypeTv = null;
        holder.arriveDateTv = null;
        holder.leaveDateViewForPreExpand = null;
        holder.leaveDateTvForPreExpand = null;

        holder.messageImg = null;
        holder.contactIm = null;
        holder.detailsContentView = null;

        holder.confirmNoView = null;
        holder.confirmNoTv = null;

        holder.roomNoView = null;
        holder.roomNoTv = null;

        holder.leaveDateView = null;
        holder.leaveDateTv = null;

        holder.extFeeView = null;
        holder.extFeeTv = null;

        holder.operateDateView = null;
        holder.operateDateTv = null;
        holder.operateUserView = null;
        holder.operateUserTv = null;

        holder.expandView = null;
        holder.collapseView = null;
    }
}
