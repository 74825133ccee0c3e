/*
 * Binds the market guidance layout, whose RelativeLayout root holds one required
 * AppCompatImageView. inflate builds R.layout.market_guidance and passes the root to bind. bind
 * checks for guidance_image and builds the binding, with container and rootView pointing at the
 * same root. Each public method returns PatchProxy's result when it is supported and otherwise
 * runs its normal code.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class MarketGuidanceBinding implements ViewBinding {
  // Hot-patch hook; when set, PatchProxy may redirect the methods below.
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final RelativeLayout rootView;

  /**
   * Alias of the root view, set in bind by a cast rather than a lookup.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final AppCompatImageView guidanceImage;

  private MarketGuidanceBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull AppCompatImageView guidanceImage) {
    this.rootView = rootView;
    this.container = container;
    this.guidanceImage = guidanceImage;
  }

  /**
   * Root with its concrete type and no PatchProxy check, unlike getRoot.
   */
  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1232, new Class[0],
        View.class);
    if (result.isSupported) {
      return (View) result.result;
    }
    return getRootLayout();
  }

  /**
   * Delegates with no parent and no attaching, and the three-argument overload consults PatchProxy
   * again.
   */
  @NonNull
  public static MarketGuidanceBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1229,
        new Class[]{LayoutInflater.class}, MarketGuidanceBinding.class);
    if (result.isSupported) {
      return (MarketGuidanceBinding) result.result;
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarketGuidanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)},
        null, changeQuickRedirect, true, 1230,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, MarketGuidanceBinding.class);
    if (result.isSupported) {
      return (MarketGuidanceBinding) result.result;
    }
    // Inflated detached so the returned view is the layout root that bind expects; attaching
    // happens below only on request, and then parent must not be null.
    View root = inflater.inflate(R.layout.market_guidance, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarketGuidanceBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1231,
        new Class[]{View.class}, MarketGuidanceBinding.class);
    if (result.isSupported) {
      return (MarketGuidanceBinding) result.result;
    }
    int id;
    missingId: {
      // The cast happens before the ID lookup, so a root that is not a RelativeLayout throws
      // ClassCastException rather than the missing-view error.
      RelativeLayout container = (RelativeLayout) rootView;

      // guidance_image is the only required child, so it is the only ID the error message can
      // name.
      id = R.id.guidance_image;
      AppCompatImageView guidanceImage = rootView.findViewById(id);
      if (guidanceImage == null) {
        break missingId;
      }

      return new MarketGuidanceBinding((RelativeLayout) rootView, container, guidanceImage);
    }
    // getResourceName gives the full name of the missing ID for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
