/*
 * Looks up the week, date and description text views of a CloseRoomCalendarViewHolder by resource
 * id and stores them in its fields, then clears those fields again on unbind. The constructor must
 * run before unbind.
 */
package com.ctrip.minotro.aphone.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Hotel.MinoTro.R;

public class FullRoomCalendarAdapter$CloseRoomCalendarViewHolder_ViewBinding implements Unbinder {
  private FullRoomCalendarAdapter.CloseRoomCalendarViewHolder target;

  @UiThread
  public FullRoomCalendarAdapter$CloseRoomCalendarViewHolder_ViewBinding(FullRoomCalendarAdapter.CloseRoomCalendarViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view found is not a TextView, so
    // a layout without all three ids fails at bind time.
    target.weekTv = Utils.findRequiredViewAsType(source, R.id.weekTv, "field 'weekTv'", TextView.class);
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.dateTv, "field 'dateTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.descTv, "field 'descTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullRoomCalendarAdapter.CloseRoomCalendarViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.weekTv = null;
    target.dateTv = null;
    target.descTv = null;
  }
}
