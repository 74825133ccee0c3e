/*
 * Shows an image message as a thumbnail in a chat row. On each bind the thumbnail's width and
 * height are applied to the view before the base binding and the image request. Utils then picks
 * the thumbnail source from the local path, the full and thumb URLs and the sender, and
 * ImageLoaderManager loads it. A tap posts an ImageMessageClickEvent on the event bus with the
 * bound message and the tapped view. The popup offers copy, forward and delete.
 */
package ctrip.android.imkit.widget.chat;

import android.content.Context;
import android.view.View;

import ctrip.android.imkit.R;
import ctrip.android.imkit.manager.ChatMessageManager;
import ctrip.android.imkit.manager.EventBusManager;
import ctrip.android.imkit.manager.ImageLoaderManager;
import ctrip.android.imkit.utils.Utils;
import ctrip.android.imkit.viewmodel.ImkitChatMessage;
import ctrip.android.imkit.viewmodel.events.ImageMessageClickEvent;
import ctrip.android.imkit.widget.OverlayImageView;
import ctrip.android.imlib.sdk.model.IMImageMessage;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;

import java.util.Arrays;
import java.util.List;

public class ChatUserImageMessageHolder extends BaseChatUserMessageHolder {

    private OverlayImageView ivImage;
    /**
     * Holds the last bound chat message for the click listener. It stays null until setData first
     * runs.
     */
    private IMMessage message;
    public ChatUserImageMessageHolder(final Context context, boolean isSelf){
        super(context, isSelf);

        ivImage = (OverlayImageView)itemView.findViewById(R.id.chat_message_image);

        ivImage.setOnLongClickListener(onPopWindowLongClickListener);
        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field is read when the tap happens, so a recycled view reports the message
                // it currently shows rather than the one bound when the listener was created.
                ImageMessageClickEvent event = new ImageMessageClickEvent(message,v);
                EventBusManager.post(event);
            }
        });
    }

    @Override
    public List<ChatMessageManager.PopActions> getPopActions() {
        return Arrays.asList(ChatMessageManager.PopActions.COPY, ChatMessageManager.PopActions.FORWARD, ChatMessageManager.PopActions.DELETE);
    }

    @Override
    public int contentResId() {
        return isSelf ? R.layout.imkit_chat_item_image_right : R.layout.imkit_chat_item_image_left;
    }

    @Override
    public void setData(ImkitChatMessage chatMessage, IMMessageContent content) {
        // Throws ClassCastException for content that is not an IMImageMessage.
        setData(chatMessage,(IMImageMessage)content);
    }

    public void setData(ImkitChatMessage chatMessage, IMImageMessage messageContent){
        ivImage.setImageLength(messageContent.getThumbWidth(), messageContent.getThumbHeight());
        super.setData(chatMessage, messageContent);
        ImageLoaderManager.instance().displayImage(Utils.getImageMessageThumbUrl(messageContent.getImagePath(),
                messageContent.getImageUrl(), messageContent.getImagePath(), messageContent.getThumbUrl(),
                chatMessage.getSenderJId()), ivImage);
        // Stored after the display call, and read only by the click listener set in the
        // constructor.
        message = chatMessage;
    }
}
