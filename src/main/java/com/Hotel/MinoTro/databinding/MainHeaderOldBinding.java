/*
 * Holds typed references to the old main header layout: three numbered sets of LinearLayout, key,
 * value and rank-value TextViews, plus a refresh-time TextView, all under a LinearLayout root.
 * inflate builds R.layout.main_header_old and hands the root to bind. bind resolves all thirteen
 * child views in a fixed order and passes them with the root to the private constructor. Every
 * public method first lets PatchProxy supply a replacement result and runs its own logic only when
 * none is supported.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class MainHeaderOldBinding implements ViewBinding {
  // Hot-patch hook; when set, PatchProxy may redirect the methods below.
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final LinearLayout rootView;

  /**
   * Not a child view: bind fills it by casting the root itself, so it and rootView are the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView marketKey1;

  @NonNull
  public final TextView marketKey2;

  @NonNull
  public final TextView marketKey3;

  @NonNull
  public final LinearLayout marketLl1;

  @NonNull
  public final LinearLayout marketLl2;

  @NonNull
  public final LinearLayout marketLl3;

  @NonNull
  public final TextView marketRankValue1;

  @NonNull
  public final TextView marketRankValue2;

  @NonNull
  public final TextView marketRankValue3;

  @NonNull
  public final TextView marketValue1;

  @NonNull
  public final TextView marketValue2;

  @NonNull
  public final TextView marketValue3;

  @NonNull
  public final TextView refreshTime;

  /**
   * The argument order must match the call in bind exactly. Most parameters share the TextView or
   * LinearLayout type, so a swap would still compile but would bind the wrong views.
   */
  private MainHeaderOldBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView marketKey1, @NonNull TextView marketKey2, @NonNull TextView marketKey3,
      @NonNull LinearLayout marketLl1, @NonNull LinearLayout marketLl2,
      @NonNull LinearLayout marketLl3, @NonNull TextView marketRankValue1,
      @NonNull TextView marketRankValue2, @NonNull TextView marketRankValue3,
      @NonNull TextView marketValue1, @NonNull TextView marketValue2,
      @NonNull TextView marketValue3, @NonNull TextView refreshTime) {
    this.rootView = rootView;
    this.container = container;
    this.marketKey1 = marketKey1;
    this.marketKey2 = marketKey2;
    this.marketKey3 = marketKey3;
    this.marketLl1 = marketLl1;
    this.marketLl2 = marketLl2;
    this.marketLl3 = marketLl3;
    this.marketRankValue1 = marketRankValue1;
    this.marketRankValue2 = marketRankValue2;
    this.marketRankValue3 = marketRankValue3;
    this.marketValue1 = marketValue1;
    this.marketValue2 = marketValue2;
    this.marketValue3 = marketValue3;
    this.refreshTime = refreshTime;
  }

  /**
   * Returns the concrete root without the PatchProxy check that getRoot makes.
   */
  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // A supported proxy result overrides the root; otherwise this falls through to getRootLayout.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1220, new Class[0],
        View.class);
    if (result.isSupported) {
      return (View) result.result;
    }
    return getRootLayout();
  }

  /**
   * Equals inflate(inflater, null, false) after its own PatchProxy check, and the overload then
   * checks again.
   */
  @NonNull
  public static MainHeaderOldBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1217,
        new Class[]{LayoutInflater.class}, MainHeaderOldBinding.class);
    if (result.isSupported) {
      return (MainHeaderOldBinding) result.result;
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainHeaderOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is carried as a Byte, 1 or 0, because the argument array holds objects while
    // the type list declares boolean.class.
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)},
        null, changeQuickRedirect, true, 1218,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, MainHeaderOldBinding.class);
    if (result.isSupported) {
      return (MainHeaderOldBinding) result.result;
    }
    // attachToRoot stays false so inflate returns the layout root and not parent, which bind
    // needs; parent only supplies layout params.
    View root = inflater.inflate(R.layout.main_header_old, parent, false);
    // Callers that pass true must also pass a parent; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainHeaderOldBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1219,
        new Class[]{View.class}, MainHeaderOldBinding.class);
    if (result.isSupported) {
      return (MainHeaderOldBinding) result.result;
    }
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // before any ID is checked.
      LinearLayout container = (LinearLayout) rootView;

      // Each lookup assigns id first, so a break leaves id naming the view that was not found;
      // only the first missing view in this order is reported.
      id = R.id.market_key1;
      TextView marketKey1 = rootView.findViewById(id);
      if (marketKey1 == null) {
        break missingId;
      }

      id = R.id.market_key2;
      TextView marketKey2 = rootView.findViewById(id);
      if (marketKey2 == null) {
        break missingId;
      }

      id = R.id.market_key3;
      TextView marketKey3 = rootView.findViewById(id);
      if (marketKey3 == null) {
        break missingId;
      }

      id = R.id.market_ll1;
      LinearLayout marketLl1 = rootView.findViewById(id);
      if (marketLl1 == null) {
        break missingId;
      }

      id = R.id.market_ll2;
      LinearLayout marketLl2 = rootView.findViewById(id);
      if (marketLl2 == null) {
        break missingId;
      }

      id = R.id.market_ll3;
      LinearLayout marketLl3 = rootView.findViewById(id);
      if (marketLl3 == null) {
        break missingId;
      }

      id = R.id.market_rank_value1;
      TextView marketRankValue1 = rootView.findViewById(id);
      if (marketRankValue1 == null) {
        break missingId;
      }

      id = R.id.market_rank_value2;
      TextView marketRankValue2 = rootView.findViewById(id);
      if (marketRankValue2 == null) {
        break missingId;
      }

      id = R.id.market_rank_value3;
      TextView marketRankValue3 = rootView.findViewById(id);
      if (marketRankValue3 == null) {
        break missingId;
      }

      id = R.id.market_value1;
      TextView marketValue1 = rootView.findViewById(id);
      if (marketValue1 == null) {
        break missingId;
      }

      id = R.id.market_value2;
      TextView marketValue2 = rootView.findViewById(id);
      if (marketValue2 == null) {
        break missingId;
      }

      id = R.id.market_value3;
      TextView marketValue3 = rootView.findViewById(id);
      if (marketValue3 == null) {
        break missingId;
      }

      // refresh_time is the last required view, so reaching the constructor means all thirteen
      // lookups succeeded.
      id = R.id.refresh_time;
      TextView refreshTime = rootView.findViewById(id);
      if (refreshTime == null) {
        break missingId;
      }

      return new MainHeaderOldBinding((LinearLayout) rootView, container, marketKey1, marketKey2,
          marketKey3, marketLl1, marketLl2, marketLl3, marketRankValue1, marketRankValue2,
          marketRankValue3, marketValue1, marketValue2, marketValue3, refreshTime);
    }
    // Example: with market_value2 absent, the lookups from market_key1 through market_value1
    // succeed, id holds R.id.market_value2, and its full resource name is added to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
