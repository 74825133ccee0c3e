/*
 * Wires the activity's pay button to payListener. The constructor finds the required needpay_txt
 * view in the source, keeps it, and installs a debouncing click listener that forwards to the
 * target. unbind clears the target and removes that listener, so the view stops calling into the
 * activity.
 */
package com.ctrip.minotro.aphone.ui.bill;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BillNeedPaySumDetailActivity_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;
  private BillNeedPaySumDetailActivity target;

  private View payButton;

  @UiThread
  public BillNeedPaySumDetailActivity_ViewBinding(BillNeedPaySumDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillNeedPaySumDetailActivity_ViewBinding(final BillNeedPaySumDetailActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.needpay_txt, "method 'payListener'");
    payButton = view;
    // The debouncing listener drops repeat clicks that arrive before its reset, so a quick double
    // tap calls payListener once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View clickedView) {
        if (PatchProxy.proxy(new Object[]{clickedView}, this, changeQuickRedirect, false, 7710,
            new Class[]{View.class}, void.class).isSupported) {
          return;
        }
        target.payListener();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7709, new Class[0], void.class).isSupported) {
      return;
    }
    BillNeedPaySumDetailActivity target = this.target;
    // A second unbind throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener also drops the anonymous class's captured reference to the activity.
    payButton.setOnClickListener(null);
    payButton = null;
  }
}
