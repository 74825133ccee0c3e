/*
 * Shows a call-record message as a line of text and lets the user redial from it. setData parses
 * the content JSON: when an "ext" object is present, its statusCode maps to a VoIPMessageType, and
 * that type supplies both the text (from the side and the duration) and whether redial is allowed.
 * Without "ext" the "title" field is shown instead, and if parsing throws, the raw content is
 * shown. Taps on the content container or on the text post a P2PCallMessageClickEvent for the
 * bound message only when the current type allows redial.
 */
package ctrip.android.imkit.widget.chat;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import ctrip.android.imkit.R;
import ctrip.android.imkit.implus.VoIPMessageType;
import ctrip.android.imkit.manager.ChatMessageManager;
import ctrip.android.imkit.manager.EventBusManager;
import ctrip.android.imkit.viewmodel.ImkitChatMessage;
import ctrip.android.imkit.viewmodel.events.P2PCallMessageClickEvent;
import ctrip.android.imlib.sdk.model.IMCustomMessage;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class ChatUserP2PCallMessageHolder extends BaseChatUserMessageHolder {

    /**
     * Holds the last bound message so the click listeners can put it in the event.
     */
    private IMMessage message;
    private TextView messageText;
    /**
     * This is assigned only in the "ext" branch of setData, so a bind without "ext", or one that
     * fails, keeps the previous type and its redial rule.
     */
    private VoIPMessageType messageType = VoIPMessageType.UNKNOWN;

    public ChatUserP2PCallMessageHolder(final Context context, boolean isMine) {
        super(context, isMine);
        messageText = itemView.findViewById(R.id.chat_text);
        messageText.setOnLongClickListener(onPopWindowLongClickListener);
        itemView.findViewById(R.id.message_content_l).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (messageType.canRedial()) {
                    EventBusManager.post(new P2PCallMessageClickEvent(message, context));
                }
            }
        });
        // The text view has its own click listener with the same check, so taps that land on the
        // text are handled here as well as taps on the container.
        messageText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (messageType.canRedial()) {
                    EventBusManager.post(new P2PCallMessageClickEvent(message, context));
                }
            }
        });
    }

    @Override
    public List<ChatMessageManager.PopActions> getPopActions() {
        return Arrays.asList(ChatMessageManager.PopActions.DELETE);
    }

    @Override
    public void setData(ImkitChatMessage message, IMMessageContent content) {
        IMCustomMessage customMessage = (IMCustomMessage) content;
        setData(message, customMessage);
    }

    public void setData(ImkitChatMessage message, IMCustomMessage customMessage) {
        super.setData(message, customMessage);
        // The ImkitChatMessage is stored as an IMMessage for the redial event.
        this.message = message;
        String content;
        try {
            JSONObject root = new JSONObject(customMessage.getContent());
            JSONObject orderJson = root.optJSONObject("ext");
            if(orderJson != null) {
                String code = orderJson.optString("statusCode");
                String duration = orderJson.optString("duration");
                messageType = VoIPMessageType.getTypeFromCode(code);
                // An unrecognised statusCode falls back to the "title" text; optString gives an
                // empty string for a missing duration.
                content = messageType == VoIPMessageType.UNKNOWN ? root.optString("title") : messageType.getText(isSelf, duration);
            }
            else {
                content = root.optString("title");
            }
        } catch (Exception e) {
            content = customMessage.getContent();
        }
        messageText.setText(content);
    }

    @Override
    public int contentResId() {
        if (isSelf) {
            return R.layout.imkit_chat_item_p2p_audio_right;
        } else {
            return R.layout.imkit_chat_item_p2p_audio_left;
        }
    }
}
