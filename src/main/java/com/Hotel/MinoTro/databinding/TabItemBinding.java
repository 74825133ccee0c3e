/*
 * Binds the tab_item layout, whose root is a LinearLayoutCompat holding one BGABadgeTextView with
 * id itemTv. inflate builds the tree and passes it to bind, which finds that child and wraps both
 * in a new instance. Each public method except getRootLayout first lets PatchProxy.proxy handle
 * the call through the static changeQuickRedirect hook, and returns the hook's result when
 * isSupported is true.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.android.common.widget.bingoogolapple.badgeview.BGABadgeTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class TabItemBinding implements ViewBinding {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  @NonNull
  private final LinearLayoutCompat rootLayout;

  @NonNull
  public final BGABadgeTextView itemTv;

  /**
   * Private; bind is the only caller and supplies a non-null itemTv.
   */
  private TabItemBinding(@NonNull LinearLayoutCompat rootLayout, @NonNull BGABadgeTextView itemTv) {
    this.rootLayout = rootLayout;
    this.itemTv = itemTv;
  }

  @NonNull
  public LinearLayoutCompat getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static TabItemBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1749,
        new Class[]{LayoutInflater.class}, TabItemBinding.class);
    if (result.isSupported) {
      return (TabItemBinding) result.result;
    }
    // Equivalent to calling the overload with a null parent and false, so the tab view comes back
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)},
        null, changeQuickRedirect, true, 1750,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, TabItemBinding.class);
    if (result.isSupported) {
      return (TabItemBinding) result.result;
    }
    // attachToParent is applied by hand below rather than passed to inflate; a true value with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabItemBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1751,
        new Class[]{View.class}, TabItemBinding.class);
    if (result.isSupported) {
      return (TabItemBinding) result.result;
    }
    // Leaves the block with the id of the first missing view.
    int id;
    // With only one required child, a break can only leave R.id.itemTv in id.
    missingId: {
      id = R.id.itemTv;
      BGABadgeTextView itemTv = rootView.findViewById(R.id.itemTv);
      if (itemTv == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayoutCompat.
      return new TabItemBinding((LinearLayoutCompat) rootView, itemTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1752, new Class[0],
        View.class);
    if (result.isSupported) {
      return (View) result.result;
    }
    // Widened to View to satisfy ViewBinding; callers that need the typed root use getRootLayout.
    return getRootLayout();
  }
}
