/*
 * Binds a grid item layout, rooted at a RelativeLayout, to five typed child-view fields. Callers
 * either inflate the layout through one of the inflate overloads or pass an existing view to bind,
 * which is the only place lookups happen. bind checks the ids in a fixed order and throws
 * NullPointerException naming the first one it cannot find. Every method lets PatchProxy handle
 * the call first and returns its result when that result reports isSupported.
 */
package com.android.common.universalimageloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.android.common.universalimageloader.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class CheckOrientationGridItemBinding implements ViewBinding {
  /**
   * PatchProxy consults this redirect at the start of every method here; getRoot is the only
   * method that passes this as the receiver.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Root of the item layout, kept apart from the child fields. bind casts its argument to
   * RelativeLayout, so any other root type throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout cbPhotoRL;

  @NonNull
  public final RelativeLayout checkOrientationContainer;

  @NonNull
  public final AppCompatImageView imageCheckButton;

  @NonNull
  public final AppCompatImageView imageCheckItem;

  @NonNull
  public final LinearLayoutCompat rotateContainer;

  private CheckOrientationGridItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout cbPhotoRL, @NonNull RelativeLayout checkOrientationContainer,
      @NonNull AppCompatImageView imageCheckButton, @NonNull AppCompatImageView imageCheckItem,
      @NonNull LinearLayoutCompat rotateContainer) {
    this.rootView = rootView;
    this.cbPhotoRL = cbPhotoRL;
    this.checkOrientationContainer = checkOrientationContainer;
    this.imageCheckButton = imageCheckButton;
    this.imageCheckItem = imageCheckItem;
    this.rotateContainer = rotateContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5785, new Class[0], View.class);
    if (proxyResult.isSupported) {
        return (RelativeLayout) proxyResult.result;
    }
    return rootView;
  }

  @NonNull
  public static CheckOrientationGridItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 5782, new Class[]{LayoutInflater.class}, CheckOrientationGridItemBinding.class);
    if (proxyResult.isSupported) {
        return (CheckOrientationGridItemBinding) proxyResult.result;
    }
    // Equivalent to inflate with a null parent and no attach, which leaves the caller to add the
    // view where it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckOrientationGridItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 5783, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, CheckOrientationGridItemBinding.class);
    if (proxyResult.isSupported) {
        return (CheckOrientationGridItemBinding) proxyResult.result;
    }
    // Attach is fixed to false so that inflate returns the item root itself; attaching is done
    // separately below when requested.
    View root = inflater.inflate(R.layout.check_orientation_grid_item, parent, false);
    if (attachToParent) {
      // parent is nullable in the signature but dereferenced here, so attachToParent true requires
      // a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckOrientationGridItemBinding bind(@NonNull View rootView) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 5784, new Class[]{View.class}, CheckOrientationGridItemBinding.class);
    if (proxyResult.isSupported) {
        return (CheckOrientationGridItemBinding) proxyResult.result;
    }
    // Each step records the name of the view being looked up for the error message.
    String missingId;
    // findViewById searches the given view and its descendants. bind therefore works on any view
    // whose tree holds these ids, provided that view is itself a RelativeLayout.
    missingId: {
      missingId = "cbPhotoRL";
      RelativeLayout cbPhotoRL = rootView.findViewById(R.id.cb_photo_RL);
      if (cbPhotoRL == null) {
        break missingId;
      }

      missingId = "checkOrientationContainer";
      RelativeLayout checkOrientationContainer = rootView.findViewById(R.id.checkOrientationContainer);
      if (checkOrientationContainer == null) {
        break missingId;
      }

      missingId = "imageCheckButton";
      AppCompatImageView imageCheckButton = rootView.findViewById(R.id.imageCheckButton);
      if (imageCheckButton == null) {
        break missingId;
      }

      missingId = "imageCheckItem";
      AppCompatImageView imageCheckItem = rootView.findViewById(R.id.imageCheckItem);
      if (imageCheckItem == null) {
        break missingId;
      }

      missingId = "rotateContainer";
      LinearLayoutCompat rotateContainer = rootView.findViewById(R.id.rotateContainer);
      if (rotateContainer == null) {
        break missingId;
      }

      // All five lookups passed; the cast to RelativeLayout happens only now, after the id checks.
      return new CheckOrientationGridItemBinding((RelativeLayout) rootView, cbPhotoRL,
          checkOrientationContainer, imageCheckButton, imageCheckItem, rotateContainer);
    }
    // Example: with checkOrientationContainer missing, cbPhotoRL passes, missingId becomes
    // checkOrientationContainer, and the error names it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
