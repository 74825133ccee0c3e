/*
 * Holds the ten TextViews of one order-list row, looked up once when the holder is created so that
 * binding can set them directly.
 */
package com.chat.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Hotel.MinoTro.R;

public class EbkChatOrderListViewHolder extends RecyclerView.ViewHolder {
    /**
     * Fields are package-private so EbkChatOrderListAdapter, in the same package, can write to
     * them without getters.
     */
    TextView orderId;
    TextView orderStatus;
    TextView quantity;
    TextView roomName;
    TextView nights;
    TextView arrivalTime;
    TextView departureTime;
    TextView orderClientName;
    TextView orderDetail;
    TextView orderSend;

    public EbkChatOrderListViewHolder(View itemView) {
        super(itemView);
        // Lookups are not checked: an id absent from the row layout leaves its field null, and the
        // adapter then throws when it sets that field's text.
        orderId = (TextView) itemView.findViewById(R.id.orderId_tv);
        orderStatus = (TextView) itemView.findViewById(R.id.order_status_tv);
        quantity = (TextView) itemView.findViewById(R.id.quantity_tv);
        roomName = (TextView) itemView.findViewById(R.id.roomName_tv);
        nights = (TextView) itemView.findViewById(R.id.nights_tv);
        arrivalTime = (TextView) itemView.findViewById(R.id.arrivalTime_tv);
        departureTime = (TextView) itemView.findViewById(R.id.departureTime_tv);
        orderClientName = (TextView) itemView.findViewById(R.id.orderClientNameTv);
        orderDetail = (TextView) itemView.findViewById(R.id.order_detail_bt);
        orderSend = (TextView) itemView.findViewById(R.id.order_send_bt);
    }
}
