/*
 * Binds the fragment's recyclerView field to the inflated layout in the ButterKnife style: the
 * constructor looks the view up, and unbind clears it once.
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

public class AuditListExaminedFragment_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;

  private AuditListExaminedFragment target;

  @UiThread
  public AuditListExaminedFragment_ViewBinding(AuditListExaminedFragment target, View source) {
    this.target = target;

    // Throws if the layout has no R.id.recycler_view of type XRecyclerView, so a mismatch shows up
    // at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A static redirect hook can take over unbind; when it reports the call as supported, nothing
    // below runs.
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9760, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    AuditListExaminedFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
