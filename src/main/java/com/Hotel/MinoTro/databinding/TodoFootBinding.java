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

public final class TodoFootBinding implements ViewBinding {
  /**
   * Static hook read by all four proxied methods of this class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final LinearLayout rootLayout;

  private TodoFootBinding(@NonNull LinearLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 894,
        new Class[0]);
    if (proxyResult.isSupported) {
      return (View) proxyResult.result;
    }
    return getRootLayout();
  }

  @NonNull
  public static TodoFootBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 891,
        new Class[]{LayoutInflater.class});
    if (proxyResult.isSupported) {
      return (TodoFootBinding) proxyResult.result;
    }
    AppMethodBeat.i(2945);
    TodoFootBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(2945);
    return binding;
  }

  @NonNull
  public static TodoFootBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is boxed as a Byte, 1 for true and 0 for false, so it fits the Object
    // argument array.
    PatchProxyResult proxyResult = PatchProxy.proxy(
        new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 892, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class});
    if (proxyResult.isSupported) {
      return (TodoFootBinding) proxyResult.result;
    }
    AppMethodBeat.i(2947);
    // Inflating with attachToRoot false and adding the view afterwards keeps the returned root as
    // the layout's own LinearLayout rather than the parent; the cast in bind depends on that.
    View root = inflater.inflate(R.layout.todo_foot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    TodoFootBinding binding = bind(root);
    AppMethodBeat.o(2947);
    return binding;
  }

  @NonNull
  public static TodoFootBinding bind(@NonNull View rootView) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 893,
        new Class[]{View.class});
    if (proxyResult.isSupported) {
      return (TodoFootBinding) proxyResult.result;
    }
    AppMethodBeat.i(2953);
    if (rootView == null) {
      // A null rootView is reported with the parameter name as the message, after the trace mark
      // is closed.
      NullPointerException exception = new NullPointerException("rootView");
      AppMethodBeat.o(2953);
      throw exception;
    }

    // Any root view type other than LinearLayout makes this cast throw a ClassCastException.
    TodoFootBinding binding = new TodoFootBinding((LinearLayout) rootView);
    AppMethodBeat.o(2953);
    return binding;
  }
}
