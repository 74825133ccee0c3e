/*
 * Shows a custom chat message as body text plus a tappable link line, both read from the ext
 * object of the JSON payload. The constructor finds the text, link and inherited send-status views
 * in the self or other layout. bindData lets the base class bind first, fills the two text views
 * and keeps the title and link target in fields. Tapping the link line opens the stored target
 * through SchemeFilter on the activity currently on top of ActivityStack.
 */
package com.chat.viewholder;

import android.content.Context;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.Hotel.MinoTro.R;
import com.android.common.utils.view.ViewUtils;
import com.chat.richtext.EbkChatMessage;
import com.ctrip.minotro.aphone.manager.ActivityStack;
import com.ctrip.minotro.aphone.router.SchemeFilter;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imlib.sdk.model.IMCustomMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;

import org.json.JSONObject;

public class EbkChatUrlTextMessageViewHolder extends EbkChatBaseViewHolder {
    private final TextView mMessageTv;
    private final TextView mMessageUrl;
    /**
     * Per-holder state that starts empty and is overwritten by each bind whose payload has an ext
     * object.
     */
    private String msgTitle = "";
    private String linkUrl = "";
    @Override
    int contentResId() {
        return isSelf ? R.layout.ebk_chat_view_chat_item_url_text_self : R.layout.ebk_chat_view_chat_item_url_text_other;
    }

    public EbkChatUrlTextMessageViewHolder(Context context, boolean isSelf) {
        super(context, isSelf);
        AppMethodBeat.i(6748);
        mMessageTv = (TextView) mItemView.findViewById(R.id.message_tv);
        mMessageUrl = (TextView) mItemView.findViewById(R.id.message_url);
        mMessageStatusLayout = mItemView.findViewById(R.id.statusLayout_layout);
        mMessageReadStatusTv = (TextView) mItemView.findViewById(R.id.messageReadStatus_tv);
        mMessageStatusIcon = (ImageView) mItemView.findViewById(R.id.messageStatus_icon);
        mMessageLoadingProgressBar = (ProgressBar) mItemView.findViewById(R.id.loading_bar);
        AppMethodBeat.o(6748);
    }

    @Override
    public void bindData(EbkChatMessage message, IMMessageContent content) {
        bindData(message, (IMCustomMessage) content);
    }

    @Override
    public void handleViewVisible(EbkChatMessage message) {
        AppMethodBeat.i(6771);
        super.handleViewVisible(message);
        AppMethodBeat.o(6771);
    }

    /**
     * Example: {"ext":{"msgContent":"See terms","linkText":"Open"}} shows See terms and Open, and
     * sets linkUrl to an empty string because that key is absent.
     */
    public void bindData(EbkChatMessage message, IMCustomMessage content) {
        AppMethodBeat.i(6767);
        super.bindData(message, content);
        // With null content only the body text is cleared after the base binding; the link line
        // and its listener are not touched.
        if (content == null) {
            ViewUtils.setText(mMessageTv, "");
            AppMethodBeat.o(6767);
            return;
        }
        try {
            String customMessage = content.getContent();
            JSONObject jsonObject = new JSONObject(customMessage);
            JSONObject msgObject = jsonObject.has("ext") ? jsonObject.optJSONObject("ext") : null;
            String msgContent = "";
            String msgUrl ="";
            if (msgObject != null) {
                msgTitle = msgObject.has("msgTitle") ? msgObject.optString("msgTitle") : "";
                if (msgObject.has("msgContent"))msgContent = msgObject.optString("msgContent");
                if (msgObject.has("linkText"))msgUrl = msgObject.optString("linkText");
                linkUrl = msgObject.has("linkUrl") ? msgObject.optString("linkUrl") : "";
            }
            ViewUtils.setText(mMessageTv,msgContent);
            ViewUtils.setText(mMessageUrl,msgUrl);
            // The lambda reads the linkUrl field when tapped, not when bound, so it follows the
            // most recent bind of this holder. Each successful bind sets the listener again,
            // replacing the previous one.
            mMessageUrl.setOnClickListener(v -> {
                SchemeFilter.navScheme(ActivityStack.Instance().curr(),linkUrl);
            });
        } catch (Exception e) {
            Logger.d(e);
            ViewUtils.setText(mMessageTv, "");
        }
        AppMethodBeat.o(6767);
    }
}
