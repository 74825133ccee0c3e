/*
 * Fills a HolderCompleteHeader's arrow, hint and container fields from its layout and clears them
 * again on unbind, in the Butter Knife Unbinder style. Binding happens once in the constructor.
 * unbind may succeed only once per instance.
 */
package com.ctrip.minotro.aphone.ui.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MessageHolderManage$HolderCompleteHeader_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;
  private MessageHolderManage.HolderCompleteHeader target;

  @UiThread
  public MessageHolderManage$HolderCompleteHeader_ViewBinding(
      MessageHolderManage.HolderCompleteHeader target, View source) {
    this.target = target;

    // Each of the three lookups throws, naming the quoted field, when its id is missing or points
    // at a view of another type.
    target.expandArrow = Utils.findRequiredViewAsType(source, R.id.iv_expand_arrow, "field 'expandArrow'", ImageView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.llComplete = Utils.findRequiredViewAsType(source, R.id.ll_complete, "field 'llComplete'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Skips the manual teardown, leaving the fields bound, when the patch proxy reports it handled
    // the call.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12095, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    MessageHolderManage.HolderCompleteHeader target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expandArrow = null;
    target.tvHint = null;
    target.llComplete = null;
  }
}
