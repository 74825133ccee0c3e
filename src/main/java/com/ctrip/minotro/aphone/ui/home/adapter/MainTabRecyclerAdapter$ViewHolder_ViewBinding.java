/*
 * Binds and releases the two views of a main-tab grid cell holder. The constructor looks up the
 * title text and the badge icon by id in the inflated cell and stores them in the holder's fields.
 * unbind clears those fields and the stored target, so a second unbind call throws
 * IllegalStateException.
 */
package com.ctrip.minotro.aphone.ui.home.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Hotel.MinoTro.R;
import com.android.common.widget.bingoogolapple.badgeview.BGABadgeImageView;

public class MainTabRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MainTabRecyclerAdapter.ViewHolder target;

  @UiThread
  public MainTabRecyclerAdapter$ViewHolder_ViewBinding(MainTabRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails with an exception if the id is absent from the layout or the view is not
    // of the requested type.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'titleTv'", TextView.class);
    target.itemIcon = Utils.findRequiredViewAsType(source, R.id.item_icon, "field 'itemIcon'", BGABadgeImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainTabRecyclerAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so this guard makes unbinding a single-use step.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.itemIcon = null;
  }
}
