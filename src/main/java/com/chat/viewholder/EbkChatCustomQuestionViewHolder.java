/*
 * Renders a custom chat message, whose content is a JSON string, as either a plain question bubble
 * showing its title or an order card. bindData parses the content and tests the "ext" object with
 * isFAQOrder, isUITypeAgent and isUIType to pick the layout. It then fills the card either from
 * the first "orderDetail" entry or from "orderInfo.ext". A missing piece falls back to the
 * question bubble, and an exception leaves that bubble with empty text. Each method first asks
 * PatchProxy and returns early, or returns the proxied result, when PatchProxy reports the call as
 * supported.
 */
package com.chat.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.Hotel.MinoTro.R;
import com.android.app.helper.EbkSharkHelper;
import com.android.common.utils.view.ViewUtils;
import ctrip.android.minotro.chat.EbkChatMessageHelper;
import com.chat.richtext.EbkChatMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imlib.sdk.model.IMCustomMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;
import ctrip.foundation.util.StringUtil;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Except when the custom message is null, every bind ends with exactly one of mQuestionLl and
 * mOrderLl visible and the other gone.
 */
public class EbkChatCustomQuestionViewHolder extends EbkChatBaseViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final TextView mMessageTv;
    private final LinearLayout mQuestionLl;
    /**
     * Container of the order card; the tvStatus, tvCustomerName, tvOrderId, tvOrderInfo and
     * tvOrderRoomType texts are written only on the paths that show it.
     */
    private final LinearLayout mOrderLl;

    private TextView tvStatus;
    private TextView tvCustomerName;
    private TextView tvOrderId;
    private TextView tvOrderInfo;
    /**
     * Holds the room name and is made visible only on the orderInfo.ext path; the other order
     * paths hide it.
     */
    private TextView tvOrderRoomType;

    /**
     * Looks up the bubble, order-card and status views once; bindData only writes to these fields
     * afterwards.
     */
    public EbkChatCustomQuestionViewHolder(Context context, boolean isSelf) {
        super(context, isSelf);
        AppMethodBeat.i(6587);
        this.mQuestionLl = (LinearLayout) this.mItemView.findViewById(R.id.question_ll);
        this.mMessageTv = (TextView) this.mItemView.findViewById(R.id.message_tv);
        this.mOrderLl = (LinearLayout) this.mItemView.findViewById(R.id.order_ll);
        tvStatus = (TextView) mItemView.findViewById(R.id.tvStatus);
        tvOrderId = (TextView) mItemView.findViewById(R.id.tvOrderId);
        tvCustomerName = (TextView) mItemView.findViewById(R.id.tvCustomerName);
        tvOrderInfo = (TextView) mItemView.findViewById(R.id.tvOrderInfo);
        tvOrderRoomType = (TextView) mItemView.findViewById(R.id.tvOrderRoomType);
        // The status views go into fields inherited from EbkChatBaseViewHolder rather than fields
        // declared in this class.
        this.mMessageStatusLayout = this.mItemView.findViewById(R.id.statusLayout_layout);
        this.mMessageReadStatusTv = (TextView) this.mItemView.findViewById(R.id.messageReadStatus_tv);
        this.mMessageStatusIcon = (ImageView) this.mItemView.findViewById(R.id.messageStatus_icon);
        this.mMessageLoadingProgressBar = (ProgressBar) this.mItemView.findViewById(R.id.loading_bar);
        // Only the question text gets the long-click listener; no order-card view gets one here.
        this.setOnLongClickOperationListener(this.mMessageTv);
        AppMethodBeat.o(6587);
    }

    @Override
    int contentResId() {
        // The layout depends only on isSelf, not on the message content; choosing between question
        // and order is done later by toggling visibility inside whichever layout this is.
        return this.isSelf ? R.layout.ebk_chat_view_chat_item_question_order_self : R.layout.ebk_chat_view_chat_item_question_order_other;
    }

    @Override
    public void bindData(EbkChatMessage ebkChatMessage, IMMessageContent messageContent) {
        if (PatchProxy.proxy(new Object[]{ebkChatMessage, messageContent}, this, changeQuickRedirect, false, 6833, new Class[]{EbkChatMessage.class, IMMessageContent.class}).isSupported) {
            return;
        }
        // Callers must pass an IMCustomMessage, because this cast runs before the typed overload's
        // try block.
        this.bindData(ebkChatMessage, (IMCustomMessage) messageContent);
    }

    @Override
    public void handleViewVisible(EbkChatMessage ebkChatMessage) {
        if (PatchProxy.proxy(new Object[]{ebkChatMessage}, this, changeQuickRedirect, false, 6828, new Class[]{EbkChatMessage.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6638);
        // Adds nothing beyond the PatchProxy check and tracing around the base behaviour.
        super.handleViewVisible(ebkChatMessage);
        AppMethodBeat.o(6638);
    }

    public void bindData(EbkChatMessage ebkChatMessage, IMCustomMessage customMessage) {
        String des;
        if (PatchProxy.proxy(new Object[]{ebkChatMessage, customMessage}, this, changeQuickRedirect, false, 6827, new Class[]{EbkChatMessage.class, IMCustomMessage.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6631);
        // The base binding runs before the null check, so whatever the base class binds is done
        // even for a null custom message.
        super.bindData(ebkChatMessage, customMessage);
        // A null message only clears the question text; the visibility of both layouts is left as
        // an earlier bind set it.
        if (null == customMessage) {
            ViewUtils.setText(this.mMessageTv, "");
            AppMethodBeat.o(6631);
            return;
        }

        try {
            String content = customMessage.getContent();
            // Content that is not a JSON object throws here and lands in the catch block, which
            // shows the question bubble with empty text.
            JSONObject jsonObject = new JSONObject(content);
            String title = "";
            if (jsonObject.has("title")) {
                title = jsonObject.optString("title", "");
            }

            // The question bubble shows whatever getTransText returns for this title. The uiType
            // order path later discards this value and reads its own title from the order object.
            title = EbkChatMessageHelper.getTransText(ebkChatMessage, title, "EbkChatCustomQuestionViewHolder");

            JSONObject extend = null;
            if (jsonObject.has("ext")) {
                extend = jsonObject.optJSONObject("ext");
            }

            if (extend != null) {
                // FAQ orders, agent order cards and order cards use the order layout
                if (!isFAQOrder(extend)) {
                    // The order layout needs ext.key equal to FAQORDER, or ext.uiType equal to
                    // orderCard with key AGENT, or orderCard with an orderId/orderid key. For
                    // example, ext {uiType: orderCard, key: AGENT} takes the order layout even
                    // with no order id, while ext {uiType: other} falls back to the bubble.
                    if (!isUITypeAgent(extend)) {
                        if (!isUIType(extend)) {
                            this.mOrderLl.setVisibility(View.GONE);
                            this.mQuestionLl.setVisibility(View.VISIBLE);
                            ViewUtils.setText(this.mMessageTv, title);
                            AppMethodBeat.o(6631);
                            return;
                        }
                    }
                }

                extend.has("hmallOrderInfo");
                // The card is shown from here on even if orderInfo turns out to be missing; that
                // case switches back to the bubble further down.
                this.mOrderLl.setVisibility(View.VISIBLE);
                this.mQuestionLl.setVisibility(View.GONE);

                JSONObject orderInfo = null;
                if (extend.has("orderInfo")) {
                    orderInfo = extend.optJSONObject("orderInfo");
                }
                if (orderInfo != null) {
                    // The orderId and status read from orderInfo are what the FAQ and agent paths
                    // show; the uiType branch reads both again from its own source.
                    String orderId = "";
                    if (orderInfo.has("orderID")) {
                        orderId = orderInfo.optString("orderID");
                    }
                    String status = "";
                    if (orderInfo.has("status")) {
                        status = orderInfo.optString("status");
                    }

                    JSONObject orderExt = null;
                    if (orderInfo.has("ext")) {
                        orderExt = orderInfo.optJSONObject("ext");
                    }

                    // The test is on ext, not on orderInfo. A uiType card reads from the first
                    // element of ext.orderDetail when that element is an object, and otherwise
                    // keeps reading orderInfo.
                    if (isUIType(extend)) {
                        this.mOrderLl.setVisibility(View.VISIBLE);
                        this.mQuestionLl.setVisibility(View.GONE);
                        JSONArray orderDetailArray = null;
                        if (extend.has("orderDetail")) {
                            orderDetailArray = extend.optJSONArray("orderDetail");
                        }
                        JSONObject orderDetailObject = null;
                        if (orderDetailArray != null) {
                            // optJSONObject(0) gives null for an empty array or a non-object first
                            // element, which leaves orderInfo in use.
                            orderDetailObject = orderDetailArray.optJSONObject(0);
                        }
                        if (orderDetailObject != null) {
                            orderInfo = orderDetailObject;
                        }

                        // Each field is reset before it is read, so a key missing from the chosen
                        // object shows blank rather than the value read from orderInfo earlier.
                        // Example: orderDetail [{orderID: A1, title: T, status: S, desp1: D}]
                        // shows id A1, name T, status S and info D, with the room type hidden.
                        orderId = "";
                        if (orderInfo.has("orderID")) {
                            orderId = orderInfo.optString("orderID");
                        }
                        title = "";
                        if (orderInfo.has("title")) {
                            title = orderInfo.optString("title");
                        }
                        status = "";
                        if (orderInfo.has("status")) {
                            status = orderInfo.optString("status");
                        }
                        des = "";
                        if (orderInfo.has("desp1")) {
                            des = orderInfo.optString("desp1");
                        }
                        ViewUtils.setText(this.tvOrderId, orderId);
                        ViewUtils.setText(this.tvStatus, status);
                        ViewUtils.setText(this.tvCustomerName, title);
                        ViewUtils.setText(this.tvOrderInfo, des);
                        ViewUtils.setVisibility(this.tvOrderRoomType, false);
                    } else if (orderExt != null) {
                        String orderType = "";
                        if (orderExt.has("orderType")) {
                            orderType = orderExt.optString("orderType");
                        }
                        String roomQuantity = "";
                        if (orderExt.has("quantity")) {
                            roomQuantity = orderExt.optString("quantity");
                        }
                        String checkerName = "";
                        if (orderExt.has("clientName")) {
                            checkerName = orderExt.optString("clientName");
                        }
                        String numberNights = "";
                        if (orderExt.has("night")) {
                            numberNights = orderExt.optString("night");
                        }
                        String checkOutDate = "";
                        if (orderExt.has("departureDate")) {
                            checkOutDate = orderExt.optString("departureDate");
                        }
                        String roomName = "";
                        if (orderExt.has("roomName")) {
                            roomName = orderExt.optString("roomName");
                        }
                        String checkInDate = "";
                        if (orderExt.has("arrivalDate")) {
                            checkInDate = orderExt.optString("arrivalDate");
                        }
                        String personQuantity = "";
                        if (orderExt.has("persons")) {
                            personQuantity = orderExt.optString("persons");
                        }
                        // Each label is looked up by key, with a default pattern holding one %1$s
                        // slot that the raw value fills. A pattern without a slot keeps its text
                        // as is, since String.format ignores unused arguments.
                        String nightsLabel = EbkSharkHelper.getNativeString("key.ebk.im.native.nights", "%1$s 晚");
                        String persons = EbkSharkHelper.getNativeString("key.ebk.im.native.guests", "%1$s 客人");
                        String roomQuantityText = EbkSharkHelper.getNativeString("key.ebk.im.native.rooms", "%1$s 间");
                        StringBuilder orderInfoBuilder = new StringBuilder();
                        nightsLabel = String.format(nightsLabel, numberNights);
                        persons = String.format(persons, personQuantity);
                        roomQuantityText = String.format(roomQuantityText, roomQuantity);
                        // Parts are joined in the order nights, guests, rooms, and a part is
                        // skipped when its raw value is empty, not its formatted label. With the
                        // default patterns, night "2", persons "" and quantity "1" give "2 晚 - 1
                        // 间".
                        this.appendOrderInfo(orderInfoBuilder, nightsLabel, numberNights);
                        this.appendOrderInfo(orderInfoBuilder, persons, personQuantity);
                        this.appendOrderInfo(orderInfoBuilder, roomQuantityText, roomQuantity);
                        ViewUtils.setText(this.tvOrderInfo, orderInfoBuilder.toString());
                        ViewUtils.setText(this.tvCustomerName, checkerName);
                        ViewUtils.setText(this.tvOrderRoomType, roomName);
                        ViewUtils.setVisibility(this.tvOrderRoomType, true);
                    } else {
                        ViewUtils.setText(this.tvOrderInfo, "");
                        ViewUtils.setText(this.tvCustomerName, "");
                        ViewUtils.setText(this.tvOrderRoomType, "");
                        ViewUtils.setVisibility(this.tvOrderRoomType, false);
                    }
                    // All order branches end up here. On the uiType path this repeats the same
                    // values already set.
                    ViewUtils.setText(this.tvOrderId, orderId);
                    ViewUtils.setText(this.tvStatus, status);
                } else {
                    this.mOrderLl.setVisibility(View.GONE);
                    this.mQuestionLl.setVisibility(View.VISIBLE);
                    ViewUtils.setText(this.mMessageTv, title);
                }
            } else {
                this.mOrderLl.setVisibility(View.GONE);
                this.mQuestionLl.setVisibility(View.VISIBLE);
                ViewUtils.setText(this.mMessageTv, title);
            }
        } catch (Exception e) {
            Logger.d(e);
            this.mOrderLl.setVisibility(View.GONE);
            this.mQuestionLl.setVisibility(View.VISIBLE);
            ViewUtils.setText(this.mMessageTv, "");
        }
        AppMethodBeat.o(6631);
    }

    /**
     * Appends text, preceded by " - " only when sb already holds something. An empty info skips
     * the part entirely, so the result never has a leading or doubled separator.
     */
    private void appendOrderInfo(StringBuilder sb, String text, String info) {
        if (PatchProxy.proxy(new Object[]{sb, text, info}, this, changeQuickRedirect, false, 6829, new Class[]{StringBuilder.class, String.class, String.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6652);
        if (StringUtil.isEmpty(info)) {
            AppMethodBeat.o(6652);
            return;
        }
        if (sb.length() > 0) {
            sb.append(" - ");
        }
        sb.append(text);
        AppMethodBeat.o(6652);
    }

    /**
     * True only for uiType orderCard that also has an orderId or orderid key. The id's value is
     * not checked, so an empty string still counts, and a null object gives false.
     */
    private boolean isUIType(JSONObject messageObject) {
        boolean isOrder;

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{messageObject}, this, changeQuickRedirect, false, 6830, new Class[]{JSONObject.class});
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        AppMethodBeat.i(6663);
        isOrder = false;
        if (messageObject != null && messageObject.has("uiType") && "orderCard".equals(messageObject.optString("uiType"))) {
            if (messageObject.has("orderId") || messageObject.has("orderid")) {
                isOrder = true;
            }
        }
        AppMethodBeat.o(6663);
        return isOrder;
    }

    /**
     * Requires uiType orderCard and key exactly AGENT, compared case-sensitively; unlike isUIType,
     * no order id is needed.
     */
    private boolean isUITypeAgent(JSONObject messageObject) {
        boolean isOrder;

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{messageObject}, this, changeQuickRedirect, false, 6831, new Class[]{JSONObject.class});
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        AppMethodBeat.i(6673);
        isOrder = false;
        if (messageObject != null && messageObject.has("uiType") && "orderCard".equals(messageObject.optString("uiType"))) {
            if (messageObject.has("key") && "AGENT".equals(messageObject.optString("key"))) {
                isOrder = true;
            }
        }
        AppMethodBeat.o(6673);
        return isOrder;
    }

    /**
     * Depends only on key being exactly FAQORDER; uiType is ignored, and a null object gives
     * false.
     */
    public boolean isFAQOrder(JSONObject messageObject) {
        boolean isFAQOrder;

        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{messageObject}, this, changeQuickRedirect, false, 6832, new Class[]{JSONObject.class});
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        AppMethodBeat.i(6681);
        isFAQOrder = false;
        if (messageObject != null && messageObject.has("key") && "FAQORDER".equals(messageObject.optString("key"))) {
            isFAQOrder = true;
        }
        AppMethodBeat.o(6681);
        return isFAQOrder;
    }
}
