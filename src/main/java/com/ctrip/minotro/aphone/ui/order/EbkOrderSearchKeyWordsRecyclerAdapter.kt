/*
 * Keeps the order search keyword history as the adapter's list, shows each entry's key and type in
 * a row, and saves the list to storage. The constructor reloads the list saved under the same
 * storage key that saveHistory writes. addSearchItem puts an entry at the front. saveHistory then
 * writes at most the first 30 entries as JSON.
 */
package com.ctrip.minotro.aphone.ui.order

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.Hotel.MinoTro.R
import com.android.common.app.EbkBaseRecyclerViewHolder
import com.android.common.app.EbkRecyclerAdapter
import com.android.common.utils.JSONUtils
import com.ctrip.minotro.common.model.OrderSearchItem
import com.ctrip.minotro.common.storage.Storage
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.orhanobut.logger.Logger

class EbkOrderSearchKeyWordsRecyclerAdapter(context: Context) : EbkRecyclerAdapter(context) {

    /**
     * Limit applied only when saving; entries past it stay in memory until the adapter is
     * recreated.
     */
    private val maxKeyCount = 30

    init {
        val hisKeys: List<OrderSearchItem>? = JSONUtils.fromJson(
                Storage.getStringOrEmpty(context, "key_orderlist_search_keys"),
                object : TypeToken<List<OrderSearchItem>>() {}.type)
        setData(hisKeys)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = createKeyWordsHolder(parent, viewType)

    @Suppress("UNCHECKED_CAST")
    fun createKeyWordsHolder(parent: ViewGroup, viewType: Int): EbkOrderSearchKeyWordsRecyclerViewHolder =
            EbkOrderSearchKeyWordsRecyclerViewHolder(LayoutInflater.from(context).inflate(R.layout.order_search_hiskey_item, parent, false))

    override fun onBindViewHolder(holder: EbkBaseRecyclerViewHolder, position: Int) = bindKeyWordsHolder(holder as EbkOrderSearchKeyWordsRecyclerViewHolder, position)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = bindKeyWordsHolder(holder as EbkOrderSearchKeyWordsRecyclerViewHolder, position)

    fun bindKeyWordsHolder(holder: EbkOrderSearchKeyWordsRecyclerViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // A null entry leaves both text views blank, because their text is set to null.
        val searchItem = getItem(position) as OrderSearchItem?
        holder.searchKeyTv?.text = searchItem?.searchKey
        holder.searchTypeTv?.text = searchItem?.searchType
    }

    fun addSearchItem(item: OrderSearchItem) {
        try {
            // contains and remove rely on OrderSearchItem equality, so a repeat moves to the front
            // instead of duplicating. Example: [A, B, C] plus B gives [B, A, C]. Only the backing
            // list changes here; no change notification is sent.
            if (data.contains(item)) data.remove(item)
            data.add(0, item)
        } catch (e: Exception) {
            Logger.d(e)
        }
    }

    fun saveHistory() {
        val saveHistories = when {
            data.isNotEmpty() -> {
                // Newest entries sit at the front, so a list of 35 keeps its 30 most recent items.
                if (data.size > maxKeyCount) {
                    data.subList(0, maxKeyCount)
                } else data
            }
            else -> data
        }
        // An empty history is stored as an empty string rather than an empty JSON array.
        if (saveHistories.isNullOrEmpty()) {
            Storage.putString(context, "key_orderlist_search_keys", "")
        } else {
            try {
                Storage.putString(context, "key_orderlist_search_keys", Gson().toJson(saveHistories))
            } catch (e: java.lang.Exception) {
                Logger.d(e)
            }
        }
    }
}
