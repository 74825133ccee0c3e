/*
 * Gives typed access to the views of the about_activity layout: a FrameLayout root holding a
 * TextView and an ImageView. Both inflate overloads end in bind, which finds the two children by
 * id and builds the instance through the private constructor only when both are found. Each public
 * method first passes its arguments to the Robust PatchProxy, and when that answer is marked
 * supported it is returned in place of the method's own body.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class AboutActivityBinding implements ViewBinding {
  /**
   * Static redirect handed to every PatchProxy.proxy call in this class; nothing here assigns it,
   * and all instances share it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView appTv;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView qrImg;

  private AboutActivityBinding(@NonNull FrameLayout rootView, @NonNull TextView appTv,
      @NonNull FrameLayout container, @NonNull ImageView qrImg) {
    this.rootView = rootView;
    this.appTv = appTv;
    this.container = container;
    this.qrImg = qrImg;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4,
        new Class[0], View.class);
    if (result.isSupported) {
      return (View) result.result;
    }
    return getRootLayout();
  }

  @NonNull
  public static AboutActivityBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect,
        true, 1, new Class[]{LayoutInflater.class}, AboutActivityBinding.class);
    if (result.isSupported) {
      return (AboutActivityBinding) result.result;
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 2,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        AboutActivityBinding.class);
    if (result.isSupported) {
      return (AboutActivityBinding) result.result;
    }
    // Passing parent while attachToRoot is false still lets the parent supply layout parameters,
    // and attaching is left to the addView below, which throws NullPointerException if
    // attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.about_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutActivityBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect,
        true, 3, new Class[]{View.class}, AboutActivityBinding.class);
    if (result.isSupported) {
      return (AboutActivityBinding) result.result;
    }
    int id;
    // id always holds the id most recently looked up, so a break reports the first view not found:
    // a missing qr_img leaves id at R.id.qr_img.
    missingId: {
      id = R.id.app_tv;
      TextView appTv = rootView.findViewById(id);
      if (appTv == null) {
        break missingId;
      }

      // The root itself serves as container, so container and rootView point at the same
      // FrameLayout and no lookup is made for it.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.qr_img;
      ImageView qrImg = rootView.findViewById(id);
      if (qrImg == null) {
        break missingId;
      }

      return new AboutActivityBinding((FrameLayout) rootView, appTv, container, qrImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
