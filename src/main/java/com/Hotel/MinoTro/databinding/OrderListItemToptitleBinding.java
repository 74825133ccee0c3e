/*
 * Wraps an inflated view tree whose root is a LinearLayout and keeps a direct reference to its
 * single TextView, so callers need no findViewById. inflate passes a null parent to
 * inflateWithParent, which inflates the layout, optionally attaches it, and hands the root to
 * bind. bind looks up the TextView and either builds the binding or throws. Each public entry
 * point first asks PatchProxy, through the shared static changeQuickRedirect, whether to return a
 * substituted result instead of running its own body.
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

/**
 * Order_list_item_toptitle布局的自动生成ViewBinding类
 * 用户快速调用布局中的空间，不用再调用findviewById（）创建
 */
public final class OrderListItemToptitleBinding implements ViewBinding {
  /**
   * Static and shared by every instance and every method below; each PatchProxy.proxy call
   * receives it to decide whether the normal body is bypassed.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView topTitle;

  /**
   * Private so that instances come only from bind, which has already checked that the TextView
   * exists.
   */
  private OrderListItemToptitleBinding(@NonNull LinearLayout rootView, @NonNull TextView topTitle){
    this.rootView = rootView; this.topTitle = topTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    // When the proxy reports isSupported, its result is cast and returned and nothing below runs;
    // the same guard opens every proxied method in this class.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 1396, new Class[]{}, View.class);  if (proxy.isSupported) {  return (View)proxy.result;}
    return this.getRootLayout();
  }

  /**
   * Returns the same root as getRoot but typed as LinearLayout, and it has no proxy guard, so it
   * always returns the stored field.
   */
  @NonNull
  public LinearLayout getRootLayout(){
    return this.rootView;
  }

  @NonNull
  public static OrderListItemToptitleBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1393, new Class[]{LayoutInflater.class}, OrderListItemToptitleBinding.class);  if (proxy.isSupported) {  return (OrderListItemToptitleBinding)proxy.result;}
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static OrderListItemToptitleBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater,parent,new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1394, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, OrderListItemToptitleBinding.class);  if (proxy.isSupported) {  return (OrderListItemToptitleBinding)proxy.result;}
    // The inflater is always told not to attach, so parent only supplies layout parameters.
    // Attaching happens in the next step, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.order_list_item_toptitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderListItemToptitleBinding bind(@NonNull View rootView) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1395, new Class[]{View.class}, OrderListItemToptitleBinding.class);  if (proxy.isSupported) {  return (OrderListItemToptitleBinding)proxy.result;}
    // A missing required view leaves the block with its ID for the error message.
    int id;
    missingId: {
      id = R.id.iv_order_topTitle;
      TextView topTitle = rootView.findViewById(id);
      if (topTitle == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new OrderListItemToptitleBinding((LinearLayout) rootView, topTitle);
    }
    // Reached only through the break. id still holds the ID whose lookup returned null, and
    // getResourceName turns it into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
