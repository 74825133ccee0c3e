/*
 * Shows a custom message as body text plus a tappable link line. bindData parses the content JSON
 * and reads "msgContent", "linkText", "linkUrl" and "msgTitle" from its "ext" object. It sets the
 * body and link texts and wires the link tap to post an EbkChatUrlSchemeEvent on the event bus.
 * The URL and title are kept in fields. The click handler reads the URL field at tap time, so a
 * tap uses the URL of the most recent successful bind.
 */
package ctrip.android.minotro.chat.viewholder;

import android.content.Context;
import android.widget.TextView;

import com.android.common.utils.view.ViewUtils;
import com.orhanobut.logger.Logger;

import ctrip.android.minotro.chat.EbkChatEventBusHelper;
import ctrip.android.minotro.chat.R;
import ctrip.android.minotro.chat.model.even.EbkChatUrlSchemeEvent;
import ctrip.android.minotro.chat.richtext.EbkChatMessage;
import ctrip.android.imlib.sdk.model.IMCustomMessage;

import org.json.JSONObject;

public class EbkChatUrlTextMessageViewHolder extends EbkChatBaseViewHolder<IMCustomMessage> {

    /**
     * Last parsed title. It is stored but not displayed by this holder.
     */
    private String msgTitle = "";
    /**
     * URL posted when the link is tapped. The click lambda reads this field, not a captured local.
     */
    private String linkUrl = "";
    private final TextView mMessageTv;
    private final TextView mMessageUrl;

    /**
     * Looks up the body and link views and assigns the status views to inherited fields for the
     * base holder.
     */
    public EbkChatUrlTextMessageViewHolder(Context context, boolean left) {
        super(context, left);
        mMessageTv = mItemView.findViewById(R.id.message_tv);
        mMessageUrl = mItemView.findViewById(R.id.message_url);
        mMessageStatusLayout = mItemView.findViewById(R.id.statusLayout_layout);
        mMessageReadStatusTv = mItemView.findViewById(R.id.messageReadStatus_tv);
        mMessageStatusIcon = mItemView.findViewById(R.id.messageStatus_icon);
        mMessageLoadingProgressBar = mItemView.findViewById(R.id.loading_bar);
    }

    @Override
    int contentResId() {
        return isSelf ? R.layout.ebk_chat_view_chat_item_url_text_self : R.layout.ebk_chat_view_chat_item_url_text_other;
    }

    @Override
    public void bindData(EbkChatMessage message, IMCustomMessage data) {
        super.bindData(message, data);
        // Null data clears only the body text. The link text and its listener stay as they were.
        if (data == null) {
            ViewUtils.setText(mMessageTv, "");
            return;
        }
        try {
            String content = data.getContent();
            JSONObject obj = new JSONObject(content);
            JSONObject extJson = null;
            if (obj.has("ext")) {
                extJson = obj.optJSONObject("ext");
            }
            String msgTitle = "";
            String msgContent = "";
            String linkText = "";
            if (extJson != null) {
                if (extJson.has("msgTitle")) {
                    msgTitle = extJson.optString("msgTitle");
                }
                // The local msgTitle shadows the field, and this line copies it over, so the field
                // becomes "" when the key is missing.
                this.msgTitle = msgTitle;
                if (extJson.has("msgContent")) {
                    msgContent = extJson.optString("msgContent");
                }
                if (extJson.has("linkText")) {
                    linkText = extJson.optString("linkText");
                }
                // Reset to "" when the key is missing, so a reused holder does not post the
                // previous message's link.
                if (extJson.has("linkUrl")) {
                    linkUrl = extJson.optString("linkUrl");
                } else {
                    linkUrl = "";
                }
            }
            // Body and link texts default to empty strings when ext or their keys are missing.
            ViewUtils.setText(mMessageTv, msgContent);
            ViewUtils.setText(mMessageUrl, linkText);
            // The listener is replaced on every successful bind. It posts whatever linkUrl holds
            // at tap time, which may be an empty string.
            mMessageUrl.setOnClickListener(v -> {
                EbkChatEventBusHelper.post(new EbkChatUrlSchemeEvent(linkUrl));
            });
        } catch (Exception e) {
            // On a parse failure the body text is cleared and the exception logged.
            Logger.d(e);
            ViewUtils.setText(mMessageTv, "");
        }
    }

    @Override
    public void handleViewVisible(EbkChatMessage message) {
        super.handleViewVisible(message);
    }
}
