/*
 * Binds seven view fields of the fragment to views looked up by id in its root view. These are the
 * same five ids that MessageCtripFragment's binding uses, plus an open-IM layout and its text.
 * Unbind nulls all seven and detaches the binding from the fragment, so it must follow the
 * constructor and clears the fields at most once.
 */
package com.ctrip.minotro.aphone.ui.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import common.xrecyclerview.XRecyclerView;

public class MessageGuestFragment_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;

  private MessageGuestFragment target;

  @UiThread
  public MessageGuestFragment_ViewBinding(MessageGuestFragment target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes the lookup throw with the quoted field name,
    // so the layout must contain all seven ids.
    target.openIMLl = Utils.findRequiredViewAsType(source, R.id.open_im_tips_v4, "field 'openIMLl'", RelativeLayout.class);
    target.openIM = Utils.findRequiredViewAsType(source, R.id.im_chat_open_im, "field 'openIM'", TextView.class);
    target.llImChatNotifySetting = Utils.findRequiredViewAsType(source, R.id.im_chat_notify_setting, "field 'llImChatNotifySetting'", RelativeLayout.class);
    target.tvNotifySetting = Utils.findRequiredViewAsType(source, R.id.tv_notify_setting, "field 'tvNotifySetting'", TextView.class);
    target.messageRV = Utils.findRequiredViewAsType(source, R.id.message_rv, "field 'messageRV'", XRecyclerView.class);
    target.srlInformationLayout = Utils.findRequiredViewAsType(source, R.id.srlInformationLayout, "field 'srlInformationLayout'", SmartRefreshLayout.class);
    target.tvNotifySettingClose = Utils.findRequiredViewAsType(source, R.id.tv_notify_setting_close, "field 'tvNotifySettingClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // When a patch is installed and supports this method, it replaces the body and the method
    // returns early.
    if (PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,12085,new Class[0],Void.TYPE).isSupported) return;

    MessageGuestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.openIMLl = null;
    target.openIM = null;
    target.llImChatNotifySetting = null;
    target.tvNotifySetting = null;
    target.messageRV = null;
    target.srlInformationLayout = null;
    target.tvNotifySettingClose = null;
  }
}
