/*
 * Gives typed access to the group order list screen: an app bar with toolbar, title, search image
 * and a menu button wrapped in a nested binding, plus a guide layout and a pull-to-refresh list.
 * inflate builds the layout and hands its root to bind. bind checks each required id in order and
 * either builds the instance or throws, naming the first missing id. Each method except
 * getRootLayout first lets the patch proxy supply a replacement result.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.android.common.pulltorefresh.library.PullToRefreshListView;
import com.google.android.material.appbar.AppBarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class GroupOrderListActivityBinding implements ViewBinding {
  /**
   * Shared static handed to every PatchProxy.proxy call in this class; it is never assigned here.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final CoordinatorLayout rootLayout;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout orderGuideLayout;

  @NonNull
  public final PullToRefreshListView orderListView;

  @NonNull
  public final ImageView orderSearch;

  @NonNull
  public final TextView title;

  /**
   * Nested binding that bind builds from the view with id titleBarMenuBtn, not from a view of this
   * name.
   */
  @NonNull
  public final HomeButtonBinding titleBarMenu;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private so that only bind creates instances. The argument order must match the call in bind,
   * which passes already-checked views.
   */
  private GroupOrderListActivityBinding(@NonNull CoordinatorLayout rootLayout,
      @NonNull AppBarLayout appBar, @NonNull LinearLayout orderGuideLayout,
      @NonNull PullToRefreshListView orderListView, @NonNull ImageView orderSearch,
      @NonNull TextView title, @NonNull HomeButtonBinding titleBarMenu, @NonNull Toolbar toolbar) {
    this.rootLayout = rootLayout;
    this.appBar = appBar;
    this.orderGuideLayout = orderGuideLayout;
    this.orderListView = orderListView;
    this.orderSearch = orderSearch;
    this.title = title;
    this.titleBarMenu = titleBarMenu;
    this.toolbar = toolbar;
  }

  @NonNull
  public CoordinatorLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // When the proxy reports isSupported, its result is returned in place of the root.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 980,
        new Class[0], View.class);
    if (result.isSupported) {
      return (View) result.result;
    }
    return getRootLayout();
  }

  @NonNull
  public static GroupOrderListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 977,
        new Class[]{LayoutInflater.class}, GroupOrderListActivityBinding.class);
    if (result.isSupported) {
      return (GroupOrderListActivityBinding) result.result;
    }
    // No parent is given, so the root gets no parent layout params and stays unattached.
    return GroupOrderListActivityBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static GroupOrderListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is boxed as Byte 1 or 0 so it fits the proxy's Object argument array.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)},
        null, changeQuickRedirect, true, 978, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        GroupOrderListActivityBinding.class);
    if (result.isSupported) {
      return (GroupOrderListActivityBinding) result.result;
    }
    // Parent only supplies layout params here; attaching is done separately below so bind receives
    // the layout root itself.
    View root = inflater.inflate(R.layout.group_order_list_activity, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return GroupOrderListActivityBinding.bind(root);
  }

  @NonNull
  public static GroupOrderListActivityBinding bind(@NonNull View rootView) {
    // A patched result skips every lookup below.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 979,
        new Class[]{View.class}, GroupOrderListActivityBinding.class);
    if (result.isSupported) {
      return (GroupOrderListActivityBinding) result.result;
    }
    // Stops at the first required view that is missing and reports its id.
    int id;
    // A failed lookup breaks out with id left at that view's id; for example, a missing
    // order_search leaves id as R.id.order_search for the report below.
    missingId: {
      // Checked first, so a missing app bar is reported even if later views are missing too.
      id = R.id.appbar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.layout_order_guide;
      LinearLayout orderGuideLayout = rootView.findViewById(id);
      if (orderGuideLayout == null) {
        break missingId;
      }

      id = R.id.order_listView;
      PullToRefreshListView orderListView = rootView.findViewById(id);
      if (orderListView == null) {
        break missingId;
      }

      id = R.id.order_search;
      ImageView orderSearch = rootView.findViewById(id);
      if (orderSearch == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleBarMenuBtn;
      // Fetched as a plain View because only the nested binding needs its concrete type.
      View titleBarMenuBtnView = rootView.findViewById(id);
      if (titleBarMenuBtnView == null) {
        break missingId;
      }
      // Runs only after the null check, and before toolbar is looked up.
      HomeButtonBinding titleBarMenuBtn = HomeButtonBinding.bind(titleBarMenuBtnView);

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView must be a CoordinatorLayout here, or the cast throws ClassCastException.
      return new GroupOrderListActivityBinding((CoordinatorLayout) rootView, appBar,
          orderGuideLayout, orderListView, orderSearch, title, titleBarMenuBtn, toolbar);
    }
    // Converts the failing numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
