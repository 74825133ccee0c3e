/*
 * Binds nine view fields of a recycler row holder to views found by id in the row layout, and
 * clears them again later. The constructor must run first, with the row's root view. After that,
 * unbind releases every field and can succeed only once, because the stored target also serves as
 * the already-cleared flag.
 */
package com.ctrip.minotro.aphone.ui.message;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Hotel.MinoTro.R;
import com.ctrip.ebk.ui.EbkRoundImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CompletedMessageRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Hot-patch hook that PatchProxy reads in unbind; while it is null, the method body runs as
   * written.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  private CompletedMessageRecyclerAdapter.ViewHolder target;

  @UiThread
  public CompletedMessageRecyclerAdapter$ViewHolder_ViewBinding(
      CompletedMessageRecyclerAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup searches the row's view tree for the id and casts the view to the given class.
    // It throws, quoting the field name, when the id is missing or the view is of another type.
    target.iconLayout = Utils.findRequiredViewAsType(source, R.id.icon_layout, "field 'iconLayout'", RelativeLayout.class);
    target.iconImageView = Utils.findRequiredViewAsType(source, R.id.iconSrc_img, "field 'iconImageView'", EbkRoundImageView.class);
    target.unreadTv = Utils.findRequiredViewAsType(source, R.id.unread_tv, "field 'unreadTv'", TextView.class);
    // This id, and the one for contentTv, come from other modules' R classes, so the row layout
    // must still contain both ids or the lookup throws.
    target.titleTv = Utils.findRequiredViewAsType(source, ctrip.android.tools.R.id.title_tv, "field 'titleTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, com.android.common.feekbacklibrary.R.id.content_tv, "field 'contentTv'", TextView.class);
    target.emptyTv = Utils.findRequiredViewAsType(source, R.id.empty_tv, "field 'emptyTv'", TextView.class);
    target.clientTab = Utils.findRequiredViewAsType(source, R.id.client_tab, "field 'clientTab'", TextView.class);
    target.clientStatusTag = Utils.findRequiredViewAsType(source, R.id.client_status_tag, "field 'clientStatusTag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    if (PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,11851,new Class[0],Void.TYPE).isSupported) return;

    CompletedMessageRecyclerAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconLayout = null;
    target.iconImageView = null;
    target.unreadTv = null;
    target.titleTv = null;
    target.timeTv = null;
    target.contentTv = null;
    target.emptyTv = null;
    target.clientTab = null;
    target.clientStatusTag = null;
  }
}
