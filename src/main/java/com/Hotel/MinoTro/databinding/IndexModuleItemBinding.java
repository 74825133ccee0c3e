/*
 * Binds the index_module_item layout, a FrameLayout holding a badge image view and a title text
 * view, to typed fields. The one-argument inflate calls the three-argument one, which inflates
 * without attaching, adds the view to the parent if asked, and passes it to bind, which resolves
 * both children or throws. Every method first hands its arguments to PatchProxy.proxy and returns
 * that result whenever it reports isSupported. AppMethodBeat.i and AppMethodBeat.o bracket each
 * body with one shared number, and o runs before every return and throw.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.android.common.widget.bingoogolapple.badgeview.BGABadgeImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class IndexModuleItemBinding implements ViewBinding {
  /**
   * Passed to every PatchProxy.proxy call in this class; being static, one value covers all
   * instances.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BGABadgeImageView itemIcon;

  @NonNull
  public final TextView itemTitle;

  private IndexModuleItemBinding(@NonNull FrameLayout rootView, @NonNull BGABadgeImageView itemIcon,
      @NonNull TextView itemTitle) {
    this.rootView = rootView;
    this.itemIcon = itemIcon;
    this.itemTitle = itemTitle;
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 702, new Class[0]);
    if (result.isSupported) {
      return (View) result.result;
    }
    return getRootView();
  }

  @NonNull
  public static IndexModuleItemBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 699,
        new Class[]{LayoutInflater.class});
    if (result.isSupported) {
      return (IndexModuleItemBinding) result.result;
    }
    AppMethodBeat.i(2995);
    // No parent and no attaching, so the caller must add getRoot() to a container itself.
    IndexModuleItemBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(2995);
    return binding;
  }

  @NonNull
  public static IndexModuleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The boolean travels in the argument array as a Byte, 1 for true and 0 for false, while the
    // type array still names boolean.class.
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 700, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class});
    if (result.isSupported) {
      return (IndexModuleItemBinding) result.result;
    }
    AppMethodBeat.i(3002);
    // attachToRoot is always false here and attaching happens below; parent must be non-null
    // whenever attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.index_module_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    IndexModuleItemBinding binding = bind(root);
    AppMethodBeat.o(3002);
    return binding;
  }

  @NonNull
  public static IndexModuleItemBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 701,
        new Class[]{View.class});
    if (result.isSupported) {
      return (IndexModuleItemBinding) result.result;
    }
    AppMethodBeat.i(3011);
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.item_icon;
      BGABadgeImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.item_title;
      TextView itemTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemTitle == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a FrameLayout; any other root type makes bind throw
      // ClassCastException.
      IndexModuleItemBinding binding = new IndexModuleItemBinding((FrameLayout) rootView, itemIcon, itemTitle);
      AppMethodBeat.o(3011);
      return binding;
    }
    // Example: item_icon found but item_title absent leaves id at R.id.item_title, so the message
    // ends with a resource name such as <package>:id/item_title.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(3011);
    throw exception;
  }
}
