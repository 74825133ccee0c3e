/*
 * Chat list row that only shows the loading layout; it has no message data to bind, so setData
 * does nothing.
 */
package ctrip.android.imkit.widget.chat;

import android.content.Context;
import android.view.LayoutInflater;

import com.meituan.robust.ChangeQuickRedirect;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.R;
import ctrip.android.imkit.viewmodel.ImkitChatMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;

public class ChatLoadingHolder
  extends BaseChatHolder<IMMessageContent>
{
  public static ChangeQuickRedirect changeQuickRedirect;
  
  public ChatLoadingHolder(Context context)
  {
    // Inflated with no parent, so layout params declared on the layout's root are not applied
    // here.
    super(LayoutInflater.from(context).inflate(R.layout.imkit_chat_item_loading, null));
    AppMethodBeat.i(16852);
    AppMethodBeat.o(16852);
  }
  
  public void setData(ImkitChatMessage message, IMMessageContent content) {}
}
