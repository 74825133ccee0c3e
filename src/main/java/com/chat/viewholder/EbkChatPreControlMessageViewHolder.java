/*
 * Renders a chat card that offers two radio choices and, when asked for, a typed number, then
 * sends the chosen answer back as a card action. bindData parses the message's JSON "ext" object
 * and resets every control to its open state. It then fills labels from the "actionInput" entries,
 * and locks the card if the "exp" time has passed or a cached confirmation carries the same
 * "guid". The submit listener hands the parsed ext and first action button to sendCardAction,
 * which reads the radio and text state and posts the request.
 */
package com.chat.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.common.utils.StringUtils;
import com.android.common.utils.toast.ToastUtils;
import com.android.common.utils.view.ViewUtils;
import ctrip.android.minotro.chat.EbkChatMessageHelper;
import com.chat.richtext.EbkChatMessage;
import com.chat.sender.CardActionHandleRequestType;
import com.chat.sender.EbkChatBaseResponse;
import com.chat.sender.EbkChatSender;
import com.chat.util.EbkChatStorage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.orhanobut.logger.Logger;

import common.android.sender.retrofit2.callback.RetSenderCallback;

import ctrip.android.imlib.sdk.model.IMCustomMessage;
import ctrip.android.imlib.sdk.model.IMMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;
import ctrip.android.tools.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class EbkChatPreControlMessageViewHolder extends EbkChatBaseViewHolder {
    /**
     * Patch hook read at the start of each method: when PatchProxy reports a call as supported,
     * the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final TextView mTitleTv;
    private final RadioButton mRadioBt1;
    private final RadioButton mRadioBt2;
    private final EditText mConfirmNoEt;
    private final TextView mSubmitBt;

    /**
     * mItemView comes from the base constructor, so these lookups have to follow the super call.
     */
    public EbkChatPreControlMessageViewHolder(Context context) {
        super(context,false);
        mTitleTv=mItemView.findViewById(R.id.title_tv);
        mRadioBt1=mItemView.findViewById(com.Hotel.MinoTro.R.id.radio_bt1);
        mRadioBt2=mItemView.findViewById(com.Hotel.MinoTro.R.id.radio_bt2);
        mConfirmNoEt=mItemView.findViewById(com.Hotel.MinoTro.R.id.confirm_no);
        mSubmitBt=mItemView.findViewById(com.Hotel.MinoTro.R.id.submit_bt);
    }

    @Override
    public void bindData(EbkChatMessage message, IMMessageContent content) {
        if (PatchProxy.proxy(new Object[]{message, content}, this, changeQuickRedirect, false, 8661, new Class[]{EbkChatMessage.class, IMMessageContent.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null content passes this cast and is handled in the overload; any other content type
        // throws ClassCastException here.
        bindData(message,(IMCustomMessage)content);

    }



    @Override
    public void handleViewVisible(final EbkChatMessage messageData) {
        if (PatchProxy.proxy(new Object[]{messageData}, this, changeQuickRedirect, false, 8660, new Class[]{EbkChatMessage.class}, Void.TYPE).isSupported) {
            return;
        }
        super.handleViewVisible(messageData);
    }




    public void bindData(final EbkChatMessage message, IMCustomMessage content) {
        if (PatchProxy.proxy(new Object[]{message, content}, this, changeQuickRedirect, false, 8659, new Class[]{EbkChatMessage.class, IMCustomMessage.class}, Void.TYPE).isSupported) {
            return;
        }
        super.bindData(message,content);

        // With nothing to parse, only the title is cleared, and the other controls keep whatever
        // state the reused view last had.
        if (content == null) {
            ViewUtils.setText(mTitleTv, "");
            return;
        }

        // Any failure below, such as a missing ext object, an absent or empty actionBtn array or
        // an exp that is not a number, drops to the outer catch, which logs it and clears the
        // title.
        try {
            // 将 JSON 字符串解析为 JSONObject
            JSONObject jsonObj = new JSONObject(content.getContent());
            // 获取嵌套的 JSONObject
            JSONObject extJson = jsonObj.optJSONObject("ext");
            String descript = extJson.optString("descript");
            // Only the first action button is used: its val labels the submit button and its key
            // goes out with the action.
            JSONObject actionBtn = ((JSONArray)extJson.optJSONArray("actionBtn")).getJSONObject(0);
            JSONArray actionInputs = extJson.optJSONArray("actionInput");
            String guid = extJson.optString("guid");
            String exp = extJson.optString("exp");
            ViewUtils.setText(mTitleTv, descript);
            mSubmitBt.setText(actionBtn.optString("val"));

            //刷新  初始化状态
            mSubmitBt.setBackground(mContext.getDrawable(com.Hotel.MinoTro.R.drawable.submit_button_bg));
            mSubmitBt.setEnabled(true);
            mRadioBt1.setEnabled(true);
            mRadioBt2.setEnabled(true);
            mRadioBt1.setButtonDrawable(com.Hotel.MinoTro.R.drawable.ebk_chat_radio_selector);
            mRadioBt2.setButtonDrawable(com.Hotel.MinoTro.R.drawable.ebk_chat_radio_selector);
            // The holder is reused, so the disabled, checked and filled states left by a previous
            // card are undone here, before the expiry and confirmation checks apply; the text
            // field stays hidden unless an input entry asks for it.
            mRadioBt1.setChecked(false);
            mRadioBt2.setChecked(false);
            mConfirmNoEt.setText("");
            mConfirmNoEt.setVisibility(View.GONE);

            //填充 actionInputs
            if(actionInputs!=null&&actionInputs.length()>0){
                // Entries are matched by type. "redio" fills both radios from the first two items
                // of vals, with des as the label and val as the tag that sendCardAction and the
                // confirmation check read. "input" shows the text field with des as its hint. A
                // vals array with fewer than two items throws and ends the bind in the outer
                // catch.
                for(int i=0;i<actionInputs.length();i++){
                    JSONObject actionInput=actionInputs.getJSONObject(i);
                    String type=actionInput.getString("type");
                    if("redio".equals(type)){
                        JSONArray vals=actionInput.optJSONArray("vals");
                        mRadioBt1.setText(vals.getJSONObject(0)!=null?vals.getJSONObject(0).getString("des"):"");
                        mRadioBt1.setTag(vals.getJSONObject(0)!=null?vals.getJSONObject(0).getString("val"):"");
                        mRadioBt2.setText(vals.getJSONObject(1)!=null?vals.getJSONObject(1).getString("des"):"");
                        mRadioBt2.setTag(vals.getJSONObject(1)!=null?vals.getJSONObject(1).getString("val"):"");
                    }if("input".equals(type)){
                        mConfirmNoEt.setVisibility(View.VISIBLE);
                        mConfirmNoEt.setEnabled(true);
                        mConfirmNoEt.setHint(actionInput.optString("des"));
                    }
                }

            }

            //过期处理
            boolean isOver = System.currentTimeMillis() >= Long.valueOf(exp);
            // exp is read as epoch milliseconds, so exp "1000" with the clock past it marks the
            // card expired (已过期) and disables the button, both radios and the field.
            if (isOver) {
                mSubmitBt.setBackground(mContext.getDrawable(com.Hotel.MinoTro.R.drawable.checked_button_bg));
                mSubmitBt.setText("已过期");
                mSubmitBt.setEnabled(false);
                mRadioBt1.setEnabled(false);
                mRadioBt2.setEnabled(false);
                mRadioBt1.setButtonDrawable(com.Hotel.MinoTro.R.drawable.ebk_chat_radio_unchecked);
                mConfirmNoEt.setEnabled(false);
            }

            //根据已确认的消息回显状态
            List<IMMessage> confirmmsgList=EbkChatMessageHelper.chatCacheBean().preControlConfirmMsgList;
            for(IMMessage msg:confirmmsgList){
                String extcontent=((IMCustomMessage)msg.getContent()).getContent();
                try {
                    // 将 JSON 字符串解析为 JSONObject
                    JSONObject extjsonObj = new JSONObject(extcontent);
                    // 获取嵌套的 JSONObject
                    JSONObject extJson1 = extjsonObj.optJSONObject("ext");
                    // A confirmation that is not JSON or lacks ext throws into the inner catch,
                    // which moves on to the next message.
                    if(!extJson1.optString("guid","").equals(guid)){
                        continue;
                    }
                    mSubmitBt.setBackground(mContext.getDrawable(com.Hotel.MinoTro.R.drawable.checked_button_bg));
                    mSubmitBt.setText("已"+actionBtn.optString("val"));
                    mSubmitBt.setEnabled(false);
                    mRadioBt1.setEnabled(false);
                    mRadioBt2.setEnabled(false);
                    //填充input
                    try {
                        JSONObject extactionInput = extJson1.optJSONObject("actionInput");
                        String extconfirm=extactionInput.optString("confirm");
                        String extconfirmNo=extactionInput.optString("confirmNo");
                        // The recorded confirm value is matched against the radio tags to pick
                        // which one gets the disabled-selected drawable. If a tag was never set,
                        // this throws, skips the break and lets the scan continue.
                        if(extconfirm.equals(mRadioBt1.getTag().toString())){
                            mRadioBt1.setButtonDrawable(com.Hotel.MinoTro.R.drawable.ebk_chat_radio_disabled);
                            mRadioBt2.setButtonDrawable(com.Hotel.MinoTro.R.drawable.ebk_chat_radio_unchecked);
                        }else if(extconfirm.equals(mRadioBt2.getTag().toString())){
                            mRadioBt2.setButtonDrawable(com.Hotel.MinoTro.R.drawable.ebk_chat_radio_disabled);
                            mRadioBt1.setButtonDrawable(com.Hotel.MinoTro.R.drawable.ebk_chat_radio_unchecked);
                        }
                        if(!StringUtils.isEmptyOrNull(extconfirmNo)){
                            mConfirmNoEt.setVisibility(View.VISIBLE);
                            mConfirmNoEt.setText(extconfirmNo);
                            mConfirmNoEt.setEnabled(false);
                        }
                        // The break sits inside the inner try, so it is reached only after a
                        // recorded answer was applied without error.
                        break;
                    } catch (Exception e) {
                    }
                } catch (Exception e) {

                }
            }

            // The listener captures this bind's ext and action button, and it replaces the
            // listener left by the previous card.
            JSONObject finalExtJson = extJson;
            mSubmitBt.setOnClickListener(v -> {
                sendCardAction(finalExtJson,actionBtn,v);
            });
        } catch (Exception e) {
            Logger.d(e);
            ViewUtils.setText(mTitleTv, "");
        }


    }

    private void sendCardAction(JSONObject ext,JSONObject actionBtn, View v) {
        if (PatchProxy.proxy(new Object[]{ext, actionBtn, v}, this, changeQuickRedirect, false, 8662, new Class[]{JSONObject.class, JSONObject.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Nothing here changes the card's look; the locked state appears only when bindData later
        // finds a matching confirmation.
        CardActionHandleRequestType requestType=new CardActionHandleRequestType();
        // The cache's own sessionId wins, with the current session info as fallback; if both are
        // null, the request keeps its default.
        if(EbkChatMessageHelper.Instance().getChatCacheBean().sessionId!=null){
            requestType.sessionId = EbkChatMessageHelper.Instance().getChatCacheBean().sessionId;
        }else if(EbkChatMessageHelper.Instance().getChatCacheBean().currentSessionInfo!=null){
            requestType.sessionId = EbkChatMessageHelper.Instance().getChatCacheBean().currentSessionInfo.sessionId;
        }
        requestType.gid = EbkChatMessageHelper.Instance().getChatCacheBean().getChatId();
        requestType.operatorUid = EbkChatStorage.getUid();
        requestType.actionCode = "CARD05";
        requestType.guid = ext.optString("guid");
        requestType.actionBtnKey = actionBtn.optString("key");
        requestType.actionBtnVal = "CARD06";
        requestType.ext = ext.optString("ext");
        Map<String,String> inputMap = new HashMap<>();
        // Only the first radio carries the typed number. For example, radio 1 tagged "Y" and
        // labelled "Yes", with a visible field holding "A12", gives confirm=Y, confirm_des=Yes,
        // confirmNo=A12 and confirmNo_des set to the hint. Radio 2 yields only confirm and
        // confirm_des. With neither checked, a toast (请先选择, "please choose first") is shown and
        // nothing is sent.
        if(mRadioBt1.isChecked()){
            inputMap.put("confirm",mRadioBt1.getTag().toString());
            inputMap.put("confirm_des",mRadioBt1.getText().toString());
            if(mConfirmNoEt.getVisibility()==View.VISIBLE){
                inputMap.put("confirmNo",mConfirmNoEt.getText().toString());
                inputMap.put("confirmNo_des",mConfirmNoEt.getHint().toString());
            }
        }else if(mRadioBt2.isChecked()){
            inputMap.put("confirm",mRadioBt2.getTag().toString());
            inputMap.put("confirm_des",mRadioBt2.getText().toString());
        }else {
            ToastUtils.show(mContext, "请先选择");
            return;
        }
        requestType.inputMap = inputMap;
        EbkChatSender.instance().cardActionHandle(mContext, requestType, new RetSenderCallback<EbkChatBaseResponse>() {
            @Override
            public boolean onSuccess(Context context, @NonNull EbkChatBaseResponse data) {
                return false;
            }
        });

    }
    @Override
    int contentResId() {
        return com.Hotel.MinoTro.R.layout.ebk_chat_view_chat_item_pre_control;
    }
}
