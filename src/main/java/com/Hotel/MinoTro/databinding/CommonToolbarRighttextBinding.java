/*
 * Binds the common_toolbar_righttext layout, whose root is a Toolbar holding a title bar view.
 * inflate builds the root and hands it to bind, which requires the title_bar child and throws a
 * NullPointerException naming that id when the lookup returns null. The root Toolbar also serves
 * as the public toolbar field. getRoot, both inflate methods and bind return the PatchProxy hook's
 * result instead when the hook reports the call as supported.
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

public final class CommonToolbarRighttextBinding implements ViewBinding {
  /**
   * Static hook used by the PatchProxy.proxy calls in this class and never assigned in it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final Toolbar rootToolbar;

  @NonNull
  public final EBKTitleBarView titleBar;

  /**
   * Refers to the same Toolbar as rootToolbar, both taken from rootView in bind.
   */
  @NonNull
  public final Toolbar toolbar;

  private CommonToolbarRighttextBinding(@NonNull Toolbar rootToolbar,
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
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 352, new Class[0], View.class);
    if (result.isSupported) {
      return (View) result.result;
    }
    return getRootToolbar();
  }

  @NonNull
  public static CommonToolbarRighttextBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 349, new Class[]{LayoutInflater.class}, CommonToolbarRighttextBinding.class);
    if (result.isSupported) {
      return (CommonToolbarRighttextBinding) result.result;
    }
    // Forwards with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonToolbarRighttextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Boolean argument packed as a Byte of 1 or 0; Boolean.TYPE describes it in the class array.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte((byte) (attachToParent ? 1 : 0))}, null, changeQuickRedirect, true, 350, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, CommonToolbarRighttextBinding.class);
    if (result.isSupported) {
      return (CommonToolbarRighttextBinding) result.result;
    }
    // Inflation never attaches, so bind always receives the Toolbar root of this layout.
    View root = inflater.inflate(R.layout.common_toolbar_righttext, parent, false);
    if (attachToParent) {
      // A true attachToParent together with a null parent fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonToolbarRighttextBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 351, new Class[]{View.class}, CommonToolbarRighttextBinding.class);
    if (result.isSupported) {
      return (CommonToolbarRighttextBinding) result.result;
    }
    // After a break, id is R.id.title_bar, the only id this bind looks up.
    int id;
    missingId: {
      id = R.id.title_bar;
      EBKTitleBarView titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        break missingId;
      }

      // Cast rather than looked up: the root must itself be a Toolbar.
      Toolbar toolbar = (Toolbar) rootView;

      return new CommonToolbarRighttextBinding((Toolbar) rootView, titleBar, toolbar);
    }
    // Resource name of the missing title bar id, included in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
