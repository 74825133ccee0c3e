/*
 * Caches the views of one order row, looked up by id once when the holder is created, so binding
 * only sets text and listeners.
 */
package ctrip.android.minotro.chat.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ctrip.android.minotro.chat.R;

import ebk.wireless.android.ui.tag.EBKButton;

/**
 * Fields are package-private and are filled by EbkChatOrderListAdapter on each bind.
 */
class EbkChatOrderListViewHolder extends RecyclerView.ViewHolder {

    TextView orderId;
    TextView orderStatus;
    TextView quantity;
    TextView roomName;
    TextView nights;
    TextView arrivalTime;
    TextView departureTime;
    TextView totalAmount;
    TextView orderClientName;
    EBKButton orderDetail;

    public EbkChatOrderListViewHolder(View itemView) {
        super(itemView);
        // The casts rely on the row layout declaring these ids with these view types; a missing id
        // leaves the field null and a mismatched type throws ClassCastException here.
        orderId = (TextView) itemView.findViewById(R.id.orderId_tv);
        orderStatus = (TextView) itemView.findViewById(R.id.order_status_tv);
        quantity = (TextView) itemView.findViewById(R.id.quantity_tv);
        roomName = (TextView) itemView.findViewById(R.id.roomName_tv);
        nights = (TextView) itemView.findViewById(R.id.nights_tv);
        arrivalTime = (TextView) itemView.findViewById(R.id.arrivalTime_tv);
        departureTime = (TextView) itemView.findViewById(R.id.departureTime_tv);
        totalAmount = (TextView) itemView.findViewById(R.id.totalAmount_tv);
        orderClientName = (TextView) itemView.findViewById(R.id.orderClientNameTv);
        orderDetail = (EBKButton) itemView.findViewById(R.id.order_detail_bt);
    }
}
