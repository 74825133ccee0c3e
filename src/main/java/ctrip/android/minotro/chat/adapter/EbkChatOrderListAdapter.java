/*
 * Shows a list of hotel orders, binding each OrderInfo's fields into one row of text views. Each
 * row's detail button builds an order-detail URL scheme from the order's ids and posts it on the
 * chat event bus. setData swaps in the caller's list and returns the adapter for chaining.
 */
package ctrip.android.minotro.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.app.helper.EbkSharkHelper;
import com.android.common.utils.ResourceUtils;

import ctrip.android.minotro.chat.EbkChatEventBusHelper;
import ctrip.android.minotro.chat.R;
import ctrip.android.minotro.chat.model.even.EbkChatUrlSchemeEvent;
import ctrip.android.minotro.chat.sender.model.OrderInfo;

import java.util.ArrayList;
import java.util.List;

public class EbkChatOrderListAdapter extends RecyclerView.Adapter<EbkChatOrderListViewHolder> {


    /**
     * Starts empty so getItemCount is 0 before setData; setData stores the caller's list by
     * reference.
     */
    private List<OrderInfo> data = new ArrayList<>();
    private Context mContext;

    public EbkChatOrderListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public EbkChatOrderListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        EbkChatOrderListViewHolder vh = new EbkChatOrderListViewHolder(LayoutInflater.from(mContext).inflate(R.layout.ebk_chat_order_list_item, parent, false));
        return vh;
    }

    @Override
    public void onBindViewHolder(EbkChatOrderListViewHolder holder, int position) {
        final OrderInfo orderInfo = data.get(position);
        holder.orderId.setText(String.valueOf(orderInfo.orderId));
        holder.orderStatus.setText(orderInfo.orderStatusDes);
        // Quantity and nights go through string resources with an empty string as the first format
        // argument and the count as the second.
        holder.quantity.setText(ResourceUtils.getString(mContext, R.string.ebk_chat_order_list_quantity, "", orderInfo.quantity));
        holder.roomName.setText(orderInfo.roomType);
        holder.nights.setText(ResourceUtils.getString(mContext, R.string.ebk_chat_order_list_arrival_days, "", orderInfo.night));
        holder.arrivalTime.setText(orderInfo.arrivalDate);
        holder.departureTime.setText(orderInfo.departureDate);
        // Currency and amount are joined by one space, so CNY and 500 show as "CNY 500".
        holder.totalAmount.setText(orderInfo.roomCurrency + " " + orderInfo.roomAmount);
        holder.orderClientName.setText(orderInfo.clientName);
        holder.orderDetail.setText(EbkSharkHelper.getNativeString("key.ebk.native.im.detail",R.string.ebk_chat_detail));
        // The listener captures this row's orderInfo and is replaced on every bind, so a recycled
        // button opens the order now shown.
        holder.orderDetail.setOnClickListener( (v) ->{
                String url = "ctripebk://wireless/order/detail?formID=" + orderInfo.fromId + "&hotel=" + orderInfo.hotelId + "&orderSource=Minotro&sourceType=" + orderInfo.sourceType;
                EbkChatEventBusHelper.post(new EbkChatUrlSchemeEvent(url));
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Null keeps the current list, and nothing is notified here, so notifyDataSetChanged is needed
     * after changing data on an attached list.
     */
    public EbkChatOrderListAdapter setData(List<OrderInfo> data) {
        if (data != null) {
            this.data = data;
        }
        return this;
    }
}
