/*
 * Shows a custom message as a notice row. After the base bind, it parses the message content as
 * JSON, and when its action field equals "CBZ11" it replaces the notice text with a fixed
 * sentence. Parse failures are logged and keep the base text.
 */
package ctrip.android.minotro.chat.viewholder;

import android.content.Context;
import android.text.TextUtils;

import com.android.common.utils.view.ViewUtils;
import com.orhanobut.logger.Logger;

import ctrip.android.minotro.chat.richtext.EbkChatMessage;
import ctrip.android.imlib.sdk.model.IMCustomMessage;

import org.json.JSONObject;

public class EbkChatCusMessageSysStyleViewHolder extends EbkChatMessageNoticeViewHolder<IMCustomMessage> {
    public EbkChatCusMessageSysStyleViewHolder(Context context) {
        super(context);
    }

    @Override
    public void bindData(EbkChatMessage data, IMCustomMessage messageContent) {
        super.bindData(data, messageContent);

        try {
            String jsonStr = messageContent.getContent();
            // A missing action defaults to empty, which never matches.
            String action = new JSONObject(jsonStr).optString("action", "");
            if (TextUtils.equals(action, "CBZ11")) {
                ViewUtils.setText(mMessageTv, "已发送did电话至用户");
            }

        } catch (Exception e) {
            Logger.d(e);
        }

    }


}
