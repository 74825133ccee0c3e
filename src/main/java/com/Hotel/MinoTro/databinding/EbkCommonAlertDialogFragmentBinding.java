/*
 * Wraps a dialog layout whose root is a FrameLayout with no child views to resolve, exposing that
 * root under two names. inflate inflates the layout unattached, optionally adds it to the parent
 * and passes it to bind. bind only checks the root for null and casts it. getRoot and the static
 * methods first defer to PatchProxy and return its result when isSupported is set.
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
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class EbkCommonAlertDialogFragmentBinding implements ViewBinding {
  /**
   * Static hook passed to each PatchProxy.proxy call in this class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout rootContainer;

  private EbkCommonAlertDialogFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout rootContainer) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 596,
        new Class[0]);
    if (result.isSupported) {
      return (View) result.result;
    }
    return getRootLayout();
  }

  @NonNull
  public static EbkCommonAlertDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 593,
        new Class[]{LayoutInflater.class});
    if (result.isSupported) {
      return (EbkCommonAlertDialogFragmentBinding) result.result;
    }
    AppMethodBeat.i(2915);
    EbkCommonAlertDialogFragmentBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(2915);
    return binding;
  }

  @NonNull
  public static EbkCommonAlertDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The boolean is carried as a Byte, 1 or 0, in the argument array.
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 594,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class});
    if (result.isSupported) {
      return (EbkCommonAlertDialogFragmentBinding) result.result;
    }
    AppMethodBeat.i(2924);
    // Inflated with attachToRoot false so the returned view is the FrameLayout root, not parent.
    View root = inflater.inflate(R.layout.ebk_common_alert_dialog_fragment, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    EbkCommonAlertDialogFragmentBinding binding = bind(root);
    AppMethodBeat.o(2924);
    return binding;
  }

  @NonNull
  public static EbkCommonAlertDialogFragmentBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 595,
        new Class[]{View.class});
    if (result.isSupported) {
      return (EbkCommonAlertDialogFragmentBinding) result.result;
    }
    AppMethodBeat.i(2935);
    // Unlike the other bindings there are no child lookups, so this null check is the only way
    // bind reports a problem, with the message "rootView".
    if (rootView == null) {
      NullPointerException exception = new NullPointerException("rootView");
      AppMethodBeat.o(2935);
      throw exception;
    }

    // A root of another type throws ClassCastException here.
    FrameLayout rootContainer = (FrameLayout) rootView;

    EbkCommonAlertDialogFragmentBinding binding =
        new EbkCommonAlertDialogFragmentBinding(rootContainer, rootContainer);
    AppMethodBeat.o(2935);
    return binding;
  }
}
