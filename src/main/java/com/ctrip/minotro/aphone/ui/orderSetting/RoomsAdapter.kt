/*
 * Lists rooms from a fixed list in rows inflated from a layout chosen by the caller, each with a
 * title and an action image that flips the room's checked flag. The RecyclerView calls
 * onCreateViewHolder and onBindViewHolder, which hand off to createRoomViewHolder and
 * bindViewHolder. Those four methods and getItemCount first call PatchProxy.proxy and return its
 * result when isSupported is true. Clicks change the caller's own room objects and then call the
 * activity's notifyUi, so the toggled state is held in the shared list, not in the adapter.
 */
package com.ctrip.minotro.aphone.ui.orderSetting

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.Hotel.MinoTro.R
import com.Hotel.MinoTro.sender.model.response.orderSetting.AutoConfirmRoomSetting
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

class RoomsAdapter(
        private val activity: AutoOrderRoomManagerActivity,
        val rooms: List<AutoConfirmRoomSetting>,
        val layoutResId: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**View Holder，主要用于缓存View*/
    class ViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }

        fun getTitleView(): TextView {
            return titleView
        }

        fun getActionView(): ImageView {
            return actionView
        }

        fun getDividerView(): View {
            return dividerView
        }

        private val titleView: TextView
        private val actionView: ImageView
        private val dividerView: View

        init {
            titleView = itemView.findViewById<TextView>(R.id.itemTitle_tv)!!
            actionView = itemView.findViewById<ImageView>(R.id.itemBtn_tv)!!
            dividerView = itemView.findViewById<View>(R.id.itemDivider_v)!!
        }
    }

    override fun getItemCount(): Int {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 12505, arrayOf<Class<*>>(), Int::class.java)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Int
        }
        return rooms.size
    }

    fun createRoomViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(parent, viewType), this, changeQuickRedirect, false, 12504, arrayOf<Class<*>>(ViewGroup::class.java, Int::class.java), ViewHolder::class.java)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as ViewHolder
        }
        // Uses the activity as the inflation context, with attachToRoot false so the RecyclerView
        // attaches the row.
        return ViewHolder(LayoutInflater.from(activity).inflate(layoutResId, parent, false))
    }

    fun bindViewHolder(holder: ViewHolder, position: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(holder, position), this, changeQuickRedirect, false, 12506, arrayOf<Class<*>>(ViewHolder::class.java, Int::class.java), Void.TYPE).isSupported) {
            return
        }
        val setting: AutoConfirmRoomSetting = rooms[position]
        holder.getTitleView().text = setting.basicroomName
        // A listener is set on each bind, capturing the room at this position, so a recycled
        // holder toggles the room it currently shows.
        holder.getActionView().setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The flag is flipped before notifyUi is called, so the activity sees the new
                // value; the adapter itself calls no notify method.
                setting.checked = !setting.checked
                val activity: AutoOrderRoomManagerActivity = this@RoomsAdapter.activity
                activity.notifyUi()
            }
        })
        // With a single item, position 0 gives 1 - 0 = 1, so a lone row shows no divider.
        val isLast = itemCount - position == 1
        holder.getDividerView().visibility = if (isLast) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(parent, viewType), this, changeQuickRedirect, false, 12507, arrayOf<Class<*>>(ViewGroup::class.java, Int::class.java), RecyclerView.ViewHolder::class.java)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as RecyclerView.ViewHolder
        }
        return createRoomViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (PatchProxy.proxy(arrayOf<Any?>(holder, position), this, changeQuickRedirect, false, 12508, arrayOf<Class<*>>(RecyclerView.ViewHolder::class.java, Int::class.java), Void.TYPE).isSupported) {
            return
        }
        // The cast holds because onCreateViewHolder builds only this class's ViewHolder.
        bindViewHolder(holder as ViewHolder, position)
    }
}
