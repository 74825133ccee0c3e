/*
 * Binds the homepage_card_item layout to typed fields: a LinearLayout root with an image
 * ImageView, a tag TextView and a title TextView. The one-argument inflate delegates to the
 * three-argument one with no parent. That method inflates the layout and passes its root to bind.
 * bind resolves the three views in order, then builds the instance or throws NullPointerException
 * naming the first missing view. getRoot, both inflate methods and bind each consult
 * PatchProxy.proxy first and return its result when isSupported is set.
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

public final class HomepageCardItemBinding implements ViewBinding {
  /**
   * Static hook handed to every PatchProxy.proxy call in this class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView tagTextView;

  /**
   * Looked up by the ctrip.android.tools.R title_tv id, not by an id from the app's R.
   */
  @NonNull
  public final TextView titleTextView;

  private HomepageCardItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull TextView tagTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.tagTextView = tagTextView;
    this.titleTextView = titleTextView;
  }

  /**
   * Same object as getRoot, typed as LinearLayout, with no PatchProxy check.
   */
  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1024,
        new Class[0], View.class);
    if (result.isSupported) {
      return (View) result.result;
    }
    return getRootView();
  }

  @NonNull
  public static HomepageCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1021,
        new Class[]{LayoutInflater.class}, HomepageCardItemBinding.class);
    if (result.isSupported) {
      return (HomepageCardItemBinding) result.result;
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomepageCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent travels as a Byte of 1 or 0 in the Object array, while the Class array lists
    // boolean.class.
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 1022, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        HomepageCardItemBinding.class);
    if (result.isSupported) {
      return (HomepageCardItemBinding) result.result;
    }
    // Inflates with attachToRoot false so the item's own root is bound. attaching happens by hand
    // below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.homepage_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomepageCardItemBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1023,
        new Class[]{View.class}, HomepageCardItemBinding.class);
    if (result.isSupported) {
      return (HomepageCardItemBinding) result.result;
    }
    // Each lookup first stores its id, so a break leaves id naming the first missing view, checked
    // in the order image_iv, tag_tv, title_tv.
    int id;
    missingId: {
      id = R.id.image_iv;
      ImageView imageView = rootView.findViewById(R.id.image_iv);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.tag_tv;
      TextView tagTextView = rootView.findViewById(R.id.tag_tv);
      if (tagTextView == null) {
        break missingId;
      }

      id = ctrip.android.tools.R.id.title_tv;
      TextView titleTextView = rootView.findViewById(ctrip.android.tools.R.id.title_tv);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when all three
      // views were found.
      return new HomepageCardItemBinding((LinearLayout) rootView, imageView, tagTextView,
          titleTextView);
    }
    // Only reached through a break. The missing view is reported by resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
