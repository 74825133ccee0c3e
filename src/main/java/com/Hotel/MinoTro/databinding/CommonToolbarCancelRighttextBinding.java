/*
 * Builds a typed holder for the common_toolbar_cancel_righttext layout, whose root is a Toolbar
 * containing an EBKTitleBarView. Inflation goes from the one-argument inflate through the
 * three-argument inflate to bind. bind finds the title bar by id and uses the root itself as the
 * toolbar, so root and toolbar refer to one object. Every method here returns a supported
 * PatchProxy.proxy result instead of running its body.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.minotro.common.widget.EBKTitleBarView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * The type Common toolbar cancel righttext binding.
 */
public final class CommonToolbarCancelRighttextBinding implements ViewBinding {
  /**
   * Passed to each PatchProxy.proxy call in the class; nothing in the class assigns it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  
  @NonNull
  private final Toolbar root;

  @NonNull
  public final EBKTitleBarView titleBar;

  /**
   * Not a child lookup: bind sets it to the root view cast to Toolbar.
   */
  @NonNull
  public final Toolbar toolbar;

  private CommonToolbarCancelRighttextBinding(@NonNull Toolbar rootView,
      @NonNull EBKTitleBarView titleBar, @NonNull Toolbar toolbar) {
    this.root = rootView;
    this.titleBar = titleBar;
    this.toolbar = toolbar;
  }

  @NonNull
  public Toolbar getRootView() {
    return root;
  }

  /**
   * Inflate common toolbar cancel righttext binding.
   *
   * @param inflater the inflater
   *
   * @return the common toolbar cancel righttext binding
   */
  @NonNull
  public static CommonToolbarCancelRighttextBinding inflate(@NonNull LayoutInflater inflater) {
    // If the proxy handles the call, its result is cast and returned and nothing below runs.
    PatchProxyResult proxy =
        PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 225, new Class[]{LayoutInflater.class});
    if (proxy.isSupported) {
      return (CommonToolbarCancelRighttextBinding) proxy.result;
    }
    // The enter and exit tracing markers use the same number so the pair matches.
    AppMethodBeat.i(2628);
    CommonToolbarCancelRighttextBinding commonToolbarCancelRighttextBinding =
        inflate(inflater, null, false);
    AppMethodBeat.o(2628);
    return commonToolbarCancelRighttextBinding;
  }

  /**
   * Inflate common toolbar cancel righttext binding.
   *
   * @param inflater the inflater
   * @param parent   the parent
   * @param attachToParent the attach to parent
   *
   * @return the common toolbar cancel righttext binding
   */
  @NonNull
  public static CommonToolbarCancelRighttextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag travels to the proxy as Byte 1 or 0, while the declared parameter class is
    // boolean.class.
    PatchProxyResult proxy =
        PatchProxy.proxy(new Object[]{inflater, parent, Byte.valueOf(attachToParent ? (byte) 1 : (byte) 0)}, null,
            changeQuickRedirect, true, 226, new Class[]{LayoutInflater.class, ViewGroup.class,
                boolean.class});
    if (proxy.isSupported) {
      return (CommonToolbarCancelRighttextBinding) proxy.result;
    }
    AppMethodBeat.i(2638);
    // attachToRoot is always false here, so the parent only provides layout params and the call
    // returns the inflated Toolbar.
    View root = inflater.inflate(R.layout.common_toolbar_cancel_righttext, parent, false);
    // The view is added to the parent only on request, and the parent must then be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    CommonToolbarCancelRighttextBinding bind = bind(root);
    AppMethodBeat.o(2638);
    return bind;
  }

  /**
   * Bind common toolbar cancel righttext binding.
   *
   * @param rootView the root view
   *
   * @return the common toolbar cancel righttext binding
   */
  @NonNull
  public static CommonToolbarCancelRighttextBinding bind(@NonNull View rootView) {
    PatchProxyResult proxy =
        PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 227, new Class[]{View.class});
    if (proxy.isSupported) {
      return (CommonToolbarCancelRighttextBinding) proxy.result;
    }
    AppMethodBeat.i(2647);
    int id;
    // A failed lookup breaks to the code after this block, where id still holds R.id.ebkTitleBar.
    missingId: {
      id = R.id.ebkTitleBar;
      // Returns null when no descendant of rootView has this id.
      EBKTitleBarView titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The toolbar field is the root itself; if rootView is not a Toolbar, this cast throws
      // ClassCastException.
      Toolbar toolbar = (Toolbar) rootView;

      // rootView is cast twice to the same Toolbar, so getRootView and toolbar return one object.
      CommonToolbarCancelRighttextBinding commonToolbarCancelRighttextBinding =
          new CommonToolbarCancelRighttextBinding((Toolbar) rootView, titleBar, toolbar);
      AppMethodBeat.o(2647);
      return commonToolbarCancelRighttextBinding;
    }
    // Only the title bar lookup can fail, so the message always names the ebkTitleBar resource.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(2647);
    throw npe;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Unless the proxy answers, this returns the Toolbar root widened to View, as ViewBinding
    // requires.
    PatchProxyResult proxy =
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 228, new Class[0]);
    if (proxy.isSupported) {
      return (View) proxy.result;
    }
    return getRootView();
  }
}
