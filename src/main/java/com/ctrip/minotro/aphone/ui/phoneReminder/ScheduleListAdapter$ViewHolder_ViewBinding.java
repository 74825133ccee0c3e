/*
 * Binds a read-only schedule row holder. The constructor fetches the week and time labels by id
 * from the row view and fails if either one is missing. unbind nulls both fields and throws if it
 * is called a second time.
 */
package com.ctrip.minotro.aphone.ui.phoneReminder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Hotel.MinoTro.R;

public class ScheduleListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ScheduleListAdapter.ViewHolder target;

  @UiThread
  public ScheduleListAdapter$ViewHolder_ViewBinding(ScheduleListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mWeekTv = Utils.findRequiredViewAsType(source, R.id.week, "field 'mWeekTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWeekTv = null;
    target.mTimeTv = null;
  }
}
