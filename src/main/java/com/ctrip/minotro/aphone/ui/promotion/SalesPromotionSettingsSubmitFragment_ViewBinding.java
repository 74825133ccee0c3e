/*
 * Finds the fragment's recycler view in the given root and assigns it to the fragment. On unbind
 * it clears that field, and a second unbind throws because the target reference is nulled first.
 */
package com.ctrip.minotro.aphone.ui.promotion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Hotel.MinoTro.R;

import common.xrecyclerview.XRecyclerView;

public class SalesPromotionSettingsSubmitFragment_ViewBinding implements Unbinder {
  private SalesPromotionSettingsSubmitFragment target;

  @UiThread
  public SalesPromotionSettingsSubmitFragment_ViewBinding(
      SalesPromotionSettingsSubmitFragment target, View source) {
    this.target = target;

    // Fails with an error naming the field when the view is missing or is not an XRecyclerView.
    target.xRecyclerView = Utils.findRequiredViewAsType(source, R.id.xRecyclerView, "field 'xRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesPromotionSettingsSubmitFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.xRecyclerView = null;
  }
}
