/*
 * Gives an order-list row typed access to twenty child views of its layout, covering order tags,
 * status, hotel and room text, stay details, client info, remarks, reconfirmation state and
 * actions. Each view is found lazily by resource id through kotterknife's bindView and then
 * cached. Each public getter first offers its call to the Robust PatchProxy and falls back to the
 * bound view. The only shared state is the static changeQuickRedirect in the companion, which
 * every instance passes to PatchProxy. No call order is required, but itemView must contain every
 * id before the matching getter is first used.
 */
package com.ctrip.minotro.aphone.ui.order

import android.view.View
import android.widget.TextView

import com.Hotel.MinoTro.R
import com.android.common.app.EbkBaseRecyclerViewHolder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import kotterknife.bindView

/**
 * itemView is passed unchanged to EbkBaseRecyclerViewHolder, and the bindView delegates below look
 * up their ids inside that view.
 */
class EbkOrderListRecyclerViewHolder(itemView: View) : EbkBaseRecyclerViewHolder(itemView) {
    /**
     * Each bindView delegate looks up its id only on first read and keeps the result, so a missing
     * id fails when a getter first runs, not when the holder is built. kotterknife raises an error
     * rather than yielding null when the id is absent.
     */
    private val boundOrderTagView by bindView<EbkOrderTagsFrameLayout>(R.id.orderTags_fl)
    private val boundOrderStatusTv by bindView<TextView>(R.id.orderStatus_tv)
    private val boundHotelNameTv by bindView<TextView>(R.id.orderHotelName_tv)
    private val boundQuantityTv by bindView<TextView>(R.id.quantity_tv)
    private val boundRoomNameTv by bindView<TextView>(R.id.roomName_tv)
    private val boundNightsTv by bindView<TextView>(R.id.nights_tv)
    private val boundArrivalTimeTv by bindView<TextView>(R.id.arrivalTime_tv)
    private val boundTotalAmountTv by bindView<TextView>(R.id.totalAmount_tv)
    private val boundOrderClientInfoLayout by bindView<View>(R.id.orderClientInfo_ll)
    private val boundOrderDidLayout by bindView<View>(R.id.orderDid_ll)
    private val boundOrderDidImg by bindView<View>(R.id.orderDid_img)
    private val boundClientNameTv by bindView<TextView>(R.id.orderClientNameTv)
    private val boundRemarksTv by bindView<TextView>(R.id.orderRemarks_tv)
    private val boundOperationContainer by bindView<View>(R.id.operationContainer_ll)

    /**
     * These six views use the same lazy lookup. If the layout's real view does not match the
     * declared type, such as EbkOrderActionsFrameLayout, the failure shows up as a cast error on
     * first access.
     */
    private val boundReconfirmLayout by bindView<View>(R.id.reconfirm_layout)
    private val boundReconfirmStatusImg by bindView<View>(R.id.reconfirmStatus_img)
    private val boundReconfirmTv by bindView<TextView>(R.id.reconfirm_tv)
    private val boundOrderActionsFL by bindView<EbkOrderActionsFrameLayout>(R.id.orderActions_fl)
    private val boundOrderTagPrepayTv by bindView<TextView>(R.id.orderTagPrepayN_tv)
    private val boundOrderTagCreditTv by bindView<TextView>(R.id.orderTagCreditN_tv)

    @JvmName("getOrderTagView")
    fun getOrderTagView(): EbkOrderTagsFrameLayout? {
        // The call passes an empty argument array and an empty parameter-type array, this holder,
        // the shared hook, false for a non-static call, a constant used only by this getter, and
        // the expected return class.
        val patchRedirect = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 11841,
                arrayOfNulls<Class<*>>(0), EbkOrderTagsFrameLayout::class.java)
        // If the patch reports that it handles the call, its result is cast and returned and the
        // bound view is never read. While changeQuickRedirect is null, Robust reports the call as
        // unsupported, so the lazy lookup runs instead.
        return if (patchRedirect.isSupported) {
            patchRedirect.result as EbkOrderTagsFrameLayout?
        } else {
            // Reading the delegate here does the findViewById on the first call, and later calls
            // return the cached view.
            boundOrderTagView
        }
    }

    /**
     * This uses the same proxy-then-delegate pattern as getOrderTagView, with only the constant
     * and return class changed. The nullable return type lets a patch return null even though the
     * backing property itself is non-null.
     */
    @JvmName("getOrderStatusTv")
    fun getOrderStatusTv(): TextView? {
        val patchRedirect = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 11842,
                arrayOfNulls<Class<*>>(0), TextView::class.java)
        return if (patchRedirect.isSupported) {
            patchRedirect.result as TextView?
        } else {
            boundOrderStatusTv
        }
    }

    @JvmName("getHotelNameTv")
    fun getHotelNameTv(): TextView? {
        val patchRedirect = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 11843,
                arrayOfNulls<Class<*>>(0), TextView::class.java)
        return if (patchRedirect.isSupported) {
            patchRedirect.result as TextView?
        } else {
            boundHotelNameTv
        }
    }

    @JvmName("getQuantityTv")
    fun getQuantityTv(): TextView? {
        val patchRedirect = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 11844,
                arrayOfNulls<Class<*>>(0), TextView::class.java)
        return if (patchRedirect.isSupported) {
            patchRedirect.result as TextView?
        } else {
            boundQuantityTv
        }
    }

    @JvmName("getRoomNameTv")
    fun getRoomNameTv(): TextView? {
        val patchRedirect = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 11845,
                arrayOfNulls<Class<*>>(0), TextView::class.java)
        return if (patchRedirect.isSupported) {
            patchRedirect.result as TextView?
        } else {
            boundRoomNameTv
        }
    }

    @JvmName("getNightsTv")
    fun getNightsTv(): TextView? {
        val patchRedirect = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 11846,
                arrayOfNulls<Class<*>>(0), TextView::class.java)
        return if (patchRedirect.isSupported) {
            patchRedirect.result as TextView?
        } else {
            boundNightsTv
        }
    }

    @JvmName("getArrivalTimeTv")
    fun getArrivalTimeTv(): TextView? {
        val patchRedirect = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 11847,
                arrayOfNulls<Class<*>>(0), TextView::class.java)
        return if (patchRedirect.isSupported) {
            patchRedirect.result as TextView?
        } else {
            boundArrivalTimeTv
        }
    }

    @JvmName("getTotalAmountTv")
    fun getTotalAmountTv(): TextView? {
        val patchRedirect = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 11848,
                arrayOfNulls<Class<*>>(0), TextView::class.java)
        return if (patchRedirect.isSupported) {
            patchRedirect.result as TextView?
        } else {
            boundTotalAmountTv
        }
    }

    /**
     * This is returned as plain View, so callers get only generic View operations, such as
     * visibility, unless they cast it.
     */
    @JvmName("getOrderClientInfoLayout")
    fun getOrderClientInfoLayout(): View? {
        val patchRedirect = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 11849,
                arrayOfNulls<Class<*>>(0), View::class.java)
        return if (patchRedirect.isSupported) {
            patchRedirect.result as View?
        } else {
            boundOrderClientInfoLayout
        }
    }

    @JvmName("getOrderDidLayout")
    fun getOrderDidLayout(): View? {
        val patchRedirect = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 11850,
                arrayOfNulls<Class<*>>(0), View::class.java)
        return if (patchRedirect.isSupported) {
            patchRedirect.result as View?
        } else {
            boundOrderDidLayout
        }
    }

    @JvmName("getOrderDidImg")
    fun getOrderDidImg(): View? {
        val patchRedirect = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 11851,
                arrayOfNulls<Class<*>>(0), View::class.java)
        return if (patchRedirect.isSupported) {
            patchRedirect.result as View?
        } else {
            boundOrderDidImg
        }
    }

    @JvmName("getClientNameTv")
    fun getClientNameTv(): TextView? {
        val patchRedirect = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 11852,
                arrayOfNulls<Class<*>>(0), TextView::class.java)
        return if (patchRedirect.isSupported) {
            patchRedirect.result as TextView?
        } else {
            boundClientNameTv
        }
    }

    @JvmName("getRemarksTv")
    fun getRemarksTv(): TextView? {
        val patchRedirect = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 11853,
                arrayOfNulls<Class<*>>(0), TextView::class.java)
        return if (patchRedirect.isSupported) {
            patchRedirect.result as TextView?
        } else {
            boundRemarksTv
        }
    }

    @JvmName("getOperationContainer")
    fun getOperationContainer(): View? {
        val patchRedirect = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 11854,
                arrayOfNulls<Class<*>>(0), View::class.java)
        return if (patchRedirect.isSupported) {
            patchRedirect.result as View?
        } else {
            boundOperationContainer
        }
    }

    @JvmName("getReconfirmLayout")
    fun getReconfirmLayout(): View? {
        val patchRedirect = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 11855,
                arrayOfNulls<Class<*>>(0), View::class.java)
        return if (patchRedirect.isSupported) {
            patchRedirect.result as View?
        } else {
            boundReconfirmLayout
        }
    }

    /**
     * Like getOrderDidImg, this image is exposed only as View, so its drawable cannot be set
     * without a cast.
     */
    @JvmName("getReconfirmStatusImg")
    fun getReconfirmStatusImg(): View? {
        val patchRedirect = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 11856,
                arrayOfNulls<Class<*>>(0), View::class.java)
        return if (patchRedirect.isSupported) {
            patchRedirect.result as View?
        } else {
            boundReconfirmStatusImg
        }
    }

    @JvmName("getReconfirmTv")
    fun getReconfirmTv(): TextView? {
        val patchRedirect = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 11857,
                arrayOfNulls<Class<*>>(0), TextView::class.java)
        return if (patchRedirect.isSupported) {
            patchRedirect.result as TextView?
        } else {
            boundReconfirmTv
        }
    }

    /**
     * The patch result is cast to EbkOrderActionsFrameLayout?, so a patch returning another view
     * type fails with a cast error here rather than in the caller.
     */
    @JvmName("getOrderActionsFL")
    fun getOrderActionsFL(): EbkOrderActionsFrameLayout? {
        val patchRedirect = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 11858,
                arrayOfNulls<Class<*>>(0), EbkOrderActionsFrameLayout::class.java)
        return if (patchRedirect.isSupported) {
            patchRedirect.result as EbkOrderActionsFrameLayout?
        } else {
            boundOrderActionsFL
        }
    }

    @JvmName("getOrderTagPrepayTv")
    fun getOrderTagPrepayTv(): TextView? {
        val patchRedirect = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 11859,
                arrayOfNulls<Class<*>>(0), TextView::class.java)
        return if (patchRedirect.isSupported) {
            patchRedirect.result as TextView?
        } else {
            boundOrderTagPrepayTv
        }
    }

    /**
     * Constants run from 11841 at getOrderTagView to 11860 here, one per getter in declaration
     * order, and none repeats.
     */
    @JvmName("getOrderTagCreditTv")
    fun getOrderTagCreditTv(): TextView? {
        val patchRedirect = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 11860,
                arrayOfNulls<Class<*>>(0), TextView::class.java)
        return if (patchRedirect.isSupported) {
            patchRedirect.result as TextView?
        } else {
            boundOrderTagCreditTv
        }
    }

    /**
     * Because the hook lives in the companion, it is one static field shared by every holder
     * instance. Assigning it reroutes all twenty getters of every row at once.
     */
    companion object {
        // Robust hot-fix hook; when set, PatchProxy may supply the getter results instead
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
