/*
 * Wraps an inflated photo-preview layout whose root is a FrameLayout, and holds direct references
 * to its PhotoView, inner FrameLayout and ProgressBar. Callers get an instance in one of two ways:
 * inflate inflates the layout and hands its root to bind, or they call bind on a view inflated
 * elsewhere. bind looks up each child once and throws at once if one is absent. Every public
 * method first asks PatchProxy, through the shared static changeQuickRedirect, for a result; when
 * that result reports isSupported, its value is returned and the method's own body is skipped.
 */
package com.android.common.universalimageloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.common.uk.co.senab.photoview.PhotoView;
import com.android.common.universalimageloader.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ImagepickerViewPhotopreviewBinding implements ViewBinding {
  /**
   * Passed to every PatchProxy.proxy call in this class. Static methods pass null as the target
   * object, and getRoot passes this.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * The inflated layout's root, returned by getRoot and getRootView.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PhotoView ivContentVpp;

  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final ProgressBar pbLoadingVpp;

  private ImagepickerViewPhotopreviewBinding(@NonNull FrameLayout rootView,
      @NonNull PhotoView ivContentVpp, @NonNull FrameLayout layout,
      @NonNull ProgressBar pbLoadingVpp) {
    this.rootView = rootView;
    this.ivContentVpp = ivContentVpp;
    this.layout = layout;
    this.pbLoadingVpp = pbLoadingVpp;
  }

  /**
   * Falls through to getRootView unless a patch result is supported, so in the normal path both
   * return the same FrameLayout.
   */
  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5813, new Class[0],
        View.class);
    if (result.isSupported) {
      return (View) result.result;
    }
    return getRootView();
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  /**
   * Convenience form that inflates with no parent and without attaching, so the root gets no
   * layout params from a parent.
   */
  @NonNull
  public static ImagepickerViewPhotopreviewBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 5810,
        new Class[]{LayoutInflater.class}, ImagepickerViewPhotopreviewBinding.class);
    if (result.isSupported) {
      return (ImagepickerViewPhotopreviewBinding) result.result;
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagepickerViewPhotopreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)},
        null, changeQuickRedirect, true, 5811,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        ImagepickerViewPhotopreviewBinding.class);
    if (result.isSupported) {
      return (ImagepickerViewPhotopreviewBinding) result.result;
    }
    // With attachToRoot false the inflater returns the layout's own root rather than parent, which
    // is what bind needs; parent, when given, still supplies layout params, and attaching is done
    // separately below.
    View root = inflater.inflate(R.layout.imagepicker_view_photopreview, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagepickerViewPhotopreviewBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 5812,
        new Class[]{View.class}, ImagepickerViewPhotopreviewBinding.class);
    if (result.isSupported) {
      return (ImagepickerViewPhotopreviewBinding) result.result;
    }
    // Children are looked up in a fixed order (image, layout, progress bar), and the first one not
    // found is named in the exception. For example, if the image and layout are found but the
    // progress bar is not, the message is "Missing required view with ID: pbLoadingVpp"; it names
    // the field, not the resource id.
    PhotoView ivContentVpp = (PhotoView) rootView.findViewById(R.id.iv_content_vpp);
    String missingId;
    if (ivContentVpp != null) {
      FrameLayout layout = (FrameLayout) rootView.findViewById(R.id.layout);
      if (layout != null) {
        ProgressBar pbLoadingVpp = (ProgressBar) rootView.findViewById(R.id.pb_loading_vpp);
        if (pbLoadingVpp != null) {
          // rootView must itself be a FrameLayout; otherwise this cast throws ClassCastException
          // even when all three children are present.
          return new ImagepickerViewPhotopreviewBinding((FrameLayout) rootView, ivContentVpp, layout, pbLoadingVpp);
        }
        missingId = "pbLoadingVpp";
      } else {
        missingId = "layout";
      }
    } else {
      missingId = "ivContentVpp";
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
