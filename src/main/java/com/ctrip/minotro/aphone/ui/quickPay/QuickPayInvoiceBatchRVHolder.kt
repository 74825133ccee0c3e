package com.ctrip.minotro.aphone.ui.quickPay

import android.view.View
import android.widget.TextView

import com.Hotel.MinoTro.R
import com.android.common.app.EbkBaseRecyclerViewHolder

import kotterknife.bindOptionalView

/**
 * Holds one batch row; the same layout serves as the column-title header in the details screen.
 */
class QuickPayInvoiceBatchRVHolder(itemView: View): EbkBaseRecyclerViewHolder(itemView){
    val dateTv by i<TextView>(R.id.quickPayInvoiceBatchDateTv)
    val totalAmountTv by i<TextView>(R.id.quickPayInvoiceBatchTotalAmountTv)
    /**
     * The C fields are hidden on the header row and never set when binding items.
     */
    val totalAmountCTv by i<TextView>(R.id.quickPayInvoiceBatchTotalAmountCTv)
    val receivedAmountTv by i<TextView>(R.id.quickPayInvoiceBatchReceivedAmountTv)
    val receivedAmountCTv by i<TextView>(R.id.quickPayInvoiceBatchReceivedAmountCTv)
}
