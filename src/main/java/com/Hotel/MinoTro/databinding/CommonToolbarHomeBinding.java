/*
 * Binds the common_toolbar_home layout, whose root is itself a Toolbar containing a title bar
 * view. inflate creates the toolbar and passes it to bind, which looks up only title_bar and
 * throws a NullPointerException naming it if it is absent. getRoot, both inflate methods and bind
 * each defer to the PatchProxy hook when it reports the call as supported.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.minotro.common.widget.EBKTitleBarView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class CommonToolbarHomeBinding implements ViewBinding {
  /**
   * Shared hook read by each PatchProxy.proxy call in this class; no code here assigns it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final Toolbar rootToolbar;

  @NonNull
  public final EBKTitleBarView titleBar;

  /**
   * Same object as rootToolbar, since bind casts rootView for both.
   */
  @NonNull
  public final Toolbar toolbar;

  private CommonToolbarHomeBinding(@NonNull Toolbar rootToolbar, @NonNull EBKTitleBarView titleBar,
      @NonNull Toolbar toolbar) {
    this.rootToolbar = rootToolbar;
    this.titleBar = titleBar;
    this.toolbar = toolbar;
  }

  @NonNull
  public Toolbar getRootToolbar() {
    return rootToolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 344, new Class[0], View.class);
    if (result.isSupported) {
      return (View) result.result;
    }
    return getRootToolbar();
  }

  @NonNull
  public static CommonToolbarHomeBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 341, new Class[]{LayoutInflater.class}, CommonToolbarHomeBinding.class);
    if (result.isSupported) {
      return (CommonToolbarHomeBinding) result.result;
    }
    // Shortcut with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonToolbarHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The boolean is sent to the hook as a Byte of 1 or 0, with Boolean.TYPE as its declared
    // class.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte((byte) (attachToParent ? 1 : 0))}, null, changeQuickRedirect, true, 342, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, CommonToolbarHomeBinding.class);
    if (result.isSupported) {
      return (CommonToolbarHomeBinding) result.result;
    }
    // Not attached here, so the returned view is the Toolbar root itself, which is what bind
    // casts.
    View root = inflater.inflate(R.layout.common_toolbar_home, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonToolbarHomeBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 343, new Class[]{View.class}, CommonToolbarHomeBinding.class);
    if (result.isSupported) {
      return (CommonToolbarHomeBinding) result.result;
    }
    // With title_bar as the only lookup, a break here always reports R.id.title_bar.
    int id;
    missingId: {
      id = R.id.title_bar;
      EBKTitleBarView titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The root fills the toolbar field, so it must be a Toolbar or this cast throws
      // ClassCastException.
      Toolbar toolbar = (Toolbar) rootView;

      return new CommonToolbarHomeBinding((Toolbar) rootView, titleBar, toolbar);
    }
    // Resource name of the title bar id, used so the error names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
