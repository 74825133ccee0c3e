/*
 * Binds the marquee text view layout, exposing its LinearLayout root and a single ViewFlipper
 * child. inflate builds R.layout.marquee_textview_layout and passes the root to bind, which
 * requires the viewFlipper ID to be present. Every public method consults PatchProxy first and
 * uses its result whenever isSupported is true.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class MarqueeTextviewLayoutBinding implements ViewBinding {
  // Hot-patch hook; when set, PatchProxy may redirect the methods below.
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewFlipper viewFlipper;

  private MarqueeTextviewLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.viewFlipper = viewFlipper;
  }

  /**
   * Returns the root typed as LinearLayout; getRoot delegates here, but this accessor skips the
   * PatchProxy check.
   */
  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1240, new Class[0],
        View.class);
    if (result.isSupported) {
      return (View) result.result;
    }
    return getRootLayout();
  }

  /**
   * Same as inflate(inflater, null, false): no parent is used for layout params and nothing is
   * attached.
   */
  @NonNull
  public static MarqueeTextviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1237,
        new Class[]{LayoutInflater.class}, MarqueeTextviewLayoutBinding.class);
    if (result.isSupported) {
      return (MarqueeTextviewLayoutBinding) result.result;
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MarqueeTextviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)},
        null, changeQuickRedirect, true, 1238,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, MarqueeTextviewLayoutBinding.class);
    if (result.isSupported) {
      return (MarqueeTextviewLayoutBinding) result.result;
    }
    // The third argument stays false so the inflater returns the layout's root rather than parent;
    // attaching is then done by addView.
    View root = inflater.inflate(R.layout.marquee_textview_layout, parent, false);
    // Passing true with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MarqueeTextviewLayoutBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1239,
        new Class[]{View.class}, MarqueeTextviewLayoutBinding.class);
    if (result.isSupported) {
      return (MarqueeTextviewLayoutBinding) result.result;
    }
    int id;
    missingId: {
      // id is set before the lookup so the error path below can name it.
      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = rootView.findViewById(id);
      if (viewFlipper == null) {
        break missingId;
      }

      // Unchecked cast: a root that is not a LinearLayout throws ClassCastException.
      return new MarqueeTextviewLayoutBinding((LinearLayout) rootView, viewFlipper);
    }
    // Reached only when viewFlipper is missing; the message then ends with that ID's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
