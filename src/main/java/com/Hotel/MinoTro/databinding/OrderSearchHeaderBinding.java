/*
 * Wraps the order_search_header layout, whose root is a single TextView with no children to look
 * up. inflate(inflater) delegates to inflate(inflater, null, false), which inflates, optionally
 * attaches, and then calls bind. bind only checks and casts the root before calling the private
 * constructor. Each public method first asks PatchProxy.proxy and returns its result when
 * isSupported is set.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.PatchProxyResult;

import java.util.Objects;

public final class OrderSearchHeaderBinding implements ViewBinding {
    /**
     * Every proxy call in this class reads this shared static, and nothing here assigns it.
     */
    public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  private final TextView rootView;

  private OrderSearchHeaderBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public TextView getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Hands this and false to the proxy, where the static methods hand null and true.
    PatchProxyResult result = com.meituan.robust.PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1448, new Class[]{}, View.class);
    if (result.isSupported) {
      return (View) result.result;
    }else {
      return getRootView();
    }
  }

  @NonNull
  public static OrderSearchHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = com.meituan.robust.PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1445, new Class[]{LayoutInflater.class}, OrderSearchHeaderBinding.class);
    if (result.isSupported) {
      return (OrderSearchHeaderBinding) result.result;
    }else {
      return inflate(inflater, null, false);
    }
  }

  @NonNull
  public static OrderSearchHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult result = com.meituan.robust.PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1446, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, OrderSearchHeaderBinding.class);
    if (result.isSupported) {
      return (OrderSearchHeaderBinding) result.result;
    }else {
      // The parent provides layout params but false keeps the root detached. It is attached below
      // only when asked, which then requires a non-null parent.
      View root = inflater.inflate(R.layout.order_search_header, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }
  }

  @NonNull
  public static OrderSearchHeaderBinding bind(@NonNull View rootView) {
    PatchProxyResult result = com.meituan.robust.PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1447, new Class[]{View.class}, OrderSearchHeaderBinding.class);
    if (result.isSupported) {
      return (OrderSearchHeaderBinding) result.result;
    }else {
      // With no child views to check, this null check is the whole validation. A null root throws
      // NullPointerException with the message "rootView", and a root that is not a TextView fails
      // the cast below.
      Objects.requireNonNull(rootView, "rootView");

      return new OrderSearchHeaderBinding((TextView) rootView);
    }
  }
}
