/*
 * Shows a custom system notice as one line of text in mMessageTv, with the text chosen by the
 * message's action code. For NBZ03 and NBZ04 it reads statusCode from the JSON ext, maps it to a
 * VoIP message type and shows that type's text, worded for the sending or receiving side. For
 * NBZ10 it shows the ext's txt field. Any other action passes the title through
 * EbkChatMessageHelper.getTransText. A JSON parse error falls back to the plain title.
 */
package com.chat.viewholder;

import android.content.Context;
import android.text.TextUtils;

import com.android.common.utils.StringUtils;
import ctrip.android.minotro.chat.EbkChatMessageHelper;
import com.chat.richtext.EbkChatMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.implus.VoIPMessageType;
import ctrip.android.imlib.sdk.constant.MessageDirection;
import ctrip.android.imlib.sdk.model.IMCustomSysMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;

import org.json.JSONException;
import org.json.JSONObject;

public class EbkChatCustomSysMessageHolder extends EbkChatMessageNoticeViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public EbkChatCustomSysMessageHolder(Context itemView) {
        super(itemView);
    }

    @Override
    public void bindData(EbkChatMessage chatMessage, IMMessageContent messageContent) {
        // When a patch redirect is installed and reports this call as supported, it replaces the
        // body and nothing below runs.
        if (PatchProxy.proxy(new Object[]{chatMessage, messageContent}, this, changeQuickRedirect, false, 6841, new Class[]{EbkChatMessage.class, IMMessageContent.class}).isSupported) {
            return;
        }
        // Narrows to IMCustomSysMessage, so any other content type passed here throws
        // ClassCastException.
        bindData(chatMessage, (IMCustomSysMessage) messageContent);
    }

    public void bindData(EbkChatMessage chatMessage, IMCustomSysMessage messageContent) {
        if (PatchProxy.proxy(new Object[]{chatMessage, messageContent}, this, changeQuickRedirect, false, 6840, new Class[]{EbkChatMessage.class, IMCustomSysMessage.class}).isSupported) {
            return;
        }
        // Opens a trace marker that is closed with the same id at the end of the method.
        AppMethodBeat.i(6622);
        // Base binding runs first, and the branches below only set mMessageTv.
        super.bindData(chatMessage, (IMMessageContent) messageContent);
        try {
            String action = messageContent.getAction();
            String ext = messageContent.getExt();
            // 展示自定义文案
            if (TextUtils.equals("NBZ03", action) || TextUtils.equals("NBZ04", action)) {

                // A null ext becomes an empty string, which JSONObject rejects with JSONException,
                // so the catch below shows the title instead.
                JSONObject jsonObject = new JSONObject(ext == null ? "" : ext);
                String customCode = jsonObject.optString("statusCode");
                VoIPMessageType voIPCustomType = VoIPMessageType.getCustomType(customCode);

                // An unrecognised code and a recognised type with empty text both fall back to the
                // title.
                if (voIPCustomType != VoIPMessageType.UNKNOWN) {
                    // The flag is true only for a non-null message sent by this side, so a null
                    // chatMessage gets the receiving-side wording.
                    String msg = voIPCustomType.getCustomText(chatMessage != null && chatMessage.getChatMessageDirection() == MessageDirection.SEND);
                    if (!TextUtils.isEmpty(msg)) {
                        mMessageTv.setText(msg);
                    } else {
                        mMessageTv.setText(messageContent.getTitle());
                    }
                } else {
                    mMessageTv.setText(messageContent.getTitle());
                }

                // 支持系统消息文本
            } else if (TextUtils.equals("NBZ10", action)) {
                // Malformed ext JSON lands in the catch and shows the title. A txt that is missing
                // or empty also shows the title.
                String msg = new JSONObject(messageContent.getExt()).optString("txt");
                if (TextUtils.isEmpty(msg)) {
                    mMessageTv.setText(messageContent.getTitle());
                } else {
                    mMessageTv.setText(msg);
                }
            } else {
                // Only this fallback branch goes through getTransText, which receives the chat
                // message and this class's name. The custom texts above are shown as they are.
                String originMessage = StringUtils.changeNullOrWhiteSpace(messageContent.getTitle());
                String messageContentTxt = EbkChatMessageHelper.getTransText(chatMessage, originMessage, "EbkChatCustomSysMessageHolder");
                mMessageTv.setText(messageContentTxt);
            }
        } catch (JSONException e) {
            Logger.d(e);
            mMessageTv.setText(messageContent.getTitle());
        }
        AppMethodBeat.o(6622);
    }
}
