/*
 * Renders an IM custom message that carries an email reply. bindData parses the JSON content, and
 * when its ext object holds a non-blank mailDetail it shows a card with a localized title, the
 * possibly translated detail text and a link that opens a web page for that mail; otherwise it
 * hides the card and shows the message's top-level title as plain text. getTransText chooses the
 * detail text, and getMessageText reads the title from the content held by the base class. The
 * generic bindData overload passes its content to the IMCustomMessage version. The views found in
 * the constructor are reused for every bind, so each bind first clears them and resets the link
 * listener.
 */
package com.chat.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.Hotel.MinoTro.R;
import com.alibaba.android.arouter.launcher.ARouter;
import com.android.app.helper.EbkSharkHelper;
import com.android.common.utils.StringUtils;
import com.android.common.utils.view.ViewUtils;
import com.chat.richtext.EbkChatMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imlib.sdk.model.IMCustomMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;
import ctrip.foundation.util.JsonUtils;
import ctrip.foundation.util.LogUtil;

import org.json.JSONObject;

/**
 * @description IM邮件回复消息
 */
public class EbkChatCustomIMEMailViewHolder extends EbkChatBaseViewHolder {

    /**
     * Robust hot-patch hook: each method first calls PatchProxy.proxy, and when a patch for that
     * method is loaded (isSupported), the patch's result replaces the body that follows.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Card views, shown only when the message has a mail detail; llSystemType and message_tv make
     * up the plain-text fallback.
     */
    private final TextView tvTitle;
    private final LinearLayout llSystemType;
    private final LinearLayout llCard;
    private final LinearLayout messageLayout;

    private final TextView tvContent;
    private final TextView tvViewOrigin;

    private final TextView message_tv;

    private static final String HMALL_KEY_ORDER_ID = "orderId";
    private static final String HMALL_KEY_STATUS = "status";
    private static final String HMALL_KEY_PRODUCT_NAME = "productName";
    private static final String HMALL_KEY_PRICE = "price";
    private static final String HMALL_KEY_QUANTITY = "quantity";

    public EbkChatCustomIMEMailViewHolder(Context context, boolean isSelf) {
        super(context, isSelf);
        // AppMethodBeat.i and AppMethodBeat.o bracket each method for trace timing; every return
        // path calls o with the same id before leaving.
        AppMethodBeat.i(6542);

        messageLayout = (LinearLayout) mItemView.findViewById(R.id.message_layout);
        // The send and read status views are base-class fields, looked up here in this holder's
        // own item view.
        mMessageStatusLayout = mItemView.findViewById(R.id.statusLayout_layout);
        mMessageReadStatusTv = (TextView) mItemView.findViewById(R.id.messageReadStatus_tv);
        mMessageStatusIcon = (ImageView) mItemView.findViewById(R.id.messageStatus_icon);
        mMessageLoadingProgressBar = (ProgressBar) mItemView.findViewById(R.id.loading_bar);

        llSystemType = (LinearLayout) mItemView.findViewById(R.id.llSystemType);
        llCard = (LinearLayout) mItemView.findViewById(R.id.llCard);
        // This title id comes from the ctrip.android.ai R class, not from the app's own R.
        tvTitle = (TextView) mItemView.findViewById(ctrip.android.ai.R.id.tvTitle);

        tvContent = (TextView) mItemView.findViewById(R.id.tvContent);
        tvViewOrigin = (TextView) mItemView.findViewById(R.id.tvViewOrigin);
        message_tv = mItemView.findViewById(R.id.message_tv);
        AppMethodBeat.o(6542);
    }

    @Override
    int contentResId() {
        // isSelf chooses between the layout for messages sent by this user and the layout for the
        // other side.
        return isSelf ? R.layout.ebk_chat_view_chat_item_im_mail_self : R.layout.ebk_chat_view_chat_item_im_mail_other;
    }

    /**
     * Prefixes the ¥ sign to a price string, so "88" becomes "¥88"; a null price gives "¥null"
     * through string concatenation.
     */
    private String getPriceWithPre(String price) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{price}, this, changeQuickRedirect, false, 6802, new Class[]{String.class});
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(6570);
        String result = "\u00A5" + price;
        AppMethodBeat.o(6570);
        return result;
    }

    /**
     * Returns ext.mailDetail only when all of these hold: the message is flagged for translation,
     * its ext content is an IMCustomMessage, the JSON has an ext object, and the top-level title
     * is non-empty. In every other case, including a parse failure, originText comes back
     * unchanged.
     */
    public static String getTransText(EbkChatMessage message, String originText) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{message, originText}, null, changeQuickRedirect, true, 6805, new Class[]{EbkChatMessage.class, String.class});
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        AppMethodBeat.i(6598);
        try {
            if (message.isNeedTranslate()) {
                // The content is read from message.getExtMessageContent(), not from the content
                // that bindData binds to the view.
                IMMessageContent content = message.getExtMessageContent();
                if (content instanceof IMCustomMessage) {
                    try {
                        String contentStr = ((IMCustomMessage) content).getContent();
                        JSONObject localJSONObject = new JSONObject(contentStr);
                        String title = localJSONObject.has("title") ? localJSONObject.optString("title", "") : "";
                        JSONObject ext = localJSONObject.has("ext") ? localJSONObject.optJSONObject("ext") : null;
                        if (ext != null){
                            // A missing mailDetail key gives an empty transText.
                            String transText = ext.has("mailDetail") ? ext.optString("mailDetail") : "";
                            // The non-empty title, not transText, decides whether the replacement
                            // happens.
                            if (!StringUtils.isEmptyOrNull(title)){
                                originText = transText;
                            }
                        }
                    } catch (Exception e) {
                        // unparsable content keeps the original text
                    }
                }
            }
        } catch (Exception e) {
            // The outer catch covers failures outside the JSON parsing, such as a null message.
            e.printStackTrace();
        }
        AppMethodBeat.o(6598);
        return originText;
    }

    @Override
    public void bindData(EbkChatMessage message, IMMessageContent messageContent) {
        if (PatchProxy.proxy(new Object[]{message, messageContent}, this, changeQuickRedirect, false, 6806, new Class[]{EbkChatMessage.class, IMMessageContent.class}).isSupported) {
            return;
        }
        // Narrowing cast: content that is not an IMCustomMessage throws ClassCastException here,
        // while null passes through to the typed overload.
        bindData(message, (IMCustomMessage) messageContent);
    }

    @Override
    public CharSequence getMessageText() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6804, new Class[0]);
        if (proxyResult.isSupported) {
            return (CharSequence) proxyResult.result;
        }
        AppMethodBeat.i(6583);
        // Null when the base class's mMessageContent has not been set.
        if (mMessageContent == null){
            AppMethodBeat.o(6583);
            return null;
        }
        try {
            String contentStr = ((IMCustomMessage) mMessageContent).getContent();
            JSONObject localJSONObject = new JSONObject(contentStr);
            // A missing title gives an empty string; malformed JSON or content of another type
            // ends in the catch and returns null.
            String title = localJSONObject.optString("title", "");
            AppMethodBeat.o(6583);
            return title;
        } catch (Exception e) {
            Logger.d(e);
            AppMethodBeat.o(6583);
            return null;
        }
    }

    /**
     * Adds only the patch hook and trace markers around the base behavior.
     */
    @Override
    public void handleViewVisible(EbkChatMessage keyTipMessage) {
        if (PatchProxy.proxy(new Object[]{keyTipMessage}, this, changeQuickRedirect, false, 6803, new Class[]{EbkChatMessage.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6578);
        super.handleViewVisible(keyTipMessage);
        AppMethodBeat.o(6578);
    }

    public void bindData(EbkChatMessage message, IMCustomMessage messageContent) {
        if (PatchProxy.proxy(new Object[]{message, messageContent}, this, changeQuickRedirect, false, 6801, new Class[]{EbkChatMessage.class, IMCustomMessage.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6565);
        super.bindData(message, messageContent);
        LogUtil.d("EbkChatCustomIMEMailViewHolder messageContent:" + JsonUtils.toJson(messageContent));
        // Every text is cleared first because the holder is reused, and the later branches fill
        // only one of the two displays.
        ViewUtils.setText(tvTitle, "");
        ViewUtils.setText(tvContent, "");
        ViewUtils.setText(tvViewOrigin, "");
        ViewUtils.setText(message_tv, "");
        ViewUtils.setText(message_tv, "");
        // Replaces the link listener from a previous bind with one that does nothing, so a
        // fallback message cannot open an earlier mail.
        tvViewOrigin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Card title and link texts, fetched by key with the given defaults.
        String titleStr = EbkSharkHelper.getNativeString("key.IM.Message.Email.Title", "邮件回复");
        String linkStr = EbkSharkHelper.getNativeString("key.IM.Message.Email.Link", "查看回复详情");
        // These initial values hold when the content is null, is not valid JSON or lacks ext, and
        // that sends the bind to the plain-text branch.
        boolean hasMailDetail = false;
        String mailDetail = "";
        String mailId = "";
        if (messageContent != null) {
            try {
                String info = messageContent.getContent();
                JSONObject localJSONObject = new JSONObject(info);
                JSONObject ext = localJSONObject.has("ext") ? localJSONObject.optJSONObject("ext") : null;
                if (ext != null) {
                    mailDetail = ext.has("mailDetail") ? ext.optString("mailDetail") : "";
                    // A whitespace-only detail counts as absent; for example, "  " leaves
                    // hasMailDetail false.
                    hasMailDetail = !StringUtils.isNullOrWhiteSpace(mailDetail);
                    mailId = ext.has("mailId") ? ext.optString("mailId") : "";
                }
            } catch (Exception e) {

            }
        }
        // The card and the system-type layout are never visible together.
        ViewUtils.setVisibility(llCard, hasMailDetail);
        ViewUtils.setVisibility(llSystemType, !hasMailDetail);
        if(hasMailDetail) {
            try {
                ViewUtils.setText(tvTitle, titleStr);
                // Shows the translated detail when getTransText supplies one, otherwise mailDetail
                // as parsed.
                ViewUtils.setText(tvContent, getTransText(message, mailDetail));
                ViewUtils.setText(tvViewOrigin, linkStr);
                // mailId and the message's chat id become the mailId and groupId query parameters
                // of the detail address.
                String emailUrl = "https://mail.example/im/emailDetail?mailId=" + mailId + "&groupId=" + message.getChatId();
                tvViewOrigin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6807, new Class[]{View.class}).isSupported) {
                            return;
                        }
                        AppMethodBeat.i(6537);
                        // Opens the address through the ARouter "/web/common" route with the
                        // address as its "url" string.
                        ARouter.getInstance().build("/web/common").withString("url", emailUrl).navigation();
                        AppMethodBeat.o(6537);
                    }
                });
            } catch (Exception e) {
                // An error here is only logged; the card stays visible with whatever was set
                // before the failure.
                LogUtil.e(e.getMessage());
            }
        }else{
            // The fallback shows the content's top-level title, as returned by getMessageText.
            ViewUtils.setText(message_tv, StringUtils.changeNullOrWhiteSpace(getMessageText()));
        }
        AppMethodBeat.o(6565);
    }
}
