/*
 * Binds the order-list screen layout to typed view references, so callers reach its views through
 * fields instead of looking them up. Both inflate overloads end in bind, and bind is the only
 * caller of the private constructor. bind looks up each required view under the root and stops at
 * the first missing id, throwing a NullPointerException that names it. Every public method first
 * calls PatchProxy.proxy with the shared changeQuickRedirect field. When the returned result
 * reports isSupported, the method returns that result and skips its own body.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.ctrip.minotro.aphone.view.BackButton;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class OrderActivityOrderListBinding implements ViewBinding {
  /**
   * Static and shared by all instances; every PatchProxy.proxy call in this class receives it, and
   * while the proxy returns an unsupported result each method runs its own body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final CoordinatorLayout rootLayout;

  @NonNull
  public final FrameLayout allOrderFrame;

  @NonNull
  public final LinearLayout orderTypeContainer;

  @NonNull
  public final TextView orderTypeCountText;

  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final TextView orderStatusText;

  @NonNull
  public final TextView orderStatusCountText;

  @NonNull
  public final TextView orderStatusTitleText;

  @NonNull
  public final LinearLayout orderListContainer;

  @NonNull
  public final LinearLayout collapsingLayout;

  @NonNull
  public final AppCompatImageView filterIconImage;

  @NonNull
  public final Button filterButton;

  @NonNull
  public final LinearLayout filterContainer;

  @NonNull
  public final LinearLayout filterTypeContainer;

  @NonNull
  public final LinearLayout filterDateContainer;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final RecyclerView orderRecyclerView;

  @NonNull
  public final TextView emptyOrderText;

  @NonNull
  public final RecyclerView filterRecyclerView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final LinearLayout tabContainer;

  @NonNull
  public final TextView countText;

  @NonNull
  public final CardView searchCard;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatImageView arrowIcon;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final BackButton backButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout unArriveOrderFrame;

  @NonNull
  public final FrameLayout unProcessOrderFrame;

  /**
   * Only bind calls this, after every lookup has succeeded; the argument order at the call in bind
   * must match this parameter list one for one, since several neighbouring parameters share a type
   * and a swap would still compile.
   */
  private OrderActivityOrderListBinding(@NonNull CoordinatorLayout rootLayout,
      @NonNull FrameLayout allOrderFrame, @NonNull LinearLayout orderTypeContainer,
      @NonNull TextView orderTypeCountText, @NonNull LinearLayout searchContainer,
      @NonNull TextView orderStatusText, @NonNull TextView orderStatusCountText,
      @NonNull TextView orderStatusTitleText, @NonNull LinearLayout orderListContainer,
      @NonNull LinearLayout collapsingLayout, @NonNull AppCompatImageView filterIconImage,
      @NonNull Button filterButton, @NonNull LinearLayout filterContainer,
      @NonNull LinearLayout filterTypeContainer, @NonNull LinearLayout filterDateContainer,
      @NonNull LinearLayout filterLayout, @NonNull RecyclerView orderRecyclerView,
      @NonNull TextView emptyOrderText, @NonNull RecyclerView filterRecyclerView,
      @NonNull AppBarLayout appBarLayout, @NonNull LinearLayout tabContainer,
      @NonNull TextView countText, @NonNull CardView searchCard, @NonNull TextView titleText,
      @NonNull AppCompatImageView arrowIcon, @NonNull LinearLayout contentLayout,
      @NonNull TextView noteText, @NonNull TextView hintText, @NonNull TabLayout tabLayout,
      @NonNull BackButton backButton, @NonNull Toolbar toolbar,
      @NonNull FrameLayout unArriveOrderFrame, @NonNull FrameLayout unProcessOrderFrame) {
    this.rootLayout = rootLayout;
    this.allOrderFrame = allOrderFrame;
    this.orderTypeContainer = orderTypeContainer;
    this.orderTypeCountText = orderTypeCountText;
    this.searchContainer = searchContainer;
    this.orderStatusText = orderStatusText;
    this.orderStatusCountText = orderStatusCountText;
    this.orderStatusTitleText = orderStatusTitleText;
    this.orderListContainer = orderListContainer;
    this.collapsingLayout = collapsingLayout;
    this.filterIconImage = filterIconImage;
    this.filterButton = filterButton;
    this.filterContainer = filterContainer;
    this.filterTypeContainer = filterTypeContainer;
    this.filterDateContainer = filterDateContainer;
    this.filterLayout = filterLayout;
    this.orderRecyclerView = orderRecyclerView;
    this.emptyOrderText = emptyOrderText;
    this.filterRecyclerView = filterRecyclerView;
    this.appBarLayout = appBarLayout;
    this.tabContainer = tabContainer;
    this.countText = countText;
    this.searchCard = searchCard;
    this.titleText = titleText;
    this.arrowIcon = arrowIcon;
    this.contentLayout = contentLayout;
    this.noteText = noteText;
    this.hintText = hintText;
    this.tabLayout = tabLayout;
    this.backButton = backButton;
    this.toolbar = toolbar;
    this.unArriveOrderFrame = unArriveOrderFrame;
    this.unProcessOrderFrame = unProcessOrderFrame;
  }

  @NonNull
  public CoordinatorLayout getRootLayout() {
    // Returns the typed root directly, without the PatchProxy check that getRoot performs.
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Passes this instance with the static flag false, unlike the static factories below, which
    // pass null and true.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1308, new Class[0], View.class);
    if (proxyResult.isSupported) {
      return (View) proxyResult.result;
    }

    return getRootLayout();
  }

  @NonNull
  public static OrderActivityOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1305, new Class[]{LayoutInflater.class}, OrderActivityOrderListBinding.class);
    if (proxyResult.isSupported) {
      return (OrderActivityOrderListBinding) proxyResult.result;
    }

    // Delegates with no parent and attachToParent false, so the returned root has no parent and no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderActivityOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The boolean argument is boxed as a Byte holding 1 or 0 in the argument array, while the type
    // array still declares boolean.class.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1306, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, OrderActivityOrderListBinding.class);
    if (proxyResult.isSupported) {
      return (OrderActivityOrderListBinding) proxyResult.result;
    }

    // Inflating with attach set to false lets a non-null parent supply layout params without
    // adding the view; the add happens just below instead.
    View root = inflater.inflate(R.layout.order_activity_order_list, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since this call is made on parent
      // directly.
      parent.addView(root);
    }
    // bind throws if the inflated layout lacks any required id, so a caller gets either a fully
    // populated binding or an exception.
    return bind(root);
  }

  @NonNull
  public static OrderActivityOrderListBinding bind(@NonNull View rootView) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1307, new Class[]{View.class}, OrderActivityOrderListBinding.class);
    if (proxyResult.isSupported) {
      return (OrderActivityOrderListBinding) proxyResult.result;
    }

    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // A break from any null check skips the return and lands on the throw below, with id still
    // holding the failed lookup. Lookups run in a fixed order, so only the first missing view is
    // reported: if filter_button and toolbar are both absent, the break after the filter_button
    // lookup leaves id at R.id.filter_button and the message names that one.
    missingId: {
      id = R.id.allOrder_fl;
      // findViewById searches rootView and its descendants. If a view with this id exists but has
      // a different class, the cast throws ClassCastException rather than reaching the null check.
      FrameLayout allOrderFrame = (FrameLayout) rootView.findViewById(R.id.allOrder_fl);
      if (allOrderFrame == null) {
        break missingId;
      }

      id = R.id.order_type_container;
      LinearLayout orderTypeContainer = (LinearLayout) rootView.findViewById(R.id.order_type_container);
      if (orderTypeContainer == null) {
        break missingId;
      }

      id = R.id.order_type_count_text;
      TextView orderTypeCountText = (TextView) rootView.findViewById(R.id.order_type_count_text);
      if (orderTypeCountText == null) {
        break missingId;
      }

      id = R.id.search_container;
      LinearLayout searchContainer = (LinearLayout) rootView.findViewById(R.id.search_container);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.order_status_text;
      TextView orderStatusText = (TextView) rootView.findViewById(R.id.order_status_text);
      if (orderStatusText == null) {
        break missingId;
      }

      id = R.id.order_status_count_text;
      TextView orderStatusCountText = (TextView) rootView.findViewById(R.id.order_status_count_text);
      if (orderStatusCountText == null) {
        break missingId;
      }

      id = R.id.order_status_title_text;
      TextView orderStatusTitleText = (TextView) rootView.findViewById(R.id.order_status_title_text);
      if (orderStatusTitleText == null) {
        break missingId;
      }

      id = R.id.order_list_container;
      LinearLayout orderListContainer = (LinearLayout) rootView.findViewById(R.id.order_list_container);
      if (orderListContainer == null) {
        break missingId;
      }

      id = R.id.collapsingLayout;
      LinearLayout collapsingLayout = (LinearLayout) rootView.findViewById(R.id.collapsingLayout);
      if (collapsingLayout == null) {
        break missingId;
      }

      id = R.id.filter_icon_image;
      AppCompatImageView filterIconImage = (AppCompatImageView) rootView.findViewById(R.id.filter_icon_image);
      if (filterIconImage == null) {
        break missingId;
      }

      id = R.id.filter_button;
      Button filterButton = (Button) rootView.findViewById(R.id.filter_button);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.filter_container;
      LinearLayout filterContainer = (LinearLayout) rootView.findViewById(R.id.filter_container);
      if (filterContainer == null) {
        break missingId;
      }

      id = R.id.filter_type_container;
      LinearLayout filterTypeContainer = (LinearLayout) rootView.findViewById(R.id.filter_type_container);
      if (filterTypeContainer == null) {
        break missingId;
      }

      id = R.id.filter_date_container;
      LinearLayout filterDateContainer = (LinearLayout) rootView.findViewById(R.id.filter_date_container);
      if (filterDateContainer == null) {
        break missingId;
      }

      id = R.id.filter_ll;
      LinearLayout filterLayout = (LinearLayout) rootView.findViewById(R.id.filter_ll);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.order_recyclerView;
      RecyclerView orderRecyclerView = (RecyclerView) rootView.findViewById(R.id.order_recyclerView);
      if (orderRecyclerView == null) {
        break missingId;
      }

      id = R.id.empty_order_text;
      TextView emptyOrderText = (TextView) rootView.findViewById(R.id.empty_order_text);
      if (emptyOrderText == null) {
        break missingId;
      }

      id = R.id.filter_recyclerView;
      RecyclerView filterRecyclerView = (RecyclerView) rootView.findViewById(R.id.filter_recyclerView);
      if (filterRecyclerView == null) {
        break missingId;
      }

      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.tab_container;
      LinearLayout tabContainer = (LinearLayout) rootView.findViewById(R.id.tab_container);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = (TextView) rootView.findViewById(R.id.count_text);
      if (countText == null) {
        break missingId;
      }

      id = R.id.search_card;
      CardView searchCard = (CardView) rootView.findViewById(R.id.search_card);
      if (searchCard == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) rootView.findViewById(R.id.title_text);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.arrow_icon;
      AppCompatImageView arrowIcon = (AppCompatImageView) rootView.findViewById(R.id.arrow_icon);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = (LinearLayout) rootView.findViewById(R.id.content_layout);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.note_text;
      TextView noteText = (TextView) rootView.findViewById(R.id.note_text);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = (TextView) rootView.findViewById(R.id.hint_text);
      if (hintText == null) {
        break missingId;
      }

      // This id comes from com.android.common.R, not the app's own R, so the layout must contain a
      // view carrying that resource's id.
      id = com.android.common.R.id.tab_layout;
      TabLayout tabLayout = (TabLayout) rootView.findViewById(com.android.common.R.id.tab_layout);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleBarBackBtn;
      BackButton backButton = (BackButton) rootView.findViewById(R.id.titleBarBackBtn);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.unArriveOrder_fl;
      FrameLayout unArriveOrderFrame = (FrameLayout) rootView.findViewById(R.id.unArriveOrder_fl);
      if (unArriveOrderFrame == null) {
        break missingId;
      }

      id = R.id.unProcessOrder_fl;
      FrameLayout unProcessOrderFrame = (FrameLayout) rootView.findViewById(R.id.unProcessOrder_fl);
      if (unProcessOrderFrame == null) {
        break missingId;
      }

      // The root itself is cast only here, after all lookups pass; a root view that is not a
      // CoordinatorLayout fails with ClassCastException at this point.
      return new OrderActivityOrderListBinding((CoordinatorLayout) rootView, allOrderFrame,
          orderTypeContainer, orderTypeCountText, searchContainer, orderStatusText,
          orderStatusCountText, orderStatusTitleText, orderListContainer, collapsingLayout,
          filterIconImage, filterButton, filterContainer, filterTypeContainer, filterDateContainer,
          filterLayout, orderRecyclerView, emptyOrderText, filterRecyclerView, appBarLayout,
          tabContainer, countText, searchCard, titleText, arrowIcon, contentLayout, noteText,
          hintText, tabLayout, backButton, toolbar, unArriveOrderFrame, unProcessOrderFrame);
    }
    // getResourceName returns the full "package:type/entry" name, so the message identifies the
    // exact resource; it throws Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
