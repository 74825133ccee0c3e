/*
 * Binds three views of OrderListActivity (the filter bar, the filters container and the mask
 * layer) to its fields from a root view, and sets them back to null on unbind. The binder keeps
 * the activity until unbind, and a second unbind throws.
 */
package com.ctrip.minotro.aphone.ui.order;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OrderListActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
  private OrderListActivity target;

  @UiThread
  public OrderListActivity_ViewBinding(OrderListActivity target) {
    // With no explicit root, the activity window's decor view is used, so any view in the whole
    // window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderListActivity_ViewBinding(OrderListActivity target, View source) {
    this.target = target;

    // The lookup throws if the id is missing or the view has the wrong type; the quoted text names
    // the field in that error message.
    target.orderListFilterLayout = Utils.findRequiredViewAsType(source, R.id.order_list_filter_layout, "field 'orderListFilterLayout'", LinearLayout.class);
    target.filtersContainerLayout = Utils.findRequiredViewAsType(source, R.id.filtersContainer_layout, "field 'filtersContainerLayout'", FrameLayout.class);
    target.maskLayer = Utils.findRequiredView(source, R.id.maskLayer_bg, "field 'maskLayer'");
  }

  @Override
  @CallSuper
  public void unbind() {
      if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 12258, new Class[]{}, Void.TYPE).isSupported) {

          return;
      }
    OrderListActivity target = this.target;
    // Clearing the target first makes a second unbind fail at once instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderListFilterLayout = null;
    target.filtersContainerLayout = null;
    target.maskLayer = null;
  }
}
