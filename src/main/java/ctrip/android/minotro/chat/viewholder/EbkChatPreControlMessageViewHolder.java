/*
 * Renders a confirmation card from the JSON in an IMCustomMessage and submits the user's answer.
 * bindData reads the "ext" object and fills the description, two radio options, an optional number
 * field and a submit button. It then switches the card to an expired state once the "exp" time has
 * passed. It switches to an answered state when preControlConfirmMsgList holds a message with the
 * same guid. The submit click builds a CardActionHandleRequestType from the chat cache bean, the
 * ext values and the chosen inputs, and sends it through EbkChatSender.
 */
package ctrip.android.minotro.chat.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.common.utils.StringUtils;
import com.android.common.utils.toast.ToastUtils;
import com.android.common.utils.view.ViewUtils;
import com.orhanobut.logger.Logger;

import common.android.sender.retrofit2.callback.RetSenderCallback;

import ctrip.android.minotro.chat.EbkChatMessageHelper;
import ctrip.android.minotro.chat.R;
import ctrip.android.minotro.chat.richtext.EbkChatMessage;
import ctrip.android.minotro.chat.sender.CardActionHandleRequestType;
import com.chat.sender.EbkChatBaseResponse;
import ctrip.android.minotro.chat.sender.EbkChatSender;
import ctrip.android.minotro.chat.util.EbkChatStorage;
import ctrip.android.imlib.sdk.model.IMCustomMessage;
import ctrip.android.imlib.sdk.model.IMMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class EbkChatPreControlMessageViewHolder extends EbkChatBaseViewHolder<IMCustomMessage> {
    private final TextView mTitleTv;
    private final RadioButton mRadioBt1;
    private final RadioButton mRadioBt2;
    private final EditText mConfirmNoEt;
    private final TextView mSubmitBt;


    public EbkChatPreControlMessageViewHolder(Context context) {
        // Always built for the other side.
        super(context, false);

        mTitleTv = mItemView.findViewById(R.id.title_tv);
        mRadioBt1 = mItemView.findViewById(R.id.radio_bt1);
        mRadioBt2 = mItemView.findViewById(R.id.radio_bt2);
        mConfirmNoEt = mItemView.findViewById(R.id.confirm_no);
        mSubmitBt = mItemView.findViewById(R.id.submit_bt);
    }

    @Override
    int contentResId() {
        return R.layout.ebk_chat_view_chat_item_pre_control;
    }

    @Override
    public void bindData(EbkChatMessage message, IMCustomMessage content) {
        super.bindData(message, content);
        // Only the title is cleared here; the radios, the field and the button keep whatever an
        // earlier binding set.
        if(content == null) {
            ViewUtils.setText(mTitleTv, "");
            return;
        }

        try{
            String contentStr = content.getContent();
            // Expected shape: an object whose "ext" holds descript, an actionBtn array whose first
            // entry drives the submit button, an actionInput array, guid and exp. A missing ext or
            // actionBtn throws and lands in the outer catch.
            JSONObject object = new JSONObject(contentStr);
            JSONObject ext = object.optJSONObject("ext");
            String descript = ext.optString("descript");
            JSONArray btnArr = ext.optJSONArray("actionBtn");
            JSONObject mSubmitBtnObject = btnArr.getJSONObject(0);
            JSONArray actionInputArr = ext.optJSONArray("actionInput");
            String guid = ext.optString("guid");
            // exp stays a string until the expiry check, where Long.valueOf reads it as epoch
            // milliseconds. An empty or non-numeric value throws there, after the title and button
            // have already been filled.
            String exp_time = ext.optString("exp");

            ViewUtils.setText(mTitleTv, descript);
            mSubmitBt.setText(mSubmitBtnObject.optString("val"));
            // Everything is first put back into the enabled, unanswered state, because the expired
            // and answered checks below only ever disable.
            mSubmitBt.setBackground(mContext.getDrawable(R.drawable.submit_button_bg));
            mSubmitBt.setEnabled(true);
            mRadioBt1.setEnabled(true);
            mRadioBt2.setEnabled(true);
            mRadioBt1.setButtonDrawable(R.drawable.ebk_chat_radio_selector);
            mRadioBt2.setButtonDrawable(R.drawable.ebk_chat_radio_selector);

            mRadioBt1.setChecked(false);
            mRadioBt2.setChecked(false);
            mConfirmNoEt.setText("");
            mConfirmNoEt.setVisibility(View.GONE);

            // Rows are matched by type. A "redio" row fills both radio buttons from vals[0] and
            // vals[1], with des as the label and val as the tag. An "input" row shows the number
            // field with des as its hint. A "redio" row with fewer than two vals throws.
            if(actionInputArr != null && actionInputArr.length() > 0) {
                for (int i = 0; i < actionInputArr.length(); i++) {
                    JSONObject row = actionInputArr.getJSONObject(i);
                    if ("redio".equals(row.getString("type"))) {
                        JSONArray vus = row.optJSONArray("vals");
                        mRadioBt1.setText(vus.getJSONObject(0) != null ? vus.getJSONObject(0).getString("des") : "");
                        mRadioBt1.setTag(vus.getJSONObject(0) != null ? vus.getJSONObject(0).getString("val") : "");

                        mRadioBt2.setText(vus.getJSONObject(1) != null ? vus.getJSONObject(1).getString("des") : "");
                        mRadioBt2.setTag(vus.getJSONObject(1) != null ? vus.getJSONObject(1).getString("val") : "");
                    }
                    if ("input".equals(row.getString("type"))) {
                        mConfirmNoEt.setVisibility(View.VISIBLE);
                        mConfirmNoEt.setEnabled(true);
                        mConfirmNoEt.setHint(row.optString("des"));
                    }
                }
            }

            // Example: an exp of "0" is never later than the current time, so that card always
            // shows the expired label with every control disabled.
            if (System.currentTimeMillis() >= Long.valueOf(exp_time)) { //已过期

                mSubmitBt.setBackground(mContext.getDrawable(R.drawable.checked_button_bg));
                mSubmitBt.setText("已过期");
                mSubmitBt.setEnabled(false);
                mRadioBt1.setEnabled(false);
                mRadioBt2.setEnabled(false);
                mRadioBt1.setButtonDrawable(R.drawable.ebk_chat_radio_unchecked);

                mConfirmNoEt.setEnabled(false);
            }

            // This check runs after the expiry check, so an answered card shows the answered label
            // even when it has also expired. The first message with a matching guid wins.
            List<IMMessage> list = EbkChatMessageHelper.chatCacheBean().preControlConfirmMsgList;
            for (IMMessage message1 : list) {
                String contentStr1 = ((IMCustomMessage) message1.getContent()).getContent();
                try {
                    JSONObject object1 = new JSONObject(contentStr1);
                    JSONObject ext1 = object1.optJSONObject("ext");
                    String guid1 = ext1.optString("guid", "");
                    if (guid1.equals(guid)) {   //完成确认单过的  属于当前消息  根据用户当时选择  设置消息状态
                        mSubmitBt.setBackground(mContext.getDrawable(R.drawable.checked_button_bg));
                        mSubmitBt.setText("已" + mSubmitBtnObject.optString("val"));
                        mSubmitBt.setEnabled(false);
                        mRadioBt1.setEnabled(false);
                        mRadioBt2.setEnabled(false);

                        // In a confirmation, actionInput is an object holding confirm and
                        // confirmNo. confirm is compared with the radio tags to mark the chosen
                        // option: the chosen one gets the disabled drawable and the other gets the
                        // unchecked one.
                        JSONObject object2 = ext1.optJSONObject("actionInput");
                        String confirm = object2.optString("confirm");
                        String confirmNo = object2.optString("confirmNo");
                        if (confirm.equals(mRadioBt1.getTag().toString())) { //改变用户选择状态
                            mRadioBt1.setButtonDrawable(R.drawable.ebk_chat_radio_disabled);
                            mRadioBt2.setButtonDrawable(R.drawable.ebk_chat_radio_unchecked);
                        } else if (confirm.equals(mRadioBt2.getTag().toString())) {
                            mRadioBt2.setButtonDrawable(R.drawable.ebk_chat_radio_disabled);
                            mRadioBt1.setButtonDrawable(R.drawable.ebk_chat_radio_unchecked);
                        }

                        // A non-empty confirmNo is shown read-only, even if this card had no input
                        // row.
                        if (!StringUtils.isEmptyOrNull(confirmNo)) {
                            mConfirmNoEt.setVisibility(View.VISIBLE);
                            mConfirmNoEt.setText(confirmNo);
                            mConfirmNoEt.setEnabled(false);
                        }
                        break;
                    }
                } catch (Exception e) {
                    // a malformed confirmation message is skipped
                }
            }

            // Set anew on every successful bind, capturing this bind's ext and mSubmitBtnObject.
            // When the card is expired or answered the button is disabled, so the listener does
            // not fire.
            mSubmitBt.setOnClickListener(view -> {


                CardActionHandleRequestType request = new CardActionHandleRequestType();
                // The session id comes from the cache bean's sessionId, else from
                // currentSessionInfo, else it stays unset.
                if(EbkChatMessageHelper.Instance().getChatCacheBean().sessionId != null) {
                    request.sessionId = EbkChatMessageHelper.Instance().getChatCacheBean().sessionId;
                }
                else if(EbkChatMessageHelper.Instance().getChatCacheBean().currentSessionInfo != null) {
                    request.sessionId = EbkChatMessageHelper.Instance().getChatCacheBean().currentSessionInfo.sessionId;
                }
                request.gid = EbkChatMessageHelper.Instance().getChatCacheBean().getChatId();
                request.operatorUid = EbkChatStorage.getUid();
                request.actionCode = "CARD05";
                request.guid = ext.optString("guid");
                request.actionBtnKey = mSubmitBtnObject.optString("key");
                request.actionBtnVal = "CARD06";
                // This is the "ext" string nested inside ext, and it is empty when absent.
                request.ext = ext.optString("ext");

                // Example: with the first radio checked and the number field visible, the map gets
                // confirm, confirm_des, confirmNo and confirmNo_des. The second radio gives only
                // the first two. With neither checked, a toast is shown and nothing is sent.
                Map<String, String> inputMap = new HashMap<>();
                if (mRadioBt1.isChecked()) {
                    inputMap.put("confirm", mRadioBt1.getTag().toString());
                    inputMap.put("confirm_des", mRadioBt1.getText().toString());
                    if (mConfirmNoEt.getVisibility() == View.VISIBLE) {
                        inputMap.put("confirmNo", mConfirmNoEt.getText().toString());
                        inputMap.put("confirmNo_des", mConfirmNoEt.getHint().toString());
                    }
                } else if (mRadioBt2.isChecked()) {
                    inputMap.put("confirm", mRadioBt2.getTag().toString());
                    inputMap.put("confirm_des", mRadioBt2.getText().toString());
                } else {
                    ToastUtils.show(mContext, "请先选择");
                    return;
                }

                request.inputMap = inputMap;
                // The reply is not used, so the card is not switched to the answered state here.
                // That happens only on a later bind, once a matching confirmation is in
                // preControlConfirmMsgList.
                EbkChatSender.instance().cardActionHandle(mContext, request, new RetSenderCallback<EbkChatBaseResponse>(){
                    @Override
                    public boolean onSuccess(Context context, @NonNull EbkChatBaseResponse data) {
                        return false;
                    }
                });
            });
        } catch (Exception e) {
            // Views changed before the failure keep their new values; only the title is cleared.
            Logger.d(e);
            ViewUtils.setText(mTitleTv, "");
        }

    }

    @Override
    public void handleViewVisible(EbkChatMessage message) {
        super.handleViewVisible(message);
    }
}
