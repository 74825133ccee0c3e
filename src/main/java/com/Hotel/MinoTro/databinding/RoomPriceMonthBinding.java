/*
 * Binds the room_price_month layout: a LinearLayoutCompat root holding the mothTv text view and
 * the rowContentLayout container. inflate inflates the layout and passes the root to bind, which
 * finds both children and builds the holder. getRoot, both inflate overloads and bind first ask
 * PatchProxy for a substitute result.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * A view binding class for the layout room_price_month.xml
 */
public final class RoomPriceMonthBinding implements ViewBinding {

  /**
   * Passed to each PatchProxy call here; never assigned in this class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final LinearLayoutCompat rootLayout;

  @NonNull
  public final TextView mothTv;

  @NonNull
  public final LinearLayoutCompat rowContentLayout;

  private RoomPriceMonthBinding(@NonNull LinearLayoutCompat rootLayout, @NonNull TextView mothTv,
      @NonNull LinearLayoutCompat rowContentLayout) {
    this.rootLayout = rootLayout;
    this.mothTv = mothTv;
    this.rowContentLayout = rowContentLayout;
  }

  @NonNull
  public LinearLayoutCompat getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1660,
        new Class[0], View.class);
    if (result.isSupported) {
      return (View) result.result;
    }
    return getRootLayout();
  }

  @NonNull
  public static RoomPriceMonthBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1657,
        new Class[]{LayoutInflater.class}, RoomPriceMonthBinding.class);
    if (result.isSupported) {
      return (RoomPriceMonthBinding) result.result;
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomPriceMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)},
        null, changeQuickRedirect, true, 1658,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, RoomPriceMonthBinding.class);
    if (result.isSupported) {
      return (RoomPriceMonthBinding) result.result;
    }
    // attachToRoot is always false here; the root is added to parent afterwards only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.room_price_month, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomPriceMonthBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1659,
        new Class[]{View.class}, RoomPriceMonthBinding.class);
    if (result.isSupported) {
      return (RoomPriceMonthBinding) result.result;
    }
    int id;
    // mothTv is checked first, so if both views are absent the error names moth_tv.
    missingId: {
      id = R.id.moth_tv;
      TextView mothTv = rootView.findViewById(id);
      if (mothTv == null) {
        break missingId;
      }

      id = R.id.rowContent_layout;
      LinearLayoutCompat rowContentLayout = rootView.findViewById(id);
      if (rowContentLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat, or this cast throws after both children were found.
      return new RoomPriceMonthBinding((LinearLayoutCompat) rootView, mothTv, rowContentLayout);
    }
    // Turns the ID left by the break into its resource name and throws NullPointerException
    // instead of returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
