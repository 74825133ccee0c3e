/*
 * Binds the tips layout, whose root is a RelativeLayout and whose children are not looked up at
 * all. bind checks the root for null, then stores it twice, once as the root and once as the
 * public layout field, so both name one object; the inflate overloads and getRoot follow the same
 * PatchProxy-first pattern.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ActivityTipsBinding implements ViewBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final RelativeLayout layout;

  /**
   * Both parameters receive the same view from bind, so layout and getRootLayout always hand back
   * one object.
   */
  private ActivityTipsBinding(@NonNull RelativeLayout rootLayout, @NonNull RelativeLayout layout) {
    this.rootLayout = rootLayout;
    this.layout = layout;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 148,
        new Class[0], View.class);
    if (result.isSupported) {
      return (View) result.result;
    }
    // Falls back to the stored root when the proxy does not report a supported result.
    return getRootLayout();
  }

  @NonNull
  public static ActivityTipsBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true,
        145, new Class[]{LayoutInflater.class}, ActivityTipsBinding.class);
    if (result.isSupported) {
      return (ActivityTipsBinding) result.result;
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 146,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        ActivityTipsBinding.class);
    if (result.isSupported) {
      return (ActivityTipsBinding) result.result;
    }
    // Inflated without attaching so the returned view is the layout root that bind casts;
    // attaching, if asked, then happens through parent.addView.
    View root = inflater.inflate(R.layout.activity_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTipsBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true,
        147, new Class[]{View.class}, ActivityTipsBinding.class);
    if (result.isSupported) {
      return (ActivityTipsBinding) result.result;
    }
    // With no child ids to look up, the only check is on rootView itself, reported by parameter
    // name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view is not a RelativeLayout, before any binding
    // is made.
    RelativeLayout layout = (RelativeLayout) rootView;

    return new ActivityTipsBinding((RelativeLayout) rootView, layout);
  }
}
