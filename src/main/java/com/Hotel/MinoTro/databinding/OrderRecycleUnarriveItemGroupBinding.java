/*
 * Wraps the order_recycle_unarrive_item_group layout, a LinearLayoutCompat root holding one
 * AppCompatTextView, in an object that keeps a typed reference to that text view.
 * inflate(inflater) delegates to inflate(inflater, null, false), which inflates the layout and
 * hands the root to bind. bind is the only caller of the private constructor. Each public method
 * first asks PatchProxy.proxy, and if the result reports isSupported, it returns that result
 * instead.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.PatchProxyResult;

public final class OrderRecycleUnarriveItemGroupBinding implements ViewBinding {
    /**
     * Every proxy call in this class reads this shared static, and nothing here assigns it.
     */
    public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView filterText;

  private OrderRecycleUnarriveItemGroupBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView filterText) {
    this.rootView = rootView;
    this.filterText = filterText;
  }

  @NonNull
  public LinearLayoutCompat getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // An instance method, so it hands this and false to the proxy. The static methods below hand
    // over null and true.
    PatchProxyResult result = com.meituan.robust.PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1440, new Class[]{}, View.class);
    if (result.isSupported) {
      return (View) result.result;
    }else {
      return getRootView();
    }
  }

  @NonNull
  public static OrderRecycleUnarriveItemGroupBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = com.meituan.robust.PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1437, new Class[]{LayoutInflater.class}, OrderRecycleUnarriveItemGroupBinding.class);
    if (result.isSupported) {
      return (OrderRecycleUnarriveItemGroupBinding) result.result;
    }else {
      return inflate(inflater, null, false);
    }
  }

  @NonNull
  public static OrderRecycleUnarriveItemGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult result = com.meituan.robust.PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1438, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, OrderRecycleUnarriveItemGroupBinding.class);
    if (result.isSupported) {
      return (OrderRecycleUnarriveItemGroupBinding) result.result;
    }else {
      // The parent supplies layout params while false keeps the root detached. The root is added
      // to the parent only below, when attachToParent is true, which then needs a non-null parent.
      View root = inflater.inflate(R.layout.order_recycle_unarrive_item_group, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }
  }

  @NonNull
  public static OrderRecycleUnarriveItemGroupBinding bind(@NonNull View rootView) {
    PatchProxyResult result = com.meituan.robust.PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1439, new Class[]{View.class}, OrderRecycleUnarriveItemGroupBinding.class);
    if (result.isSupported) {
      return (OrderRecycleUnarriveItemGroupBinding) result.result;
    }else {
      // Only one view is required, so a single null check is enough here, with no labelled block.
      // findViewById searches the root and its descendants.
      int id = R.id.filterText_tv;
      AppCompatTextView filterText = rootView.findViewById(id);
      if (filterText == null) {
        // getResourceName turns the int id into its resource name, so the message names
        // filterText_tv rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
      }

      // The root passed in must be a LinearLayoutCompat, or this cast throws ClassCastException.
      return new OrderRecycleUnarriveItemGroupBinding((LinearLayoutCompat) rootView, filterText);
    }
  }
}
