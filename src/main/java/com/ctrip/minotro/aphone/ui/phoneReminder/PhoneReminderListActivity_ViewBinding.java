package com.ctrip.minotro.aphone.ui.phoneReminder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Hotel.MinoTro.R;

import common.xrecyclerview.XRecyclerView;

public class PhoneReminderListActivity_ViewBinding implements Unbinder {
  private PhoneReminderListActivity activity;

  @UiThread
  public PhoneReminderListActivity_ViewBinding(PhoneReminderListActivity activity) {
    // Binding against the decor view finds the ids anywhere in the activity's window.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public PhoneReminderListActivity_ViewBinding(PhoneReminderListActivity activity, View source) {
    this.activity = activity;
    // Throws if the id is missing or the view has another type, so a layout mismatch fails at bind
    // time.
    activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
    activity.mEmptyTv = Utils.findRequiredViewAsType(source, R.id.emptyTv, "field 'mEmptyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneReminderListActivity activity = this.activity;
    // A second unbind throws rather than silently doing nothing.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    activity.recyclerView = null;
    activity.mEmptyTv = null;
  }
}
