/*
 * Binds the photo preview page layout, a RelativeLayout root holding a PhotoView and a
 * ProgressBar, to typed fields. inflate inflates the layout without attaching, optionally adds it
 * to a parent, and passes the root to bind. bind resolves both children and throws if either is
 * absent. Each public method first offers its call to PatchProxy with the shared static
 * changeQuickRedirect, and returns the proxied result instead when that result reports
 * isSupported.
 */
package com.android.common.universalimageloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.common.uk.co.senab.photoview.PhotoView;
import com.android.common.universalimageloader.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class PhotoPreviewPageBinding implements ViewBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PhotoView iphotoPreviewImage;

  @NonNull
  public final ProgressBar iphotoPreviewLoading;

  private PhotoPreviewPageBinding(@NonNull RelativeLayout rootView,
      @NonNull PhotoView iphotoPreviewImage, @NonNull ProgressBar iphotoPreviewLoading) {
    this.rootView = rootView;
    this.iphotoPreviewImage = iphotoPreviewImage;
    this.iphotoPreviewLoading = iphotoPreviewLoading;
  }

  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5821, new Class[0],
        View.class);
    if (result.isSupported) {
      return (View) result.result;
    }
    // In the normal path getRoot and getRootView return the same RelativeLayout; only the declared
    // return type differs.
    return getRootView();
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static PhotoPreviewPageBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 5818,
        new Class[]{LayoutInflater.class}, PhotoPreviewPageBinding.class);
    if (result.isSupported) {
      return (PhotoPreviewPageBinding) result.result;
    }
    // Equivalent to inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoPreviewPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)},
        null, changeQuickRedirect, true, 5819,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, PhotoPreviewPageBinding.class);
    if (result.isSupported) {
      return (PhotoPreviewPageBinding) result.result;
    }
    // Passing false stops the inflater from attaching and makes it return the layout root; parent
    // is used only for layout params. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.photo_preview_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoPreviewPageBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 5820,
        new Class[]{View.class}, PhotoPreviewPageBinding.class);
    if (result.isSupported) {
      return (PhotoPreviewPageBinding) result.result;
    }
    // The image is checked before the loading bar, so when both are absent the message names only
    // iphotoPreviewImage. When the image is present and the bar is absent, it names
    // iphotoPreviewLoading.
    PhotoView iphotoPreviewImage = (PhotoView) rootView.findViewById(R.id.iphoto_preview_image);
    String missingId;
    if (iphotoPreviewImage != null) {
      ProgressBar iphotoPreviewLoading = (ProgressBar) rootView.findViewById(R.id.iphoto_preview_loading);
      if (iphotoPreviewLoading != null) {
        // rootView must be a RelativeLayout; a root of any other type fails here with
        // ClassCastException.
        return new PhotoPreviewPageBinding((RelativeLayout) rootView, iphotoPreviewImage, iphotoPreviewLoading);
      }
      missingId = "iphotoPreviewLoading";
    } else {
      missingId = "iphotoPreviewImage";
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
