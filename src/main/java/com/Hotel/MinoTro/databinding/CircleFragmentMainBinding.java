/*
 * Wraps the circle_fragment_main layout, whose root is a LinearLayout with no children bound here,
 * so the binding carries only the root. inflate calls inflateWithParent, which inflates the
 * layout, attaches it if asked and passes the root to bind. bind only checks for null and casts.
 * As in the other public methods here, PatchProxy gets first call through changeQuickRedirect.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class CircleFragmentMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CircleFragmentMainBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
         // A supported patch result replaces the root; otherwise the root layout is returned.
         PatchProxyResult proxyResult =  PatchProxy.proxy(new Object[0], this,  changeQuickRedirect, false, 288, new Class[0], View.class);
         if (proxyResult.isSupported) {
             return (View) proxyResult.result;
         }
    return getRootLayout();
  }

  /**
   * Static, shared by all four proxied methods; while null, each method keeps its normal path.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public static CircleFragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult =  PatchProxy.proxy(new Object[]{inflater}, null,  changeQuickRedirect, true, 285, new Class[]{LayoutInflater.class}, CircleFragmentMainBinding.class);
           if (proxyResult.isSupported) {
               return (CircleFragmentMainBinding) proxyResult.result;
           }
    // No parent and no attaching, so the root is returned detached.
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static CircleFragmentMainBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
         PatchProxyResult proxyResult =  PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null,  changeQuickRedirect, true, 286, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, CircleFragmentMainBinding.class);
         if (proxyResult.isSupported) {
             return (CircleFragmentMainBinding) proxyResult.result;
         }
    // The parent supplies layout params but is not attached here, so bind receives the inflated
    // root itself.
    View root = inflater.inflate(R.layout.circle_fragment_main, parent, false);
    // attachToParent true with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircleFragmentMainBinding bind(@NonNull View rootView) {
         PatchProxyResult proxyResult =  PatchProxy.proxy(new Object[]{rootView}, null,  changeQuickRedirect, true, 287, new Class[]{View.class}, CircleFragmentMainBinding.class);
           if (proxyResult.isSupported) {
               return (CircleFragmentMainBinding) proxyResult.result;
           }
    // With no child lookups, a null root is the only missing-view case; it throws
    // NullPointerException whose message is just rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // ClassCastException if the root is any view other than a LinearLayout.
    return new CircleFragmentMainBinding((LinearLayout) rootView);
  }
}
