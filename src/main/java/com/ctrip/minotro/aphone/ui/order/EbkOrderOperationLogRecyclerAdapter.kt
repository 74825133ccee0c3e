/*
 * Builds one row per operation-log entry. It inflates the row layout, casts the holder back to the
 * log holder, and writes the date, type and operator. The content line is the description followed
 * by any remarks in parentheses.
 */
package com.ctrip.minotro.aphone.ui.order

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.Hotel.MinoTro.R
import com.Hotel.MinoTro.sender.model.entity.order.OrderLogViewModel
import com.android.common.app.EbkBaseRecyclerViewHolder
import com.android.common.app.EbkRecyclerAdapter
import com.android.common.utils.StringUtils

internal class EbkOrderOperationLogRecyclerAdapter : EbkRecyclerAdapter{
    public constructor(context: Context): super(context){

    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EbkOrderOperationLogRecyclerViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.order_recycle_opration_log_item, parent, false)
        return EbkOrderOperationLogRecyclerViewHolder(view)
    }

    public override fun onBindViewHolder(holder : EbkBaseRecyclerViewHolder, position: Int) {
        // This cast relies on onCreateViewHolder always returning the log holder type.
        val holderT = holder as EbkOrderOperationLogRecyclerViewHolder
        super.onBindViewHolder(holderT, position)
        val item = getItem(position) as OrderLogViewModel?

        holderT.logTimeTv?.text = item?.operateDate
        holderT.logStatusTv?.text = item?.orderType
        holderT.operatorTv?.text = item?.operateUserName
        // If remarks are null or blank, this gives an empty string. For example, description
        // "Confirmed" with remarks "late" shows "Confirmed(late)", and with remarks "  " it shows
        // only the description part.
        val ensureBrackets : (String?) -> String = { text -> if(text.isNullOrBlank()) "" else "(${text})"}
        holderT.operateContentTv?.text = StringUtils.changeNullOrWhiteSpace(item?.orderDescription) + ensureBrackets(item?.remarks)
    }
}
