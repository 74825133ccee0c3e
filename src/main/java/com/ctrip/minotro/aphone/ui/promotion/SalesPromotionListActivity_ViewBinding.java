/*
 * Assigns the activity's reset button and recycler view by finding them by id under a source view,
 * which for the one-argument constructor is the window's decor view, and nulls both fields on
 * unbind.
 */
package com.ctrip.minotro.aphone.ui.promotion;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Hotel.MinoTro.R;

import common.xrecyclerview.XRecyclerView;

public class SalesPromotionListActivity_ViewBinding implements Unbinder {
  private SalesPromotionListActivity target;

  @UiThread
  public SalesPromotionListActivity_ViewBinding(SalesPromotionListActivity target) {
    // Runs the lookups against the whole window, so the content view has to be in place first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SalesPromotionListActivity_ViewBinding(SalesPromotionListActivity target, View source) {
    this.target = target;

    target.resetBtn = Utils.findRequiredViewAsType(source, R.id.resetBtn, "field 'resetBtn'", Button.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesPromotionListActivity target = this.target;
    // A second unbind throws, since the target reference was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.resetBtn = null;
    target.recyclerView = null;
  }
}
