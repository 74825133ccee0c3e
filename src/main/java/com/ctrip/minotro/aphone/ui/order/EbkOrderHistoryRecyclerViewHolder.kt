/*
 * Holds the views of one order history list row, so whatever binds the rows can set the order id,
 * type, date, tags, dividers, arrow and notify dot without searching the layout again.
 */
package com.ctrip.minotro.aphone.ui.order

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.Hotel.MinoTro.R
import com.android.common.app.EbkBaseRecyclerViewHolder
import com.android.common.widget.CircleView

import kotterknife.bindView

class EbkOrderHistoryRecyclerViewHolder : EbkBaseRecyclerViewHolder {
    /**
     * Each kotterknife delegate looks up its view in itemView by id on first read and keeps it, so
     * later reads skip the search.
     */
    val orderIdTv: TextView? by bindView(R.id.orderId_tv)

    val orderTypeTv: TextView? by bindView(R.id.orderType_tv)

    val orderDateTv: TextView? by bindView(R.id.orderDate_tv)

    val currentTagTv: TextView? by bindView(R.id.currentTag_tv)

    val arrowImg: ImageView? by bindView(R.id.arrow_img)

    val orderTagSourceTypeTv: TextView? by bindView(R.id.orderTagSourceType_tv)

    val topDividerImg: ImageView? by bindView(R.id.topDivider_img)

    val bottomDividerImg: ImageView? by bindView(R.id.bottomDivider_img)

    val validNotifyCv: CircleView? by bindView(R.id.validNotify_cv)

    constructor(itemView: View) : super(itemView) {
    }
}
