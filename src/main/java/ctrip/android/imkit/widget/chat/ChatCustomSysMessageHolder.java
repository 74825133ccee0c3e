/*
 * Shows a custom system notice as one line of text chosen by the message's action code, and posts
 * a SystemCustomMessageClickEvent with the text holder and the chat message when tapped. Two
 * action codes derive the text from a VoIP status code in the ext JSON, and one reads a "txt"
 * field. Every other case, including any JSON failure, falls back to the message title.
 */
package ctrip.android.imkit.widget.chat;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.implus.VoIPMessageType;
import ctrip.android.imkit.manager.EventBusManager;
import ctrip.android.imkit.viewmodel.ImkitChatMessage;
import ctrip.android.imkit.viewmodel.events.SystemCustomMessageClickEvent;
import ctrip.android.imlib.sdk.constant.MessageDirection;
import ctrip.android.imlib.sdk.model.IMCustomSysMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatCustomSysMessageHolder extends BaseChatNoticeMessageHolder {

  public static ChangeQuickRedirect changeQuickRedirect;

  public ChatCustomSysMessageHolder(Context context) {
    super(context);
  }

  @Override public void setData(ImkitChatMessage kitMessage, IMMessageContent message) {
    if (PatchProxy.proxy(new Object[]{kitMessage, message},this,changeQuickRedirect,false,19247,new Class[]{ImkitChatMessage.class, IMMessageContent.class}).isSupported){
      return;
    }
    // Callers must pass an IMCustomSysMessage; any other content type fails this cast with a
    // ClassCastException.
    setData(kitMessage, (IMCustomSysMessage) message);
  }

  /**
   * Inside this method the parameter message is the chat message, while this.message is the
   * inherited view that receives the text and the click listener.
   */
  public void setData(final ImkitChatMessage message, final IMCustomSysMessage customMessage) {
    if (PatchProxy.proxy(new Object[]{message, customMessage},this,changeQuickRedirect,false,19246,new Class[]{ImkitChatMessage.class, IMCustomSysMessage.class}).isSupported){
      return;
    }
    AppMethodBeat.i(16831);
    try {
      String customSpecial10Action = "NBZ10";

      String action = customMessage.getAction();
      if (TextUtils.equals("NBZ03", action) || TextUtils.equals("NBZ04", action)) { //修改用户视角
        JSONObject extJson = new JSONObject(customMessage.getExt());
        String statusCode = extJson.optString("statusCode");
        // An unrecognised status code maps to UNKNOWN, and the title is used instead.
        VoIPMessageType messageType = VoIPMessageType.getCustomType(statusCode);
        if (messageType != VoIPMessageType.UNKNOWN){
          // The text depends on direction, with true meaning the current user sent the message. An
          // empty result also falls back to the title.
          String customText = messageType.getCustomText(message.getMessageDirection() == MessageDirection.SEND);
          if (!TextUtils.isEmpty(customText)) {
            this.message.setText(customText);
          } else {
            this.message.setText(customMessage.getTitle());
          }
        }else {
          this.message.setText(customMessage.getTitle());
        }

      } else if (TextUtils.equals(customSpecial10Action, action)) {
        JSONObject extJson = new JSONObject(customMessage.getExt());
        String txt = extJson.optString("txt");
        if (TextUtils.isEmpty(txt)) {
          this.message.setText(customMessage.getTitle());
        } else {
          this.message.setText(txt);
        }
      } else {
        this.message.setText(customMessage.getTitle());
      }


    } catch (JSONException e) {
      e.printStackTrace();
      // A parse failure in either branch still leaves the title as the visible text.
      this.message.setText(customMessage.getTitle());
    }
    // The listener is set after the text on every path, including the JSON error path.
    this.message.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        AppMethodBeat.i(16822);
        EventBusManager.postOnUiThread(new SystemCustomMessageClickEvent(ChatCustomSysMessageHolder.this.message, message));
        AppMethodBeat.o(16822);
      }
    });

    AppMethodBeat.o(16831);
  }

}
