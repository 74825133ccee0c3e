/*
 * Binds the common_toolbar_onlyback layout, a Toolbar root that holds one title bar view. inflate
 * produces that root and bind looks up title_bar in it, throwing a NullPointerException with the
 * id's resource name when it is missing. The toolbar field and the root are the same view.
 * getRoot, both inflate methods and bind first let the PatchProxy hook supply a result when it
 * reports the call as supported.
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

public final class CommonToolbarOnlybackBinding implements ViewBinding {
  /**
   * Hook shared by every PatchProxy.proxy call here; the class only reads it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final Toolbar rootToolbar;

  @NonNull
  public final EBKTitleBarView titleBar;

  /**
   * Set from the same cast of rootView as rootToolbar, so both fields refer to one view.
   */
  @NonNull
  public final Toolbar toolbar;

  private CommonToolbarOnlybackBinding(@NonNull Toolbar rootToolbar,
      @NonNull EBKTitleBarView titleBar, @NonNull Toolbar toolbar) {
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
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 348, new Class[0], View.class);
    if (result.isSupported) {
      return (View) result.result;
    }
    return getRootToolbar();
  }

  @NonNull
  public static CommonToolbarOnlybackBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 345, new Class[]{LayoutInflater.class}, CommonToolbarOnlybackBinding.class);
    if (result.isSupported) {
      return (CommonToolbarOnlybackBinding) result.result;
    }
    // Passes a null parent and false for attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonToolbarOnlybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent becomes a Byte, 1 for true and 0 for false, in the hook's argument array.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte((byte) (attachToParent ? 1 : 0))}, null, changeQuickRedirect, true, 346, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, CommonToolbarOnlybackBinding.class);
    if (result.isSupported) {
      return (CommonToolbarOnlybackBinding) result.result;
    }
    // Inflated without attaching, so bind gets the Toolbar root rather than the parent.
    View root = inflater.inflate(R.layout.common_toolbar_onlyback, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonToolbarOnlybackBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 347, new Class[]{View.class}, CommonToolbarOnlybackBinding.class);
    if (result.isSupported) {
      return (CommonToolbarOnlybackBinding) result.result;
    }
    // Only title_bar is looked up, so this is the only id that can be reported as missing.
    int id;
    missingId: {
      id = R.id.title_bar;
      EBKTitleBarView titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // The root itself is used for the toolbar field; a root of another type fails this cast.
      Toolbar toolbar = (Toolbar) rootView;

      return new CommonToolbarOnlybackBinding((Toolbar) rootView, titleBar, toolbar);
    }
    // Converts the title bar id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
