/*
 * Binds QuickPayConfirmedOrder items from the base adapter's list into
 * QuickPayBillForConfirmedRecyclerViewHolder rows. onCreateViewHolder inflates each row through
 * inflateViewHolder. Both onBindViewHolder overloads cast the holder and route to bindItem.
 * bindItem toggles the four tag icons and fills the order id, guest name, room, and the
 * span-coloured date and amount texts. It also wires a click that opens
 * QuickPayBillOrderDetailsActivity with the item as JSON. Text direction is read once, when the
 * adapter is built, and is used only for the room name.
 */
package com.ctrip.minotro.aphone.ui.quickPay

import android.content.Intent
import android.content.Context
import android.view.LayoutInflater
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.Hotel.MinoTro.sender.model.entity.settlement.QuickPayConfirmedOrder
import com.android.common.app.EbkBaseRecyclerViewHolder
import com.android.common.app.EbkRecyclerAdapter
import com.android.common.app.FEbkBaseApplicationImpl
import com.android.common.utils.JSONUtils
import com.android.common.utils.view.TextViewSpanUtils
import com.android.common.utils.view.ViewUtils
import com.ctrip.ebk.ui.R
import com.ctrip.minotro.aphone.language.EbkLanguage
import com.ctrip.minotro.aphone.manager.EbkActivityFactory
import com.ctrip.minotro.aphone.manager.EbkAppGlobal
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class QuickPayBillForConfirmedRecyclerAdapter : EbkRecyclerAdapter {
    /**
     * Read from the current locale once per adapter instance; a later locale change applies only
     * to adapters created afterwards.
     */
    private val isRtl: Boolean = TextUtils.getLayoutDirectionFromLocale(EbkLanguage.getCurrentLocale()) == View.LAYOUT_DIRECTION_RTL

    constructor(context: Context) : super(context)

    fun inflateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): QuickPayBillForConfirmedRecyclerViewHolder {
        val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(parent, viewType),
            this,
            changeQuickRedirect,
            false,
            9103,
            arrayOf(ViewGroup::class.java, Int::class.javaPrimitiveType),
            QuickPayBillForConfirmedRecyclerViewHolder::class.java)
        if (patchResult.isSupported) {
            return patchResult.result as QuickPayBillForConfirmedRecyclerViewHolder
        } else {
            // Inflated with attachToRoot false so RecyclerView attaches the row itself while the
            // parent still supplies layout params.
            val view: View = LayoutInflater.from(getContext()).inflate(
                com.Hotel.MinoTro.R.layout.quickpay_bill_item_confirmed, parent, false
            )
            return QuickPayBillForConfirmedRecyclerViewHolder(view)
        }
    }

    /**
     * A null item from getItem hides every tag and sets every text to null rather than failing.
     */
    fun bindItem(holder: QuickPayBillForConfirmedRecyclerViewHolder, postion: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(holder, postion),
                this,
                changeQuickRedirect,
                false,
                9104,
                arrayOf(QuickPayBillForConfirmedRecyclerViewHolder::class.java, Int::class.javaPrimitiveType),
                Void.TYPE).isSupported) {
            return
        }
        // Lets the base adapter do its own binding before the row fields are filled.
        super.onBindViewHolder(holder, postion)

        val item = getItem(postion) as QuickPayConfirmedOrder?

        val isPp = (item != null) && item.isPrepay
        val isQuickPay = (item != null) && item.isQuickPay
        val isGuaranteed = (item != null) && item.isGuarantee
        val isGarp = (item != null) && item.isCompensation

        val showDateText = item?.displayCheckDataStr
        val amountText = item?.displayAmountSumStr

        ViewUtils.setVisibility(holder.tagIconPPTv, isPp)
        ViewUtils.setVisibility(holder.tagIconCreditTv, isQuickPay)
        ViewUtils.setVisibility(holder.tagIconGuaranteedTv, isGuaranteed)
        ViewUtils.setVisibility(holder.quickPayTagIconReparationsTv, isGarp)

        holder.quickPayBillOrderIdTv?.text = item?.orderId
        holder.quickPayBillNameTv?.text = item?.clientName
        holder.quickPayBillRoomTv?.text = item?.getDisplayRoomName(isRtl)

        // Greys the part of the date text that the item's span position marks.
        TextViewSpanUtils.foregroundColorForColorResources(
            holder.quickPayBillDateTv,
            showDateText,
            item?.displayCheckDataSpanPosition,
            R.color.textColorGray
        )

        // Same treatment for the amount text, using the item's own span position.
        TextViewSpanUtils.foregroundColorForColorResources(
            holder.quickPayBillAmountTv,
            amountText,
            item?.displayAmountSumSpanPosition,
            R.color.textColorGray
        )

        // Set again on every bind, replacing the previous listener, so a recycled row opens the
        // item it now shows.
        holder.itemView?.setOnClickListener {
            // The patch target is the adapter itself, the same object the bind methods pass.
            if (PatchProxy.proxy(arrayOf<Any>(it),
                    this@QuickPayBillForConfirmedRecyclerAdapter,
                    changeQuickRedirect,
                    false,
                    9108,
                    arrayOf(View::class.java),
                    Void.TYPE).isSupported) {
                return@setOnClickListener
            }

            // The current app activity both builds and starts the intent; the bound item is
            // serialized with JSONUtils under Extra_Data, next to extra_type 1.
            EbkActivityFactory.openActivity(EbkAppGlobal.currAppActivity(),
                Intent(EbkAppGlobal.currAppActivity(), QuickPayBillOrderDetailsActivity::class.java).putExtra("extra_type", 1).putExtra("Extra_Data", JSONUtils.toJson(item)))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (PatchProxy.isSupport(arrayOf<Any>(parent, viewType),
                this,
                changeQuickRedirect,
                false,
                9105,
                arrayOf(ViewGroup::class.java, Int::class.javaPrimitiveType),
                RecyclerView.ViewHolder::class.java)) {
            return (PatchProxy.accessDispatch(arrayOf<Any>(parent, viewType),
                    this,
                    changeQuickRedirect,
                    false,
                    9105,
                    arrayOf(ViewGroup::class.java, Int::class.javaPrimitiveType),
                    RecyclerView.ViewHolder::class.java) as RecyclerView.ViewHolder)
        } else {
            // All row creation goes through inflateViewHolder, so a patch on either method can
            // change how rows are made.
            return inflateViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: EbkBaseRecyclerViewHolder, position: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(holder, position),
                this,
                changeQuickRedirect,
                false,
                9106,
                arrayOf(EbkBaseRecyclerViewHolder::class.java, Int::class.javaPrimitiveType),
                Void.TYPE).isSupported) {
            return
        }
        // The cast assumes the holder came from onCreateViewHolder; a holder of any other type
        // throws ClassCastException.
        bindItem(holder as QuickPayBillForConfirmedRecyclerViewHolder, position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(holder, position),
                this,
                changeQuickRedirect,
                false,
                9107,
                arrayOf(RecyclerView.ViewHolder::class.java, Int::class.javaPrimitiveType),
                Void.TYPE).isSupported) {
            return
        }
        // This overload ends in bindItem too, so binding is the same whichever one is called.
        bindItem(holder as QuickPayBillForConfirmedRecyclerViewHolder, position)
    }

    companion object {
        // Robust hot-fix hook
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
