/*
 * Wraps a video layout whose root is a single TextView, exposing it both as the root and as
 * tvVideoVc. inflate inflates the layout and passes its root to bind, which checks the required id
 * and builds the binding. Each public method first lets PatchProxy, through the shared static
 * changeQuickRedirect, supply a replacement result; when that result reports isSupported, it is
 * returned instead.
 */
package com.android.common.universalimageloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.android.common.universalimageloader.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ImagepickerViewVideoBinding implements ViewBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * The inflated root; getRoot and getRootView both return it in the normal path.
   */
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvVideoVc;

  private ImagepickerViewVideoBinding(@NonNull TextView rootView, @NonNull TextView tvVideoVc) {
    this.rootView = rootView;
    this.tvVideoVc = tvVideoVc;
  }

  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5817, new Class[0],
        View.class);
    if (result.isSupported) {
      return (View) result.result;
    }
    return getRootView();
  }

  @NonNull
  public TextView getRootView() {
    return rootView;
  }

  @NonNull
  public static ImagepickerViewVideoBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 5814,
        new Class[]{LayoutInflater.class}, ImagepickerViewVideoBinding.class);
    if (result.isSupported) {
      return (ImagepickerViewVideoBinding) result.result;
    }
    // Same as the three-argument form with no parent, so the root is not attached and has no
    // layout params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagepickerViewVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)},
        null, changeQuickRedirect, true, 5815,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ImagepickerViewVideoBinding.class);
    if (result.isSupported) {
      return (ImagepickerViewVideoBinding) result.result;
    }
    // attachToRoot is false, so the returned view is the TextView root itself. When attachToParent
    // is true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.imagepicker_view_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagepickerViewVideoBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 5816,
        new Class[]{View.class}, ImagepickerViewVideoBinding.class);
    if (result.isSupported) {
      return (ImagepickerViewVideoBinding) result.result;
    }
    // A TextView has no children, so on a TextView root this lookup can only match the root
    // itself; when it succeeds, tvVideoVc and rootView are the same object.
    TextView tvVideoVc = (TextView) rootView.findViewById(R.id.tv_video_vc);
    if (tvVideoVc == null) {
      throw new NullPointerException("Missing required view with ID: ".concat("tvVideoVc"));
    }
    // A root of any other type passes the id check but then fails this cast with
    // ClassCastException.
    return new ImagepickerViewVideoBinding((TextView) rootView, tvVideoVc);
  }
}
