/*
 * Gives bindItem named access to the nine TextViews of a confirmed quick-pay bill row. Each
 * property is a getter that calls itemView.findViewById on every read. Nothing is cached, and a
 * view missing from the layout reads as null, which bindItem's safe calls and ViewUtils then
 * receive. When a Robust patch is installed for a getter, the patch supplies the view instead of
 * the lookup.
 */
package com.ctrip.minotro.aphone.ui.quickPay

import android.view.View
import android.widget.TextView

import com.Hotel.MinoTro.R
import com.android.common.app.EbkBaseRecyclerViewHolder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class QuickPayBillForConfirmedRecyclerViewHolder : EbkBaseRecyclerViewHolder {
    /**
     * Receives the inflated quickpay_bill_item_confirmed row from the adapter's inflateViewHolder.
     */
    constructor(itemView: View) : super(itemView)

    /**
     * Order id text; bindItem sets it to the item's orderId, or null for a missing item.
     */
    val quickPayBillOrderIdTv: TextView?
        get() = if (PatchProxy.isSupport(arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                9109,
                arrayOf<Class<*>>(),
                TextView::class.java)) {
            PatchProxy.accessDispatch(arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                9109,
                arrayOf<Class<*>>(),
                TextView::class.java) as TextView?
        } else {
            // A fresh lookup on each read, so reading a property twice searches the row twice;
            // bindItem reads each one once per bind.
            itemView.findViewById(R.id.quickPayBillOrderId_tv)
        }
    /**
     * Tag that bindItem shows only when the item's isQuickPay is true.
     */
    val tagIconCreditTv: TextView?
        get() =
            if (PatchProxy.isSupport(arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                9110,
                arrayOf<Class<*>>(),
                TextView::class.java)) {
            PatchProxy.accessDispatch(arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                9110,
                arrayOf<Class<*>>(),
                TextView::class.java) as TextView?
        } else {
            itemView.findViewById(R.id.tagIconCredit_tv)
        }
    /**
     * Tag that bindItem shows only when the item's isPrepay is true.
     */
    val tagIconPPTv: TextView?
        get() = if (PatchProxy.isSupport(arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                9111,
                arrayOf<Class<*>>(),
                TextView::class.java)) {
            PatchProxy.accessDispatch(arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                9111,
                arrayOf<Class<*>>(),
                TextView::class.java) as TextView?
        } else {
            itemView.findViewById(R.id.tagIconPP_tv)
        }
    /**
     * Tag that bindItem shows only when the item's isGuarantee is true.
     */
    val tagIconGuaranteedTv: TextView?
        get() = if (PatchProxy.isSupport(arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                9112,
                arrayOf<Class<*>>(),
                TextView::class.java)) {
            PatchProxy.accessDispatch(arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                9112,
                arrayOf<Class<*>>(),
                TextView::class.java) as TextView?
        } else {
            itemView.findViewById(R.id.tagIconGuaranteed_tv)
        }
    /**
     * Tag that bindItem shows only when the item's isCompensation is true.
     */
    val quickPayTagIconReparationsTv: TextView?
        get() =
            if (PatchProxy.isSupport(arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                9113,
                arrayOf<Class<*>>(),
                TextView::class.java)) {
            PatchProxy.accessDispatch(arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                9113,
                arrayOf<Class<*>>(),
                TextView::class.java) as TextView?
        } else {
            itemView.findViewById(R.id.quickPayTagIconReparations_tv)
        }
    /**
     * Holds the item's clientName.
     */
    val quickPayBillNameTv: TextView?
        get() = if (PatchProxy.isSupport(arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                9114,
                arrayOf<Class<*>>(),
                TextView::class.java)) {
            PatchProxy.accessDispatch(arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                9114,
                arrayOf<Class<*>>(),
                TextView::class.java) as TextView?
        } else {
            itemView.findViewById(R.id.quickPayBillName_tv)
        }
    /**
     * Holds the room name, which the item formats using the adapter's text direction.
     */
    val quickPayBillRoomTv: TextView?
        get() = if (PatchProxy.isSupport(arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                9115,
                arrayOf<Class<*>>(),
                TextView::class.java)) {
            PatchProxy.accessDispatch(arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                9115,
                arrayOf<Class<*>>(),
                TextView::class.java) as TextView?
        } else {
            itemView.findViewById(R.id.quickPayBillRoom_tv)
        }
    /**
     * Date text; bindItem greys the part of it that the item's span position marks.
     */
    val quickPayBillDateTv: TextView?
        get() = if (PatchProxy.isSupport(arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                9116,
                arrayOf<Class<*>>(),
                TextView::class.java)) {
            PatchProxy.accessDispatch(arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                9116,
                arrayOf<Class<*>>(),
                TextView::class.java) as TextView?
        } else {
            itemView.findViewById(R.id.quickPayBillDate_tv)
        }
    /**
     * Amount text; bindItem greys the part of it that the item's span position marks.
     */
    val quickPayBillAmountTv: TextView?
        get() = if (PatchProxy.isSupport(arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                9117,
                arrayOf<Class<*>>(),
                TextView::class.java)) {
            PatchProxy.accessDispatch(arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                9117,
                arrayOf<Class<*>>(),
                TextView::class.java) as TextView?
        } else {
            itemView.findViewById(R.id.quickPayBillAmount_tv)
        }

    companion object {
        // Robust hot-fix hook
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
