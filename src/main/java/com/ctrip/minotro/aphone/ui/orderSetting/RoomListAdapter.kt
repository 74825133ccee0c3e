/*
 * Shows a list of room settings, each row with a room title and a quantity selector that writes
 * the chosen number back into that setting's maxconfirmcount, so the list returned by getSettings
 * carries the edits. The RecyclerView calls onCreateViewHolder and onBindViewHolder, which hand
 * off to createRoomViewHolder and bindViewHolder. Every method here that calls PatchProxy.proxy
 * returns the redirect's result instead of running its body when isSupported is true. Replacing
 * the list through setSettings or setData does not notify the RecyclerView, so the caller must
 * trigger a refresh afterward.
 */
package com.ctrip.minotro.aphone.ui.orderSetting

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.Hotel.MinoTro.R
import com.Hotel.MinoTro.sender.model.response.orderSetting.AutoConfirmRoomSetting
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class RoomListAdapter(
        val context: Context,
        settings: List<AutoConfirmRoomSetting>?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Rows hold references to these objects rather than copies, so selector changes edit the list
     * in place; a null list shows as zero rows.
     */
    private var settings: List<AutoConfirmRoomSetting>? = settings

    fun getSettings(): List<AutoConfirmRoomSetting>? {
        return settings
    }

    fun setSettings(settings: List<AutoConfirmRoomSetting>?) {
        this.settings = settings
    }

    fun setData(roomSettings: List<AutoConfirmRoomSetting>?) {
        settings = roomSettings
    }

    /**View Holder，主要用于缓存View*/
    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        fun getQuantitySelector(): ComponentQuantitySelector {
            return quantitySelector
        }

        fun getTitleView(): TextView {
            return titleView
        }

        fun getDividerView(): View {
            return dividerView
        }

        private val quantitySelector: ComponentQuantitySelector
        private val titleView: TextView
        private val dividerView: View

        /**
         * Each lookup uses !!, so a layout missing item_cqs, item_title or item_divider throws a
         * NullPointerException when the holder is built, not at bind time.
         */
        init {
            quantitySelector = itemView.findViewById<ComponentQuantitySelector>(R.id.item_cqs)!!
            titleView = itemView.findViewById<TextView>(R.id.item_title)!!
            dividerView = itemView.findViewById<View>(R.id.item_divider)!!
        }
    }

    override fun getItemCount(): Int {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 12498, arrayOf<Class<*>>(), Int::class.java)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Int
        }
        // Returns 0 for a null list, so the RecyclerView does not bind any row while settings is
        // null.
        return settings?.size ?: 0
    }

    fun createRoomViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(parent, viewType), this, changeQuickRedirect, false, 12497, arrayOf<Class<*>>(ViewGroup::class.java, Int::class.java), ViewHolder::class.java)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as ViewHolder
        }
        // attachToRoot is false because the RecyclerView adds the row itself; parent is given only
        // so the layout's params resolve.
        return ViewHolder(LayoutInflater.from(context).inflate(
                R.layout.item_order_setting_auto_room, parent, false))
    }

    fun bindViewHolder(holder: ViewHolder, position: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(holder, position), this, changeQuickRedirect, false, 12499, arrayOf<Class<*>>(ViewHolder::class.java, Int::class.java), Void.TYPE).isSupported) {
            return
        }
        val setting: AutoConfirmRoomSetting? = settings?.get(position)
        holder.getTitleView().text = setting?.basicroomName
        // The minimum is set before the value, yet a null setting or null count still passes 0 to
        // setValue.
        holder.getQuantitySelector().min = 1
        holder.getQuantitySelector().setValue(setting?.maxconfirmcount ?: 0)
        // The lambda captures this row's setting, so each change goes straight into the list
        // object; with a null setting the change is dropped.
        holder.getQuantitySelector().setOnChangeListener { value ->
            setting?.maxconfirmcount = value
        }
        // With 3 items, position 2 gives 3 - 2 = 1 and hides the divider; INVISIBLE keeps its
        // space, unlike GONE, so the last row keeps the same height.
        val isLast = itemCount - position == 1
        holder.getDividerView().visibility = if (isLast) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(parent, viewType), this, changeQuickRedirect, false, 12500, arrayOf<Class<*>>(ViewGroup::class.java, Int::class.java), RecyclerView.ViewHolder::class.java)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as RecyclerView.ViewHolder
        }
        return createRoomViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(holder, position), this, changeQuickRedirect, false, 12501, arrayOf<Class<*>>(RecyclerView.ViewHolder::class.java, Int::class.java), Void.TYPE).isSupported) {
            return
        }
        // The cast holds because onCreateViewHolder builds only this class's ViewHolder.
        bindViewHolder(holder as ViewHolder, position)
    }
}
