/*
 * Holds the views of one batch row, and kotterknife's bindView looks each one up by id the first
 * time it is read. The adapter fills only the date, total and received views. The two CTv views
 * are touched only by the activity's header row, which hides them.
 */
package com.ctrip.minotro.aphone.ui.quickPay

import android.view.View
import android.widget.TextView

import com.Hotel.MinoTro.R
import com.android.common.app.EbkBaseRecyclerViewHolder

import kotterknife.bindView

class QuickPayInvoiceBatchRVHolder(itemView: View): EbkBaseRecyclerViewHolder(itemView){
    val dateTv by bindView<TextView>(R.id.quickPayInvoiceBatchDateTv)
    val totalAmountTv by bindView<TextView>(R.id.quickPayInvoiceBatchTotalAmountTv)
    val totalAmountCTv by bindView<TextView>(R.id.quickPayInvoiceBatchTotalAmountCTv)
    val receivedAmountTv by bindView<TextView>(R.id.quickPayInvoiceBatchReceivedAmountTv)
    val receivedAmountCTv by bindView<TextView>(R.id.quickPayInvoiceBatchReceivedAmountCTv)
}
