/*
 * Renders an IM custom message as one line of text taken from the content's top-level title, and
 * lets a tap open a web address found in that text. The typed bindData stores the text both on the
 * TextView and as its tag. The click handler reads the text back from the tag, so the action
 * always follows the message that was bound last. The generic bindData overload passes its content
 * to the IMCustomMessage version. The constructor registers the text view for the base class's
 * long-press handling.
 */
package com.chat.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.Hotel.MinoTro.R;
import com.android.common.utils.view.ViewUtils;
import com.chat.richtext.EbkChatMessage;
import com.ctrip.minotro.aphone.manager.ActivityStack;
import com.ctrip.minotro.aphone.router.SchemeFilter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.orhanobut.logger.Logger;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imlib.sdk.model.IMCustomMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;

import org.json.JSONObject;

/**
 * @description IM自定义消息文本内容
 */
public class EbkChatCustomMessageViewHolder extends EbkChatBaseViewHolder {

    /**
     * Robust hot-patch hook: when PatchProxy reports isSupported, a loaded patch replaces the
     * method's body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private final TextView mMessageTv;

    public EbkChatCustomMessageViewHolder(Context context, boolean isSelf) {
        super(context, isSelf);
        AppMethodBeat.i(6546);

        mMessageTv = (TextView) mItemView.findViewById(R.id.message_tv);
        // The send and read status views are base-class fields, looked up here in this holder's
        // own item view.
        mMessageStatusLayout = mItemView.findViewById(R.id.statusLayout_layout);
        mMessageReadStatusTv = (TextView) mItemView.findViewById(R.id.messageReadStatus_tv);
        mMessageStatusIcon = (ImageView) mItemView.findViewById(R.id.messageStatus_icon);
        mMessageLoadingProgressBar = (ProgressBar) mItemView.findViewById(R.id.loading_bar);

        // Attaches the base holder's long-press handling to the message text.
        setOnLongClickOperationListener(mMessageTv);
        AppMethodBeat.o(6546);
    }

    @Override
    int contentResId() {
        // isSelf chooses between the layout for messages sent by this user and the layout for the
        // other side.
        return isSelf ? R.layout.ebk_chat_view_chat_item_text_custom_right : R.layout.ebk_chat_view_chat_item_text_custom_left;
    }

    @Override
    public void bindData(EbkChatMessage message, IMMessageContent messageContent) {
        if (PatchProxy.proxy(new Object[]{message, messageContent}, this, changeQuickRedirect, false, 6811, new Class[]{EbkChatMessage.class, IMMessageContent.class}).isSupported) {
            return;
        }
        // Narrowing cast: content that is not an IMCustomMessage throws ClassCastException, while
        // null passes through.
        bindData(message, (IMCustomMessage) messageContent);
    }

    @Override
    public CharSequence getMessageText() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6810, new Class[0]);
        if (proxyResult.isSupported) {
            return (CharSequence) proxyResult.result;
        }
        AppMethodBeat.i(6571);
        if (mMessageContent == null){
            AppMethodBeat.o(6571);
            return null;
        }
        try {
            String contentStr = ((IMCustomMessage) mMessageContent).getContent();
            JSONObject localJSONObject = new JSONObject(contentStr);
            // A missing title gives an empty string; unparsable content gives null, which bindData
            // turns into an empty string.
            String title = localJSONObject.optString("title", "");
            AppMethodBeat.o(6571);
            return title;
        } catch (Exception e) {
            Logger.d(e);
            AppMethodBeat.o(6571);
            return null;
        }
    }

    @Override
    public void handleViewVisible(EbkChatMessage keyTipMessage) {
        if (PatchProxy.proxy(new Object[]{keyTipMessage}, this, changeQuickRedirect, false, 6808, new Class[]{EbkChatMessage.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6556);
        super.handleViewVisible(keyTipMessage);
        AppMethodBeat.o(6556);
    }

    public void bindData(EbkChatMessage message, IMCustomMessage messageContent) {
        if (PatchProxy.proxy(new Object[]{message, messageContent}, this, changeQuickRedirect, false, 6809, new Class[]{EbkChatMessage.class, IMCustomMessage.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(6562);
        super.bindData(message, messageContent);
        CharSequence text = getMessageText();
        // Turning null into "" keeps the tag non-null when the click handler calls toString on it.
        String messageText = text == null ? "" : text.toString();
        ViewUtils.setText(mMessageTv, messageText);
        // The tag holds exactly the text bound for this message, so the recycled listener reads
        // the current value.
        mMessageTv.setTag(messageText);
        mMessageTv.setOnClickListener(v -> {
            if (PatchProxy.proxy(new Object[]{v}, null, changeQuickRedirect, true, 6812, new Class[]{View.class}).isSupported) {
                return;
            }
            String url = v.getTag().toString();
            // Any text containing "http", which also matches "https", is opened from the first
            // "http" to its end, so a leading label such as "Open: " is dropped. Text without
            // "http" makes the tap do nothing. SchemeFilter receives the activity on top of
            // ActivityStack.
            if (url.contains("http")) {
                SchemeFilter.navScheme(ActivityStack.Instance().peek(), url.substring(url.indexOf("http")));
            }
        });
        AppMethodBeat.o(6562);
    }
}
