/*
 * Shows a custom message as a plain text bubble. setData parses the content as JSON and displays
 * its "title", keeps the raw content when it is not JSON, and shows a fixed placeholder when the
 * result is empty. The text goes through URLUtils before reaching the view, and its colour follows
 * the message side. It reuses the text item layouts and offers only delete.
 */
package ctrip.android.imkit.widget.chat;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.R;
import ctrip.android.imkit.manager.ChatMessageManager;
import ctrip.android.imkit.utils.URLUtils;
import ctrip.android.imkit.viewmodel.ImkitChatMessage;
import ctrip.android.imlib.sdk.model.IMCustomMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;

import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class ChatUserCustomMessageHolder extends BaseChatUserMessageHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    TextView messageText;

    public ChatUserCustomMessageHolder(Context context, boolean self) {
        super(context, self);
        AppMethodBeat.i(17188);
        messageText = (TextView) itemView.findViewById(R.id.chat_text);
        // Long press on the text opens the base class popup; no click handler is set.
        messageText.setOnLongClickListener(onPopWindowLongClickListener);
        AppMethodBeat.o(17188);
    }

    @Override
    public void setData(ImkitChatMessage chatMessage, IMMessageContent chatMessageContent) {
        if (PatchProxy.proxy(new Object[]{chatMessage, chatMessageContent}, this, changeQuickRedirect, false, 19366, new Class[]{ImkitChatMessage.class, IMMessageContent.class}).isSupported)
            return;
        // Content that is not an IMCustomMessage fails with a ClassCastException.
        setData(chatMessage, (IMCustomMessage) chatMessageContent);
    }

    public void setData(ImkitChatMessage chatMessage, IMCustomMessage chatMessageContent) {
        if (PatchProxy.proxy(new Object[]{chatMessage, chatMessageContent}, this, changeQuickRedirect, false, 19364, new Class[]{ImkitChatMessage.class, IMCustomMessage.class}).isSupported)
            return;
        AppMethodBeat.i(17190);
        super.setData(chatMessage, chatMessageContent);

        String contentData = chatMessageContent.getContent();
        try {
            // If parsing throws, contentData keeps the raw content; if the JSON has no "title",
            // optString gives "" and the placeholder below is used, e.g. {"a":1} shows the
            // placeholder.
            contentData = new JSONObject(chatMessageContent.getContent()).optString("title");
        } catch (Exception e) {
            // 非JSON内容时直接展示原始内容
        }
        if (TextUtils.isEmpty(contentData)) {
            contentData = "消息内容不能够显示";
        }
        URLUtils.changeHttpOrTelURLView(messageText, contentData);
        // Own messages get white text, others the left-side text colour.
        messageText.setTextColor(itemView.getResources().getColor(isSelf ? R.color.chat_color_ffffff : R.color.chat_message_text_left));
        AppMethodBeat.o(17190);
    }

    @Override
    public int contentResId() {
        // Shares the text item layouts, which is where the chat_text id comes from.
        return isSelf ? R.layout.imkit_chat_item_text_right : R.layout.imkit_chat_item_text_left;
    }

    @Override
    public List<ChatMessageManager.PopActions> getPopActions() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19365, new Class[0]);
        if (proxyResult.isSupported) {
            return (List<ChatMessageManager.PopActions>) proxyResult.result;
        }
        AppMethodBeat.i(17192);
        // Only delete is offered in the long-press popup.
        List<ChatMessageManager.PopActions> result = Arrays.asList(ChatMessageManager.PopActions.DELETE);
        AppMethodBeat.o(17192);
        return result;
    }
}
