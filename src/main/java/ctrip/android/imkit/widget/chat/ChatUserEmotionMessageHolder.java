/*
 * Shows a sticker (animated GIF) message in a chat row, using the left or right layout depending
 * on isSelf. Each bind first frees the GIF the recycled view still holds and puts up the default
 * image. It then reads the name, type and description from the "ext" object of the message's JSON
 * content and passes them to EmotionDownloader, which loads the GIF into the same view. The popup
 * offers only delete, and taps go straight to the base holder.
 */
package ctrip.android.imkit.widget.chat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import ctrip.android.imkit.R;
import ctrip.android.imkit.manager.ChatMessageManager;
import ctrip.android.imkit.viewmodel.ImkitChatMessage;
import ctrip.android.imkit.widget.emoji.EmotionDownloader;
import ctrip.android.imkit.widget.emoji.GifEmotionItemInfo;
import ctrip.android.imlib.sdk.model.IMCustomMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;
import ctrip.android.view.gif.GifDrawable;
import ctrip.android.view.gif.GifImageView;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatUserEmotionMessageHolder extends BaseChatUserMessageHolder {

    private GifImageView emotionImageView;
    public ChatUserEmotionMessageHolder(final Context context, boolean isSelf){
        super(context, isSelf);

        emotionImageView = (GifImageView)itemView.findViewById(R.id.chat_emoji_img);
        // Taps go through this holder's onClick, which defers entirely to the base class. Long
        // presses use the inherited popup listener.
        emotionImageView.setOnClickListener(this);
        emotionImageView.setOnLongClickListener(onPopWindowLongClickListener);
    }

    @Override
    public List<ChatMessageManager.PopActions> getPopActions() {
        return Arrays.asList(ChatMessageManager.PopActions.DELETE);
    }

    @Override
    public int contentResId() {
        return isSelf ? R.layout.imkit_chat_item_emoji_right : R.layout.imkit_chat_item_emoji_left;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void setData(ImkitChatMessage chatMessage, IMMessageContent content) {
        // The cast throws ClassCastException unless the content is an IMCustomMessage, so only
        // custom messages may be routed to this holder.
        setData(chatMessage,(IMCustomMessage)content);
    }

    public void setData(ImkitChatMessage chatMessage, IMCustomMessage customMessage){
        super.setData(chatMessage, customMessage);

        // release the previously shown GIF before the view is reused
        Drawable drawable = emotionImageView.getDrawable();
        if(drawable != null){
            if(drawable instanceof GifDrawable){
                ((GifDrawable)drawable).recycle();
            }
        }
        // The placeholder is set before any parsing, so every early return or JSON error leaves
        // the default image instead of the previous row's sticker.
        emotionImageView.setImageDrawable(emotionImageView.getContext().getResources().getDrawable(R.drawable.imkit_image_default));
        try {
            // A content without an "ext" object gives null here, and the default image is then
            // kept.
            JSONObject ext = new JSONObject(customMessage.getContent()).optJSONObject("ext");
            if(ext == null){
                return;
            }

            String emotionName = ext.optString("emotionName");
            String emotionImgType = ext.optString("emotionType");
            String emotionDes = ext.optString("emotionDes");
            // optString returns "" for a missing key, so name and type are both required while the
            // description may be empty. For example, {"ext":{"emotionName":"a"}} loads nothing and
            // keeps the placeholder.
            if(!TextUtils.isEmpty(emotionName) && !TextUtils.isEmpty(emotionImgType)){
                GifEmotionItemInfo itemInfo = new GifEmotionItemInfo(emotionName, emotionDes, emotionImgType);
                EmotionDownloader.getInstance().loadEmotionGif(emotionImageView, itemInfo);
            }
        } catch (JSONException e) {
            // Malformed JSON is only logged, and the row keeps the default image.
            e.printStackTrace();
        }
    }
}
