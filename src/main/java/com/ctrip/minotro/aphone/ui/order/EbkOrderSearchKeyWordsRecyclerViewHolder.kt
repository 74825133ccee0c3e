/*
 * Holds the keyword and type text views of one search history row, bound by id, which the keyword
 * adapter fills on bind.
 */
package com.ctrip.minotro.aphone.ui.order

import android.view.View
import android.widget.TextView
import com.Hotel.MinoTro.R
import com.android.common.app.EbkBaseRecyclerViewHolder
import kotterknife.bindView

class EbkOrderSearchKeyWordsRecyclerViewHolder(itemView: View) : EbkBaseRecyclerViewHolder(itemView) {

    val searchKeyTv: TextView? by bindView(R.id.search_key_txt)

    val searchTypeTv: TextView? by bindView(R.id.search_type_txt)
}
