/*
 * Holds the views of one reply row for QuestionDetailRecyclerAdapter. Each property is a getter
 * that calls findViewById on itemView at every access instead of caching the view. Each read
 * therefore repeats the lookup, and a property returns null when the row's layout has no view with
 * that id.
 */
package com.ctrip.minotro.aphone.ui.find

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.Hotel.MinoTro.R
import com.android.common.app.EbkBaseRecyclerViewHolder

class QuestionDetailRecyclerViewHolder(view: View?) : EbkBaseRecyclerViewHolder(view) {
    val answerIdTv: TextView? get() = itemView.findViewById<TextView>(R.id.answerId_tv)
    val submitTimeTv: TextView? get() = itemView.findViewById<TextView>(R.id.submitTime_tv)
    val answerContentTv: TextView?
        get() = itemView.findViewById<TextView>(R.id.answerContent_tv)
    val officialImg: ImageView? get() = itemView.findViewById<ImageView>(R.id.official_img)
    val acceptLayout: View? get() = itemView.findViewById<View>(R.id.accept_layout)
    val acceptBtn: View? get() = itemView.findViewById<View>(R.id.accept_btn)
    val acceptIcon: View? get() = itemView.findViewById<View>(R.id.accept_icon)
    val acceptBtnText: TextView? get() = itemView.findViewById<TextView>(R.id.accept_btn_text)

}
