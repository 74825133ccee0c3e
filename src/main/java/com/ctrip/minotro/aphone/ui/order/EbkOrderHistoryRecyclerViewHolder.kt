package com.ctrip.minotro.aphone.ui.order

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.Hotel.MinoTro.R
import com.android.common.app.EbkBaseRecyclerViewHolder
import com.android.common.widget.CircleView

import kotterknife.bindOptionalView

/**
 * Row holder for the order history list; every view is nullable, so callers must null-check each
 * one because a layout may omit any of these ids.
 */
class EbkOrderHistoryRecyclerViewHolder : EbkBaseRecyclerViewHolder {
    /**
     * Views are looked up lazily by id on first access, not in the constructor.
     */
    val orderIdTv: TextView? by bindOptionalView(R.id.orderId_tv)

    val orderTypeTv: TextView? by bindOptionalView(R.id.orderType_tv)

    val orderDateTv: TextView? by bindOptionalView(R.id.orderDate_tv)

    val currentTagTv: TextView? by bindOptionalView(R.id.currentTag_tv)

    val arrowImg: ImageView? by bindOptionalView(R.id.arrow_img)

    val orderTagSourceTypeTv: TextView? by bindOptionalView(R.id.orderTagSourceType_tv)

    val topDividerImg: ImageView? by bindOptionalView(R.id.topDivider_img)

    val bottomDividerImg: ImageView? by bindOptionalView(R.id.bottomDivider_img)

    val validNotifyCv: CircleView? by bindOptionalView(R.id.validNotify_cv)

    constructor(itemView: View) : super(itemView) {
    }
}
