/*
 * An EditText that intercepts paste. When ChatMessageManager holds a current chat message, that
 * message is handed to a registered listener instead of the clipboard text being inserted. Both
 * the text context menu and menu item clicks go through the same check.
 */
package ctrip.android.imkit.widget.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.widget.EditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.manager.ChatMessageManager;
import ctrip.android.imlib.sdk.model.IMMessage;

public class ChatEditText extends EditText implements MenuItem.OnMenuItemClickListener {
  public static ChangeQuickRedirect changeQuickRedirect;
  private Context mContext;
  private boolean sOnTextContextMenuItemWorks = false;
  private OnCTChatMessagePausedListener pausedListener;

  public ChatEditText(Context context) {
    super(context);
    AppMethodBeat.i(16833);
    mContext = context;
    init();
    AppMethodBeat.o(16833);
  }

  public ChatEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
    AppMethodBeat.i(16834);
    mContext = context;
    init();
    AppMethodBeat.o(16834);
  }

  private void init() {
  }

  /**
   * Returns true, meaning the action is consumed, whenever the manager has a current message, even
   * if no listener is registered. Otherwise it returns false so callers fall back to normal
   * handling.
   */
  private boolean doCopyImage() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,19251,new Class[0]);
    if (result.isSupported){
      return (Boolean) result.result;
    }
    AppMethodBeat.i(16838);
    IMMessage msg = ChatMessageManager.instance().getCTChatMessage();
    if (msg != null) {
      if (pausedListener != null) {
        pausedListener.onPause(msg);
      }
      AppMethodBeat.o(16838);
      return true;
    }
    AppMethodBeat.o(16838);
    return false;
  }

  public interface OnCTChatMessagePausedListener {
    void onPause(IMMessage msg);
  }

  /**
   * Holds a single listener; each call replaces the previous one, and passing null clears it.
   */
  public void addOnCTChatMessagePausedListener (OnCTChatMessagePausedListener listener) {
    this.pausedListener = listener;
  }

  public OnCTChatMessagePausedListener getPausedListener() {
    return pausedListener;
  }

  @Override public boolean onTextContextMenuItem(int id) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(id)},this,changeQuickRedirect,false,19249,new Class[]{int.class});
    if (result.isSupported){
      return (Boolean) result.result;
    }
    AppMethodBeat.i(16836);
    sOnTextContextMenuItemWorks = true;
    // Only paste is intercepted. Every other menu id, and a paste with no current message, goes to
    // the standard EditText handling.
    if (id == android.R.id.paste) {
      if (doCopyImage()) {
        AppMethodBeat.o(16836);
        return true;
      }
    }
    boolean b = super.onTextContextMenuItem(id);
    AppMethodBeat.o(16836);
    return b;
  }

  /**
   * Unlike onTextContextMenuItem, this ignores which item was clicked, and it returns false
   * instead of delegating when there is no current message.
   */
  @Override public boolean onMenuItemClick(MenuItem item) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{item},this,changeQuickRedirect,false,19250,new Class[]{MenuItem.class});
    if (result.isSupported){
      return (Boolean) result.result;
    }
    AppMethodBeat.i(16837);
    if(doCopyImage()){
      AppMethodBeat.o(16837);
      return true;
    }
    AppMethodBeat.o(16837);
    return false;
  }

}
