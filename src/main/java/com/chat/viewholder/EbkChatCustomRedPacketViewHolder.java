/*
 * Renders a custom chat message as a title-and-description bubble built from the first entry of
 * the JSON content's ext.promotionList. bindData parses the content and reads promotionTitle,
 * promotionDesp and useCondition. It joins the description, the condition and a fixed closing line
 * with newlines. Any exception blanks both texts. Each method defers to PatchProxy when PatchProxy
 * reports the call as supported.
 */
package com.chat.viewholder;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.Hotel.MinoTro.R;
import com.android.common.utils.view.ViewUtils;
import com.chat.richtext.EbkChatMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imlib.sdk.model.IMCustomMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;

import org.json.JSONArray;
import org.json.JSONObject;

public class EbkChatCustomRedPacketViewHolder extends EbkChatBaseViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final TextView mMessageTv;
    private final TextView mMessageTitle;

    public EbkChatCustomRedPacketViewHolder(Context context, boolean isSelf) {
        super(context, isSelf);
        AppMethodBeat.i(6596);
        this.mMessageTv = (TextView) this.mItemView.findViewById(R.id.message_tv);
        this.mMessageTitle = (TextView) this.mItemView.findViewById(R.id.message_title);
        this.mMessageStatusLayout = this.mItemView.findViewById(R.id.statusLayout_layout);
        this.mMessageReadStatusTv = (TextView) this.mItemView.findViewById(R.id.messageReadStatus_tv);
        this.mMessageStatusIcon = (ImageView) this.mItemView.findViewById(R.id.messageStatus_icon);
        this.mMessageLoadingProgressBar = (ProgressBar) this.mItemView.findViewById(R.id.loading_bar);
        // Only the description text gets the long-click listener.
        this.setOnLongClickOperationListener(this.mMessageTv);
        AppMethodBeat.o(6596);
    }

    @Override
    int contentResId() {
        // The shared title-and-description layouts are used, picked only by isSelf.
        return this.isSelf ? R.layout.ebk_chat_view_chat_item_titledes_self : R.layout.ebk_chat_view_chat_item_titledes_other;
    }

    @Override
    public void bindData(EbkChatMessage ebkChatMessage, IMMessageContent messageContent) {
        if (PatchProxy.proxy(new Object[]{ebkChatMessage, messageContent}, this, changeQuickRedirect, false, 6836, new Class[]{EbkChatMessage.class, IMMessageContent.class}).isSupported) {
            return;
        }
        // Callers must pass an IMCustomMessage, because the cast runs before the typed overload's
        // try block.
        this.bindData(ebkChatMessage, (IMCustomMessage) messageContent);
    }

    @Override
    public void handleViewVisible(EbkChatMessage ebkChatMessage) {
        if (PatchProxy.proxy(new Object[]{ebkChatMessage}, this, changeQuickRedirect, false, 6835, new Class[]{EbkChatMessage.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6629);
        super.handleViewVisible(ebkChatMessage);
        AppMethodBeat.o(6629);
    }

    public void bindData(EbkChatMessage ebkChatMessage, IMCustomMessage customMessage) {
        if (PatchProxy.proxy(new Object[]{ebkChatMessage, customMessage}, this, changeQuickRedirect, false, 6834, new Class[]{EbkChatMessage.class, IMCustomMessage.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6623);
        super.bindData(ebkChatMessage, customMessage);
        // A null message clears only the description; the title keeps whatever an earlier bind
        // set.
        if (null == customMessage) {
            ViewUtils.setText(this.mMessageTv, "");
            AppMethodBeat.o(6623);
            return;
        }

        try {
            String title;
            String des;
            String content = customMessage.getContent();
            // Content that is not a JSON object throws here, and the catch block blanks both
            // texts.
            JSONObject jsonObject = new JSONObject(content);
            JSONObject obj = null;
            if (jsonObject.has("ext")) {
                obj = jsonObject.optJSONObject("ext");
            }

            if (obj != null) {
                title = "";
                des = "";
                JSONArray promo = null;
                if (obj.has("promotionList")) {
                    promo = obj.optJSONArray("promotionList");
                }
                // An empty promotionList, or a first entry that is not an object, makes
                // getJSONObject throw JSONException, which the catch turns into blank texts.
                obj = promo.getJSONObject(0);
                if (obj.has("promotionTitle")) {
                    title = obj.optString("promotionTitle");
                }
                if (obj.has("promotionDesp")) {
                    des = obj.optString("promotionDesp");
                }
                String condition = "";
                if (obj.has("useCondition")) {
                    condition = obj.optString("useCondition");
                }

                // The three parts are always joined with newlines, even when empty. For example,
                // promotionDesp "10 off" with no useCondition gives "10 off", then an empty line,
                // then the fixed line.
                des = des + "\n" + condition + "\n" + "全部预付房型";
            } else {
                // Without ext, both texts are set empty rather than left from an earlier bind.
                des = "";
                title = "";
            }

            ViewUtils.setText(this.mMessageTitle, title);
            ViewUtils.setText(this.mMessageTv, des);
        } catch (Exception e) {
            // The exception is only logged; both texts are blanked so no earlier content remains.
            Logger.d(e);
            ViewUtils.setText(this.mMessageTitle, "");
            ViewUtils.setText(this.mMessageTv, "");
        }

        AppMethodBeat.o(6623);
    }
}
