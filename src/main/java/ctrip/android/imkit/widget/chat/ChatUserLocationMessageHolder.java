/*
 * Shows a location message as a map thumbnail with one line of address text. setData keeps the
 * content in a field so that a tap on the thumbnail can post a LocationImageClickEvent carrying
 * it. Every other click falls through to the base holder. The address prefers the POI name and
 * falls back to the street address. When both are empty the text view is hidden but keeps its
 * space. The popup offers forward and delete.
 */
package ctrip.android.imkit.widget.chat;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import ctrip.android.imkit.R;
import ctrip.android.imkit.manager.ChatMessageManager;
import ctrip.android.imkit.manager.EventBusManager;
import ctrip.android.imkit.manager.ImageLoaderManager;
import ctrip.android.imkit.viewmodel.ImkitChatMessage;
import ctrip.android.imkit.viewmodel.events.LocationImageClickEvent;
import ctrip.android.imlib.sdk.model.IMLocationMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;

import java.util.Arrays;
import java.util.List;

public class ChatUserLocationMessageHolder extends BaseChatUserMessageHolder {

    private ImageView ivLocation;
    private TextView tvAddress;
    /**
     * The parameters of displayAddress and setData shadow this field. Only setData assigns it, so
     * it is null until the first bind.
     */
    private IMLocationMessage messageContent;
    public ChatUserLocationMessageHolder(final Context context, boolean isSelf){
        super(context, isSelf);

        ivLocation = (ImageView)itemView.findViewById(R.id.chat_location_image);
        tvAddress = (TextView)itemView.findViewById(R.id.chat_location_address);

        ivLocation.setOnClickListener(this);
        ivLocation.setOnLongClickListener(onPopWindowLongClickListener);
    }

    /**
     * For example, poiname "" and address "1 Main St" shows "1 Main St". Both empty or null hides
     * the view.
     */
    private void displayAddress(IMLocationMessage messageContent) {
        String address = messageContent.getPoiname();
        if(TextUtils.isEmpty(address)){
            address = messageContent.getAddress();
        }

        if(TextUtils.isEmpty(address)) {
            // INVISIBLE rather than GONE keeps the view's space in the layout.
            tvAddress.setVisibility(View.INVISIBLE);
        }
        else{
            tvAddress.setVisibility(View.VISIBLE);
            tvAddress.setText(address);
        }
    }

    @Override
    public List<ChatMessageManager.PopActions> getPopActions() {
        return Arrays.asList(ChatMessageManager.PopActions.FORWARD, ChatMessageManager.PopActions.DELETE);
    }

    @Override
    public int contentResId() {
        return isSelf ? R.layout.imkit_chat_item_location_right : R.layout.imkit_chat_item_location_left;
    }

    @Override
    public void onClick(View v) {
        // The reference check routes only thumbnail taps here. The return keeps the base holder
        // from handling the same tap.
        if(v == ivLocation){
            LocationImageClickEvent event = new LocationImageClickEvent(messageContent);
            EventBusManager.post(event);
            return ;
        }

        super.onClick(v);
    }

    @Override
    public void setData(ImkitChatMessage chatMessage, IMMessageContent content) {
        // Throws ClassCastException for content that is not an IMLocationMessage.
        setData(chatMessage,(IMLocationMessage)content);
    }

    public void setData(ImkitChatMessage chatMessage, IMLocationMessage messageContent){
        super.setData(chatMessage, messageContent);
        // Must be stored for onClick. Without it, a tap would post the previous row's location.
        this.messageContent = messageContent;

        ImageLoaderManager.instance().displayImage(messageContent.getThumburl(), ivLocation);
        displayAddress(messageContent);
    }
}
