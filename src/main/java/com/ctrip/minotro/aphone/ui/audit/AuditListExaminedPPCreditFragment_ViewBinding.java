/*
 * Binds the PP fragment's recyclerView field in the ButterKnife style: the constructor finds the
 * view in the inflated layout, and unbind clears the field once.
 */
package com.ctrip.minotro.aphone.ui.audit;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import common.xrecyclerview.XRecyclerView;

public class AuditListExaminedPPCreditFragment_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;

  private AuditListExaminedPPCreditFragment target;

  @UiThread
  public AuditListExaminedPPCreditFragment_ViewBinding(AuditListExaminedPPCreditFragment target,
      View source) {
    this.target = target;

    // Throws if R.id.recycler_view is missing from the layout or is not an XRecyclerView, so the
    // error appears when the view is bound.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A static redirect hook can replace this method; if it reports the call as supported, the
    // field is left bound.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9773, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    AuditListExaminedPPCreditFragment target = this.target;
    // Calling unbind twice throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
