/*
 * Binds the login tab item layout. inflate builds R.layout.login_tab_item and passes the root to
 * bind, which finds the line view and two text views and stores them with the LinearLayout root in
 * final fields. Each public method returns PatchProxy's result when it is supported and runs the
 * normal path otherwise.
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

public final class LoginTabItemBinding implements ViewBinding {
  // Hot-patch hook; when set, PatchProxy may redirect the methods below.
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View itemLine;

  @NonNull
  public final TextView itemSubTv;

  @NonNull
  public final TextView itemTv;

  private LoginTabItemBinding(@NonNull LinearLayout rootView, @NonNull View itemLine,
      @NonNull TextView itemSubTv, @NonNull TextView itemTv) {
    this.rootView = rootView;
    this.itemLine = itemLine;
    this.itemSubTv = itemSubTv;
    this.itemTv = itemTv;
  }

  /**
   * Typed root accessor; getRoot falls back to it, but it has no PatchProxy check of its own.
   */
  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1212, new Class[0],
        View.class);
    if (result.isSupported) {
      return (View) result.result;
    }
    return getRootLayout();
  }

  /**
   * Shorthand for inflate(inflater, null, false); without a parent, the inflater builds no layout
   * params for the root.
   */
  @NonNull
  public static LoginTabItemBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1209,
        new Class[]{LayoutInflater.class}, LoginTabItemBinding.class);
    if (result.isSupported) {
      return (LoginTabItemBinding) result.result;
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginTabItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)},
        null, changeQuickRedirect, true, 1210,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, LoginTabItemBinding.class);
    if (result.isSupported) {
      return (LoginTabItemBinding) result.result;
    }
    // Inflation never attaches here, so bind receives the layout root rather than parent;
    // attaching is done only by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.login_tab_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginTabItemBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1211,
        new Class[]{View.class}, LoginTabItemBinding.class);
    if (result.isSupported) {
      return (LoginTabItemBinding) result.result;
    }
    // Holds the ID of the lookup in progress, so after a break it identifies the first missing
    // child in the order itemLine, itemSubTv, itemTv.
    int id;
    missingId: {
      id = R.id.itemLine;
      View itemLine = rootView.findViewById(id);
      if (itemLine == null) {
        break missingId;
      }

      id = R.id.itemSubTv;
      TextView itemSubTv = rootView.findViewById(id);
      if (itemSubTv == null) {
        break missingId;
      }

      id = R.id.itemTv;
      TextView itemTv = rootView.findViewById(id);
      if (itemTv == null) {
        break missingId;
      }

      // Unchecked cast: a root that is not a LinearLayout causes ClassCastException instead of the
      // missing-ID error.
      return new LoginTabItemBinding((LinearLayout) rootView, itemLine, itemSubTv, itemTv);
    }
    // getResourceName turns the numeric ID into a readable name for the message; for example, the
    // name ends in id/itemSubTv when that view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
