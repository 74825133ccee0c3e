/*
 * Renders a custom chat promotion card. The generic bindData casts the message content and passes
 * it to the custom-message overload. That overload parses the content as JSON and reads the card
 * title and a labelled promotion description from its "ext" object. It splits the description into
 * start time, end time and room type, joins them with line breaks around the promotion title, and
 * writes the result to the message text view. The card title fills the title view, and any failure
 * while parsing blanks both views.
 */
package com.chat.viewholder;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.Hotel.MinoTro.R;
import com.android.common.photo.utils.StringUtil;
import com.android.common.utils.view.ViewUtils;
import com.chat.richtext.EbkChatMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imlib.sdk.model.IMCustomMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;

import org.json.JSONObject;

public class EbkChatCustomPromotionViewHolder extends EbkChatBaseViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final TextView mMessageTv;
    private final TextView mMessageTitle;

    /**
     * Looks up the two text views, plus the inherited status, read-status, icon and loading views,
     * from mItemView; only the message text gets the long-click operation listener.
     */
    public EbkChatCustomPromotionViewHolder(Context context, boolean isSelf) {
        super(context, isSelf);
        AppMethodBeat.i(6573);

        mMessageTv = mItemView.findViewById(R.id.message_tv);
        mMessageTitle = mItemView.findViewById(R.id.message_title);
        mMessageStatusLayout = mItemView.findViewById(R.id.statusLayout_layout);
        mMessageReadStatusTv = mItemView.findViewById(R.id.messageReadStatus_tv);
        mMessageStatusIcon = mItemView.findViewById(R.id.messageStatus_icon);
        mMessageLoadingProgressBar = mItemView.findViewById(R.id.loading_bar);
        setOnLongClickOperationListener(mMessageTv);

        AppMethodBeat.o(6573);
    }

    @Override
    public void bindData(EbkChatMessage chatMessage, IMMessageContent messageContent) {
        // When PatchProxy reports the call as supported, the method returns without running its
        // own body. The same guard opens every method here and comes before the AppMethodBeat
        // entry marker, so entry and exit markers stay paired.
        if (PatchProxy.proxy(new Object[]{chatMessage, messageContent}, this, changeQuickRedirect, false, 6826,
                new Class[]{EbkChatMessage.class, IMMessageContent.class}).isSupported) {
            return;
        }
        // The cast makes overload resolution choose the IMCustomMessage version instead of
        // recursing here; content of any other type throws ClassCastException.
        bindData(chatMessage, (IMCustomMessage) messageContent);
    }

    @Override
    public void handleViewVisible(EbkChatMessage chatMessage) {
        if (PatchProxy.proxy(new Object[]{chatMessage}, this, changeQuickRedirect, false, 6825,
                new Class[]{EbkChatMessage.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6601);
        super.handleViewVisible(chatMessage);
        AppMethodBeat.o(6601);
    }

    public void bindData(EbkChatMessage chatMessage, IMCustomMessage messageContent) {
        if (PatchProxy.proxy(new Object[]{chatMessage, messageContent}, this, changeQuickRedirect, false, 6824,
                new Class[]{EbkChatMessage.class, IMCustomMessage.class}).isSupported) {
            return;
        }
        // Every return after this entry marker must call AppMethodBeat.o with the same id, which
        // is why the null branch below calls it before returning.
        AppMethodBeat.i(6592);
        super.bindData(chatMessage, messageContent);
        // A null content clears only the message text; the title view keeps whatever it showed
        // before.
        if(messageContent == null) {
            ViewUtils.setText(mMessageTv, "");
            AppMethodBeat.o(6592);
            return;
        }
        try {
            String contentStr = messageContent.getContent();
            JSONObject jsonObject = new JSONObject(contentStr);
            // A missing or non-object "ext" leaves ext null, so the title is set to empty and
            // content stays null.
            JSONObject ext = jsonObject.has("ext") ? jsonObject.optJSONObject("ext") : null;
            String cardTitle = "";
            String content = null;

            if(ext != null) {
                String promotionDesp = "";
                String promotionTime = "";
                String promotionRoomType = "";
                String promotionTitle = "";
                cardTitle = ext.has("cardTitle") ? ext.optString("cardTitle") : "";
                promotionDesp = ext.has("promotionDesp")? ext.optString("promotionDesp") : "";
                String promoTimeStr = "促销时间:";
                String promoTypeStr = "促销房型:";
                String promoTimeStart = "";
                String promoTimeEnd = "";
                // Example: the description "促销房型:R促销时间:S,E" gives promoTimeStart "S,E", which is
                // split at its first comma into start "S" and end "E". Later commas remain in the
                // end part, and with no comma the end stays empty.
                if(promotionDesp.contains(promoTimeStr)) {
                    promoTimeStart = promotionDesp.substring(promotionDesp.indexOf(promoTimeStr) + promoTimeStr.length());
                    if(promoTimeStart.contains(",")){
                        promoTimeEnd = promoTimeStart.substring(promoTimeStart.indexOf(",") + 1);
                        promoTimeStart = promoTimeStart.substring(0, promoTimeStart.indexOf(","));
                    }
                    // The room type is the text between the room-type label and the time label, so
                    // in the example it is "R". If the room-type label came after the time label,
                    // the end index would be below the start, substring would throw, and the catch
                    // would blank both views.
                    promotionRoomType = promotionDesp.contains(promoTypeStr) ? promotionDesp.substring(promotionDesp.indexOf(promoTypeStr) + promoTypeStr.length(), promotionDesp.indexOf(promoTimeStr)) : "";
                }else{
                    // Without a time label, everything after the room-type label is the room type.
                    promotionRoomType = promotionDesp.contains(promoTypeStr) ? promotionDesp.substring(promotionDesp.indexOf(promoTypeStr) + promoTypeStr.length()) : "";
                }
                promotionTitle = ext.has("promotionTitle")? ext.optString("promotionTitle") : "";
                // Lines go in the order start, end, title, room type, so the example yields
                // "S\nE\ntitle\nR". An end time appears only together with a non-empty start; ",E"
                // gives an empty start, so only the title and room type are shown.
                if(!StringUtil.emptyOrNull(promotionRoomType)) {
                    if(!StringUtil.emptyOrNull(promoTimeStart) && !StringUtil.emptyOrNull(promoTimeEnd)) {
                        content = promoTimeStart + "\n" + promoTimeEnd + "\n" + promotionTitle + "\n" + promotionRoomType;// 显示为 开始时间 + 结束时间  + 活动标题 + 房型
                    }else if(!StringUtil.emptyOrNull(promoTimeStart) && StringUtil.emptyOrNull(promoTimeEnd)) {
                        content = promoTimeStart + "\n" + promotionTitle + "\n" + promotionRoomType;// 显示为 开始时间 + 活动标题 + 房型
                    }else {
                        content = promotionTitle + "\n" + promotionRoomType;// 只显示 活动标题 + 房型
                    }
                }else {
                    if(!StringUtil.emptyOrNull(promoTimeStart) && !StringUtil.emptyOrNull(promoTimeEnd)) {
                        content = promoTimeStart + "\n" + promoTimeEnd + "\n" + promotionTitle;// 显示为 开始时间 + 结束时间 + 活动标题
                    }else if(!StringUtil.emptyOrNull(promoTimeStart) && StringUtil.emptyOrNull(promoTimeEnd)) {
                        content = promoTimeStart + "\n" + promotionTitle;// 显示为 开始时间 + 活动标题
                    }else {
                        content = promotionTitle;// 只显示 活动标题
                    }
                }
            }
            ViewUtils.setText(mMessageTitle, cardTitle);
            ViewUtils.setText(mMessageTv, content);

        } catch (Exception e) {
            Logger.d(e);
            ViewUtils.setText(mMessageTitle, "");
            ViewUtils.setText(mMessageTv, "");
        }

        AppMethodBeat.o(6592);
    }

    @Override
    int contentResId() {
        // Picks the _self or _other layout variant according to isSelf.
        return isSelf ? R.layout.ebk_chat_view_chat_item_titledes_self : R.layout.ebk_chat_view_chat_item_titledes_other;
    }
}
