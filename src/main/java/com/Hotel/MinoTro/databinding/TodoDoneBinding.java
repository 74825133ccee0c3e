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

public final class TodoDoneBinding implements ViewBinding {
  /**
   * Passed to every PatchProxy.proxy call here; the static methods pass null as receiver with
   * true, while getRoot passes this with false.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final LinearLayout rootLayout;

  private TodoDoneBinding(@NonNull LinearLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 890,
        new Class[0]);
    if (proxyResult.isSupported) {
      return (View) proxyResult.result;
    }
    return getRootLayout();
  }

  @NonNull
  public static TodoDoneBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 887,
        new Class[]{LayoutInflater.class});
    if (proxyResult.isSupported) {
      return (TodoDoneBinding) proxyResult.result;
    }
    AppMethodBeat.i(2722);
    // With a null parent, the inflated root gets no parent layout params and stays detached.
    TodoDoneBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(2722);
    return binding;
  }

  @NonNull
  public static TodoDoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    PatchProxyResult proxyResult = PatchProxy.proxy(
        new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 888, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class});
    if (proxyResult.isSupported) {
      return (TodoDoneBinding) proxyResult.result;
    }
    AppMethodBeat.i(2731);
    // attachToRoot is always false here: a given parent only supplies layout params, and attaching
    // is left to addView. So attachToParent true with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.todo_done, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    TodoDoneBinding binding = bind(root);
    AppMethodBeat.o(2731);
    return binding;
  }

  @NonNull
  public static TodoDoneBinding bind(@NonNull View rootView) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 889,
        new Class[]{View.class});
    if (proxyResult.isSupported) {
      return (TodoDoneBinding) proxyResult.result;
    }
    AppMethodBeat.i(2742);
    if (rootView == null) {
      NullPointerException exception = new NullPointerException("rootView");
      // The exit mark is taken before the throw so that the enter mark above is paired on this
      // path too.
      AppMethodBeat.o(2742);
      throw exception;
    }

    TodoDoneBinding binding = new TodoDoneBinding((LinearLayout) rootView);
    AppMethodBeat.o(2742);
    return binding;
  }
}
