/*
 * Renders a custom chat message as a product card whose title, description and image come from the
 * JSON content's ext object. bindData parses the content, fills both texts from productDesp and
 * productDetail, and hands the productImg address to Glide. A missing ext gives empty texts and an
 * empty address. Any exception blanks the texts without touching the image. Each method defers to
 * PatchProxy when PatchProxy reports the call as supported.
 */
package com.chat.viewholder;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.Hotel.MinoTro.R;
import com.android.common.utils.StringUtils;
import com.android.common.utils.view.ViewUtils;
import com.bumptech.glide.Glide;
import com.chat.richtext.EbkChatMessage;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imlib.sdk.model.IMCustomMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;

import org.json.JSONObject;

public class EbkChatCustomRoomViewHolder extends EbkChatBaseViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final TextView mMessageTitle;
    private final TextView mMessageTv;
    private final ImageView mMessageImg;

    public EbkChatCustomRoomViewHolder(Context context, boolean isSelf) {
        super(context, isSelf);
        AppMethodBeat.i(6609);
        this.mMessageImg = (ImageView) this.mItemView.findViewById(R.id.message_img);
        this.mMessageTv = (TextView) this.mItemView.findViewById(R.id.message_tv);
        this.mMessageTitle = (TextView) this.mItemView.findViewById(R.id.message_title);
        this.mMessageStatusLayout = this.mItemView.findViewById(R.id.statusLayout_layout);
        this.mMessageReadStatusTv = (TextView) this.mItemView.findViewById(R.id.messageReadStatus_tv);
        this.mMessageStatusIcon = (ImageView) this.mItemView.findViewById(R.id.messageStatus_icon);
        // No long-click listener is attached in this holder, unlike the question and promotion
        // holders.
        this.mMessageLoadingProgressBar = (ProgressBar) this.mItemView.findViewById(R.id.loading_bar);
        AppMethodBeat.o(6609);
    }

    @Override
    int contentResId() {
        // The room layout variant depends only on isSelf.
        return this.isSelf ? R.layout.ebk_chat_view_chat_item_room_self : R.layout.ebk_chat_view_chat_item_room_other;
    }

    @Override
    public void bindData(EbkChatMessage ebkChatMessage, IMMessageContent messageContent) {
        if (PatchProxy.proxy(new Object[]{ebkChatMessage, messageContent}, this, changeQuickRedirect, false, 6839, new Class[]{EbkChatMessage.class, IMMessageContent.class}).isSupported) {
            return;
        }
        // Callers must pass an IMCustomMessage, because the cast runs before the typed overload's
        // try block.
        this.bindData(ebkChatMessage, (IMCustomMessage) messageContent);
    }

    @Override
    public void handleViewVisible(EbkChatMessage ebkChatMessage) {
        if (PatchProxy.proxy(new Object[]{ebkChatMessage}, this, changeQuickRedirect, false, 6838, new Class[]{EbkChatMessage.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6649);
        super.handleViewVisible(ebkChatMessage);
        AppMethodBeat.o(6649);
    }

    public void bindData(EbkChatMessage ebkChatMessage, IMCustomMessage customMessage) {
        if (PatchProxy.proxy(new Object[]{ebkChatMessage, customMessage}, this, changeQuickRedirect, false, 6837, new Class[]{EbkChatMessage.class, IMCustomMessage.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6637);
        super.bindData(ebkChatMessage, customMessage);
        // A null message clears only the description; the title and the image keep what an earlier
        // bind set.
        if (null == customMessage) {
            ViewUtils.setText(this.mMessageTv, "");
            AppMethodBeat.o(6637);
            return;
        }

        try {
            String title;
            String des;
            String imgUrl;
            String content = customMessage.getContent();
            // Content that is not a JSON object throws here and lands in the catch block.
            JSONObject jsonObject = new JSONObject(content);

            JSONObject ext = null;
            if (jsonObject.has("ext")) {
                ext = jsonObject.optJSONObject("ext");
            }

            if (ext != null) {
                title = "";
                // Any key that is absent leaves its value empty, so the card shows blank text or
                // an empty image address instead of an earlier message's data.
                if (ext.has("productDesp")) {
                    title = ext.optString("productDesp");
                }
                des = "";
                if (ext.has("productDetail")) {
                    des = ext.optString("productDetail");
                }

                imgUrl = "";
                if (ext.has("productImg")) {
                    imgUrl = ext.optString("productImg");
                    if (!StringUtils.isEmptyOrNull(imgUrl) && !imgUrl.contains("http")) {
                        imgUrl = "https:" + imgUrl;
                    }
                }

            } else {
                imgUrl = "";
                des = "";
                title = imgUrl;
            }
            ViewUtils.setText(this.mMessageTitle, title);
            ViewUtils.setText(this.mMessageTv, des);
            // Glide is given the application context, so the load follows the application's
            // lifecycle rather than an Activity's. An empty address is still passed to Glide.
            Glide.with(EbkAppGlobal.getApplicationContext()).load(imgUrl).into(this.mMessageImg);
        } catch (Exception e) {
            // Only the texts are blanked here; the image keeps whatever it showed before.
            Logger.d(e);
            ViewUtils.setText(this.mMessageTitle, "");
            ViewUtils.setText(this.mMessageTv, "");
        }

        AppMethodBeat.o(6637);
    }
}
