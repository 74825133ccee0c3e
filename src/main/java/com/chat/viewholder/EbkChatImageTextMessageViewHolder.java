/*
 * Shows a custom chat message as a card with a title, body text and picture that opens a link when
 * tapped. The generic bindData casts the content to a custom message and goes to the typed
 * overload. That overload lets the base class bind, parses the message content as JSON, reads the
 * card fields from its "ext" object, and fills the views. The title and link are kept in fields so
 * the tap listener reads the link of the message bound last.
 */
package com.chat.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.common.imageloader.universalimageloader.core.ImageLoader;
import com.android.common.utils.view.ViewUtils;
import com.chat.richtext.EbkChatMessage;
import com.ctrip.minotro.aphone.manager.ActivityStack;
import com.ctrip.minotro.aphone.router.SchemeFilter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imlib.sdk.model.IMCustomMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;

import org.json.JSONObject;

import security.lib.R;

public class EbkChatImageTextMessageViewHolder extends EbkChatBaseViewHolder {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final TextView mMessageTitle;
    private final TextView mMessageTv;
    private final ImageView mMessageImg;
    private final LinearLayout mMessageLl;
    /**
     * Both fields are overwritten on every successful parse; linkUrl is read only when the card is
     * tapped.
     */
    private String msgTitle = "";
    private String linkUrl = "";

    public EbkChatImageTextMessageViewHolder(Context context, boolean isSelf) {
        super(context, isSelf);
        AppMethodBeat.i(6656);
        mMessageLl = mItemView.findViewById(R.id.content);
        mMessageTitle = mItemView.findViewById(com.Hotel.MinoTro.R.id.message_title);
        mMessageTv = mItemView.findViewById(com.Hotel.MinoTro.R.id.message_tv);
        mMessageImg = mItemView.findViewById(com.Hotel.MinoTro.R.id.message_img);
        mMessageStatusLayout = mItemView.findViewById(com.Hotel.MinoTro.R.id.statusLayout_layout);
        mMessageReadStatusTv = mItemView.findViewById(com.Hotel.MinoTro.R.id.messageReadStatus_tv);
        mMessageStatusIcon = mItemView.findViewById(com.Hotel.MinoTro.R.id.messageStatus_icon);
        mMessageLoadingProgressBar = mItemView.findViewById(com.Hotel.MinoTro.R.id.loading_bar);
        AppMethodBeat.o(6656);
    }

    @Override
    public void bindData(EbkChatMessage data, IMMessageContent message) {
        if (PatchProxy.proxy(new Object[]{data, message}, this, changeQuickRedirect, false, 6866, new Class[]{EbkChatMessage.class, IMMessageContent.class}).isSupported) {
            return;
        }
        // Content that is not an IMCustomMessage makes this cast throw before any view is touched.
        bindData(data, (IMCustomMessage) message);
    }

    @Override
    public void handleViewVisible(EbkChatMessage data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 6865, new Class[]{EbkChatMessage.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6684);
        super.handleViewVisible(data);
        AppMethodBeat.o(6684);
    }

    @Override
    int contentResId() {
        return isSelf ? com.Hotel.MinoTro.R.layout.ebk_chat_view_chat_item_image_text_self : com.Hotel.MinoTro.R.layout.ebk_chat_view_chat_item_image_text_other;
    }

    public void bindData(EbkChatMessage data, IMCustomMessage message) {
        if (PatchProxy.proxy(new Object[]{data, message}, this, changeQuickRedirect, false, 6864, new Class[]{EbkChatMessage.class, IMCustomMessage.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6675);
        super.bindData(data, message);
        // A null message clears only the body text; the title, picture and tap target keep
        // whatever the previous binding left.
        if (message == null) {
            ViewUtils.setText(mMessageTv, "");
            AppMethodBeat.o(6675);
            return;
        }
        try {
            String content = message.getContent();
            // Null or invalid JSON throws here and lands in the catch, which clears title and text
            // but leaves the previous picture and listener in place.
            JSONObject eventJson = new JSONObject(content);
            JSONObject arrayData = null;
            if (eventJson.has("ext")) {
                // optJSONObject returns null when "ext" is not an object, which is handled the
                // same as a missing key.
                arrayData = eventJson.optJSONObject("ext");
            }
            String msgContent = "";
            String pictureUrl = "";
            // Both fields are reset before reading so a message lacking a key does not keep the
            // value from the message shown before. For example, {"ext":{"msgTitle":"A"}} gives the
            // title "A" with empty text, picture and link.
            msgTitle = "";
            linkUrl = "";
            if (arrayData != null) {
                msgTitle = arrayData.has("msgTitle") ? arrayData.optString("msgTitle") : "";
                msgContent = arrayData.has("msgContent") ? arrayData.optString("msgContent") : "";
                pictureUrl = arrayData.has("pictureUrl") ? arrayData.optString("pictureUrl") : "";
                linkUrl = arrayData.has("linkUrl") ? arrayData.optString("linkUrl") : "";
            }

            ViewUtils.setText(mMessageTitle, msgTitle);
            ViewUtils.setText(mMessageTv, msgContent);
            ImageLoader.getInstance().displayImage(pictureUrl, mMessageImg);
            // The listener is set again on every bind, but it reads the linkUrl field at tap time,
            // so it always opens the link of the latest message.
            mMessageLl.setOnClickListener(v -> {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6867, new Class[]{View.class}).isSupported) {
                    return;
                }
                // Navigation runs from the activity ActivityStack currently reports, not from the
                // context passed to this holder.
                SchemeFilter.navScheme(ActivityStack.Instance().curr(), linkUrl);
            });

        } catch (Exception e) {
            Logger.d(e);
            ViewUtils.setText(mMessageTitle, "");
            ViewUtils.setText(mMessageTv, "");
        }
        AppMethodBeat.o(6675);
    }
}
