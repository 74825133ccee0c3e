/*
 * Binds a system-style notice for custom IM messages. The base notice binding runs first, then the
 * message content is parsed as JSON. For the action code CBZ11, the notice text is replaced with a
 * fixed sentence saying the hotel virtual phone number was sent to the guest.
 */
package com.chat.viewholder;

import android.content.Context;
import android.text.TextUtils;

import com.android.common.utils.view.ViewUtils;
import com.chat.richtext.EbkChatMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.orhanobut.logger.Logger;

import ctrip.android.imlib.sdk.model.IMCustomMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;

import org.json.JSONObject;

/**
 * Description:系统风格面板
 */

public class EbkChatCusMessageSysStyleViewHolder extends EbkChatMessageNoticeViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    public EbkChatCusMessageSysStyleViewHolder(Context context) {
        super(context);
    }

    @Override
    public void bindData(EbkChatMessage message, IMMessageContent msgContent) {
        if (PatchProxy.proxy(new Object[]{message, msgContent}, this, changeQuickRedirect, false, 8503, new Class[]{EbkChatMessage.class, IMMessageContent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Callers must pass an IMCustomMessage; any other content type throws a ClassCastException
        // here, outside the try below.
        bindData(message, (IMCustomMessage) msgContent);
    }

    public void bindData(EbkChatMessage message, IMCustomMessage msgContent) {
        if (PatchProxy.proxy(new Object[]{message, msgContent}, this, changeQuickRedirect, false, 8502, new Class[]{EbkChatMessage.class, IMCustomMessage.class}, Void.TYPE).isSupported) {
            return;
        }
        // Runs first so its default text is in place and only the CBZ11 case overwrites it.
        super.bindData(message, msgContent);
        // Any parse or read failure is only logged, and the text set by the base binding stays.
        try {
            String strJson = msgContent.getContent();
            JSONObject jsonObject = new JSONObject(strJson);
            // A missing action becomes an empty string, which matches no code and changes nothing.
            String action = jsonObject.optString("action", "");
            if (TextUtils.equals(action, "CBZ11")) {
                ViewUtils.setText(mMessageTv, "已成功将“酒店虚拟电话”发送给客人");
            }
        } catch (Exception e) {
            Logger.d(e);
        }
    }
}
