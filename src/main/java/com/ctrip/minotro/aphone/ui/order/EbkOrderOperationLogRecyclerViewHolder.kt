/*
 * Holds the four text views of one log row. Each is bound lazily by ID and is null when the layout
 * lacks it, so the adapter writes to them with safe calls.
 */
package com.ctrip.minotro.aphone.ui.order

import android.view.View
import android.widget.TextView
import com.Hotel.MinoTro.R
import com.android.common.app.EbkBaseRecyclerViewHolder
import kotterknife.bindOptionalView

internal class EbkOrderOperationLogRecyclerViewHolder : EbkBaseRecyclerViewHolder{
    public constructor(itemView: View):super(itemView){

    }
    //region View Holder
    val logTimeTv: TextView? by bindOptionalView(R.id.logTime_tv)
    val logStatusTv: TextView? by bindOptionalView(R.id.logStatus_tv)
    val operatorTv: TextView? by bindOptionalView(R.id.operator_tv)
    val operateContentTv: TextView? by bindOptionalView(R.id.operateContent_tv)
    //endregion
}
