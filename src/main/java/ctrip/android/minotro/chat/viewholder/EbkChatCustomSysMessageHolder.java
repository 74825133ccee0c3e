/*
 * Chooses the notice text for a custom system message from its action code and its ext JSON. NBZ03
 * and NBZ04 map ext.statusCode to a call-state text through VoIPMessageType, and NBZ10 shows
 * ext.txt. Every other action, and each fallback path, shows the message title. The text goes into
 * the notice text view inherited from EbkChatMessageNoticeViewHolder, after the base binding has
 * run.
 */
package ctrip.android.minotro.chat.viewholder;

import android.content.Context;
import android.text.TextUtils;

import com.orhanobut.logger.Logger;

import ctrip.android.minotro.chat.richtext.EbkChatMessage;
import ctrip.android.imlib.sdk.constant.MessageDirection;
import ctrip.android.imlib.sdk.implus.VoIPMessageType;
import ctrip.android.imlib.sdk.model.IMCustomSysMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * Description: 系统消息类型 CUSTOMSYSTEM
 *     当action为NBZ03/NBZ04时，这条消息是语音通话的消息，按ext中的statusCode展示通话状态文本
 *     当action为NBZ10时，展示ext中的txt，为空则展示title
 *     其他action直接展示title
 * </p>
 */
public class EbkChatCustomSysMessageHolder extends EbkChatMessageNoticeViewHolder<IMCustomSysMessage> {

    public EbkChatCustomSysMessageHolder(Context context) {
        super(context);
    }

    @Override
    public void bindData(final EbkChatMessage ebkChatMessage, IMCustomSysMessage chatCustomSysMessage) {
        super.bindData(ebkChatMessage, chatCustomSysMessage);
        try {
            String action = chatCustomSysMessage.getAction();
            // TextUtils.equals accepts a null action, and a null action falls through to the final
            // else, which shows the title.
            if (TextUtils.equals("NBZ03", action) || TextUtils.equals("NBZ04", action)) {
                JSONObject extJson = new JSONObject(chatCustomSysMessage.getExt());
                // optString returns an empty string when statusCode is missing. A code that the
                // lookup maps to UNKNOWN makes the title show instead.
                VoIPMessageType callState = VoIPMessageType.getCustomType(extJson.optString("statusCode"));
                if (callState != VoIPMessageType.UNKNOWN) {
                    // The flag is true only when the message is present and its direction is SEND,
                    // so sent and received calls can get different texts. A null message counts as
                    // received.
                    String voipTxt = callState.getCustomText(ebkChatMessage != null && ebkChatMessage.getChatMessageDirection() == MessageDirection.SEND);
                    if (!TextUtils.isEmpty(voipTxt)) {
                        mMessageTv.setText(voipTxt);
                    } else {
                        mMessageTv.setText(chatCustomSysMessage.getTitle());
                    }
                } else {
                    mMessageTv.setText(chatCustomSysMessage.getTitle());
                }
            } else if (TextUtils.equals("NBZ10", action)) {//10 {txt:消息文本}
                JSONObject extJson = new JSONObject(chatCustomSysMessage.getExt());
                String violationTxt = extJson.optString("txt");
                if (TextUtils.isEmpty(violationTxt)) {
                    mMessageTv.setText(chatCustomSysMessage.getTitle());
                } else {
                    mMessageTv.setText(violationTxt);
                }
            } else {//未匹配的action，直接展示自定义系统消息title
                mMessageTv.setText(chatCustomSysMessage.getTitle());
            }
        } catch (JSONException e) {
            Logger.d(e);
            mMessageTv.setText(chatCustomSysMessage.getTitle());
        }
    }

}
