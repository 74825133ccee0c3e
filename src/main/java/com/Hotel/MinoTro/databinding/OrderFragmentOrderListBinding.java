/*
 * Binds the views of the order list layout to typed fields. inflate builds the view tree from the
 * layout resource, optionally adds it to a parent and hands the root to bind. bind looks up each
 * child by ID and builds the binding only when all of them are found. Each public method first
 * asks the patch proxy through the shared changeQuickRedirect field; when the result comes back
 * marked supported, that result is returned and the method's own body is skipped.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.android.common.pulltorefresh.library.PullToRefreshListView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Holds one final reference per child view found by bind; instances come only from bind because
 * the constructor is private, so every field is non-null once built.
 */
public final class OrderFragmentOrderListBinding implements ViewBinding {

    /**
     * Static and shared by every method of the class: it is passed on each proxy call, and nothing
     * in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The inflated layout's top-level view, kept private and exposed through getRootLayout and
     * getRoot.
     */
    @NonNull private final LinearLayout rootView;

    @NonNull
      public final LinearLayout contentLayout;

    @NonNull
      public final TextView firstTextView;

    @NonNull
      public final TextView channelFilterItemElongTv;

    @NonNull
      public final TextView countTextView;

    @NonNull
      public final LinearLayout channelFilterLl;

    @NonNull
      public final LinearLayout dateFilterContentView;

    @NonNull
      public final LinearLayout dateFilterLlayout;

    @NonNull
      public final LinearLayout dateFilterPanelLlyout;

    @NonNull
      public final Button actionButton;

    @NonNull
      public final LinearLayoutCompat filterPanelLl;

    @NonNull
      public final RecyclerView firstRecyclerView;

    @NonNull
      public final RecyclerView secondRecyclerView;

    @NonNull
      public final FrameLayout filtersContainerLayout;

    /**
     * Looked up as a plain View, so only View methods are available on it without a cast.
     */
    @NonNull
      public final View maskLayerBg;

    @NonNull
      public final LinearLayout orderDateLimitLayout;

    @NonNull
      public final FrameLayout overlayFrameLayout;

    @NonNull
      public final LinearLayout orderListFilterLayout;

    /**
     * The view with this ID must be the pull-to-refresh list class or a subclass, because the
     * generic findViewById result in bind is assigned to this type and fails with a cast error
     * otherwise.
     */
    @NonNull
      public final PullToRefreshListView orderListView;

    @NonNull
      public final LinearLayout orderStatusLimitLayout;

    @NonNull
      public final LinearLayout orderTypeLimitLayout;

    /**
     * Private, so the only way to get a binding is bind, which passes views it has already checked
     * for null.
     */
    private OrderFragmentOrderListBinding(@NonNull LinearLayout rootView,
        @NonNull LinearLayout contentLayout, @NonNull TextView firstTextView,
        @NonNull TextView channelFilterItemElongTv, @NonNull TextView countTextView,
        @NonNull LinearLayout channelFilterLl, @NonNull LinearLayout dateFilterContentView,
        @NonNull LinearLayout dateFilterLlayout, @NonNull LinearLayout dateFilterPanelLlyout,
        @NonNull Button actionButton, @NonNull LinearLayoutCompat filterPanelLl,
        @NonNull RecyclerView firstRecyclerView, @NonNull RecyclerView secondRecyclerView,
        @NonNull FrameLayout filtersContainerLayout, @NonNull View maskLayerBg,
        @NonNull LinearLayout orderDateLimitLayout, @NonNull FrameLayout overlayFrameLayout,
        @NonNull LinearLayout orderListFilterLayout, @NonNull PullToRefreshListView orderListView,
        @NonNull LinearLayout orderStatusLimitLayout, @NonNull LinearLayout orderTypeLimitLayout) {
      this.rootView = rootView;
      this.contentLayout = contentLayout;
      this.firstTextView = firstTextView;
      this.channelFilterItemElongTv = channelFilterItemElongTv;
      this.countTextView = countTextView;
      this.channelFilterLl = channelFilterLl;
      this.dateFilterContentView = dateFilterContentView;
      this.dateFilterLlayout = dateFilterLlayout;
      this.dateFilterPanelLlyout = dateFilterPanelLlyout;
      this.actionButton = actionButton;
      this.filterPanelLl = filterPanelLl;
      this.firstRecyclerView = firstRecyclerView;
      this.secondRecyclerView = secondRecyclerView;
      this.filtersContainerLayout = filtersContainerLayout;
      this.maskLayerBg = maskLayerBg;
      this.orderDateLimitLayout = orderDateLimitLayout;
      this.overlayFrameLayout = overlayFrameLayout;
      this.orderListFilterLayout = orderListFilterLayout;
      this.orderListView = orderListView;
      this.orderStatusLimitLayout = orderStatusLimitLayout;
      this.orderTypeLimitLayout = orderTypeLimitLayout;
    }

    @NonNull
    public LinearLayout getRootLayout() {
      // Returns the stored root directly without a proxy call, unlike getRoot.
      return rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
      // The argument and type arrays are empty because getRoot takes no parameters; the this
      // receiver and the false flag mark an instance call, where the static methods pass null and
      // true.
      PatchProxyResult patchProxyResult1 = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1360, new Class[0], View.class);
      // Falls back to getRootLayout, so a ViewBinding caller receives the same LinearLayout
      // instance as the typed getter.
      return patchProxyResult1.isSupported ? (View) patchProxyResult1.result : getRootLayout();
    }

    @NonNull
    public static OrderFragmentOrderListBinding inflate(@NonNull LayoutInflater inflater) {
        PatchProxyResult patchProxyResult1 = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1357, new Class[]{LayoutInflater.class}, OrderFragmentOrderListBinding.class);
        // Delegates with no parent and attachToParent false, so the new root stays detached and
        // takes no layout parameters from a parent.
        return patchProxyResult1.isSupported ? (OrderFragmentOrderListBinding) patchProxyResult1.result : inflate(inflater, null, false);
    }

    @NonNull
    public static OrderFragmentOrderListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The boolean goes into the argument array boxed as a Byte of 1 or 0, while the type array
        // records Boolean.TYPE.
        PatchProxyResult patchProxyResult1 = PatchProxy.proxy(new Object[]{inflater, parent, Byte.valueOf(attachToParent ? (byte) 1 : 0)}, null, changeQuickRedirect, true, 1358, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, OrderFragmentOrderListBinding.class);
        if (patchProxyResult1.isSupported) {
            return (OrderFragmentOrderListBinding) patchProxyResult1.result;
        }
      // attachToRoot is false even when attachToParent is true; the parent still supplies layout
      // params, and adding happens separately below so that root is the inflated layout itself
      // rather than the parent the inflater would otherwise return.
      View root = inflater.inflate(R.layout.order_fragment_order_list, parent, false);
      if (attachToParent) {
        // Requires a non-null parent whenever attachToParent is true, since addView is called on
        // it directly.
        parent.addView(root);
      }
      // Binding runs after the optional add, so a missing child still throws after the root has
      // already been added to the parent.
      return bind(root);
    }

    @NonNull
    public static OrderFragmentOrderListBinding bind(@NonNull View rootView) {
        PatchProxyResult patchProxyResult1 = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1359, new Class[]{View.class}, OrderFragmentOrderListBinding.class);
        if (patchProxyResult1.isSupported) {
            return (OrderFragmentOrderListBinding) patchProxyResult1.result;
        }
      // Looks up each required child view; the first one missing ends the lookup with an error.
      int id;
      // Each failed lookup breaks out of this labeled block with id still holding the ID that was
      // not found, and that ID is reported below; a full success returns from inside the block.
      missingId: {
        // findViewById searches the whole subtree under rootView, so children may be nested at any
        // depth. The lookup order only decides which ID is reported when several views are
        // missing: if both firstTextView and countTextView are absent, firstTextView's ID is
        // named.
        id = R.id.contentLayout;
        LinearLayout contentLayout = rootView.findViewById(id);
        if (contentLayout == null) {
          break missingId;
        }

        id = R.id.firstTextView;
        TextView firstTextView = rootView.findViewById(id);
        if (firstTextView == null) {
          break missingId;
        }

        id = R.id.channelFilterItemElong_tv;
        TextView channelFilterItemElongTv = rootView.findViewById(id);
        if (channelFilterItemElongTv == null) {
          break missingId;
        }

        id = R.id.countTextView;
        TextView countTextView = rootView.findViewById(id);
        if (countTextView == null) {
          break missingId;
        }

        id = R.id.channelFilter_ll;
        LinearLayout channelFilterLl = rootView.findViewById(id);
        if (channelFilterLl == null) {
          break missingId;
        }

        id = R.id.dateFilterContentView;
        LinearLayout dateFilterContentView = rootView.findViewById(id);
        if (dateFilterContentView == null) {
          break missingId;
        }

        id = R.id.date_filter_llayout;
        LinearLayout dateFilterLlayout = rootView.findViewById(id);
        if (dateFilterLlayout == null) {
          break missingId;
        }

        id = R.id.date_filter_panel_llyout;
        LinearLayout dateFilterPanelLlyout = rootView.findViewById(id);
        if (dateFilterPanelLlyout == null) {
          break missingId;
        }

        id = R.id.actionButton;
        Button actionButton = rootView.findViewById(id);
        if (actionButton == null) {
          break missingId;
        }

        id = R.id.filterPanel_ll;
        LinearLayoutCompat filterPanelLl = rootView.findViewById(id);
        if (filterPanelLl == null) {
          break missingId;
        }

        id = R.id.first_RecyclerView;
        RecyclerView firstRecyclerView = rootView.findViewById(id);
        if (firstRecyclerView == null) {
          break missingId;
        }

        id = R.id.second_RecyclerView;
        RecyclerView secondRecyclerView = rootView.findViewById(id);
        if (secondRecyclerView == null) {
          break missingId;
        }

        id = R.id.filtersContainer_layout;
        FrameLayout filtersContainerLayout = rootView.findViewById(id);
        if (filtersContainerLayout == null) {
          break missingId;
        }

        id = R.id.maskLayer_bg;
        View maskLayerBg = rootView.findViewById(id);
        if (maskLayerBg == null) {
          break missingId;
        }

        id = R.id.order_date_limit_layout;
        LinearLayout orderDateLimitLayout = rootView.findViewById(id);
        if (orderDateLimitLayout == null) {
          break missingId;
        }

        id = R.id.overlayFrameLayout;
        FrameLayout overlayFrameLayout = rootView.findViewById(id);
        if (overlayFrameLayout == null) {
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

        // The cast requires the root passed in to be a LinearLayout; any other root type throws
        // ClassCastException here instead of the missing-view error.
        return new OrderFragmentOrderListBinding((LinearLayout) rootView, contentLayout,
            firstTextView, channelFilterItemElongTv, countTextView, channelFilterLl,
            dateFilterContentView, dateFilterLlayout, dateFilterPanelLlyout, actionButton,
            filterPanelLl, firstRecyclerView, secondRecyclerView, filtersContainerLayout,
            maskLayerBg, orderDateLimitLayout, overlayFrameLayout, orderListFilterLayout,
            orderListView, orderStatusLimitLayout, orderTypeLimitLayout);
      }
      // id holds the last ID assigned before the break, which is the missing one; getResourceName
      // turns it into the package:type/entry form, for example a name ending in id/order_listView.
      String missingId = rootView.getResources().getResourceName(id);
      // Nothing here catches this exception, so it reaches the caller of bind or inflate; the
      // message appends the resource name of the missing view.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
