/*
 * Wraps the edit_tool_item layout in a holder of direct view references. inflate builds the view
 * tree and passes its root to bind, which looks up the button, icon and text view by id and stores
 * them with the root LinearLayout in final fields. bind, both inflate overloads and getRoot each
 * first offer the call to PatchProxy, and return its result instead when it reports the call as
 * supported. If any required child is absent, bind throws a NullPointerException that names the
 * first id it could not find.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ebk.wireless.android.ui.tag.EBKButton;

public final class EditToolItemBinding implements ViewBinding {

  /**
   * Static hook shared by the patchable methods here; each PatchProxy.proxy call receives it, and
   * a supported result from it replaces the method body below.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final EBKButton editToolButton;

  @NonNull
  public final ImageView editToolIcon;

  @NonNull
  public final TextView editToolTv;

  /**
   * Private, so only bind creates instances, and it does so only after every child has been found.
   */
  private EditToolItemBinding(@NonNull LinearLayout rootLayout, @NonNull EBKButton editToolButton,
      @NonNull ImageView editToolIcon, @NonNull TextView editToolTv) {
    this.rootLayout = rootLayout;
    this.editToolButton = editToolButton;
    this.editToolIcon = editToolIcon;
    this.editToolTv = editToolTv;
  }

  @NonNull
  public static EditToolItemBinding bind(@NonNull View rootView) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 823, new Class[]{View.class}, EditToolItemBinding.class);
    if (proxyResult.isSupported) {
      return (EditToolItemBinding) proxyResult.result;
    }
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Labeled block: a failed lookup breaks out with id still set to that view's id, and the
    // return inside runs only when all three were found. For example, if edit_tool_icon is absent,
    // id stays R.id.edit_tool_icon, the exception names that resource and edit_tool_tv is never
    // looked up.
    missingId: {
      id = R.id.edit_tool_button;
      EBKButton editToolButton = rootView.findViewById(id);
      if (editToolButton == null) {
        break missingId;
      }

      id = R.id.edit_tool_icon;
      ImageView editToolIcon = rootView.findViewById(id);
      if (editToolIcon == null) {
        break missingId;
      }

      id = R.id.edit_tool_tv;
      TextView editToolTv = rootView.findViewById(id);
      if (editToolTv == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new EditToolItemBinding((LinearLayout) rootView, editToolButton, editToolIcon,
          editToolTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static EditToolItemBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 821, new Class[]{LayoutInflater.class}, EditToolItemBinding.class);
    if (proxyResult.isSupported) {
      return (EditToolItemBinding) proxyResult.result;
    }
    // With a null parent, the root's layout_ attributes have no parent to generate layout params
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditToolItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 822, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, EditToolItemBinding.class);
    if (proxyResult.isSupported) {
      return (EditToolItemBinding) proxyResult.result;
    }
    // false is always passed so the inflater returns the inflated root, not the parent; bind needs
    // that root, and attaching is done separately below.
    View root = inflater.inflate(R.layout.edit_tool_item, parent, false);
    // A true flag requires a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 824, new Class[0], View.class);
    if (proxyResult.isSupported) {
      return (View) proxyResult.result;
    }
    // Unless a patch takes over, getRoot and getRootLayout return the same view.
    return getRootLayout();
  }
}
