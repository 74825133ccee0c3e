/*
 * Binds the room_price_item layout: a LinearLayout root holding an arrow ImageView, a name
 * TextView, an EBKTextButton and a plain spacer View. The inflate overloads create the root,
 * optionally attach it, and hand it to bind. bind looks up the four children by id and throws on
 * the first one that is missing. Every public method offers its call to PatchProxy first and uses
 * its own body only when no patch result is supported.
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

import ebk.wireless.android.ui.tag.EBKTextButton;

public final class RoomPriceItemBinding implements ViewBinding {
  /**
   * Every method below hands this shared static to PatchProxy to check for a replacement
   * implementation.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final EBKTextButton suggestButton;

  @NonNull
  public final View topSpaceView;

  private RoomPriceItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowImage,
       @NonNull TextView nameText, @NonNull EBKTextButton suggestButton,
       @NonNull View topSpaceView) {
    this.rootView = rootView;
    this.arrowImage = arrowImage;
    this.nameText = nameText;
    this.suggestButton = suggestButton;
    this.topSpaceView = topSpaceView;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
      // A supported patch result takes precedence. Otherwise this returns the same LinearLayout
      // that getRootLayout gives.
      PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1648, new Class[0], View.class);
      if (patchProxyResult.isSupported) {
          return (View) patchProxyResult.result;
      }
    return getRootLayout();
  }

  @NonNull
  public static RoomPriceItemBinding bind(@NonNull View rootView) {
      PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1647, new Class[]{View.class}, RoomPriceItemBinding.class);
      if (patchProxyResult.isSupported) {
          return (RoomPriceItemBinding) patchProxyResult.result;
      }
    // id records the id being searched at each step, so a break leaves it naming the missing view.
    int id;
    missingId: {
      id = R.id.arrow_img;
      ImageView arrowImage = (ImageView) rootView.findViewById(id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameText = (TextView) rootView.findViewById(id);
      if (nameText == null) {
        break missingId;
      }

      // suggest_tv has a TextView-style id, but it must resolve to an EBKTextButton, or this cast
      // throws ClassCastException.
      id = R.id.suggest_tv;
      EBKTextButton suggestButton = (EBKTextButton) rootView.findViewById(id);
      if (suggestButton == null) {
        break missingId;
      }

      id = R.id.top_space_view;
      // top_space_view is not cast, so any View class under this id is accepted. Only its absence
      // fails.
      View topSpaceView = rootView.findViewById(id);
      if (topSpaceView == null) {
        break missingId;
      }

      // This point is reached only after all four lookups succeed. A root that is not a
      // LinearLayout throws ClassCastException here.
      return new RoomPriceItemBinding((LinearLayout) rootView, arrowImage, nameText, suggestButton,
          topSpaceView);
    }
    // Example: if arrow_img and name_tv are found but suggest_tv is not, the message ends with the
    // package:id/suggest_tv resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RoomPriceItemBinding inflate(@NonNull LayoutInflater inflater) {
      PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1645, new Class[]{LayoutInflater.class}, RoomPriceItemBinding.class);
      if (patchProxyResult.isSupported) {
          return (RoomPriceItemBinding) patchProxyResult.result;
      }
    // Passes a null parent and false, so the returned item is detached and has no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomPriceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
      // The boolean argument is boxed as a Byte of 1 or 0 to fit the Boolean.TYPE entry passed to
      // PatchProxy.
      PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1646, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, RoomPriceItemBinding.class);
      if (patchProxyResult.isSupported) {
          return (RoomPriceItemBinding) patchProxyResult.result;
      }
    // attach is forced to false, and the explicit addView below does any attaching. A supplied
    // parent only drives layout params, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.room_price_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
