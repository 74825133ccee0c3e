/*
 * Holds the three text views of a daily price row, which initViews looks up from the inflated item
 * view. The fields stay null until initViews has run, and the adapter writes the date, cost and
 * price into them.
 */
package com.ctrip.minotro.aphone.ui.quickPay

import android.view.View
import android.widget.TextView

import com.Hotel.MinoTro.R
import com.android.common.app.EbkBaseViewHolder

class DailyPriceViewHolder(itemView: View) : EbkBaseViewHolder(itemView){
    var dateView: TextView? = null
    var costAmountView: TextView? = null
    var priceAmountView: TextView? = null


    override fun initViews(view: View) {
        super.initViews(view)
        dateView = view.findViewById<TextView>(R.id.date_tv)
        costAmountView = view.findViewById<TextView>(R.id.costAmount_tv)
        priceAmountView = view.findViewById<TextView>(R.id.priceAmount_tv)
    }
}
