/*
 * Binds the group home layout, exposing its CoordinatorLayout root, a history LinearLayout and
 * four TextViews as final fields. Callers inflate the layout or pass an existing root to bind.
 * bind looks up the five children in turn and either constructs the binding or throws a
 * NullPointerException naming the first id not found. Each public method first hands its arguments
 * to PatchProxy with the static changeQuickRedirect, and a supported proxy result replaces the
 * method's own work.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class GroupHomeActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Found under R.id.layout_history. Like every view field, it is non-null once bind returns.
   */
  @NonNull
  public final LinearLayout layoutHistory;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvOrder;

  @NonNull
  public final TextView tvTicket;

  private GroupHomeActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout layoutHistory, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tvOrder, @NonNull TextView tvTicket) {
    this.rootView = rootView;
    this.layoutHistory = layoutHistory;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvOrder = tvOrder;
    this.tvTicket = tvTicket;
  }

  @NonNull
  public CoordinatorLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static GroupHomeActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // This form delegates with no parent and no attaching unless a patch redirect supplies the
    // result.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 969, new Class[]{LayoutInflater.class}, GroupHomeActivityBinding.class);
    if (proxyResult.isSupported) {
      return (GroupHomeActivityBinding) proxyResult.result;
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupHomeActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is boxed as a Byte 1 or 0 for the proxy argument array.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 970, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, GroupHomeActivityBinding.class);
    if (proxyResult.isSupported) {
      return (GroupHomeActivityBinding) proxyResult.result;
    }
    // The layout is inflated detached and added by hand when requested, so parent must be non-null
    // if attachToParent is true.
    View root = inflater.inflate(R.layout.group_home_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupHomeActivityBinding bind(@NonNull View rootView) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 971, new Class[]{View.class}, GroupHomeActivityBinding.class);
    if (proxyResult.isSupported) {
      return (GroupHomeActivityBinding) proxyResult.result;
    }
    // id tracks the lookup in progress, so whatever it holds at a break is the missing view's id.
    int id;
    // The lookups run in a fixed order: layout_history, tv1, tv2, tv_order, tv_ticket. If tv2 is
    // absent, for example, the first two are found, the block breaks with id equal to R.id.tv2,
    // and tv_order and tv_ticket are never looked up.
    missingId: {
      id = R.id.layout_history;
      LinearLayout layoutHistory = rootView.findViewById(id);
      if (layoutHistory == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = rootView.findViewById(id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = rootView.findViewById(id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_order;
      TextView tvOrder = rootView.findViewById(id);
      if (tvOrder == null) {
        break missingId;
      }

      id = R.id.tv_ticket;
      TextView tvTicket = rootView.findViewById(id);
      if (tvTicket == null) {
        break missingId;
      }

      // Reached only when all five views exist. The cast throws if the root is not a
      // CoordinatorLayout.
      return new GroupHomeActivityBinding((CoordinatorLayout) rootView, layoutHistory, tv1, tv2,
          tvOrder, tvTicket);
    }
    // The name is resolved only on failure, giving a message that identifies the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    // The result is the same object getRootView returns, typed as View for the ViewBinding
    // interface.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 972, new Class[0], View.class);
    if (proxyResult.isSupported) {
      return (View) proxyResult.result;
    }
    return getRootView();
  }

  /**
   * One static value shared by all methods. It is passed on every PatchProxy call and stays null
   * until assigned.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
}
