/*
 * Gives typed access to a CoordinatorLayout root and the WebView inside it. bind finds the WebView
 * by id and reuses the root as container, so only one lookup can fail. The inflate overloads
 * inflate the layout and call bind. Every public method first hands its arguments to the Robust
 * PatchProxy and returns that result instead of its own work when it is marked supported.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ActivityCtripUniversityWebBinding implements ViewBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Looked up under an id whose name differs from this field's; a change to that id in the layout
   * has to be matched in bind, not here.
   */
  @NonNull
  public final WebView webView;

  @NonNull
  public final CoordinatorLayout container;

  private ActivityCtripUniversityWebBinding(@NonNull CoordinatorLayout rootView,
      @NonNull WebView webView, @NonNull CoordinatorLayout container) {
    this.rootView = rootView;
    this.webView = webView;
    this.container = container;
  }

  @NonNull
  public CoordinatorLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Only getRoot passes this as the receiver; the static methods pass null.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 40,
        new Class[0], View.class);
    if (result.isSupported) {
      return (View) result.result;
    }
    return getRootLayout();
  }

  @NonNull
  public static ActivityCtripUniversityWebBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect,
        true, 37, new Class[]{LayoutInflater.class}, ActivityCtripUniversityWebBinding.class);
    if (result.isSupported) {
      return (ActivityCtripUniversityWebBinding) result.result;
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCtripUniversityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 38,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        ActivityCtripUniversityWebBinding.class);
    if (result.isSupported) {
      return (ActivityCtripUniversityWebBinding) result.result;
    }
    View root = inflater.inflate(R.layout.activity_ctrip_university_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated root, never on parent, even when attachToParent has added the root
    // to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCtripUniversityWebBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect,
        true, 39, new Class[]{View.class}, ActivityCtripUniversityWebBinding.class);
    if (result.isSupported) {
      return (ActivityCtripUniversityWebBinding) result.result;
    }
    int id;
    missingId: {
      // This is the single required child; if it is absent, id still holds this value and the
      // message below names it.
      id = R.id.ctrip_university_webview;
      WebView webView = rootView.findViewById(id);
      if (webView == null) {
        break missingId;
      }

      // Reusing the root as container needs no lookup, and this cast is where a root of another
      // type fails with ClassCastException, before the instance is built.
      CoordinatorLayout container = (CoordinatorLayout) rootView;

      return new ActivityCtripUniversityWebBinding((CoordinatorLayout) rootView, webView,
          container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
