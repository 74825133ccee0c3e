/*
 * Shows an animated sticker for a custom message. It reads ext.emotionName from the message's JSON
 * content and loads a GIF named after it into the row's ImageView through Glide. The generic
 * bindData narrows the content to IMCustomMessage. Null content binds only the base part and
 * leaves the image untouched. Any parse or load error is logged and the image is left as it was.
 */
package com.chat.viewholder;

import android.content.Context;
import android.widget.ImageView;

import com.Hotel.MinoTro.R;
import com.bumptech.glide.Glide;
import com.chat.richtext.EbkChatMessage;
import com.ctrip.minotro.aphone.manager.EbkAppGlobal;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imlib.sdk.model.IMCustomMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;

import org.json.JSONObject;

public class EbkChatEmotionMessageViewHolder extends EbkChatBaseViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Sticker target, looked up once in the constructor from this holder's layout.
     */
    private final ImageView img;

    public EbkChatEmotionMessageViewHolder(Context itemView, boolean isSelf) {
        super(itemView, isSelf);
        AppMethodBeat.i(6616);
        img = (ImageView) mItemView.findViewById(R.id.img);
        AppMethodBeat.o(6616);
    }

    @Override
    public void bindData(EbkChatMessage chatMessage, IMMessageContent messageContent) {
        // A supported patch redirect replaces the body, including the cast.
        if (PatchProxy.proxy(new Object[]{chatMessage, messageContent}, this, changeQuickRedirect, false, 6847, new Class[]{EbkChatMessage.class, IMMessageContent.class}).isSupported) {
            return;
        }
        bindData(chatMessage, (IMCustomMessage) messageContent);
    }

    @Override
    public void handleViewVisible(EbkChatMessage chatMessage) {
        if (PatchProxy.proxy(new Object[]{chatMessage}, this, changeQuickRedirect, false, 6846, new Class[]{EbkChatMessage.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6642);
        super.handleViewVisible(chatMessage);
        AppMethodBeat.o(6642);
    }

    public void bindData(EbkChatMessage chatMessage, IMCustomMessage messageContent) {
        if (PatchProxy.proxy(new Object[]{chatMessage, messageContent}, this, changeQuickRedirect, false, 6845, new Class[]{EbkChatMessage.class, IMCustomMessage.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6635);
        super.bindData(chatMessage, (IMMessageContent) messageContent);
        // Null content stops after the base binding, closing the trace marker first so its open
        // and close stay paired.
        if (messageContent == null){
            AppMethodBeat.o(6635);
            return;
        }
        try {
            String content = messageContent.getContent();
            // Throws if the content is null or is not a JSON object. The catch below logs the
            // error and skips the load.
            JSONObject root = new JSONObject(content);
            JSONObject extJson = null;
            if (root.has("ext")) {
                extJson = root.optJSONObject("ext");
            }
            // Stays empty when ext or emotionName is missing, so the requested file name is then
            // just ".gif".
            String emotionName = "";
            if (extJson != null && extJson.has("emotionName")) {
                emotionName = extJson.optString("emotionName");
            }
            // Glide is tied to the application context rather than the row's. The name is appended
            // unchanged, so a name of wave requests wave.gif in the fixed image folder.
            Glide.with(EbkAppGlobal.getApplicationContext()).load("http://images.example/platform/h5/im/imyoyogif220x220/" + emotionName + ".gif").into(img);

        } catch (Exception e) {
            // Every exception from parsing or starting the load is swallowed here, so binding
            // continues to the closing trace marker.
            Logger.d(e);
        }
        AppMethodBeat.o(6635);
    }

    @Override
    int contentResId() {
        return isSelf ? R.layout.ebk_chat_emotion_self : R.layout.ebk_chat_emotion_other;
    }
}
