/*
 * Binds a Holder row's ten child views by id and releases them on unbind, with the same shape as
 * the other row bindings. Unlike the CtripHolder and SupplierChattingHolder bindings, this one
 * casts the content view to IMTextView. A layout whose content_tv is a plain TextView therefore
 * fails to bind here. The binding keeps its target from construction until the single allowed
 * unbind.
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
import com.chat.widget.IMTextView;
import com.ctrip.ebk.ui.EbkRoundImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MessageHolderManage$Holder_ViewBinding implements Unbinder {
  /**
   * Patch hook consulted at the top of unbind.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  private MessageHolderManage.Holder target;

  @UiThread
  public MessageHolderManage$Holder_ViewBinding(MessageHolderManage.Holder target, View source) {
    this.target = target;

    target.iconImageView = Utils.findRequiredViewAsType(source, R.id.iv_iconSrc, "field 'iconImageView'", EbkRoundImageView.class);
    // The IMTextView cast is checked at bind time, so a mismatched content view fails when the row
    // is created, not when it is first used.
    target.contentTv = Utils.findRequiredViewAsType(source, com.android.common.feekbacklibrary.R.id.content_tv, "field 'contentTv'", IMTextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.topTag = Utils.findRequiredViewAsType(source, R.id.top_tag, "field 'topTag'", TextView.class);
    target.clientStatusTag = Utils.findRequiredViewAsType(source, R.id.client_status_tag, "field 'clientStatusTag'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, ctrip.android.tools.R.id.title_tv, "field 'titleTv'", TextView.class);
    target.unreadTv = Utils.findRequiredViewAsType(source, R.id.unread_tv, "field 'unreadTv'", TextView.class);
    target.iconLayout = Utils.findRequiredViewAsType(source, R.id.icon_layout, "field 'iconLayout'", RelativeLayout.class);
    target.itemView = Utils.findRequiredViewAsType(source, R.id.item_rl, "field 'itemView'", RelativeLayout.class);
    // No cast is applied to the separator, so any View type is accepted for line_supplier.
    target.lineSupplier = Utils.findRequiredView(source, R.id.line_supplier, "field 'lineSupplier'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Returns early, leaving every field as bound, when the patch proxy handles the call.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12096, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    MessageHolderManage.Holder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before the fields are cleared makes any later unbind hit the
    // exception above.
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
