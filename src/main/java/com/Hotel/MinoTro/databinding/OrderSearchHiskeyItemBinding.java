/*
 * Wraps the inflated order_search_hiskey_item layout, a LinearLayout holding two TextViews, so
 * callers reach those views through final fields. The inflate methods create the view tree and end
 * in bind; bind can also be given an existing view. bind finds each child by id and builds the
 * object only when both are present. Every method first offers its call to PatchProxy with
 * changeQuickRedirect, and returns the result PatchProxy gives whenever isSupported is set.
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

public final class OrderSearchHiskeyItemBinding implements ViewBinding {
  /**
   * Static and not assigned anywhere in this class; each method passes it to PatchProxy.proxy, and
   * that call decides whether the body below runs.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView searchKeyTxt;

  @NonNull
  public final TextView searchTypeTxt;

  /**
   * Private, and within this class only bind calls it, after both lookups have returned non-null
   * views.
   */
  private OrderSearchHiskeyItemBinding(@NonNull LinearLayout rootView, @NonNull TextView searchKeyTxt,
      @NonNull TextView searchTypeTxt) {
    this.rootView = rootView;
    this.searchKeyTxt = searchKeyTxt;
    this.searchTypeTxt = searchTypeTxt;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult proxyReult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1452, new Class[0], View.class);
    if (proxyReult.isSupported) {
        return (View) proxyReult.result;
    }
    return getRootView();
  }

  @NonNull
  public static OrderSearchHiskeyItemBinding bind(@NonNull View rootView) {
    PatchProxyResult proxyReult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1451, new Class[] {View.class}, OrderSearchHiskeyItemBinding.class);
    if (proxyReult.isSupported) {
        return (OrderSearchHiskeyItemBinding) proxyReult.result;
    }
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.search_key_txt;
      TextView searchKeyTxt = rootView.findViewById(id);
      if (searchKeyTxt == null) {
        break missingId;
      }

      id = R.id.search_type_txt;
      TextView searchTypeTxt = rootView.findViewById(id);
      if (searchTypeTxt == null) {
        break missingId;
      }

      // Both views were found by now, but the cast still throws ClassCastException if the root
      // passed in is not a LinearLayout.
      return new OrderSearchHiskeyItemBinding((LinearLayout) rootView, searchKeyTxt, searchTypeTxt);
    }
    // Reached only through a break, so id holds the lookup that failed: if search_key_txt is found
    // and search_type_txt is not, the message names search_type_txt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static OrderSearchHiskeyItemBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyReult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1449, new Class[] {LayoutInflater.class}, OrderSearchHiskeyItemBinding.class);
    if (proxyReult.isSupported) {
        return (OrderSearchHiskeyItemBinding) proxyReult.result;
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderSearchHiskeyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult proxyReult = PatchProxy.proxy(new Object[]{inflater,parent,new Byte(attachToParent?(byte)1:(byte)0)}, null, changeQuickRedirect, true, 1450, new Class[] {LayoutInflater.class,ViewGroup.class,boolean.class}, OrderSearchHiskeyItemBinding.class);
    if (proxyReult.isSupported) {
        return (OrderSearchHiskeyItemBinding) proxyReult.result;
    }
    // Inflating with attach false returns the layout's own top view rather than the parent, which
    // is what bind expects; a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.order_search_hiskey_item, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
