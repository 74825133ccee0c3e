/*
 * Binds four views of OrderListSearchActivity to its fields from a root view: the clear icon, the
 * keyword input, the pull-to-refresh result list and the list of past search keys. unbind sets
 * them back to null. The binder holds the activity only until unbind, and a second unbind throws
 * IllegalStateException.
 */
package com.ctrip.minotro.aphone.ui.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Hotel.MinoTro.R;
import com.android.common.pulltorefresh.library.PullToRefreshListView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class OrderListSearchActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
  private OrderListSearchActivity target;

  @UiThread
  public OrderListSearchActivity_ViewBinding(OrderListSearchActivity target) {
    // Falls back to the window's decor view as the root, so the lookups search the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderListSearchActivity_ViewBinding(OrderListSearchActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent or the view is not the stated class; the
    // quoted field name appears in that exception.
    target.mClearImg = Utils.findRequiredViewAsType(source, R.id.ic_delete, "field 'mClearImg'", ImageView.class);
    target.mSearchEText = Utils.findRequiredViewAsType(source, R.id.et_key_words, "field 'mSearchEText'", EditText.class);
    target.mPullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.order_search_listView, "field 'mPullToRefreshListView'", PullToRefreshListView.class);
    target.mOrderSearchHisKeysListView = Utils.findRequiredViewAsType(source, R.id.order_search_hiskeys_listview, "field 'mOrderSearchHisKeysListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
      if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 12297, new Class[]{}, Void.TYPE).isSupported) {

          return;
      }
    OrderListSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before nulling the fields ensures that any later unbind hits the
    // "already cleared" check.
    this.target = null;

    target.mClearImg = null;
    target.mSearchEText = null;
    target.mPullToRefreshListView = null;
    target.mOrderSearchHisKeysListView = null;
  }
}
