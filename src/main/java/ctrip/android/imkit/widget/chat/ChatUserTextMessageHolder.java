/*
 * Shows a plain-text chat message in a list row, styled by side. The constructor sets the text
 * colour for the sender's side, attaches the long-press popup listener and caps the bubble width.
 * setData lets the base class bind the shared message parts, then renders the text through
 * URLUtils.changeHttpOrTelURLView, which handles http and tel content. The long-press menu offers
 * copy, forward and delete.
 */
package ctrip.android.imkit.widget.chat;

import android.content.Context;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.R;
import ctrip.android.imkit.manager.ChatMessageManager;
import ctrip.android.imkit.utils.DensityUtils;
import ctrip.android.imkit.utils.URLUtils;
import ctrip.android.imkit.viewmodel.ImkitChatMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;
import ctrip.android.imlib.sdk.model.IMTextMessage;

import java.util.Arrays;
import java.util.List;

public class ChatUserTextMessageHolder extends BaseChatUserMessageHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    TextView messageText;
    /**
     * Static, so one value is shared by every holder: screen width minus 110dp, computed once.
     */
    private static int maxWidth;

    public ChatUserTextMessageHolder(Context context, boolean isSelf) {
        super(context, isSelf);
        AppMethodBeat.i(17271);
        messageText = (TextView) itemView.findViewById(R.id.chat_text);
        messageText.setTextColor(itemView.getResources()
                .getColor(this.isSelf ? R.color.chat_color_ffffff : R.color.chat_message_text_left));
        messageText.setOnLongClickListener(onPopWindowLongClickListener);
        // Zero means not yet computed, so only the first holder built measures the screen. Later
        // holders reuse that width even if the screen width changes afterwards.
        if (maxWidth == 0) {
            maxWidth = DensityUtils.getScreenWidth() - DensityUtils.dp2px(context, 110);
        }
        // A screen narrower than 110dp gives a non-positive result, and then no cap is set.
        // Example: 1080px at density 3 gives 1080 - 330 = 750px.
        if (maxWidth > 0) {
            messageText.setMaxWidth(maxWidth);
        }
        AppMethodBeat.o(17271);
    }

    @Override
    public int contentResId() {
        return isSelf ? R.layout.imkit_chat_item_text_right : R.layout.imkit_chat_item_text_left;
    }

    @Override
    public List<ChatMessageManager.PopActions> getPopActions() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19406,
                new Class[0]);
        if (result.isSupported) {
            return (List) result.result;
        }
        AppMethodBeat.i(17274);
        // Arrays.asList gives a fixed-size list, so callers cannot add or remove actions from it.
        List list = Arrays.asList(new ChatMessageManager.PopActions[]{ChatMessageManager.PopActions.COPY,
                ChatMessageManager.PopActions.FORWARD, ChatMessageManager.PopActions.DELETE});
        AppMethodBeat.o(17274);
        return list;
    }

    @Override
    public void setData(ImkitChatMessage msg, IMMessageContent content) {
        if (PatchProxy.proxy(new Object[]{msg, content}, this, changeQuickRedirect, false, 19407,
                new Class[]{ImkitChatMessage.class, IMMessageContent.class}).isSupported) {
            return;
        }
        // The cast throws ClassCastException if the content is not an IMTextMessage.
        setData(msg, (IMTextMessage) content);
    }

    public void setData(ImkitChatMessage msg, IMTextMessage data) {
        if (PatchProxy.proxy(new Object[]{msg, data}, this, changeQuickRedirect, false, 19405,
                new Class[]{ImkitChatMessage.class, IMTextMessage.class}).isSupported) {
            return;
        }
        AppMethodBeat.i(17273);
        // The base class binds first, and the text is rendered into messageText afterwards.
        super.setData(msg, data);

        URLUtils.changeHttpOrTelURLView(messageText, data.getText());
        AppMethodBeat.o(17273);
    }

}
