/*
 * Looks up the row's two view fields in the given item view and assigns them to the holder, then
 * nulls them on unbind. The target is held only between construction and unbind.
 */
package com.ctrip.minotro.aphone.ui.promotion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Hotel.MinoTro.R;

public class SalesPromotionSettingsSubmitFragment$ViewHolder_ViewBinding implements Unbinder {
  private SalesPromotionSettingsSubmitFragment.ViewHolder target;

  @UiThread
  public SalesPromotionSettingsSubmitFragment$ViewHolder_ViewBinding(
      SalesPromotionSettingsSubmitFragment.ViewHolder target, View source) {
    this.target = target;

    // The quoted field name is used in the error message when no view with this id exists in the
    // source.
    target.tagIconView = Utils.findRequiredView(source, R.id.tagIconView, "field 'tagIconView'");
    target.roomNameTv = Utils.findRequiredViewAsType(source, R.id.roomNameTv, "field 'roomNameTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesPromotionSettingsSubmitFragment.ViewHolder target = this.target;
    // Because the target reference is cleared on the next line, a second call to unbind throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tagIconView = null;
    target.roomNameTv = null;
  }
}
