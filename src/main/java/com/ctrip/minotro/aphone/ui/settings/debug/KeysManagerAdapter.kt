/*
 * A RecyclerView adapter that shows each map's "key" and "value" entries in a row inflated from
 * item_crn_storage_key. setData replaces the whole list and redraws it. A long press on a row
 * passes that row's map to the IData listener given through setListener.
 */
package com.ctrip.minotro.aphone.ui.settings.debug

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.Hotel.MinoTro.R

class KeysManagerAdapter(val context: Context) : RecyclerView.Adapter<VH>() {

    /**
     * The adapter's own list; setData refills it instead of keeping the caller's list.
     */
    private val items: ArrayList<Map<String, String>> = arrayListOf()

    private var listener: IData? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = LayoutInflater.from(context).inflate(R.layout.item_crn_storage_key,parent, false)
        return VH(view, context)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = items[position]
        holder.tvCRNStorageKeyName?.text = item["key"]
        holder.tvCRNStorageKeyValue?.text = item["value"]
        holder.itemView.setOnLongClickListener {
            listener?.getCurrentItem(item)
            // Returning false leaves the long press unconsumed.
            return@setOnLongClickListener false
        }
    }

    override fun onViewRecycled(holder: VH) {
        // Clears the long-press handler, which still refers to the previous row's map.
        holder.itemView.setOnLongClickListener(null)
        super.onViewRecycled(holder)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(data: ArrayList<Map<String, String>>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    fun setListener(data: IData) {
        this.listener = data
    }
}
