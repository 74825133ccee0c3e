/*
 * Renders an IM custom message that describes an order as a card. bindData parses the JSON
 * content's ext object and fills the order number, the status, the account as customer name, the
 * room name and a summary line of nights, guests and rooms. appendOrderInfo builds that summary
 * and joins with " - " only the parts whose raw values are non-empty. The generic bindData
 * overload passes its content to the typed version, which calls the base bindData before any
 * parsing.
 */
package com.chat.viewholder;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.Hotel.MinoTro.R;
import com.android.app.helper.EbkSharkHelper;
import com.android.common.utils.view.ViewUtils;
import com.chat.richtext.EbkChatMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imlib.sdk.model.IMCustomMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;
import ctrip.foundation.util.StringUtil;

import org.json.JSONObject;

/**
 * The views are looked up once in the constructor and written again on each bind.
 */
public class EbkChatCustomOrderViewHolder extends EbkChatBaseViewHolder {

    /**
     * Robust hot-patch hook: when PatchProxy reports isSupported, a loaded patch replaces the
     * method's body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * tvCustomerName is filled from the ext "account" value.
     */
    private TextView tvStatus, tvOrderId, tvCustomerName, tvOrderRoomType, tvOrderInfo;

    public EbkChatCustomOrderViewHolder(Context context, boolean isSelf) {
        super(context, isSelf);
        AppMethodBeat.i(6555);

        tvStatus = (TextView) mItemView.findViewById(R.id.tvStatus);
        tvOrderId = (TextView) mItemView.findViewById(R.id.tvOrderId);
        tvCustomerName = (TextView) mItemView.findViewById(R.id.tvCustomerName);
        tvOrderInfo = (TextView) mItemView.findViewById(R.id.tvOrderInfo);
        tvOrderRoomType = (TextView) mItemView.findViewById(R.id.tvOrderRoomType);

        // The send and read status views are base-class fields, looked up here in this holder's
        // own item view.
        mMessageStatusLayout = mItemView.findViewById(R.id.statusLayout_layout);
        mMessageReadStatusTv = (TextView) mItemView.findViewById(R.id.messageReadStatus_tv);
        mMessageStatusIcon = (ImageView) mItemView.findViewById(R.id.messageStatus_icon);
        mMessageLoadingProgressBar = (ProgressBar) mItemView.findViewById(R.id.loading_bar);

        AppMethodBeat.o(6555);
    }

    @Override
    int contentResId() {
        // isSelf chooses between the layout for messages sent by this user and the layout for the
        // other side.
        return isSelf ? R.layout.ebk_chat_view_chat_item_order_self : R.layout.ebk_chat_view_chat_item_order_other;
    }

    /**
     * Appends the already formatted text key when the raw value deal is non-empty, with " - "
     * before it unless builder is still empty. With the default formats, nights "2", persons ""
     * and rooms "1" give "2 晚 - 1 间", because the empty guest count is skipped.
     */
    private void appendOrderInfo(final StringBuilder builder, final String key, final String deal) {
        if (PatchProxy.proxy(new Object[]{builder, key, deal}, this, changeQuickRedirect, false, 6814, new Class[]{StringBuilder.class, String.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6604);
        if (StringUtil.isEmpty(deal)) {
            AppMethodBeat.o(6604);
            return;
        }
        if (builder.length() > 0) {
            builder.append(" - ");
        }
        builder.append(key);
        AppMethodBeat.o(6604);
    }

    @Override
    public void bindData(EbkChatMessage message, IMMessageContent messageContent) {
        if (PatchProxy.proxy(new Object[]{message, messageContent}, this, changeQuickRedirect, false, 6816, new Class[]{EbkChatMessage.class, IMMessageContent.class}).isSupported) {
            return;
        }
        // Narrowing cast: content that is not an IMCustomMessage throws ClassCastException, while
        // null passes through.
        bindData(message, (IMCustomMessage) messageContent);
    }

    @Override
    public void handleViewVisible(EbkChatMessage keyTipMessage) {
        if (PatchProxy.proxy(new Object[]{keyTipMessage}, this, changeQuickRedirect, false, 6815, new Class[]{EbkChatMessage.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6612);
        super.handleViewVisible(keyTipMessage);
        AppMethodBeat.o(6612);
    }

    public void bindData(EbkChatMessage message, IMCustomMessage messageContent) {
        if (PatchProxy.proxy(new Object[]{message, messageContent}, this, changeQuickRedirect, false, 6813, new Class[]{EbkChatMessage.class, IMCustomMessage.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6595);
        super.bindData(message, messageContent);
        // With no content, the base bind still runs, but this holder's order views are not
        // written.
        if (messageContent == null){
            AppMethodBeat.o(6595);
            return;
        }
        try {
            String contentStr = messageContent.getContent();
            JSONObject orderObj = new JSONObject(contentStr);
            // All order fields live under ext; without that object nothing is written to the card.
            JSONObject order = orderObj.has("ext") ? orderObj.optJSONObject("ext") : null;
            if (order != null) {

                // Each field falls back to "" when its key is absent, and optString turns
                // non-string values such as numbers into their text.
                String status = order.has("status") ? order.optString("status") : "";
                String orderNo = order.has("orderId") ? order.optString("orderId") : "";
                String title = order.has("title") ? order.optString("title") : "";
                String discription = order.has("discription") ? order.optString("discription") : "";
                String usedate = order.has("useDate") ? order.optString("useDate") : "";
                String expiredate = order.has("expireDate") ? order.optString("expireDate") : "";
                String productNum = order.has("productNum") ? order.optString("productNum") : "";
                String orderer = order.has("clientName") ? order.optString("clientName") : "";//订单用户
                String roomName = order.has("roomName") ? order.optString("roomName") : "";//房型

                String persons = order.has("persons") ? order.optString("persons") : "";
                String amount = order.has("total") ? order.optString("total") : "";
                String booker = order.has("account") ? order.optString("account") : "";
                String nights = order.has("night") ? order.optString("night") : "";
                String rooms = order.has("quantity") ? order.optString("quantity") : "";
                String orderType= order.has("orderType") ? order.optString("orderType") : "";

                ViewUtils.setText(tvOrderId, orderNo);
                ViewUtils.setText(tvStatus, status);

                // Format templates fetched by key with the given defaults; each takes a single
                // %1$s argument.
                String nightsStr = EbkSharkHelper.getNativeString("key.ebk.im.native.nights", "%1$s 晚");
                String guestsStr = EbkSharkHelper.getNativeString("key.ebk.im.native.guests", "%1$s 客人");
                String roomsStr = EbkSharkHelper.getNativeString("key.ebk.im.native.rooms", "%1$s 间");

                // Formatting an empty value still gives text such as " 晚", which appendOrderInfo
                // then drops because it tests the raw value.
                String nightsText = String.format(nightsStr, nights);
                String roomsText = String.format(roomsStr, rooms);
                String guestsText = String.format(guestsStr, persons);

                // The order of these calls sets the order of the summary: nights, then guests,
                // then rooms.
                StringBuilder stringBuilder = new StringBuilder();
                appendOrderInfo(stringBuilder, nightsText, nights);
                appendOrderInfo(stringBuilder, guestsText , persons);
                appendOrderInfo(stringBuilder, roomsText, rooms);

                ViewUtils.setText(tvOrderInfo, stringBuilder.toString());

                ViewUtils.setText(tvCustomerName, booker);
                ViewUtils.setText(tvOrderRoomType, roomName);


            }
        } catch (Exception e) {
            // JSON or formatting errors are logged; views written before the failure keep their
            // new text.
            Logger.d(e);
        }
        AppMethodBeat.o(6595);
    }
}
