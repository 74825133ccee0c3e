/*
 * Binds the room_price_dialog layout: a LinearLayoutCompat root holding two EBKButton instances, a
 * close ImageView and seven TextViews. The inflate overloads build the view tree, optionally add
 * it to a parent, and pass the root to bind. bind resolves all ten children into final fields, or
 * throws with the name of the first missing id. Every public method offers its call to PatchProxy
 * first and runs its own body only when no patch result is supported.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ebk.wireless.android.ui.tag.EBKButton;

public final class RoomPriceDialogBinding implements ViewBinding {
  /**
   * PatchProxy reads this static in each method below to check whether a replacement
   * implementation handles the call.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final EBKButton cancelButton;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final EBKButton confirmButton;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView minPriceText;

  @NonNull
  public final TextView priceTypeText;

  @NonNull
  public final TextView rateText;

  @NonNull
  public final TextView rawPriceText;

  @NonNull
  public final TextView sellPriceText;

  @NonNull
  public final TextView titleText;

  private RoomPriceDialogBinding(@NonNull LinearLayoutCompat rootView,
       @NonNull EBKButton cancelButton, @NonNull ImageView closeImage,
       @NonNull EBKButton confirmButton, @NonNull TextView dateText,
       @NonNull TextView minPriceText, @NonNull TextView priceTypeText,
       @NonNull TextView rateText, @NonNull TextView rawPriceText,
       @NonNull TextView sellPriceText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.closeImage = closeImage;
    this.confirmButton = confirmButton;
    this.dateText = dateText;
    this.minPriceText = minPriceText;
    this.priceTypeText = priceTypeText;
    this.rateText = rateText;
    this.rawPriceText = rawPriceText;
    this.sellPriceText = sellPriceText;
    this.titleText = titleText;
  }

  @NonNull
  public LinearLayoutCompat getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
      // A supported patch result is returned directly. Otherwise this returns the root from
      // getRootLayout, typed as View.
      PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1644, new Class[0], View.class);
      if (patchProxyResult.isSupported) {
          return (View) patchProxyResult.result;
      }
    return getRootLayout();
  }

  @NonNull
  public static RoomPriceDialogBinding bind(@NonNull View rootView) {
      PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1643, new Class[]{View.class}, RoomPriceDialogBinding.class);
      if (patchProxyResult.isSupported) {
          return (RoomPriceDialogBinding) patchProxyResult.result;
      }
    // Each step stores its id here before searching, so the code after the labeled block can name
    // the child that was not found.
    int id;
    missingId: {
      id = R.id.cancel_btn;
      // The view under cancel_btn must be an EBKButton. Any other widget class throws
      // ClassCastException here instead of reaching the missing-view exception.
      EBKButton cancelButton = (EBKButton) rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      // closeImg only needs to be an ImageView, so any ImageView subclass passes this cast.
      id = R.id.closeImg;
      ImageView closeImage = (ImageView) rootView.findViewById(id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.confirm_btn;
      EBKButton confirmButton = (EBKButton) rootView.findViewById(id);
      if (confirmButton == null) {
        break missingId;
      }

      // The seven TextView lookups run in this fixed order. A TextView subclass found under any of
      // these ids passes the cast.
      id = R.id.date;
      TextView dateText = (TextView) rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.minPrice;
      TextView minPriceText = (TextView) rootView.findViewById(id);
      if (minPriceText == null) {
        break missingId;
      }

      id = R.id.priceType;
      TextView priceTypeText = (TextView) rootView.findViewById(id);
      if (priceTypeText == null) {
        break missingId;
      }

      id = R.id.rate;
      TextView rateText = (TextView) rootView.findViewById(id);
      if (rateText == null) {
        break missingId;
      }

      id = R.id.rawPrice;
      TextView rawPriceText = (TextView) rootView.findViewById(id);
      if (rawPriceText == null) {
        break missingId;
      }

      id = R.id.sellPrice;
      TextView sellPriceText = (TextView) rootView.findViewById(id);
      if (sellPriceText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // This point is reached only when all ten lookups succeeded. The root must be a
      // LinearLayoutCompat, or this cast throws ClassCastException.
      return new RoomPriceDialogBinding((LinearLayoutCompat) rootView, cancelButton, closeImage,
          confirmButton, dateText, minPriceText, priceTypeText, rateText, rawPriceText,
          sellPriceText, titleText);
    }
    // Example: if cancel_btn and closeImg are present but confirm_btn is not, id is
    // R.id.confirm_btn and the message ends with its package:id/confirm_btn resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RoomPriceDialogBinding inflate(@NonNull LayoutInflater inflater) {
      PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1641, new Class[]{LayoutInflater.class}, RoomPriceDialogBinding.class);
      if (patchProxyResult.isSupported) {
          return (RoomPriceDialogBinding) patchProxyResult.result;
      }
    // Uses a null parent and false, so the dialog content is returned detached and without layout
    // params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomPriceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToParent reaches PatchProxy as a Byte of 1 or 0, matching the Boolean.TYPE slot.
      PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1642, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, RoomPriceDialogBinding.class);
      if (patchProxyResult.isSupported) {
          return (RoomPriceDialogBinding) patchProxyResult.result;
      }
    // The inflater never attaches the view itself. A given parent only shapes the generated layout
    // params, and addView below attaches the root once. A null parent with attachToParent true
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.room_price_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
