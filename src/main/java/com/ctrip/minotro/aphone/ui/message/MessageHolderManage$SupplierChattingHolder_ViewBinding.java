/*
 * Wires a SupplierChattingHolder to the ten views of its row layout and later detaches them, as a
 * Butter Knife Unbinder. The lookups happen once, in the constructor, and write directly into the
 * holder's fields. unbind nulls exactly those fields and forgets the holder. Here content_tv is
 * bound as a plain TextView, matching the field type declared in SupplierChattingHolder.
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

public class MessageHolderManage$SupplierChattingHolder_ViewBinding implements Unbinder {
  /**
   * Static patch hook checked before unbind runs its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  private MessageHolderManage.SupplierChattingHolder target;

  @UiThread
  public MessageHolderManage$SupplierChattingHolder_ViewBinding(
      MessageHolderManage.SupplierChattingHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, when source has no view with the id or the view
    // is not of the requested class.
    target.iconImageView = Utils.findRequiredViewAsType(source, R.id.iv_iconSrc, "field 'iconImageView'", EbkRoundImageView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, com.android.common.feekbacklibrary.R.id.content_tv, "field 'contentTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.topTag = Utils.findRequiredViewAsType(source, R.id.top_tag, "field 'topTag'", TextView.class);
    target.clientStatusTag = Utils.findRequiredViewAsType(source, R.id.client_status_tag, "field 'clientStatusTag'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, ctrip.android.tools.R.id.title_tv, "field 'titleTv'", TextView.class);
    target.unreadTv = Utils.findRequiredViewAsType(source, R.id.unread_tv, "field 'unreadTv'", TextView.class);
    target.iconLayout = Utils.findRequiredViewAsType(source, R.id.icon_layout, "field 'iconLayout'", RelativeLayout.class);
    target.itemView = Utils.findRequiredViewAsType(source, R.id.item_rl, "field 'itemView'", RelativeLayout.class);
    // The separator is taken as a bare View with no cast check.
    target.lineSupplier = Utils.findRequiredView(source, R.id.line_supplier, "field 'lineSupplier'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Leaves all bindings in place when the patch proxy reports it handled the call.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12100, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    MessageHolderManage.SupplierChattingHolder target = this.target;
    // Calling unbind twice is an error: the first call leaves target null and the second throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field assignments, so the holder is no longer reachable from this binding
    // even mid-teardown.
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
