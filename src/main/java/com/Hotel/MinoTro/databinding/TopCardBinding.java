/*
 * Binds the top_card layout: a LinearLayout root holding an expandable LinearLayout, an icon, and
 * status, title and order-number TextViews. inflate creates the tree and hands it to bind, which
 * looks up the five children in a fixed order and builds the instance through the private
 * constructor. getRoot and getRootLayout both return the root. Every public method except
 * getRootLayout first offers the call to PatchProxy.proxy with the static changeQuickRedirect
 * hook, and returns the hook's result when it reports isSupported.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class TopCardBinding implements ViewBinding {
  /**
   * Static hook read by each PatchProxy.proxy call; the methods differ only in the constant they
   * pass alongside it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final LinearLayout expandLayout;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView itemStatusTv;

  @NonNull
  public final TextView itemTitleTv;

  @NonNull
  public final TextView orderNumTv;

  /**
   * Called only from bind once all five lookups have returned non-null views.
   */
  private TopCardBinding(@NonNull LinearLayout rootLayout, @NonNull LinearLayout expandLayout,
      @NonNull ImageView itemIcon, @NonNull TextView itemStatusTv, @NonNull TextView itemTitleTv,
      @NonNull TextView orderNumTv) {
    this.rootLayout = rootLayout;
    this.expandLayout = expandLayout;
    this.itemIcon = itemIcon;
    this.itemStatusTv = itemStatusTv;
    this.itemTitleTv = itemTitleTv;
    this.orderNumTv = orderNumTv;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static TopCardBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1789,
        new Class[]{LayoutInflater.class}, TopCardBinding.class);
    if (result.isSupported) {
      return (TopCardBinding) result.result;
    }
    // The result is unattached, and because no parent is supplied, the root's own layout_
    // attributes produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is packed as a Byte, 1 or 0, in the argument array even though its declared
    // type is boolean.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)},
        null, changeQuickRedirect, true, 1790,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, TopCardBinding.class);
    if (result.isSupported) {
      return (TopCardBinding) result.result;
    }
    View root = inflater.inflate(R.layout.top_card, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; reaching here with parent null throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopCardBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1791,
        new Class[]{View.class}, TopCardBinding.class);
    if (result.isSupported) {
      return (TopCardBinding) result.result;
    }
    // Leaves the block with the id of the first missing view.
    int id;
    // Field and id names differ (itemStatusTv is item_status, orderNumTv is order_num), so a
    // failure message uses the snake_case resource names. If expand_layout and item_icon exist but
    // item_status does not, id ends as R.id.item_status, and item_title and order_num are never
    // searched.
    missingId: {
      id = R.id.expand_layout;
      LinearLayout expandLayout = rootView.findViewById(R.id.expand_layout);
      if (expandLayout == null) {
        break missingId;
      }

      id = R.id.item_icon;
      ImageView itemIcon = rootView.findViewById(R.id.item_icon);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.item_status;
      TextView itemStatusTv = rootView.findViewById(R.id.item_status);
      if (itemStatusTv == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitleTv = rootView.findViewById(R.id.item_title);
      if (itemTitleTv == null) {
        break missingId;
      }

      id = R.id.order_num;
      TextView orderNumTv = rootView.findViewById(R.id.order_num);
      if (orderNumTv == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; otherwise ClassCastException is thrown
      // instead of the missing-view error.
      return new TopCardBinding((LinearLayout) rootView, expandLayout, itemIcon, itemStatusTv,
          itemTitleTv, orderNumTv);
    }
    // getResourceName converts the stored id into its package:type/name text for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    // As an instance method it passes this as the target and false for the static flag.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1792, new Class[0],
        View.class);
    if (result.isSupported) {
      return (View) result.result;
    }
    return getRootLayout();
  }
}
