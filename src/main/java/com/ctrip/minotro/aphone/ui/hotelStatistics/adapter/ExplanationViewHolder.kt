/*
 * Holds one explanation row's title and content text views, looked up once when the holder is
 * created. The item layout must contain both ids, since the fields are non-null and a missing view
 * fails construction.
 */
package com.ctrip.minotro.aphone.ui.hotelStatistics.adapter

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.Hotel.MinoTro.R
import com.meituan.robust.ChangeQuickRedirect

class ExplanationViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val title: AppCompatTextView = itemView.findViewById(R.id.explanation_dialog_title)
    val content: AppCompatTextView = itemView.findViewById(R.id.explanation_dialog_content)

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
