/*
 * Builds a title-less dialog on a transparent window with cancel and send buttons and two tip
 * images, and gates the send action on a stored code. The static show factory creates the dialog,
 * makes it cancelable by back press and outside touch, stores the code, then shows it. The
 * constructor inflates the layout and must run initView before initLogic, because the listeners
 * attach to the views that initView looks up. Pressing send reads the code through getSendCode and
 * then either shows a toast or posts a send event on the chat event bus. Tapping the first tip
 * image toggles the second.
 */
package com.chat.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.Hotel.MinoTro.R;
import com.android.app.helper.EbkSharkHelper;
import com.android.common.utils.toast.ToastUtils;
import com.chat.EbkChatEventBusHelper;
import com.chat.model.even.EbkChatMessageActionSendDidEvent;
import com.ctrip.minotro.aphone.view.EbkNewButton;
import com.orhanobut.logger.Logger;

import ctrip.foundation.util.StringUtil;

public class EbkChatWhatDidDialog2 extends Dialog {

  private ImageView tips2;
  private EbkNewButton cancel;
  private EbkNewButton send;
  private ImageView tips1;
  /**
   * Starts empty, but setSendCode can store null; getSendCode passes it through
   * StringUtil.changeNullStr before the comparison.
   */
  private String sendCode = "";

  public static EbkChatWhatDidDialog2 show(@NonNull Activity activity, String sendCode) {
    EbkChatWhatDidDialog2 dialog = new EbkChatWhatDidDialog2(activity);
    dialog.setCancelable(true);
    dialog.setCanceledOnTouchOutside(true);
    // The code is read only when send is clicked, so a later setSendCode call still takes effect.
    dialog.setSendCode(sendCode);
    dialog.show();
    return dialog;
  }

  public String getSendCode() {
    return StringUtil.changeNullStr(sendCode);
  }

  public void setSendCode(String sendCode) {
    this.sendCode = sendCode;
  }

  public EbkChatWhatDidDialog2(Context context) {
    super(context);
    // requestWindowFeature has to come before setContentView, or the framework throws.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    if (getWindow() != null) {
      getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }
    setContentView(R.layout.ebk_chat_what_did_dialog);
    initView();
    initLogic();
  }

  public void initView() {
    cancel = findViewById(ctrip.android.ai.R.id.cancel);
    send = findViewById(R.id.send);
    tips1 = findViewById(R.id.tips1);
    tips2 = findViewById(R.id.tips2);
    tips1.setVisibility(View.VISIBLE);
    // The second tip starts hidden; clicks on tips1 flip it between GONE and VISIBLE.
    tips2.setVisibility(View.GONE);
  }

  /**
   * 初始化事件
   */
  public void initLogic() {
    //取消
    cancel.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        dismiss();
      }
    });
    send.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        System.out.println("getSendCode():" + getSendCode());
        // The comparison ignores case. For "207" no event is posted, and a localized message
        // looked up by key "key.ebk.native.im.sendDid.disable" is shown, with the inline text as
        // fallback. Any other code, empty included, posts the event with the clicked view.
        if (StringUtil.equalsIgnoreCase(getSendCode(), "207")) {
          ToastUtils.show(EbkSharkHelper.getNativeString("key.ebk.native.im.sendDid.disable", "您录入的酒店总机不正确或在人工审核中，无法发送对应的酒店DID电话"));
        } else {
          EbkChatEventBusHelper.post(new EbkChatMessageActionSendDidEvent(view));
        }
        // Dismisses in both branches, so the dialog closes whether or not the event was sent.
        dismiss();
      }
    });
    tips1.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (tips2.getVisibility() == View.GONE) {
          tips2.setVisibility(View.VISIBLE);
        } else {
          tips2.setVisibility(View.GONE);
        }
      }
    });
  }

  @Override
  public void show() {
    // Any exception from the framework is logged and swallowed, so a failed show or dismiss does
    // not crash; only isShowing reveals the outcome.
    try {
      super.show();
    } catch (Exception e) {
      Logger.d(e);
    }
  }

  @Override
  public void dismiss() {
    try {
      super.dismiss();
    } catch (Exception e) {
      Logger.d(e);
    }
  }

  @Override
  public void cancel() {
    super.cancel();
  }

  @Override
  public boolean isShowing() {
    return super.isShowing();
  }
}
