/*
 * Binds the risk control layout, whose root is a RelativeLayout, and finds no child views by ID.
 * inflate(inflater) calls the three-argument inflate with no parent; that method inflates the
 * layout, optionally adds it to parent, and passes the root to bind, which wraps it.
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
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class EbkChatRiskControlBinding implements ViewBinding {

  /**
   * Passed to every PatchProxy.proxy call below; when a patch reports isSupported, its result
   * replaces the method body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Holds the same view as contentLayout, because bind passes the cast root as both constructor
   * arguments.
   */
  @NonNull private final RelativeLayout rootLayout;

  @NonNull public final RelativeLayout contentLayout;

  private EbkChatRiskControlBinding(@NonNull RelativeLayout rootLayout,
      @NonNull RelativeLayout contentLayout) {
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 388,
        new Class[0]);
    if (result.isSupported) {
      return (View) result.result;
    }
    return getRootLayout();
  }

  @NonNull
  public static EbkChatRiskControlBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 385,
        new Class[]{LayoutInflater.class});
    if (result.isSupported) {
      return (EbkChatRiskControlBinding) result.result;
    }
    AppMethodBeat.i(2760);
    EbkChatRiskControlBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(2760);
    return binding;
  }

  @NonNull
  public static EbkChatRiskControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 386, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class});
    if (result.isSupported) {
      return (EbkChatRiskControlBinding) result.result;
    }
    AppMethodBeat.i(2763);
    // Inflating without attaching returns the layout root rather than parent. With attachToParent
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.ebk_chat_risk_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    EbkChatRiskControlBinding binding = bind(root);
    AppMethodBeat.o(2763);
    return binding;
  }

  @NonNull
  public static EbkChatRiskControlBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 387,
        new Class[]{View.class});
    if (result.isSupported) {
      return (EbkChatRiskControlBinding) result.result;
    }
    AppMethodBeat.i(2772);
    // A null rootView throws NullPointerException with the message rootView, and the trace exit
    // mark is recorded first.
    if (rootView == null) {
      NullPointerException exception = new NullPointerException("rootView");
      AppMethodBeat.o(2772);
      throw exception;
    }

    // No lookup happens here; a root that is not a RelativeLayout fails at this cast with
    // ClassCastException.
    RelativeLayout contentLayout = (RelativeLayout) rootView;

    EbkChatRiskControlBinding binding = new EbkChatRiskControlBinding(contentLayout, contentLayout);
    AppMethodBeat.o(2772);
    return binding;
  }
}
