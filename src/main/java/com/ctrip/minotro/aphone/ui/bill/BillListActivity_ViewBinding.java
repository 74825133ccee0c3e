/*
 * Binder for BillListActivity. The constructor finds the required tab layout in the source view
 * and assigns it to the activity's field, and unbind clears that field. The one-argument
 * constructor uses the window's decor view as the source.
 */
package com.ctrip.minotro.aphone.ui.bill;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.common.R;
import com.google.android.material.tabs.TabLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BillListActivity_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;
  private BillListActivity target;

  @UiThread
  public BillListActivity_ViewBinding(BillListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillListActivity_ViewBinding(BillListActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7700, new Class[0], void.class).isSupported) {
      return;
    }
    BillListActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
  }
}
