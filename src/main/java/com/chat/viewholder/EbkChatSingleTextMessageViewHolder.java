/*
 * Shows a custom chat message as one plain text line taken from its JSON payload. The constructor
 * uses the self or other layout chosen by contentResId and looks up the message text and the
 * inherited send-status views. bindData lets the base class bind first, then parses the payload
 * and writes the extracted text. It falls back to an empty string on missing or unparseable input.
 */
package com.chat.viewholder;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.Hotel.MinoTro.R;
import com.android.common.utils.view.ViewUtils;
import com.chat.richtext.EbkChatMessage;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imlib.sdk.model.IMCustomMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;

import org.json.JSONObject;

public class EbkChatSingleTextMessageViewHolder extends EbkChatBaseViewHolder {
    private final TextView mMessageTv;

    @Override
    int contentResId() {
        return isSelf ? R.layout.ebk_chat_view_chat_item_text_self : R.layout.ebk_chat_view_chat_item_text_other;
    }

    public EbkChatSingleTextMessageViewHolder(Context context, boolean isSelf) {
        super(context, isSelf);
        AppMethodBeat.i(6744);
        // These lookups rely on both layouts chosen by contentResId containing the same view ids.
        mMessageTv = (TextView) mItemView.findViewById(R.id.message_tv);
        mMessageStatusLayout = mItemView.findViewById(R.id.statusLayout_layout);
        mMessageReadStatusTv = (TextView) mItemView.findViewById(R.id.messageReadStatus_tv);
        mMessageStatusIcon = (ImageView) mItemView.findViewById(R.id.messageStatus_icon);
        mMessageLoadingProgressBar = (ProgressBar) mItemView.findViewById(R.id.loading_bar);
        AppMethodBeat.o(6744);
    }

    @Override
    public void bindData(EbkChatMessage message, IMMessageContent content) {
        bindData(message, (IMCustomMessage) content);
    }

    @Override
    public void handleViewVisible(EbkChatMessage message) {
        AppMethodBeat.i(6764);
        super.handleViewVisible(message);
        AppMethodBeat.o(6764);
    }

    /**
     * Reads ext.msgContent from the payload: {"ext":{"msgContent":"Hi"}} shows Hi, while a payload
     * without ext or without msgContent shows an empty string.
     */
    public void bindData(EbkChatMessage message, IMCustomMessage content) {
        AppMethodBeat.i(6759);
        super.bindData(message, content);
        // Null content still goes through the base binding, then the text is cleared so a reused
        // view shows nothing from an earlier message.
        if (content == null) {
            ViewUtils.setText(mMessageTv, "");
            AppMethodBeat.o(6759);
            return;
        }
        try {
            String customMessage = content.getContent();
            JSONObject jsonObject = new JSONObject(customMessage);
            JSONObject msgObject = jsonObject.has("ext")?jsonObject.optJSONObject("ext"):null;
            String msgContent = "";
            if (msgObject != null) {
                if (msgObject.has("msgTitle"))msgObject.optString("msgTitle");
                if (msgObject.has("msgContent"))msgContent = msgObject.optString("msgContent");
            }
            ViewUtils.setText(mMessageTv,msgContent);
        } catch (Exception e) {
            Logger.d(e);
            ViewUtils.setText(mMessageTv, "");
        }
        AppMethodBeat.o(6759);
    }
}
