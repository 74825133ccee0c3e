/*
 * Binds a text message for either side and, for some incoming messages, offers a translation on
 * request. bindData puts the text into mMessageTv. handleViewVisible toggles the send-failure icon
 * and decides whether the translation strip appears. A tap on the strip sends a translate request
 * through EbkChatSender, and the reply is written both to the views and onto the EbkChatMessage as
 * translatedText and translatedSource. Because of that cache, a later handleViewVisible for the
 * same message shows the translation at once without a new request.
 */
package ctrip.android.minotro.chat.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.android.common.app.FEbkBaseApplicationImpl;
import com.android.common.utils.StringUtils;
import com.android.common.utils.view.ViewUtils;

import common.android.sender.retrofit2.callback.RetSenderCallback;

import ctrip.android.minotro.chat.EbkChatMessageHelper;
import ctrip.android.minotro.chat.R;
import ctrip.android.minotro.chat.richtext.EbkChatMessage;
import ctrip.android.minotro.chat.sender.EbkChatSender;
import ctrip.android.minotro.chat.sender.GetMessageTranslateRequestType;
import ctrip.android.minotro.chat.sender.GetMessageTranslateResponseType;
import ctrip.android.minotro.chat.util.EbkChatStorage;
import ctrip.android.imlib.sdk.model.IMTextMessage;

public class EbkChatMessageViewHolder extends EbkChatBaseViewHolder<IMTextMessage> {

    private final TextView mMessageTv;

    /**
     * Views of the translation strip: mTranslatePreTv shows the prompt or progress label,
     * mTranslatedTv the result, and mTranslatedSourceTv the source label inside
     * mTranslatedSourceLl.
     */
    LinearLayout mTranslateLl;
    TextView mTranslatePreTv;
    TextView mTranslatedTv;
    LinearLayout mTranslatedSourceLl;
    TextView mTranslatedSourceTv;

    public EbkChatMessageViewHolder(Context context, boolean isSelf) {
        super(context, isSelf);
        mMessageTv = mItemView.findViewById(R.id.message_tv);
        mTranslateLl = mItemView.findViewById(R.id.translate_ll);
        mTranslatePreTv = mItemView.findViewById(R.id.translate_pre_tv);
        mTranslatedTv = mItemView.findViewById(R.id.translated_tv);
        mTranslatedSourceLl = mItemView.findViewById(R.id.translated_source_ll);
        mTranslatedSourceTv = mItemView.findViewById(R.id.translated_source_tv);
        mMessageStatusLayout = mItemView.findViewById(R.id.statusLayout_layout);
        mMessageReadStatusTv = mItemView.findViewById(R.id.messageReadStatus_tv);
        mMessageStatusIcon = mItemView.findViewById(R.id.messageStatus_icon);
        mMessageLoadingProgressBar = mItemView.findViewById(R.id.loading_bar);

        // Long-click handling is attached only to the text view, not to the whole item.
        setOnLongClickOperationListener(mMessageTv);
    }

    @Override
    int contentResId() {
        return isSelf ? R.layout.ebk_chat_view_chat_item_text_self : R.layout.ebk_chat_view_chat_item_text_other;
    }

    @Override
    public void bindData(EbkChatMessage message, IMTextMessage messageContent) {
        super.bindData(message, messageContent);
        // The text is taken from getMessageText, not from the parameter, and passed through
        // StringUtils.changeNull before toString.
        EbkChatMessageHelper.changeHttpOrTelURLView(mMessageTv, StringUtils.changeNull(getMessageText()).toString());
    }

    @Override
    protected CharSequence getMessageText() {
        // A null content yields an empty string.
        return mMessageContent != null ? mMessageContent.getText() : "";
    }

    @Override
    public void handleViewVisible(final EbkChatMessage message) {
        super.handleViewVisible(message);

        // The failure icon is visible for any message whose isSendSuccess is false.
        if(message.isSendSuccess) {
            ViewUtils.setVisibility(mMessageStatusIcon, View.GONE);
        } else {
            ViewUtils.setVisibility(mMessageStatusIcon, View.VISIBLE);
        }

        // All of these must hold: the overseas-hotel storage flag is set, the language code has no
        // "zh", the message is from the other side, isCompleteMessage in the chat cache bean is
        // false, and bizType is "1356", "1357" or "1399" or is accepted by isClientBiztype.
        // Otherwise the strip is hidden in the else branch.
        if (EbkChatStorage.isOverseasHotel() && !EbkChatStorage.getLanguageCode().contains("zh") && !isSelf && !EbkChatMessageHelper.chatCacheBean().isCompleteMessage &&
                ("1356".equals(EbkChatMessageHelper.chatCacheBean().bizType) || "1357".equals(EbkChatMessageHelper.chatCacheBean().bizType) || "1399".equals(EbkChatMessageHelper.chatCacheBean().bizType) || EbkChatStorage.isClientBiztype(EbkChatMessageHelper.chatCacheBean().bizType))) {
            ViewUtils.setVisibility(mTranslateLl, View.VISIBLE);

            // translatedText is set only by the success callback below, so a non-null value means
            // this message was translated before. Its click listener is removed so no second
            // request is sent.
            if (message.translatedText != null) {  //已翻译
                mTranslatePreTv.setVisibility(View.GONE);
                mTranslatedTv.setVisibility(View.VISIBLE);
                mTranslatedSourceLl.setVisibility(View.VISIBLE);
                // Any source other than "DJ", including null, gets the second label.
                if ("DJ".equals(message.translatedSource)) {
                    mTranslatedSourceTv.setText("Ctrip");
                } else {
                    mTranslatedSourceTv.setText("Baidu");
                }
                mTranslatedTv.setText(message.translatedText);
                mTranslateLl.setOnClickListener(null);
            } else {
                // Every strip view is reset here because this holder may last have shown a
                // translated message.
                mTranslatePreTv.setVisibility(View.VISIBLE);
                mTranslatePreTv.setText("Translate");
                mTranslatedTv.setVisibility(View.GONE);
                mTranslatedSourceLl.setVisibility(View.GONE);
                mTranslatedTv.setText("");

                mTranslateLl.setOnClickListener(view -> {

                    mTranslatePreTv.setText("Translating...");

                    GetMessageTranslateRequestType requestType = new GetMessageTranslateRequestType();
                    requestType.messageId = message.getMessageId();
                    // If the content is not an IMTextMessage, messageTxt is left unset and only
                    // messageId is filled in.
                    if (message.getChatMessageContent() instanceof IMTextMessage) {
                        requestType.messageTxt = ((IMTextMessage) message.getChatMessageContent()).getText();
                    }

                    EbkChatSender.instance().getMessageTranslate(FEbkBaseApplicationImpl.mContext, requestType, new RetSenderCallback<GetMessageTranslateResponseType>() {
                        @Override
                        public boolean onSuccess(Context context, @NonNull GetMessageTranslateResponseType data) {

                            mTranslatePreTv.setVisibility(View.GONE);
                            mTranslatedTv.setVisibility(View.VISIBLE);
                            mTranslatedSourceLl.setVisibility(View.VISIBLE);
                            mTranslatedTv.setText(data.translatedContent);
                            // Uses the same label rule as the cached branch, with an explicit null
                            // check on the reply's source.
                            if (data.translatedSource != null && data.translatedSource.equals("DJ")) {
                                mTranslatedSourceTv.setText("Ctrip");
                            } else {
                                mTranslatedSourceTv.setText("Baidu");
                            }
                            mTranslateLl.setOnClickListener(null);
                            // Storing the result on the message makes the next handleViewVisible
                            // take the already-translated branch.
                            message.translatedText = data.translatedContent;
                            message.translatedSource = data.translatedSource;
                            return false;
                        }
                    });
                });
            }

        } else {
            // Hidden explicitly so a reused holder does not keep a strip from an earlier message.
            ViewUtils.setVisibility(mTranslateLl, View.GONE);
        }
    }
}
