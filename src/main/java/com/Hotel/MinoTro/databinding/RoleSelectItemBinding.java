/*
 * Binds the role_select_item layout: a FrameLayout root with two required children, name and
 * selectIcon. The root appears twice in the binding, as the private rootLayout and as the public
 * rootView field, and both hold the same object. inflate and inflateAndAttach delegate to bind,
 * which finds the children by id and throws naming the first one missing. Each public method
 * except getRootLayout defers to PatchProxy when a patch supports the call.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class RoleSelectItemBinding implements ViewBinding {
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  private final FrameLayout rootLayout;
  @NonNull
  public final TextView name;
  @NonNull
  public final FrameLayout rootView;
  @NonNull
  public final ImageView selectIcon;

  private RoleSelectItemBinding(@NonNull FrameLayout rootLayout, @NonNull TextView name,
      @NonNull FrameLayout rootView, @NonNull ImageView selectIcon) {
    this.rootLayout = rootLayout;
    this.name = name;
    this.rootView = rootView;
    this.selectIcon = selectIcon;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1624, new Class[0], View.class);
    if (proxy.isSupported) {
      return (View) proxy.result;
    }

    return getRootLayout();
  }

  @NonNull
  public static RoleSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1621, new Class[]{LayoutInflater.class}, RoleSelectItemBinding.class);
    if (proxy.isSupported) {
      return (RoleSelectItemBinding) proxy.result;
    }

    // No parent and no attach: delegates to inflateAndAttach with null and false.
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static RoleSelectItemBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1622, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, RoleSelectItemBinding.class);
    if (proxy.isSupported) {
      return (RoleSelectItemBinding) proxy.result;
    }

    // Inflated unattached so the returned view is the layout root. It is added with addView only
    // if attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.role_select_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoleSelectItemBinding bind(@NonNull View rootView) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1623, new Class[]{View.class}, RoleSelectItemBinding.class);
    if (proxy.isSupported) {
      return (RoleSelectItemBinding) proxy.result;
    }

    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookups run in order R.id.name then R.id.select, and id holds the current one. A null result
    // breaks out so the message names that id.
    missingId: {
      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      // The root cast happens between the two lookups. A non-FrameLayout root throws
      // ClassCastException here only after name was found; if name is missing, the missing-view
      // exception comes first.
      FrameLayout rootView_ = (FrameLayout) rootView;

      id = R.id.select;
      ImageView selectIcon = rootView.findViewById(id);
      if (selectIcon == null) {
        break missingId;
      }

      // Both the cast root and rootView_ refer to the one root view, so the two root fields are
      // identical.
      return new RoleSelectItemBinding((FrameLayout) rootView, name, rootView_, selectIcon);
    }
    // Reached only after a break, naming the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
