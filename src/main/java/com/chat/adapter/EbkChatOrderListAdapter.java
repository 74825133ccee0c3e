/*
 * Fills the rows of an order list shown in a chat dialog, where each row shows one OrderInfo and
 * offers two actions. The detail button builds an order-detail scheme URL from the order's fromId
 * and hotelId and navigates to it from the current activity. The send button sends an order-card
 * request for that order to the current chat group and then dismisses the owning dialog. All rows
 * use a single view type and EbkChatOrderListViewHolder, which the generic bind method relies on
 * when it casts. Each method first gives PatchProxy, via the static changeQuickRedirect, a chance
 * to supply the result.
 */
package com.chat.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.Hotel.MinoTro.R;
import com.android.common.utils.ResourceUtils;
import ctrip.android.minotro.chat.EbkChatMessageHelper;
import com.chat.sender.AppSendImOrderCardRequestType;
import com.chat.sender.AppSendImOrderCardResponseType;
import com.chat.sender.EbkChatSender;
import com.chat.sender.model.OrderInfo;
import com.chat.widget.EbkChatOrderListDialog;
import com.ctrip.minotro.aphone.manager.ActivityStack;
import com.ctrip.minotro.aphone.router.SchemeFilter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import common.android.sender.retrofit2.callback.RetSenderCallback;
import common.android.sender.retrofit2.model.IRetResponse;

import java.util.ArrayList;
import java.util.List;

public class EbkChatOrderListAdapter extends RecyclerView.Adapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts as an empty list and is only ever replaced with a non-null list, so getItemCount and
     * data.get never see null.
     */
    private List<OrderInfo> data;
    private Context mContext;
    /**
     * Dismissed right after an order card request is started.
     */
    private EbkChatOrderListDialog mDialog;

    public EbkChatOrderListAdapter(Context context,EbkChatOrderListDialog dialog) {
        data = new ArrayList<>();
        mContext = context;
        this.mDialog = dialog;
    }

    /**
     * A null argument is ignored and the previous list kept; a non-null list is stored as given,
     * not copied. This method does not notify the RecyclerView, so callers must do that after
     * changing data. Returns this to allow chaining.
     */
    public EbkChatOrderListAdapter setData(List<OrderInfo> data) {
        if (data != null) {
            this.data = data;
        }
        return this;
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7836, new Class[0],
                int.class);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return this.data.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Forwards to the typed overload; the cast holds because onCreateViewHolder only creates
        // EbkChatOrderListViewHolder.
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 7837,
                new Class[]{RecyclerView.ViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        onBindViewHolder((EbkChatOrderListViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this,
                changeQuickRedirect, false, 7838, new Class[]{ViewGroup.class, int.class},
                RecyclerView.ViewHolder.class);
        if (result.isSupported) {
            return (RecyclerView.ViewHolder) result.result;
        }
        // viewType is ignored, so every row uses the same layout.
        return createOrderListViewHolder(parent, viewType);
    }

    public void onBindViewHolder(final EbkChatOrderListViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 7835,
                new Class[]{EbkChatOrderListViewHolder.class, int.class}, void.class).isSupported) {
            return;
        }
        // position comes from RecyclerView and is below getItemCount, so it indexes within data.
        final OrderInfo info = data.get(position);
        holder.orderId.setText(String.valueOf(info.orderId));
        holder.orderStatus.setText(info.orderStatusDes);
        // Passes an empty string and the order's quantity as format arguments to the string
        // resource; the night count below uses the same pattern.
        holder.quantity.setText(ResourceUtils.getString(mContext, R.string.ebk_chat_order_list_quantity, "", info.quantity));
        holder.roomName.setText(info.roomType);
        holder.nights.setText(ResourceUtils.getString(mContext, R.string.ebk_chat_order_list_arrival_days, "", info.night));
        holder.arrivalTime.setText(info.arrivalDate);
        holder.departureTime.setText(info.departureDate);
        holder.orderClientName.setText(info.clientName);
        holder.orderDetail.setOnClickListener(v -> {
            // The lambda captures info, so each button refers to the order bound at that moment; a
            // rebind installs a new listener.
            if (PatchProxy.proxy(new Object[]{info, v}, null, changeQuickRedirect, true, 7840,
                    new Class[]{OrderInfo.class, View.class}, void.class).isSupported) {
                return;
            }
            // For example, fromId 12 and hotelId 34 give formID=12&hotel=34, followed by the fixed
            // source parameters.
            String url = "ctripebk://wireless/order/detail?formID=" + info.fromId + "&hotel=" + info.hotelId + "&orderSource=Minotro&sourceType=EBK";
            // Navigation starts from whatever activity ActivityStack reports as current, not from
            // mContext.
            SchemeFilter.INSTANCE.navScheme(ActivityStack.Instance().curr(), url);
        });
        holder.orderSend.setOnClickListener(v -> {
            sendOrderCard(info, v);
        });
    }

    public EbkChatOrderListViewHolder createOrderListViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this,
                changeQuickRedirect, false, 7834, new Class[]{ViewGroup.class, int.class},
                EbkChatOrderListViewHolder.class);
        if (result.isSupported) {
            return (EbkChatOrderListViewHolder) result.result;
        }
        // Inflates with the parent for layout params but without attaching, since RecyclerView
        // adds the view itself.
        return new EbkChatOrderListViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.ebk_chat_order_list_item, parent, false));
    }

    private void sendOrderCard(OrderInfo orderInfo,View view) {
        if (PatchProxy.proxy(new Object[]{orderInfo,view}, this, changeQuickRedirect, false, 7839,
                new Class[]{OrderInfo.class,View.class}, void.class).isSupported) {
            return;
        }
        AppSendImOrderCardRequestType requestType = new AppSendImOrderCardRequestType();
        // bizType and chat id are read from the chat cache at send time, so the card targets
        // whichever chat is current when the button is tapped.
        requestType.bizType = EbkChatMessageHelper.chatCacheBean().bizType;
        requestType.groupId = EbkChatMessageHelper.chatCacheBean().getChatId();
        // orderId is sent as its decimal string, e.g. 12 becomes "12".
        requestType.orderId = ""+orderInfo.orderId;
        EbkChatSender.instance().appSendImOrderCard(mContext, requestType, new RetSenderCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onSuccess(Context context, @NonNull IRetResponse response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{context, response}, this,
                        changeQuickRedirect, false, 7841, new Class[]{Context.class, IRetResponse.class},
                        boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // Casts the generic response to the typed one, so a response of another type would
                // throw ClassCastException here.
                return onSuccess(context, (AppSendImOrderCardResponseType) response);
            }

            public boolean onSuccess(Context context, @NonNull AppSendImOrderCardResponseType response) {
                return false;
            }
        });
        // Runs right after the request is started rather than in the callback, so the dialog
        // closes whatever the outcome of the send.
        mDialog.dismiss();
    }
}
