/*
 * Wraps the preview layout so callers get its root RelativeLayout and its single PhotoView as
 * typed fields instead of looking them up themselves. Callers either inflate the layout, which
 * hands the new root to bind, or pass an already inflated view to bind directly. bind does the
 * lookup and is the only caller of the private constructor. Every method first offers its call to
 * PatchProxy with the shared static changeQuickRedirect, and runs its own body only when the proxy
 * result reports no support.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.android.common.uk.co.senab.photoview.PhotoView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 照片预览
 */
public final class GalleryPreviewImagesFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Looked up under R.id.aiv. bind never stores null here, because it throws when that id is
   * absent.
   */
  @NonNull
  public final PhotoView photoView;

  private GalleryPreviewImagesFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull PhotoView photoView) {
    this.rootView = rootView;
    this.photoView = photoView;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static GalleryPreviewImagesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // If a patch redirect claims this method, its result is returned as is. Otherwise this form
    // delegates to the three-argument inflate with no parent and no attaching.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 957, new Class[]{LayoutInflater.class}, GalleryPreviewImagesFragmentBinding.class);
    if (proxyResult.isSupported) {
      return (GalleryPreviewImagesFragmentBinding) proxyResult.result;
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryPreviewImagesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 958, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, GalleryPreviewImagesFragmentBinding.class);
    if (proxyResult.isSupported) {
      return (GalleryPreviewImagesFragmentBinding) proxyResult.result;
    }
    // The layout is always inflated with attachToParent false and added by hand afterwards, so
    // parent must be non-null whenever attachToParent is true or addView throws.
    View root = inflater.inflate(R.layout.gallery_preview_images_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryPreviewImagesFragmentBinding bind(@NonNull View rootView) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 959, new Class[]{View.class}, GalleryPreviewImagesFragmentBinding.class);
    if (proxyResult.isSupported) {
      return (GalleryPreviewImagesFragmentBinding) proxyResult.result;
    }
    PhotoView photoView = rootView.findViewById(R.id.aiv);
    if (photoView == null) {
      // The resource name is resolved only on failure, so the exception names the exact id that
      // was not found.
      String missingId = rootView.getResources().getResourceName(R.id.aiv);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast throws ClassCastException if the given root is not a RelativeLayout, for example a
    // view from another layout.
    return new GalleryPreviewImagesFragmentBinding((RelativeLayout) rootView, photoView);
  }

  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 960, new Class[0], View.class);
    if (proxyResult.isSupported) {
      return (View) proxyResult.result;
    }
    return getRootView();
  }

  /**
   * Shared by all methods of the class and passed to every PatchProxy call. As a static reference
   * it stays null until something assigns it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
}
