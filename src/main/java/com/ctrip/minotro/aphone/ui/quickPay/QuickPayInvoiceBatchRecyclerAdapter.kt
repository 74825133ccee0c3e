/*
 * Turns BatchInvoiceDto items into rows built from quickpay_invoice_item_batch. createItemHolder
 * makes each holder, and both onBindViewHolder overloads send work to bindItem. bindItem casts the
 * holder to QuickPayInvoiceBatchRVHolder, so any other holder type throws ClassCastException.
 */
package com.ctrip.minotro.aphone.ui.quickPay

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.Hotel.MinoTro.R
import com.Hotel.MinoTro.sender.model.entity.settlement.BatchInvoiceDto
import com.android.common.app.EbkBaseRecyclerViewHolder
import com.android.common.app.EbkRecyclerAdapter
import com.ctrip.minotro.aphone.ui.settlement.toAmountText

class QuickPayInvoiceBatchRecyclerAdapter(context: Context) : EbkRecyclerAdapter(context) {

    fun createItemHolder(parent: ViewGroup, viewType: Int): QuickPayInvoiceBatchRVHolder {
        return QuickPayInvoiceBatchRVHolder(LayoutInflater.from(context).inflate(R.layout.quickpay_invoice_item_batch, parent, false))
    }

    fun bindItem(holder: QuickPayInvoiceBatchRVHolder, position: Int) {
        // Calls the base class's implementation rather than this class's overrides, so it does not
        // loop back into bindItem.
        super.onBindViewHolder(holder, position)
        // A missing item gives a null date text and passes null to toAmountText, which is an
        // extension on a nullable receiver.
        val item = getItem(position) as BatchInvoiceDto?
        holder.dateTv?.text=item?.collectionDate
        holder.totalAmountTv?.text=item?.collectionAmount.toAmountText()
        holder.receivedAmountTv?.text=item?.receivedAmount.toAmountText()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return this.createItemHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        this.bindItem(holder as QuickPayInvoiceBatchRVHolder, position)
    }


    override fun onBindViewHolder(holder: EbkBaseRecyclerViewHolder?, position: Int) {
        this.bindItem(holder as QuickPayInvoiceBatchRVHolder, position)
    }

}
