/*
 * Connects a CtripHolder row to the views in its inflated layout and later disconnects it,
 * following the Butter Knife Unbinder contract. The constructor looks up each child of source by
 * resource id and writes it straight into the holder's package-visible fields. unbind reverses
 * this by setting the same ten fields back to null. Each binding object serves one holder: once
 * unbind has run, its target is gone and a second call fails.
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

public class MessageHolderManage$CtripHolder_ViewBinding implements Unbinder {
  /**
   * Static hook that PatchProxy reads at the top of unbind. When it yields a supported result, the
   * method body is skipped.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  private MessageHolderManage.CtripHolder target;

  @UiThread
  public MessageHolderManage$CtripHolder_ViewBinding(MessageHolderManage.CtripHolder target,
                                                     View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent from source or the view
    // found is of another type. A layout lacking any of these ten ids therefore cannot be bound.
    target.iconImageView = Utils.findRequiredViewAsType(source, R.id.iv_iconSrc, "field 'iconImageView'", EbkRoundImageView.class);
    // contentTv and titleTv use ids from other modules' R classes, so the row layout has to carry
    // views with those ids.
    target.contentTv = Utils.findRequiredViewAsType(source, com.android.common.feekbacklibrary.R.id.content_tv, "field 'contentTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.topTag = Utils.findRequiredViewAsType(source, R.id.top_tag, "field 'topTag'", TextView.class);
    target.clientStatusTag = Utils.findRequiredViewAsType(source, R.id.client_status_tag, "field 'clientStatusTag'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, ctrip.android.tools.R.id.title_tv, "field 'titleTv'", TextView.class);
    target.unreadTv = Utils.findRequiredViewAsType(source, R.id.unread_tv, "field 'unreadTv'", TextView.class);
    target.iconLayout = Utils.findRequiredViewAsType(source, R.id.icon_layout, "field 'iconLayout'", RelativeLayout.class);
    target.itemView = Utils.findRequiredViewAsType(source, R.id.item_rl, "field 'itemView'", RelativeLayout.class);
    // lineSupplier is bound as a plain View, so no type check is made for it.
    target.lineSupplier = Utils.findRequiredView(source, R.id.line_supplier, "field 'lineSupplier'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // When the patch proxy reports the call as handled, return before touching any field.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12089, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    MessageHolderManage.CtripHolder target = this.target;
    // Because target is cleared right after this check, a repeated unbind throws here instead of
    // running the teardown twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconImageView = null;
    target.contentTv = null;
    target.timeTv = null;
    target.topTag = null;
    target.clientStatusTag = null;
    target.titleTv = null;
    target.unreadTv = null;
    target.iconLayout = null;
    target.itemView = null;
    target.lineSupplier = null;
  }
}
