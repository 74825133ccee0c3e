/*
 * Gives typed access to 24 views of the order_list_activity layout, whose root is a
 * CoordinatorLayout. inflate inflates the layout, attaches it to the parent by hand when asked,
 * and passes the root to bind. bind looks up every view in a fixed order inside a labelled block.
 * The first missing view breaks out to a NullPointerException carrying that view's resource name;
 * otherwise the private constructor stores every view, so no field of a returned binding is null.
 * Every public method except getRootView first gives PatchProxy the chance to return a patched
 * result instead.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.android.common.pulltorefresh.library.PullToRefreshListView;
import com.ctrip.minotro.aphone.view.BackButton;
import com.google.android.material.tabs.TabLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class OrderListActivityBinding implements ViewBinding {
  /**
   * Static hook handed to each PatchProxy.proxy call below; a supported result short-circuits the
   * calling method.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Set from the view given to bind after a cast to CoordinatorLayout, so the layout root must be
   * of that class.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * headerLayout, headerText, channelFilterItemTv and filterButton are found through literal int
   * ids rather than R.id constants; bind succeeds only while those ints match the ids in the
   * inflated layout.
   */
  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView channelFilterElongTv;

  @NonNull
  public final TextView channelFilterItemTv;

  @NonNull
  public final LinearLayout channelFilterLayout;

  @NonNull
  public final LinearLayout dateFilterContent;

  @NonNull
  public final LinearLayout dateFilterLayout;

  @NonNull
  public final LinearLayout datePanelLayout;

  @NonNull
  public final LinearLayout durationLayout;

  @NonNull
  public final Button filterButton;

  @NonNull
  public final LinearLayoutCompat filterPanelLayout;

  @NonNull
  public final FrameLayout filtersContainer;

  @NonNull
  public final AppCompatImageView durationArrow;

  /**
   * Typed as plain View, so any view class that carries the maskLayer_bg id satisfies bind.
   */
  @NonNull
  public final View maskLayer;

  @NonNull
  public final LinearLayout orderDateLimitLayout;

  @NonNull
  public final LinearLayout orderListFilterLayout;

  /**
   * findViewById is generic and its result is cast on assignment, so a view of another class under
   * order_listView causes a ClassCastException in bind rather than the missing-view exception.
   */
  @NonNull
  public final PullToRefreshListView orderListView;

  @NonNull
  public final LinearLayout orderSearchBg;

  @NonNull
  public final LinearLayout orderStatusLimitLayout;

  @NonNull
  public final LinearLayout orderTypeLimitLayout;

  /**
   * Looked up through the id class of the com.android.common module, not this app's R, so the
   * layout must use that module's tab_layout id.
   */
  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final BackButton titleBarBackButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView durationTv;

  /**
   * Private; bind calls it only after all 24 lookups have returned a view, in the same order as
   * these parameters.
   */
  private OrderListActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LinearLayout headerLayout, @NonNull TextView headerText,
      @NonNull TextView channelFilterElongTv, @NonNull TextView channelFilterItemTv,
      @NonNull LinearLayout channelFilterLayout, @NonNull LinearLayout dateFilterContent,
      @NonNull LinearLayout dateFilterLayout, @NonNull LinearLayout datePanelLayout,
      @NonNull LinearLayout durationLayout, @NonNull Button filterButton,
      @NonNull LinearLayoutCompat filterPanelLayout, @NonNull FrameLayout filtersContainer,
      @NonNull AppCompatImageView durationArrow, @NonNull View maskLayer,
      @NonNull LinearLayout orderDateLimitLayout, @NonNull LinearLayout orderListFilterLayout,
      @NonNull PullToRefreshListView orderListView, @NonNull LinearLayout orderSearchBg,
      @NonNull LinearLayout orderStatusLimitLayout, @NonNull LinearLayout orderTypeLimitLayout,
      @NonNull TabLayout tabLayout, @NonNull BackButton titleBarBackButton,
      @NonNull Toolbar toolbar, @NonNull TextView durationTv) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.headerText = headerText;
    this.channelFilterElongTv = channelFilterElongTv;
    this.channelFilterItemTv = channelFilterItemTv;
    this.channelFilterLayout = channelFilterLayout;
    this.dateFilterContent = dateFilterContent;
    this.dateFilterLayout = dateFilterLayout;
    this.datePanelLayout = datePanelLayout;
    this.durationLayout = durationLayout;
    this.filterButton = filterButton;
    this.filterPanelLayout = filterPanelLayout;
    this.filtersContainer = filtersContainer;
    this.durationArrow = durationArrow;
    this.maskLayer = maskLayer;
    this.orderDateLimitLayout = orderDateLimitLayout;
    this.orderListFilterLayout = orderListFilterLayout;
    this.orderListView = orderListView;
    this.orderSearchBg = orderSearchBg;
    this.orderStatusLimitLayout = orderStatusLimitLayout;
    this.orderTypeLimitLayout = orderTypeLimitLayout;
    this.tabLayout = tabLayout;
    this.titleBarBackButton = titleBarBackButton;
    this.toolbar = toolbar;
    this.durationTv = durationTv;
  }

  @NonNull
  public CoordinatorLayout getRootView() {
    // Typed as CoordinatorLayout and, unlike getRoot, not routed through PatchProxy.
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1388, new Class[0], View.class); if (result.isSupported) {return (View) result.result;}
    return getRootView();
  }

  @NonNull
  public static OrderListActivityBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1385, new Class[]{LayoutInflater.class}, OrderListActivityBinding.class); if (result.isSupported) {return (OrderListActivityBinding) result.result;}
    // Uses no parent, so the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderListActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater,parent,new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1386, new Class[]{LayoutInflater.class,ViewGroup.class,boolean.class}, OrderListActivityBinding.class); if (result.isSupported) {return (OrderListActivityBinding) result.result;}
    // Always inflates with attach set to false, so the returned view is the layout root that bind
    // expects rather than the parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.order_list_activity, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderListActivityBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1387, new Class[]{View.class}, OrderListActivityBinding.class); if (result.isSupported) {return (OrderListActivityBinding) result.result;}
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // A break from any lookup skips the return at the end of this block and lands on the throw
    // below, with id still set to the view that was not found.
    missingId: {
      // If getResourceName cannot resolve this literal int later, Resources throws its own
      // NotFoundException instead of the NullPointerException built below.
      id = 2131296805;
      LinearLayout headerLayout = rootView.findViewById(id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131296806;
      TextView headerText = rootView.findViewById(id);
      if (headerText == null) {
        break missingId;
      }

      // Lookup order decides which view is reported: if channelFilter_ll and tv_duration are both
      // missing, only channelFilter_ll is named, because its lookup runs first.
      id = R.id.channelFilterItemElong_tv;
      TextView channelFilterElongTv = rootView.findViewById(id);
      if (channelFilterElongTv == null) {
        break missingId;
      }

      id = 2131296809;
      TextView channelFilterItemTv = rootView.findViewById(id);
      if (channelFilterItemTv == null) {
        break missingId;
      }

      id = R.id.channelFilter_ll;
      LinearLayout channelFilterLayout = rootView.findViewById(id);
      if (channelFilterLayout == null) {
        break missingId;
      }

      id = R.id.dateFilterContentView;
      LinearLayout dateFilterContent = rootView.findViewById(id);
      if (dateFilterContent == null) {
        break missingId;
      }

      id = R.id.date_filter_llayout;
      LinearLayout dateFilterLayout = rootView.findViewById(id);
      if (dateFilterLayout == null) {
        break missingId;
      }

      id = R.id.date_filter_panel_llyout;
      LinearLayout datePanelLayout = rootView.findViewById(id);
      if (datePanelLayout == null) {
        break missingId;
      }

      id = R.id.duration_layout;
      LinearLayout durationLayout = rootView.findViewById(id);
      if (durationLayout == null) {
        break missingId;
      }

      id = 2131297668;
      Button filterButton = rootView.findViewById(id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.filterPanel_ll;
      LinearLayoutCompat filterPanelLayout = rootView.findViewById(id);
      if (filterPanelLayout == null) {
        break missingId;
      }

      id = R.id.filtersContainer_layout;
      FrameLayout filtersContainer = rootView.findViewById(id);
      if (filtersContainer == null) {
        break missingId;
      }

      id = R.id.iv_duration_arrow;
      AppCompatImageView durationArrow = rootView.findViewById(id);
      if (durationArrow == null) {
        break missingId;
      }

      id = R.id.maskLayer_bg;
      View maskLayer = rootView.findViewById(id);
      if (maskLayer == null) {
        break missingId;
      }

      id = R.id.order_date_limit_layout;
      LinearLayout orderDateLimitLayout = rootView.findViewById(id);
      if (orderDateLimitLayout == null) {
        break missingId;
      }

      id = R.id.order_list_filter_layout;
      LinearLayout orderListFilterLayout = rootView.findViewById(id);
      if (orderListFilterLayout == null) {
        break missingId;
      }

      id = R.id.order_listView;
      PullToRefreshListView orderListView = rootView.findViewById(id);
      if (orderListView == null) {
        break missingId;
      }

      id = R.id.order_search_bg;
      LinearLayout orderSearchBg = rootView.findViewById(id);
      if (orderSearchBg == null) {
        break missingId;
      }

      id = R.id.order_status_limit_layout;
      LinearLayout orderStatusLimitLayout = rootView.findViewById(id);
      if (orderStatusLimitLayout == null) {
        break missingId;
      }

      id = R.id.order_type_limit_layout;
      LinearLayout orderTypeLimitLayout = rootView.findViewById(id);
      if (orderTypeLimitLayout == null) {
        break missingId;
      }

      // A view with this id exists only if the layout uses the id from com.android.common.R; an id
      // declared under the same name in the app's own R would not match.
      id = com.android.common.R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.titleBarBackBtn;
      BackButton titleBarBackButton = rootView.findViewById(id);
      if (titleBarBackButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView durationTv = rootView.findViewById(id);
      if (durationTv == null) {
        break missingId;
      }

      // The root cast runs only after every child lookup has succeeded, so a missing child is
      // reported ahead of a root that is not a CoordinatorLayout.
      return new OrderListActivityBinding((CoordinatorLayout) rootView, headerLayout, headerText,
          channelFilterElongTv, channelFilterItemTv, channelFilterLayout, dateFilterContent,
          dateFilterLayout, datePanelLayout, durationLayout, filterButton, filterPanelLayout,
          filtersContainer, durationArrow, maskLayer, orderDateLimitLayout, orderListFilterLayout,
          orderListView, orderSearchBg, orderStatusLimitLayout, orderTypeLimitLayout, tabLayout,
          titleBarBackButton, toolbar, durationTv);
    }
    // Builds the message from the last id assigned in the block, which is the id whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
