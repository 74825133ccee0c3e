/*
 * Renders an order card from a custom chat message and reports taps on it. setData casts the
 * content, parses the "ext" object of its JSON into an OrderMessage, and fills the title, a
 * two-style currency and price, the status, either an item count or a date, the business type and
 * the order ID. The orderDetail field links setData and onClick: a card tap posts an
 * OrderMessageClickEvent with whatever value setData last assigned there, together with the side.
 * A long press on the card opens the pop menu, which offers only delete.
 */
package ctrip.android.imkit.widget.chat;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ctrip.android.imkit.R;
import ctrip.android.imkit.manager.ChatMessageManager;
import ctrip.android.imkit.manager.EventBusManager;
import ctrip.android.imkit.utils.ViewUtils;
import ctrip.android.imkit.viewmodel.ImkitChatMessage;
import ctrip.android.imkit.viewmodel.events.OrderMessageClickEvent;
import ctrip.android.imkit.implus.OrderMessage;
import ctrip.android.imlib.sdk.model.IMCustomMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;
import ctrip.android.imlib.sdk.utils.BaseContextUtil;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatUserOrderMessageHolder extends BaseChatUserMessageHolder {

    private View orderCard;
    private TextView orderTypeBU;
    private TextView orderTitle;
    private TextView orderPrice;
    private TextView orderStatus;
    private TextView orderDate;
    private TextView orderID;
    private ImageView orderImg;
    private ImageView orderTypeImg;
    private OrderMessage orderDetail;
    private IMCustomMessage messageContent;
    /**
     * True when the parsed order has a non-empty product image URL; it picks between showing the
     * image with an item count and showing the order date.
     */
    private boolean needOrderImg = false;

    public ChatUserOrderMessageHolder(Context view, boolean isMine) {
        super(view, isMine);
        orderCard = itemView.findViewById(R.id.order_layout);
        orderTitle = itemView.findViewById(R.id.order_title);
        orderDate = itemView.findViewById(R.id.order_date);
        orderPrice = itemView.findViewById(R.id.order_price);
        orderStatus = itemView.findViewById(R.id.order_status);
        orderTypeBU = itemView.findViewById(R.id.order_type_bu);
        orderID = itemView.findViewById(R.id.order_id);
        orderImg = itemView.findViewById(R.id.order_img);
        orderTypeImg = itemView.findViewById(R.id.order_type_img);
        // Taps on the card reach this holder's onClick; long presses go to the listener supplied
        // by the base holder.
        orderCard.setOnClickListener(this);
        orderCard.setOnLongClickListener(onPopWindowLongClickListener);
    }

    @Override
    public List<ChatMessageManager.PopActions> getPopActions() {
        return Arrays.asList(ChatMessageManager.PopActions.DELETE);
    }

    @Override
    public int contentResId() {
        if (isSelf) {
            return R.layout.imkit_chat_item_order_right;
        } else {
            return R.layout.imkit_chat_item_order_left;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the card posts the order event; any other view is passed on to the base handler
        // unchanged.
        if (v != null && v.equals(orderCard)) {
            // orderDetail can be null here, for example if parseJson returned null or no bind has
            // happened yet, and the event then carries null.
            EventBusManager.post(new OrderMessageClickEvent(orderDetail, isSelf));
        }
        super.onClick(v);
    }

    @Override
    public void setData(ImkitChatMessage message, IMMessageContent content) {
        // The cast assumes order content; any other IMMessageContent type throws
        // ClassCastException here.
        IMCustomMessage customMessage = (IMCustomMessage) content;
        setData(message, customMessage);
    }

    public void setData(ImkitChatMessage message, IMCustomMessage customMessage) {
        // The base binding runs before the null check, so the shared parts of the row are set even
        // when the content is null.
        super.setData(message, customMessage);
        messageContent = customMessage;
        if (customMessage == null) {
            return;
        }

        String json = customMessage.getContent();
        try {
            JSONObject root = new JSONObject(json);
            // optJSONObject gives null when "ext" is missing or is not an object, and that null is
            // what parseJson receives.
            JSONObject orderJson = root.optJSONObject("ext");
            orderDetail = OrderMessage.parseJson(orderJson);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        if (orderDetail == null) {
            return;
        }
        needOrderImg = !TextUtils.isEmpty(orderDetail.getOrderProductImgUrl());
        orderTitle.setText(orderDetail.getOrderTitle());
        // Example: currency "$" and price "25.50" make "$25.50", giving lengths 1 and 5, so the
        // first span covers [0,1) and the second covers [1,6).
        SpannableString ss = new SpannableString(orderDetail.getOrderCurrency() + orderDetail.getOrderPrice());
        int currencyLength = TextUtils.isEmpty(orderDetail.getOrderCurrency()) ? 0 : orderDetail.getOrderCurrency().length();
        int priceLength = TextUtils.isEmpty(orderDetail.getOrderPrice()) ? 0 : orderDetail.getOrderPrice().length();
        // The application context is used to load the text appearance styles for both spans.
        Context context = BaseContextUtil.getApplicationContext();
        ss.setSpan(new TextAppearanceSpan(context, R.style.imkit_text_13_ff7d13), 0, currencyLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The price span is skipped when the price is empty, so only the currency span is applied.
        if (priceLength > 0) {
            ss.setSpan(new TextAppearanceSpan(context, R.style.imkit_text_16_ff7d13), currencyLength, currencyLength + priceLength, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        orderPrice.setText(ss);
        orderStatus.setText(orderDetail.getOrderStatus());
        // Both branches set visibility and text, so state from an earlier bound order does not
        // carry over.
        if (needOrderImg) {
            orderImg.setVisibility(View.VISIBLE);
            ViewUtils.displayCommonImg(orderDetail.getOrderProductImgUrl(), orderImg);
            // With an image shown, the date slot holds the product count, formatted into the 共%s件
            // template.
            orderDate.setText(String.format("共%s件", orderDetail.getOrderProductNum()));
        } else {
            orderImg.setVisibility(View.GONE);
            orderDate.setText(orderDetail.getOrderDate());
        }
        // The displayed type is the business-type name followed by 订单.
        orderTypeBU.setText(orderDetail.getOrderBizTypeCN() + "订单");
        orderID.setText(orderDetail.getOrderID());
    }
}
