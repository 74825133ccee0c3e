/*
 * Renders a custom card message from the "ext" object inside the message's JSON content: an image,
 * a title line, a price line and a send button. Tapping the send button logs a click code and
 * posts a BNBCardMessageClickEvent carrying every card field and the detail URL. Content that is
 * not an IMCustomMessage, lacks "ext", or fails to parse leaves the views as the previous bind
 * left them.
 */
package ctrip.android.imkit.widget.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.matrix.trace.core.AppMethodBeat;

import ctrip.android.imkit.R;
import ctrip.android.imkit.extend.ChatExtendBaseHolder;
import ctrip.android.imkit.manager.EventBusManager;
import ctrip.android.imkit.utils.ViewUtils;
import ctrip.android.imkit.viewmodel.ImkitChatMessage;
import ctrip.android.imkit.viewmodel.events.BNBCardMessageClickEvent;
import ctrip.android.imlib.sdk.model.IMCustomMessage;
import ctrip.android.imlib.sdk.model.IMMessageContent;
import ctrip.android.imlib.sdk.ubt.IMActionLogUtil;
import ctrip.android.imlib.sdk.utils.BaseContextUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatBnBUICardHolder extends ChatExtendBaseHolder {

  public static ChangeQuickRedirect changeQuickRedirect;

  ImageView ivImg;
  TextView tvTitle, tvDescription, tvSend;

  public ChatBnBUICardHolder(Context context) {
    // A null context falls back to the application context for inflation.
    super(LayoutInflater.from(context == null ? BaseContextUtil.getApplicationContext() : context).inflate(
        R.layout.imkit_chat_item_bnb_card, null));
    AppMethodBeat.i(16816);
    ivImg = itemView.findViewById(R.id.card_img);
    tvTitle = itemView.findViewById(R.id.card_title);
    tvDescription = itemView.findViewById(R.id.card_description);
    tvSend = itemView.findViewById(R.id.card_send);
    AppMethodBeat.o(16816);
  }

  @Override public void setData(ImkitChatMessage kitMessage, IMMessageContent message) {
    if (PatchProxy.proxy(new Object[]{kitMessage, message},this,changeQuickRedirect,false,19244,new Class[]{ImkitChatMessage.class, IMMessageContent.class}).isSupported){
      return;
    }
    AppMethodBeat.i(16820);
    // Base binding runs first, and the card fields are filled on top of it.
    super.setData(kitMessage, message);

    if (message != null && message instanceof IMCustomMessage) {
      IMCustomMessage customMessage = (IMCustomMessage) message;
      try {
        JSONObject contentJson = new JSONObject(customMessage.getContent());
        JSONObject extJson = contentJson.optJSONObject("ext");
        if (extJson != null) {
          // optString yields an empty string for absent keys, so missing fields show as blank text
          // instead of failing.
          final String title = extJson.optString("cardTitle");
          final String description = extJson.optString("cardDescription");
          final String imgUrl = extJson.optString("cardImg");
          final String price = extJson.optString("cardPrice");
          ViewUtils.displayCommonImg(imgUrl, ivImg);
          tvTitle.setText(title);
          // The price string is shown in the description view, while the click event below still
          // carries the description.
          tvDescription.setText(price);
          final String jumpUrl = extJson.optString("cardDetailUrl");
          // The listener is replaced on each bind, so it posts the values of the most recently
          // bound card.
          tvSend.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
              AppMethodBeat.i(16812);
              IMActionLogUtil.logCode("im_click_bnb_room");
              EventBusManager.postOnUiThread(
                  new BNBCardMessageClickEvent(true, title, description, imgUrl,
                      jumpUrl, price));
              AppMethodBeat.o(16812);
            }
          });
        }
      } catch (JSONException e) {
        // Malformed JSON is only printed, and the card views are not updated.
        e.printStackTrace();
      }
    }
    AppMethodBeat.o(16820);
  }
}
