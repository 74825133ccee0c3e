/*
 * Wires a detail-schedule row holder to its row view. The constructor looks up the week label, the
 * time label and the delete button by id inside the row view and stores them on the holder,
 * failing if any view is absent or of the wrong type. unbind later clears those three fields.
 */
package com.ctrip.minotro.aphone.ui.phoneReminder;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Hotel.MinoTro.R;

public class ScheduleDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ScheduleDetailAdapter.ViewHolder target;

  @UiThread
  public ScheduleDetailAdapter$ViewHolder_ViewBinding(ScheduleDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mWeekTv = Utils.findRequiredViewAsType(source, R.id.week, "field 'mWeekTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.time, "field 'mTimeTv'", TextView.class);
    target.mDeleteBtn = Utils.findRequiredViewAsType(source, R.id.deleteFlag, "field 'mDeleteBtn'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleDetailAdapter.ViewHolder target = this.target;
    // Clearing target first makes a second unbind call fail here instead of silently running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWeekTv = null;
    target.mTimeTv = null;
    target.mDeleteBtn = null;
  }
}
