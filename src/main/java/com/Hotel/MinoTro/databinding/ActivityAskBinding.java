/*
 * Wraps the activity_ask layout, whose FrameLayout root is the only view it exposes; no child
 * views are looked up. Both inflate overloads funnel into bind. Every public method first offers
 * its arguments to the Robust PatchProxy and returns the proxy's result instead of running its own
 * body when that result is marked supported.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ActivityAskBinding implements ViewBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final FrameLayout rootView;

  private ActivityAskBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Passes this as the receiver and false, while the static methods pass null and true.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12,
        new Class[0], View.class);
    if (result.isSupported) {
      return (View) result.result;
    }
    return getRootLayout();
  }

  @NonNull
  public static ActivityAskBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect,
        true, 9, new Class[]{LayoutInflater.class}, ActivityAskBinding.class);
    if (result.isSupported) {
      return (ActivityAskBinding) result.result;
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The boolean parameter is boxed as a Byte, 1 for true and 0 for false, so it fits the Object
    // argument array next to the Class array that describes the real signature.
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 10,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        ActivityAskBinding.class);
    if (result.isSupported) {
      return (ActivityAskBinding) result.result;
    }
    View root = inflater.inflate(R.layout.activity_ask, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAskBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect,
        true, 11, new Class[]{View.class}, ActivityAskBinding.class);
    if (result.isSupported) {
      return (ActivityAskBinding) result.result;
    }
    // With no child lookups there is no missing-id path, so a null root is rejected here; a
    // non-null root that is not a FrameLayout fails the cast below with ClassCastException
    // instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityAskBinding((FrameLayout) rootView);
  }
}
