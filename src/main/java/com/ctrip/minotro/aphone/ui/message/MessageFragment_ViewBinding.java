/*
 * Binds MessageFragment's fields to views in the inflated source by id, using Butterknife's Utils
 * lookups. It routes clicks on the settings text view to target.onClickSettings through a
 * DebouncingOnClickListener. unbind undoes this: it nulls every bound field, removes the click
 * listener and drops its own references. A second unbind call throws IllegalStateException.
 */
package com.ctrip.minotro.aphone.ui.message;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Hotel.MinoTro.R;
import com.chat.widget.pullextend.ExtendListHeader;
import com.chat.widget.pullextend.PullExtendLayout;

import common.xrecyclerview.XRecyclerView;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  private View messageSettingsView;

  @UiThread
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup passes a description string that the library uses in its error message when the
    // id is absent or the view has another type.
    target.openIMLl = Utils.findRequiredViewAsType(source, R.id.open_im_tips, "field 'openIMLl'", LinearLayout.class);
    target.notifySettingLl = Utils.findRequiredViewAsType(source, R.id.notify_setting, "field 'notifySettingLl'", LinearLayout.class);
    target.autoQASettingLl = Utils.findRequiredViewAsType(source, R.id.autoQA_setting, "field 'autoQASettingLl'", LinearLayout.class);
    target.messageRV = Utils.findRequiredViewAsType(source, R.id.message_rv, "field 'messageRV'", XRecyclerView.class);
    target.messageTitleRl = Utils.findRequiredViewAsType(source, R.id.messageTitle_rl, "field 'messageTitleRl'", RelativeLayout.class);
    target.mPullNewHeader = Utils.findRequiredViewAsType(source, R.id.extend_header, "field 'mPullNewHeader'", ExtendListHeader.class);
    target.mPullExtendLayout = Utils.findRequiredViewAsType(source, R.id.pull_extend, "field 'mPullExtendLayout'", PullExtendLayout.class);
    // The view is kept in a field only so that unbind can later detach its listener.
    view = Utils.findRequiredView(source, R.id.messageSettings_tv, "method 'onClickSettings'");
    messageSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSettings();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageFragment target = this.target;
    // The target reference doubles as the "still bound" flag. Nulling it first makes any later
    // unbind call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.openIMLl = null;
    target.notifySettingLl = null;
    target.autoQASettingLl = null;
    target.messageRV = null;
    target.messageTitleRl = null;
    target.mPullNewHeader = null;
    target.mPullExtendLayout = null;

    // Clearing the listener drops the anonymous class's reference to the fragment.
    messageSettingsView.setOnClickListener(null);
    messageSettingsView = null;
  }
}
