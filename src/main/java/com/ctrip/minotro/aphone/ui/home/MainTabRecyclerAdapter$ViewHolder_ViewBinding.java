/*
 * Connects a MainTabRecyclerAdapter.ViewHolder to its layout: the constructor looks up the title
 * TextView and the badge icon by id inside the source view and stores them in the holder's fields,
 * and unbind sets them back to null so the holder no longer points at those views.
 */
package com.ctrip.minotro.aphone.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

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

    target.titleTv = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'titleTv'", TextView.class);
    target.itemIcon = Utils.findRequiredViewAsType(source, R.id.item_icon, "field 'itemIcon'", BGABadgeImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainTabRecyclerAdapter.ViewHolder target = this.target;
    // unbind works once per binding, because target is cleared just below; a second call finds
    // null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.itemIcon = null;
  }
}
