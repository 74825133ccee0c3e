/*
 * Wraps a LinearLayout root from the learn_done layout, which has no child views to expose.
 * inflate passes a null parent to inflateWithParent, which inflates the resource detached,
 * attaches it when asked, and hands it to bind. bind only checks for null and casts. Each entry
 * returns PatchProxy's result when it is marked supported, and AppMethodBeat.i and o bracket the
 * bodies.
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
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class LearnDoneBinding implements ViewBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final LinearLayout rootLayout;

  private LearnDoneBinding(@NonNull LinearLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the proxied value when supported; otherwise returns the same LinearLayout that
    // getRootLayout gives.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 750, new Class[0]);
    if (proxyResult.isSupported) {
      return (View) proxyResult.result;
    }
    return getRootLayout();
  }

  @NonNull
  public static LearnDoneBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 747, new Class[]{LayoutInflater.class});
    if (proxyResult.isSupported) {
      return (LearnDoneBinding) proxyResult.result;
    }
    AppMethodBeat.i(3040);
    LearnDoneBinding binding = inflateWithParent(inflater, null, false);
    AppMethodBeat.o(3040);
    return binding;
  }

  @NonNull
  public static LearnDoneBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 748, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class});
    if (proxyResult.isSupported) {
      return (LearnDoneBinding) proxyResult.result;
    }
    AppMethodBeat.i(3050);
    // A given parent only supplies layout params. A true attachToParent with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.learn_done, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    LearnDoneBinding binding = bind(root);
    AppMethodBeat.o(3050);
    return binding;
  }

  @NonNull
  public static LearnDoneBinding bind(@NonNull View rootView) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 749, new Class[]{View.class});
    if (proxyResult.isSupported) {
      return (LearnDoneBinding) proxyResult.result;
    }
    AppMethodBeat.i(3064);
    // With no child lookups, null is the only failure checked here. It is raised as a
    // NullPointerException with message rootView after the trace exit is recorded.
    if (rootView == null) {
      NullPointerException exception = new NullPointerException("rootView");
      AppMethodBeat.o(3064);
      throw exception;
    } else {
      // A root that is not a LinearLayout throws ClassCastException at this cast.
      LearnDoneBinding binding = new LearnDoneBinding((LinearLayout) rootView);
      AppMethodBeat.o(3064);
      return binding;
    }
  }
}
