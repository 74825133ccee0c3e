/*
 * Shows a list of string maps as key/value rows in a RecyclerView and passes a long-pressed row's
 * map to an optional IData callback. setData replaces the whole list and redraws it.
 * onCreateViewHolder inflates each row into a VH holder. onBindViewHolder fills the row and
 * attaches a long-click listener, and onViewRecycled removes that listener again.
 */
package com.ctrip.minotro.aphone.ui.settings.DebugSetting

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.Hotel.MinoTro.R
import com.ctrip.minotro.aphone.ui.settings.debug.IData
import com.ctrip.minotro.aphone.ui.settings.debug.VH

class KeysManagerAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter keeps its own list, so setData copies the entries in and later changes to the
     * caller's list do not show until setData is called again.
     */
    private val dataList: ArrayList<Map<String, String>> = ArrayList()
    private var dataSource: IData? = null

    fun setData(data: ArrayList<Map<String, String>>) {
        dataList.clear()
        dataList.addAll(data)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because createItem, the only holder source, always returns VH.
        bindItem(holder as VH, position)
    }

    open fun bindItem(holder: VH, position: Int) {
        val mData = dataList[position]
        // Each row reads only the "key" and "value" entries of its map; the safe calls skip a row
        // view that lacks either text field.
        holder.tvCRNStorageKeyName?.text = mData["key"]
        holder.tvCRNStorageKeyValue?.text = mData["value"]

        // The long press does nothing until setDataSource has been called. Returning false leaves
        // the long press unconsumed.
        holder.itemView.setOnLongClickListener {
            dataSource?.getCurrentItem(mData)
            false
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItem(parent, viewType)
    }

    fun createItem(parent: ViewGroup, viewType: Int): VH {
        val view: View = LayoutInflater.from(context).inflate(R.layout.item_crn_storage_key, parent, false)

        return VH(view, context)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        unbindItem(holder as VH)
    }

    open fun unbindItem(holder: VH) {
        holder.itemView.setOnLongClickListener(null)

        super.onViewRecycled(holder)
    }

    fun setDataSource(data: IData) {
        this.dataSource = data
    }
}
