/*
 * Wraps the views of the activity_home layout so that callers reach them through typed fields
 * instead of repeated lookups. A caller either calls inflate, which inflates the layout, can add
 * it to a parent and then passes the root to bind, or calls bind directly on a root it already
 * has. bind finds each required child by id in a fixed order and builds the instance, or throws
 * with the name of the first id it could not find. Each public method first hands its call to
 * PatchProxy with the shared static changeQuickRedirect, and returns the proxy's result when that
 * result reports isSupported, skipping the normal body.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.google.android.material.tabs.TabLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ActivityHomeBinding implements ViewBinding {
  /**
   * Passed to every PatchProxy.proxy call in this class; each method's own body runs only when the
   * returned result is not isSupported.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Same object as rootView, because bind passes the cast root for both arguments.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final FrameLayout circleLayout;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final LinearLayout homeContent;

  @NonNull
  public final FrameLayout indexLayout;

  @NonNull
  public final LinearLayout llTabLayout;

  @NonNull
  public final FrameLayout messageLayout;

  @NonNull
  public final FrameLayout mineLayout;

  @NonNull
  public final FrameLayout orderLayout;

  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final FrameLayout roomInfoLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final FrameLayout trendsLayout;

  /**
   * Private, so instances come only from bind, which has already checked that every child view was
   * found.
   */
  private ActivityHomeBinding(@NonNull RelativeLayout rootLayout,
      @NonNull FrameLayout circleLayout, @NonNull FrameLayout contentLayout,
      @NonNull LinearLayout homeContent, @NonNull FrameLayout indexLayout,
      @NonNull LinearLayout llTabLayout, @NonNull FrameLayout messageLayout,
      @NonNull FrameLayout mineLayout, @NonNull FrameLayout orderLayout, 
      @NonNull RelativeLayout rootView, @NonNull FrameLayout roomInfoLayout,
      @NonNull TabLayout tabLayout, @NonNull FrameLayout trendsLayout) {
    this.rootLayout = rootLayout;
    this.circleLayout = circleLayout;
    this.contentLayout = contentLayout;
    this.homeContent = homeContent;
    this.indexLayout = indexLayout;
    this.llTabLayout = llTabLayout;
    this.messageLayout = messageLayout;
    this.mineLayout = mineLayout;
    this.orderLayout = orderLayout;
    this.rootView = rootView;
    this.roomInfoLayout = roomInfoLayout;
    this.tabLayout = tabLayout;
    this.trendsLayout = trendsLayout;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // A result from the proxy takes precedence; otherwise the root comes from getRootLayout, so
    // both getters return the same object.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 28, new Class[]{}, View.class);
    if (result.isSupported) {
        return (View) result.result;
    }
    return getRootLayout();
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 25, new Class[]{LayoutInflater.class}, ActivityHomeBinding.class);
    if (result.isSupported) {
        return (ActivityHomeBinding) result.result;
    }
    // With no parent, the inflater has no container to resolve the root's layout attributes
    // against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The boolean is boxed as a Byte of 1 or 0 so that it fits the Object array handed to the
    // proxy.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 26, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ActivityHomeBinding.class);
    if (result.isSupported) {
        return (ActivityHomeBinding) result.result;
    }
    // Passing false makes inflate return the layout's own root rather than the parent, so bind
    // always receives the layout root; attaching is done by hand below, and parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 27, new Class[]{View.class}, ActivityHomeBinding.class);
    if (result.isSupported) {
        return (ActivityHomeBinding) result.result;
    }
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block, which skips the return and leaves id
    // holding the missing view's id; lookups run in this order, so the first absent view is the
    // one reported.
    missingId: {
      id = R.id.circle_layout;
      FrameLayout circleLayout = rootView.findViewById(id);
      if (circleLayout == null) {
        break missingId;
      }

      id = R.id.content_layout;
      FrameLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.home_content;
      LinearLayout homeContent = rootView.findViewById(id);
      if (homeContent == null) {
        break missingId;
      }

      id = R.id.index_layout;
      FrameLayout indexLayout = rootView.findViewById(id);
      if (indexLayout == null) {
        break missingId;
      }

      id = R.id.ll_tab_layout;
      LinearLayout llTabLayout = rootView.findViewById(id);
      if (llTabLayout == null) {
        break missingId;
      }

      id = R.id.message_layout;
      FrameLayout messageLayout = rootView.findViewById(id);
      if (messageLayout == null) {
        break missingId;
      }

      id = R.id.mine_layout;
      FrameLayout mineLayout = rootView.findViewById(id);
      if (mineLayout == null) {
        break missingId;
      }

      id = R.id.order_layout;
      FrameLayout orderLayout = rootView.findViewById(id);
      if (orderLayout == null) {
        break missingId;
      }

      // The cast comes before the last three lookups, so a root that is not a RelativeLayout fails
      // here with ClassCastException once the first eight views are found.
      RelativeLayout rootView1 = (RelativeLayout) rootView;

      id = R.id.roominfo_layout;
      FrameLayout roomInfoLayout = rootView.findViewById(id);
      if (roomInfoLayout == null) {
        break missingId;
      }

      // This id comes from com.android.common.R rather than this module's R, so the layout must
      // use that id for the tab bar.
      id = com.android.common.R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.trends_layout;
      FrameLayout trendsLayout = rootView.findViewById(id);
      if (trendsLayout == null) {
        break missingId;
      }

      return new ActivityHomeBinding((RelativeLayout) rootView, circleLayout, contentLayout,
          homeContent, indexLayout, llTabLayout, messageLayout, mineLayout, orderLayout, rootView1, roomInfoLayout, tabLayout, trendsLayout);
    }
    // getResourceName turns the numeric id into its full package:type/entry name; for example, a
    // failed circle_layout lookup yields a name ending in id/circle_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
