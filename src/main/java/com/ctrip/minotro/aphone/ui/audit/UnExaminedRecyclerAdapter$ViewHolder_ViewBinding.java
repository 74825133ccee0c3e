/*
 * Binds the views of one audit list row to the fields of UnExaminedRecyclerAdapter.ViewHolder and
 * later releases them. The constructor looks up each field by resource id inside the given root
 * view. Utils names the quoted field in its error when a required view is absent or, for the typed
 * lookups, of another class. unbind nulls the same fields and the stored target. The two calls are
 * paired: a second unbind finds target already null and throws.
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
import com.android.common.widget.AppCompatEditTextEx;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Implementing Unbinder lets a caller that only holds the Unbinder release every view reference
 * this binding placed on the holder.
 */
public class UnExaminedRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Static redirect handed to PatchProxy.proxy in unbind; when the proxy reports isSupported,
     * unbind returns before clearing anything.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holder being bound, kept so unbind can reach it; null after unbind, which is how a repeated
     * unbind is detected.
     */
    private UnExaminedRecyclerAdapter.ViewHolder target;

    /**
     * Must run on the UI thread, after the row view is inflated. Plain lookups store a View; the
     * AsType lookups also check the class, so a TextView field bound to a view of another type
     * fails at once rather than at first use.
     */
    @UiThread
    public UnExaminedRecyclerAdapter$ViewHolder_ViewBinding(UnExaminedRecyclerAdapter.ViewHolder holder, View view) {
        this.target = holder;
        holder.itemContentView = Utils.findRequiredView(view, R.id.itemContentView, "field 'itemContentView'");
        holder.orderStatusBar = Utils.findRequiredView(view, R.id.orderStatusBar, "field 'orderStatusBar'");
        holder.orderAuditStatusTv = Utils.findRequiredViewAsType(view, R.id.orderAuditStatusTv, "field 'orderAuditStatusTv'", TextView.class);
        holder.orderIdTv = Utils.findRequiredViewAsType(view, R.id.orderIdTv, "field 'orderIdTv'", TextView.class);
        holder.tagIconPPTv = Utils.findRequiredView(view, R.id.tagIconPPTv, "field 'tagIconPPTv'");
        holder.tagIconCreditTv = Utils.findRequiredView(view, R.id.tagIconCreditTv, "field 'tagIconCreditTv'");
        holder.tagIconMultiRoomTv = Utils.findRequiredView(view, R.id.tagIconMultiRoomTv, "field 'tagIconMultiRoomTv'");
        holder.tagIconGuaranteedTv = Utils.findRequiredView(view, R.id.tagIconGuaranteedTv, "field 'tagIconGuaranteedTv'");
        holder.customerTv = Utils.findRequiredViewAsType(view, R.id.customerTv, "field 'customerTv'", TextView.class);
        holder.roomTypeTv = Utils.findRequiredViewAsType(view, R.id.roomTypeTv, "field 'roomTypeTv'", TextView.class);
        holder.arriveDateTv = Utils.findRequiredViewAsType(view, R.id.arriveDateTv, "field 'arriveDateTv'", TextView.class);
        holder.preLeaveDateTv = Utils.findRequiredViewAsType(view, R.id.preLeaveDateTv, "field 'preLeaveDateTv'", TextView.class);
        holder.preLeaveDateView = Utils.findRequiredView(view, R.id.preLeaveDateView, "field 'preLeaveDateView'");
        holder.messageImg = Utils.findRequiredView(view, R.id.messageImg, "field 'messageImg'");
        holder.contactIm = Utils.findRequiredView(view, R.id.contactIm, "field 'contactIm'");
        holder.auditSettingsContentView = Utils.findRequiredViewAsType(view, R.id.auditSettingsContentView, "field 'auditSettingsContentView'", ViewGroup.class);
        holder.arrivedBtn = Utils.findRequiredViewAsType(view, R.id.arrivedBtn, "field 'arrivedBtn'", TextView.class);
        holder.leavedBtn = Utils.findRequiredViewAsType(view, R.id.leavedBtn, "field 'leavedBtn'", TextView.class);
        holder.unArrivedBtn = Utils.findRequiredViewAsType(view, R.id.unArrivedBtn, "field 'unArrivedBtn'", TextView.class);
        holder.detailsContentView = Utils.findRequiredViewAsType(view, R.id.detailsContentView, "field 'detailsContentView'", ViewGroup.class);
        // The layout id editContentView feeds the field editViews, so the error message names the
        // field rather than the id.
        holder.editViews = Utils.findRequiredViewAsType(view, R.id.editContentView, "field 'editViews'", ViewGroup.class);
        holder.confirmNoView = Utils.findRequiredView(view, R.id.confirmNoView, "field 'confirmNoView'");
        holder.confirmNoEdit = Utils.findRequiredViewAsType(view, R.id.confirmNoEdit, "field 'confirmNoEdit'", AppCompatEditTextEx.class);
        holder.roomNoView = Utils.findRequiredView(view, R.id.roomNoView, "field 'roomNoView'");
        holder.roomNoEdit = Utils.findRequiredViewAsType(view, R.id.roomNoEdit, "field 'roomNoEdit'", AppCompatEditTextEx.class);
        holder.unArrivedReasonView = Utils.findRequiredView(view, R.id.unArrivedReasonView, "field 'unArrivedReasonView'");
        holder.unArrivedReasonEdit = Utils.findRequiredViewAsType(view, R.id.unArrivedReasonEdit, "field 'unArrivedReasonEdit'", AppCompatEditTextEx.class);
        holder.leaveDateView = Utils.findRequiredView(view, R.id.leaveDateView, "field 'leaveDateView'");
        holder.leaveDateTv = Utils.findRequiredViewAsType(view, R.id.leaveDateTv, "field 'leaveDateTv'", TextView.class);
        holder.extFeeView = Utils.findRequiredView(view, R.id.extFeeView, "field 'extFeeView'");
        holder.extFeeEdit = Utils.findRequiredViewAsType(view, R.id.extFeeEdit, "field 'extFeeEdit'", AppCompatEditTextEx.class);
        holder.submitBtn = Utils.findRequiredView(view, R.id.submitBtn, "field 'submitBtn'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // The proxy is consulted first; if it handles the call, the holder's fields and target are
        // left as they are.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9849,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        UnExaminedRecyclerAdapter.ViewHolder holder = this.target;
        // A null target means the bindings were already cleared, so the call fails loudly instead
        // of passing silently.
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The target reference is dropped first, then every field the constructor set is
            // nulled so the holder no longer keeps the row's views.
            this.target = null;
            holder.itemContentView = null;
            holder.orderStatusBar = null;
            holder.orderAuditStatusTv = null;
            holder.orderIdTv = null;
            holder.tagIconPPTv = null;
            holder.tagIconCreditTv = null;
            holder.tagIconMultiRoomTv = null;
            holder.tagIconGuaranteedTv = null;
            holder.customerTv = null;
            holder.roomTypeTv = null;
            holder.arriveDateTv = null;
            holder.preLeaveDateTv = null;
            holder.preLeaveDateView = null;
            holder.messageImg = null;
            holder.contactIm = null;
            holder.auditSettingsContentView = null;
            holder.arrivedBtn = null;
            holder.leavedBtn = null;
            holder.unArrivedBtn = null;
            holder.detailsContentView = null;
            holder.editViews = null;
            holder.confirmNoView = null;
            holder.confirmNoEdit = null;
            holder.roomNoView = null;
            holder.roomNoEdit = null;
            holder.unArrivedReasonView = null;
            holder.unArrivedReasonEdit = null;
            holder.leaveDateView = null;
            holder.leaveDateTv = null;
            holder.extFeeView = null;
            holder.extFeeEdit = null;
            holder.submitBtn = null;
        }
    }
}
