/*
 * Shows an email notice card and opens its link on tap. setData parses the message JSON:
 * "ext.content" goes into the title view and "ext.link" is kept in emailJumpUrl. A tap on the card
 * opens that URL with ChatH5Util, logs a click event, and then runs the base click handling, in
 * that order. The bubble's listeners are attached in setData, so the card reacts to taps only
 * after a bind. Only delete is offered in the long-press popup.
 */
package ctrip.android.imkit.widget.chat;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.R;
import ctrip.android.imkit.dependent.ChatH5Util;
import ctrip.android.imkit.manager.ChatMessageManager;
import ctrip.android.imkit.viewmodel.ImkitChatMessage;
import ctrip.android.imlib.sdk.model.IMCustomMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;
import ctrip.android.imlib.sdk.ubt.IMActionLogUtil;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatUserEmailMessageHolder extends BaseChatUserMessageHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView tvTitle, tvJumpGuide;

    /**
     * Both set in setData and read on the next tap or bind; if parsing throws, they keep the
     * values from the previous bind.
     */
    private String emailJumpUrl;
    private String emaildesc;

    IMCustomMessage messageContent;
    private View emailContentView;

    public ChatUserEmailMessageHolder(Context context, boolean isSelf) {
        super(context, isSelf);
        AppMethodBeat.i(17195);
        tvTitle = (TextView) itemView.findViewById(R.id.email_message_desc);
        tvJumpGuide = (TextView) itemView.findViewById(R.id.email_message_jump);
        //加载下划线
        tvJumpGuide.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        emailContentView = itemView.findViewById(R.id.email_message_content);
        AppMethodBeat.o(17195);
    }

    /**
     * 点击事件打点
     */

    private void logActionForClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19370, new Class[0]).isSupported)
            return;
        AppMethodBeat.i(17204);
        Map<String, Object> tags = new HashMap<String, Object>();
        // Every click event is tagged with ChannelCode "im"; the code name depends on the base
        // class isGroupChat flag.
        tags.put("ChannelCode", "im");
        String logCode = isGroupChat ? "im_groupchat_clickEmail" : "im_privatechat_clickEmail";
        IMActionLogUtil.logCode(logCode, tags);
        AppMethodBeat.o(17204);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19368, new Class[]{View.class}).isSupported)
            return;
        AppMethodBeat.i(17200);
        // Opens the link first, then logs, then defers to the base class; emailJumpUrl is "" when
        // ext has no link.
        ChatH5Util.openUrl(itemView.getContext(), emailJumpUrl, null);
        logActionForClick();
        super.onClick(view);
        AppMethodBeat.o(17200);
    }

    @Override
    public void setData(ImkitChatMessage chatMessage, IMMessageContent chatMessageContent) {
        if (PatchProxy.proxy(new Object[]{chatMessage, chatMessageContent}, this, changeQuickRedirect, false, 19371, new Class[]{ImkitChatMessage.class, IMMessageContent.class}).isSupported)
            return;
        setData(chatMessage, (IMCustomMessage) chatMessageContent);
    }

    public void setData(ImkitChatMessage chatMessage, IMCustomMessage chatMessageContent) {
        if (PatchProxy.proxy(new Object[]{chatMessage, chatMessageContent}, this, changeQuickRedirect, false, 19367, new Class[]{ImkitChatMessage.class, IMCustomMessage.class}).isSupported)
            return;
        AppMethodBeat.i(17199);
        super.setData(chatMessage, chatMessageContent);

        messageContent = chatMessageContent;
        try {
            JSONObject jsonObject = new JSONObject(chatMessageContent.getContent());
            // A missing "ext" becomes an empty object, so both content and link read as "" instead
            // of failing.
            JSONObject extObject = jsonObject.optJSONObject("ext");
            if (extObject == null) {
                extObject = new JSONObject();
            }
            emaildesc = extObject.optString("content");
            emailJumpUrl = extObject.optString("link");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        tvTitle.setText(emaildesc);
        // Listeners are attached on each bind rather than in the constructor.
        emailContentView.setOnClickListener(this);
        emailContentView.setOnLongClickListener(onPopWindowLongClickListener);
        AppMethodBeat.o(17199);
    }

    @Override
    public List<ChatMessageManager.PopActions> getPopActions() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19369, new Class[0]);
        if (proxyResult.isSupported) {
            return (List<ChatMessageManager.PopActions>) proxyResult.result;
        }
        AppMethodBeat.i(17202);
        // Only delete is offered in the long-press popup.
        List<ChatMessageManager.PopActions> result = Arrays.asList(ChatMessageManager.PopActions.DELETE);
        AppMethodBeat.o(17202);
        return result;
    }

    @Override
    public int contentResId() {
        // Own messages use the right-aligned email layout, others the left one.
        return isSelf ? R.layout.imkit_chat_item_email_right : R.layout.imkit_chat_item_email_left;
    }
}
