/*
 * Connects five view fields of the fragment to views found by id under its root view: a
 * notify-setting layout, its text and close image, a recycler list and a refresh layout. It clears
 * them again in unbind. The constructor must run before unbind, and unbind clears the fields only
 * once per binding.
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

public class MessageCtripFragment_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;

  private MessageCtripFragment target;

  @UiThread
  public MessageCtripFragment_ViewBinding(MessageCtripFragment target, View source) {
    this.target = target;

    target.llImChatNotifySetting = Utils.findRequiredViewAsType(source, R.id.im_chat_notify_setting, "field 'llImChatNotifySetting'", RelativeLayout.class);
    target.tvNotifySetting = Utils.findRequiredViewAsType(source, R.id.tv_notify_setting, "field 'tvNotifySetting'", TextView.class);
    target.messageRV = Utils.findRequiredViewAsType(source, R.id.message_rv, "field 'messageRV'", XRecyclerView.class);
    target.srlInformationLayout = Utils.findRequiredViewAsType(source, R.id.srlInformationLayout, "field 'srlInformationLayout'", SmartRefreshLayout.class);
    target.tvNotifySettingClose = Utils.findRequiredViewAsType(source, R.id.tv_notify_setting_close, "field 'tvNotifySettingClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // If a Robust patch is installed and claims this method, the patch runs instead and none of
    // the clearing below happens.
    if (PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,11965,new Class[0],Void.TYPE).isSupported) return;

    MessageCtripFragment target = this.target;
    // A second unbind throws here, because the first one already nulled the stored target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the fragment no longer holds the views this binding found.
    target.llImChatNotifySetting = null;
    target.tvNotifySetting = null;
    target.messageRV = null;
    target.srlInformationLayout = null;
    target.tvNotifySettingClose = null;
  }
}
