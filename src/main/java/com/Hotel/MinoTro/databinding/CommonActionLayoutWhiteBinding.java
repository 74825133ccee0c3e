/*
 * Binds the common_action_layout_white layout, whose root is a CoordinatorLayout that holds an app
 * bar, a title bar view and a toolbar. inflate builds the tree and passes its root to bind, which
 * finds each required child by id, stops at the first one that is missing and throws a
 * NullPointerException naming it. getRoot, both inflate methods and bind first offer the call to
 * the PatchProxy hook and return the hook's result when it reports the call as supported.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.minotro.common.widget.EBKTitleBarView;
import com.google.android.material.appbar.AppBarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class CommonActionLayoutWhiteBinding implements ViewBinding {
  /**
   * Shared hook read by each PatchProxy.proxy call below; no code in this class assigns it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final CoordinatorLayout rootLayout;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final EBKTitleBarView titleBar;

  /**
   * Holds the same object as rootLayout, because bind casts rootView for both.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final Toolbar toolbar;

  private CommonActionLayoutWhiteBinding(@NonNull CoordinatorLayout rootLayout,
      @NonNull AppBarLayout appBar, @NonNull EBKTitleBarView titleBar,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull Toolbar toolbar) {
    this.rootLayout = rootLayout;
    this.appBar = appBar;
    this.titleBar = titleBar;
    this.coordinatorLayout = coordinatorLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public CoordinatorLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 304, new Class[0], View.class);
    if (result.isSupported) {
      return (View) result.result;
    }
    return getRootLayout();
  }

  @NonNull
  public static CommonActionLayoutWhiteBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 301, new Class[]{LayoutInflater.class}, CommonActionLayoutWhiteBinding.class);
    if (result.isSupported) {
      return (CommonActionLayoutWhiteBinding) result.result;
    }
    // Uses a null parent and no attach; the three-argument form does the work.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonActionLayoutWhiteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is packed as a Byte of 1 or 0, and Boolean.TYPE keeps its slot in the class
    // array.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte((byte) (attachToParent ? 1 : 0))}, null, changeQuickRedirect, true, 302, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, CommonActionLayoutWhiteBinding.class);
    if (result.isSupported) {
      return (CommonActionLayoutWhiteBinding) result.result;
    }
    // Inflates without attaching so that the layout's root, not the parent, is returned and handed
    // to bind.
    View root = inflater.inflate(R.layout.common_action_layout_white, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonActionLayoutWhiteBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 303, new Class[]{View.class}, CommonActionLayoutWhiteBinding.class);
    if (result.isSupported) {
      return (CommonActionLayoutWhiteBinding) result.result;
    }
    // Set before each lookup so that, after a break, it names the view that could not be found.
    int id;
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.title_bar;
      EBKTitleBarView titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // Not a lookup: the root itself serves as this field, so an id change on the root cannot
      // make bind fail, but a root of any other type fails the cast.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after appBar, titleBar and toolbar are all found.
      return new CommonActionLayoutWhiteBinding((CoordinatorLayout) rootView, appBar, titleBar,
          coordinatorLayout, toolbar);
    }
    // For example, a missing toolbar leaves id at R.id.toolbar, and its resource name ends up in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
