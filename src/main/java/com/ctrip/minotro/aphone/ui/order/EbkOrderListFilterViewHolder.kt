/*
 * Holds the text and arrow image of one filter cell, looked up by id through kotterknife
 * delegates, which EbkOrderListFilterRecyclerAdapter fills with the filter's text and an up or
 * down arrow.
 */
package com.ctrip.minotro.aphone.ui.order

import android.view.View

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView

import com.Hotel.MinoTro.R
import com.android.common.app.EbkBaseRecyclerViewHolder

import kotterknife.bindView

class EbkOrderListFilterViewHolder : EbkBaseRecyclerViewHolder {
    val filterTextTv: AppCompatTextView? by bindView(R.id.filterText_tv)

    val filterArrowImg: AppCompatImageView? by bindView(R.id.filterArrow_img)

    constructor(itemView: View) : super(itemView) {
    }
}
