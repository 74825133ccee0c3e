/*
 * Shows a custom message as a single text line taken from its JSON content. bindData parses the
 * content and reads "msgContent" from the "ext" object into the message view. Null data, a missing
 * "ext" or "msgContent", or any exception while parsing all leave the view with empty text.
 * "msgTitle" is also read but never displayed.
 */
package ctrip.android.minotro.chat.viewholder;

import android.content.Context;
import android.widget.TextView;

import com.android.common.utils.view.ViewUtils;
import com.orhanobut.logger.Logger;

import ctrip.android.minotro.chat.R;
import ctrip.android.minotro.chat.richtext.EbkChatMessage;
import ctrip.android.imlib.sdk.model.IMCustomMessage;

import org.json.JSONObject;

public class EbkChatSingleTextMessageViewHolder extends EbkChatBaseViewHolder<IMCustomMessage> {

    private final TextView mMessageTv;

    /**
     * Looks up the text view and assigns the status views to inherited fields, so the base holder
     * can show send and read state.
     */
    public EbkChatSingleTextMessageViewHolder(Context context, boolean left) {
        super(context, left);
        mMessageTv = mItemView.findViewById(R.id.message_tv);
        mMessageStatusLayout = mItemView.findViewById(R.id.statusLayout_layout);
        mMessageReadStatusTv = mItemView.findViewById(R.id.messageReadStatus_tv);
        mMessageStatusIcon = mItemView.findViewById(R.id.messageStatus_icon);
        mMessageLoadingProgressBar = mItemView.findViewById(R.id.loading_bar);
    }

    @Override
    int contentResId() {
        // isSelf picks the layout for own messages or for others' messages, and both must contain
        // the ids looked up above.
        return isSelf ? R.layout.ebk_chat_view_chat_item_text_self : R.layout.ebk_chat_view_chat_item_text_other;
    }

    @Override
    public void bindData(EbkChatMessage message, IMCustomMessage data) {
        super.bindData(message, data);
        // Clears the text, so a reused holder does not keep the previous message's content.
        if (data == null) {
            ViewUtils.setText(mMessageTv, "");
            return;
        }
        try {
            String content = data.getContent();
            JSONObject obj = new JSONObject(content);
            JSONObject extJson = null;
            // optJSONObject already returns null for a missing key, so the has check only skips
            // the lookup.
            if (obj.has("ext")) {
                extJson = obj.optJSONObject("ext");
            }
            String msgTitle = "";
            String msgContent = "";
            if (extJson != null) {
                if (extJson.has("msgTitle")) {
                    msgTitle = extJson.optString("msgTitle");
                }
                if (extJson.has("msgContent")) {
                    msgContent = extJson.optString("msgContent");
                }
            }
            // Only msgContent reaches the view. It stays an empty string when ext or the key is
            // missing.
            ViewUtils.setText(mMessageTv, msgContent);
        } catch (Exception e) {
            // Any exception during parsing is logged and the text cleared, so a bad payload shows
            // an empty bubble instead of failing the bind.
            Logger.d(e);
            ViewUtils.setText(mMessageTv, "");
        }
    }

    @Override
    public void handleViewVisible(EbkChatMessage message) {
        super.handleViewVisible(message);
    }
}
