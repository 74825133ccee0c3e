/*
 * Assigns the five view fields of a promotion list row holder by finding them by id under the row
 * view, and nulls them all on unbind so the holder stops pointing at those views.
 */
package com.ctrip.minotro.aphone.ui.promotion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Hotel.MinoTro.R;

public class SalesPromotionListRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SalesPromotionListRecyclerAdapter.ViewHolder target;

  @UiThread
  public SalesPromotionListRecyclerAdapter$ViewHolder_ViewBinding(SalesPromotionListRecyclerAdapter.ViewHolder target, View source) {
    this.target = target;

    // detailsView, delView and tagIconView are kept as plain View, as the adapter only changes
    // their visibility or click listener.
    target.detailsView = Utils.findRequiredView(source, R.id.detailsView, "field 'detailsView'");
    target.detailsDescTv = Utils.findRequiredViewAsType(source, R.id.detailsDescTv, "field 'detailsDescTv'", TextView.class);
    target.roomNameTv = Utils.findRequiredViewAsType(source, R.id.roomNameTv, "field 'roomNameTv'", TextView.class);
    target.delView = Utils.findRequiredView(source, R.id.delView, "field 'delView'");
    target.tagIconView = Utils.findRequiredView(source, R.id.tagIconView, "field 'tagIconView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesPromotionListRecyclerAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, because the first call cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailsView = null;
    target.detailsDescTv = null;
    target.roomNameTv = null;
    target.delView = null;
    target.tagIconView = null;
  }
}
