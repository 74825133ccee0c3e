/*
 * Binds the photo preview layout: a RelativeLayout root holding a checkbox, a text view, two
 * relative layouts and a PhotoPreviewViewPagerFixed, each exposed as a final field. inflate builds
 * the view tree from the layout resource and defers to bind. bind resolves the five ids in order
 * and either returns the binding or throws an exception naming the first one missing. Every method
 * passes through PatchProxy first and returns the proxy's result when isSupported is set.
 */
package com.android.common.universalimageloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.common.imagepicker.zzti.fengyongge.imagepicker.PhotoPreviewViewPagerFixed;
import com.android.common.universalimageloader.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ImagepickerActivityPhotopreviewBinding implements ViewBinding {
  /**
   * Static redirect for PatchProxy, shared by all four methods; getRoot passes this with false,
   * and the static methods pass null with true.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Returned by getRoot. This field is separate from the public root field, which is found by
   * R.id.root.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView percentTv;

  /**
   * Looked up by id. If the layout's top element carries R.id.root, findViewById returns rootView
   * itself, and both fields point at one view.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RelativeLayout topTitleLayout;

  @NonNull
  public final PhotoPreviewViewPagerFixed vpBaseApp;

  private ImagepickerActivityPhotopreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkbox, @NonNull TextView percentTv, @NonNull RelativeLayout root,
      @NonNull RelativeLayout topTitleLayout, @NonNull PhotoPreviewViewPagerFixed vpBaseApp) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.percentTv = percentTv;
    this.root = root;
    this.topTitleLayout = topTitleLayout;
    this.vpBaseApp = vpBaseApp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5789, new Class[0], View.class);
    if (proxyResult.isSupported) {
        return (RelativeLayout) proxyResult.result;
    }
    return rootView;
  }

  @NonNull
  public static ImagepickerActivityPhotopreviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 5786, new Class[]{LayoutInflater.class}, ImagepickerActivityPhotopreviewBinding.class);
    if (proxyResult.isSupported) {
        return (ImagepickerActivityPhotopreviewBinding) proxyResult.result;
    }
    // Delegates with a null parent and false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagepickerActivityPhotopreviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 5787, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ImagepickerActivityPhotopreviewBinding.class);
    if (proxyResult.isSupported) {
        return (ImagepickerActivityPhotopreviewBinding) proxyResult.result;
    }
    // This local root is the inflated tree, not the root field. Inflating unattached keeps the
    // return value the layout root rather than the parent.
    View root = inflater.inflate(R.layout.imagepicker_activity_photopreview, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagepickerActivityPhotopreviewBinding bind(@NonNull View rootView) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 5788, new Class[]{View.class}, ImagepickerActivityPhotopreviewBinding.class);
    if (proxyResult.isSupported) {
        return (ImagepickerActivityPhotopreviewBinding) proxyResult.result;
    }
    // Each step records the name of the view being looked up for the error message.
    String missingId;
    // Breaking out skips the return below and reaches the throw, so only the first absent id is
    // ever reported.
    missingId: {
      missingId = "checkbox";
      CheckBox checkbox = rootView.findViewById(R.id.checkbox);
      if (checkbox == null) {
        break missingId;
      }

      missingId = "percentTv";
      TextView percentTv = rootView.findViewById(R.id.percent_tv);
      if (percentTv == null) {
        break missingId;
      }

      missingId = "root";
      RelativeLayout root = rootView.findViewById(R.id.root);
      if (root == null) {
        break missingId;
      }

      missingId = "topTitleLayout";
      RelativeLayout topTitleLayout = rootView.findViewById(R.id.topTitle_layout);
      if (topTitleLayout == null) {
        break missingId;
      }

      missingId = "vpBaseApp";
      PhotoPreviewViewPagerFixed vpBaseApp = rootView.findViewById(R.id.vp_base_app);
      if (vpBaseApp == null) {
        break missingId;
      }

      return new ImagepickerActivityPhotopreviewBinding((RelativeLayout) rootView, checkbox,
          percentTv, root, topTitleLayout, vpBaseApp);
    }
    // Example: if percent_tv is absent, checkbox passes, missingId becomes percentTv, and the
    // message reads Missing required view with ID: percentTv.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
