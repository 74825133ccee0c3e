/*
 * Binds the activity_login_rn layout, whose root FrameLayout holds a login_layout FrameLayout.
 * Unlike bindings with several lookups, bind checks a single child and reuses the root itself as
 * rootFrame. Inflate paths create the root and pass it to bind. Each method first lets PatchProxy
 * return a patched result, and the AppMethodBeat calls bracket the body.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class ActivityLoginRnBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout loginLayout;

  /**
   * This field and rootView refer to the same object, because bind passes the root cast to
   * FrameLayout for both.
   */
  @NonNull
  public final FrameLayout rootFrame;

  public static ChangeQuickRedirect changeQuickRedirect;

  private ActivityLoginRnBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout loginLayout,
      @NonNull FrameLayout rootFrame) {
    this.rootView = rootView;
    this.loginLayout = loginLayout;
    this.rootFrame = rootFrame;
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Unless patched, this returns rootView, which is also rootFrame.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44, new Class[0]);
    if (proxy.isSupported) {
      return (View)proxy.result;
    }
    return getRootView();
  }

  @NonNull
  public static ActivityLoginRnBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 41, new Class[]{LayoutInflater.class});
    if (proxy.isSupported) {
      return (ActivityLoginRnBinding)proxy.result;
    }
    AppMethodBeat.i(2457);
    // Delegates with a null parent and no attach, leaving the caller to add the returned root to a
    // hierarchy.
    ActivityLoginRnBinding result = inflate(inflater, null, false);
    AppMethodBeat.o(2457);
    return result;
  }

  @NonNull
  public static ActivityLoginRnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 42, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
    if (proxy.isSupported) {
      return (ActivityLoginRnBinding)proxy.result;
    }
    AppMethodBeat.i(2462);
    // Inflated unattached so the call returns the new root rather than the parent; when
    // attachToParent is true, a non-null parent is required for addView.
    View root = inflater.inflate(R.layout.activity_login_rn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityLoginRnBinding result = bind(root);
    AppMethodBeat.o(2462);
    return result;
  }

  @NonNull
  public static ActivityLoginRnBinding bind(@NonNull View rootView) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 43, new Class[]{View.class});
    if (proxy.isSupported) {
      return (ActivityLoginRnBinding)proxy.result;
    }
    AppMethodBeat.i(2477);

    // Only login_layout is checked, because the other field is the root itself and needs no
    // lookup.
    FrameLayout loginLayout = ViewBindings.findChildViewById(rootView, R.id.login_layout);
    if (loginLayout == null) {
      // A missing login_layout is reported by its full resource name, and AppMethodBeat.o runs
      // before the throw so the trace calls stay balanced.
      String missingId = rootView.getResources().getResourceName(R.id.login_layout);
      NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
      AppMethodBeat.o(2477);
      throw e;
    }
    // The cast fails with ClassCastException if the layout root is not a FrameLayout.
    FrameLayout rootFrame = (FrameLayout) rootView;

    ActivityLoginRnBinding result = new ActivityLoginRnBinding(rootFrame, loginLayout, rootFrame);
    AppMethodBeat.o(2477);
    return result;
  }
}
