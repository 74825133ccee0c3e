/*
 * Base RecyclerView holder for chat message rows, typed by the message content it shows, with a
 * chat id subclasses can read.
 */
package ctrip.android.imkit.widget.chat;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.viewmodel.ImkitChatMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;

public abstract class BaseChatHolder<T extends IMMessageContent> extends RecyclerView.ViewHolder {

    public static ChangeQuickRedirect changeQuickRedirect;
    protected String chatId;

    public BaseChatHolder(View itemView) {
        super(itemView);
        AppMethodBeat.i(16760);
        // Item views inflated with a null parent have no layout params, so each row gets full
        // width and content height here.
        itemView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        );
        AppMethodBeat.o(16760);
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    /**
     * Empty by default; subclasses override it to bind a message and its content.
     */
    public void setData(ImkitChatMessage message, T bean) {

    }
}
