/*
 * Base holder for notice rows in the chat list that inflates either the shared notice layout or a
 * layout chosen by the subclass.
 */
package ctrip.android.imkit.widget.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.R;
import ctrip.android.imlib.sdk.model.IMMessageContent;

public abstract class BaseChatNoticeMessageHolder<T extends IMMessageContent> extends BaseChatHolder<T> {
    protected TextView message;

    public BaseChatNoticeMessageHolder(Context context) {
        // Inflated without a parent, so BaseChatHolder supplies the layout params; message is
        // bound to the chat_text view of this layout.
        super(LayoutInflater.from(context).inflate(R.layout.imkit_chat_item_notices, null));
        AppMethodBeat.i(16764);
        message = (TextView) itemView.findViewById(R.id.chat_text);
        AppMethodBeat.o(16764);
    }

    public BaseChatNoticeMessageHolder(Context context, @LayoutRes int resource) {
        // message is not looked up here, so it stays null unless the subclass sets it from its own
        // layout.
        super(LayoutInflater.from(context).inflate(resource, null));
        AppMethodBeat.i(16765);
        AppMethodBeat.o(16765);
    }


}
