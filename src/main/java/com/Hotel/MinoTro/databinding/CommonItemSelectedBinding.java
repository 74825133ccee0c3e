/*
 * Binds the common_item_selected layout, a LinearLayoutCompat row with a check image and a text
 * view. inflate creates the row and gives its root to bind, which looks up checkImg first, then
 * itemText, and throws a NullPointerException naming the first id it cannot find. getRoot, both
 * inflate methods and bind each let the PatchProxy hook answer first when it reports the call as
 * supported.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class CommonItemSelectedBinding implements ViewBinding {
  /**
   * Hook shared by the PatchProxy.proxy calls in this class; the class reads it and never writes
   * it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final LinearLayoutCompat rootLayout;

  @NonNull
  public final AppCompatImageView checkImg;

  @NonNull
  public final AppCompatTextView itemText;

  private CommonItemSelectedBinding(@NonNull LinearLayoutCompat rootLayout,
      @NonNull AppCompatImageView checkImg, @NonNull AppCompatTextView itemText) {
    this.rootLayout = rootLayout;
    this.checkImg = checkImg;
    this.itemText = itemText;
  }

  @NonNull
  public LinearLayoutCompat getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 324, new Class[0], View.class);
    if (result.isSupported) {
      return (View) result.result;
    }
    return getRootLayout();
  }

  @NonNull
  public static CommonItemSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 321, new Class[]{LayoutInflater.class}, CommonItemSelectedBinding.class);
    if (result.isSupported) {
      return (CommonItemSelectedBinding) result.result;
    }
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonItemSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The Byte of 1 or 0 carries attachToParent in the argument array, matched against
    // Boolean.TYPE in the class array.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte((byte) (attachToParent ? 1 : 0))}, null, changeQuickRedirect, true, 322, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, CommonItemSelectedBinding.class);
    if (result.isSupported) {
      return (CommonItemSelectedBinding) result.result;
    }
    // Inflates without attaching, so that bind receives the row's own root view.
    View root = inflater.inflate(R.layout.common_item_selected, parent, false);
    if (attachToParent) {
      // Manual attach after inflating; a true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonItemSelectedBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 323, new Class[]{View.class}, CommonItemSelectedBinding.class);
    if (result.isSupported) {
      return (CommonItemSelectedBinding) result.result;
    }
    // Holds the last id looked up, which becomes the missing id on a break.
    int id;
    missingId: {
      id = R.id.checkImg;
      AppCompatImageView checkImg = rootView.findViewById(id);
      if (checkImg == null) {
        break missingId;
      }

      id = R.id.itemText;
      AppCompatTextView itemText = rootView.findViewById(id);
      if (itemText == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; a root that is not a LinearLayoutCompat fails the
      // cast.
      return new CommonItemSelectedBinding((LinearLayoutCompat) rootView, checkImg, itemText);
    }
    // If checkImg is found but itemText is not, id is R.id.itemText and its resource name is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
