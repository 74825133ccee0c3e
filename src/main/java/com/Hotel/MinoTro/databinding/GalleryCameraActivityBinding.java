/*
 * Binds the five required views of the gallery_camera_activity layout to final fields, under a
 * RelativeLayout root. inflate and inflateInto inflate the layout detached, optionally add it to a
 * parent, and hand the root to bind. bind checks each child in order and throws
 * NullPointerException naming the first id it cannot find. Each public method except getRootLayout
 * first calls PatchProxy with the static changeQuickRedirect hook and returns the hook's result
 * when it is supported.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class GalleryCameraActivityBinding implements ViewBinding {
  /**
   * Static hook shared by all instances and consulted by each proxied method on every call.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * The root passed to bind; it must be a RelativeLayout, since bind casts it to one.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final ImageView cameraImage;

  @NonNull
  public final ImageView flashImage;

  @NonNull
  public final ImageView noImage;

  @NonNull
  public final ImageView yesImage;

  @NonNull
  public final SurfaceView cameraSurface;

  /**
   * Called only from bind after all five views are found, so none of the final fields is ever
   * null.
   */
  private GalleryCameraActivityBinding(@NonNull RelativeLayout rootLayout,
      @NonNull ImageView cameraImage, @NonNull ImageView flashImage, @NonNull ImageView noImage,
      @NonNull ImageView yesImage, @NonNull SurfaceView cameraSurface) {
    this.rootLayout = rootLayout;
    this.cameraImage = cameraImage;
    this.flashImage = flashImage;
    this.noImage = noImage;
    this.yesImage = yesImage;
    this.cameraSurface = cameraSurface;
  }

  @Override
  @NonNull
  public View getRoot() {
    // A supported proxy result replaces the normal return of the root.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 932, new Class[0], View.class);
    if (result.isSupported) {
      return (View) result.result;
    }
    return getRootLayout();
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootLayout;
  }

  @NonNull
  public static GalleryCameraActivityBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 929, new Class[]{LayoutInflater.class}, GalleryCameraActivityBinding.class);
    if (result.isSupported) {
      return (GalleryCameraActivityBinding) result.result;
    }
    // No parent and no attaching: the caller places the returned root itself.
    return inflateInto(inflater, null, false);
  }

  @NonNull
  public static GalleryCameraActivityBinding inflateInto(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The boolean flag is passed to the hook as a Byte, 1 for true and 0 for false.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 930, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, GalleryCameraActivityBinding.class);
    if (result.isSupported) {
      return (GalleryCameraActivityBinding) result.result;
    }
    // Inflating with attach false yields the layout root, not the parent, which bind requires.
    View root = inflater.inflate(R.layout.gallery_camera_activity, parent, false);
    // Manual attach after inflating; true with a null parent throws NullPointerException from
    // addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryCameraActivityBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 931, new Class[]{View.class}, GalleryCameraActivityBinding.class);
    if (result.isSupported) {
      return (GalleryCameraActivityBinding) result.result;
    }
    // Holds the id of the current lookup, so after a break it names the missing view.
    int id;
    // Any null lookup leaves this block at once; for example, if iv_flash is missing, id is
    // R.id.iv_flash and iv_no, iv_yes and sv_camera are never searched.
    missingId: {
      id = R.id.iv_camera;
      ImageView cameraImage = rootView.findViewById(id);
      if (cameraImage == null) {
        break missingId;
      }

      id = R.id.iv_flash;
      ImageView flashImage = rootView.findViewById(id);
      if (flashImage == null) {
        break missingId;
      }

      id = R.id.iv_no;
      ImageView noImage = rootView.findViewById(id);
      if (noImage == null) {
        break missingId;
      }

      id = R.id.iv_yes;
      ImageView yesImage = rootView.findViewById(id);
      if (yesImage == null) {
        break missingId;
      }

      id = R.id.sv_camera;
      SurfaceView cameraSurface = rootView.findViewById(id);
      if (cameraSurface == null) {
        break missingId;
      }

      // Reached only when all five children exist; the root is cast to RelativeLayout here.
      return new GalleryCameraActivityBinding((RelativeLayout) rootView, cameraImage, flashImage,
          noImage, yesImage, cameraSurface);
    }
    // Turns the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
