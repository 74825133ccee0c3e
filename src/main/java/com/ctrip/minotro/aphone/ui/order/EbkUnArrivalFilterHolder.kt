/*
 * Holds the label view of one filter row, bound by id, into which the filter adapter writes the
 * text and enabled state.
 */
package com.ctrip.minotro.aphone.ui.order

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.Hotel.MinoTro.R
import com.android.common.app.EbkBaseRecyclerViewHolder
import kotterknife.bindView

class EbkUnArrivalFilterHolder(itemView: View) : EbkBaseRecyclerViewHolder(itemView) {

    val todayArrivalCount: AppCompatTextView? by bindView(R.id.filterText_tv)
}
