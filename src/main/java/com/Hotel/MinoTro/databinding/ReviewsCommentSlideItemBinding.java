/*
 * Binds the reviews_comment_slide_item layout: a RelativeLayout root with two required children,
 * tip and text. inflate and inflateAndAttach create the views and delegate to bind, which finds
 * both children by id and throws if either is absent. Every public method except getRootLayout
 * lets PatchProxy answer first and only runs its own body when the proxy reports the call as
 * unsupported.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.android.common.widget.CircleView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ReviewsCommentSlideItemBinding implements ViewBinding {
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  private final RelativeLayout rootLayout;
  @NonNull
  public final CircleView tip;
  @NonNull
  public final TextView text;

  private ReviewsCommentSlideItemBinding(@NonNull RelativeLayout rootLayout,
      @NonNull CircleView tip, @NonNull TextView text) {
    this.rootLayout = rootLayout;
    this.tip = tip;
    this.text = text;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1620, new Class[0], View.class);
    if (proxy.isSupported) {
      return (View) proxy.result;
    }

    // Unpatched path: the root is the RelativeLayout passed to bind.
    return getRootLayout();
  }

  @NonNull
  public static ReviewsCommentSlideItemBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1617, new Class[]{LayoutInflater.class}, ReviewsCommentSlideItemBinding.class);
    if (proxy.isSupported) {
      return (ReviewsCommentSlideItemBinding) proxy.result;
    }

    // Inflates with no parent, so the root gets no parent layout params.
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static ReviewsCommentSlideItemBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1618, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ReviewsCommentSlideItemBinding.class);
    if (proxy.isSupported) {
      return (ReviewsCommentSlideItemBinding) proxy.result;
    }

    // The root is inflated unattached and added manually only when attachToParent is true, in
    // which case parent must be non-null.
    View root = inflater.inflate(R.layout.reviews_comment_slide_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewsCommentSlideItemBinding bind(@NonNull View rootView) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1619, new Class[]{View.class}, ReviewsCommentSlideItemBinding.class);
    if (proxy.isSupported) {
      return (ReviewsCommentSlideItemBinding) proxy.result;
    }

    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Two lookups, tip then text. If item_tip is missing the block breaks with id equal to
    // R.id.item_tip even if item_tv exists, so only the first missing view is reported.
    missingId: {
      id = R.id.item_tip;
      CircleView tip = rootView.findViewById(id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.item_tv;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout; otherwise the cast throws ClassCastException.
      return new ReviewsCommentSlideItemBinding((RelativeLayout) rootView, tip, text);
    }
    // Only reached after a break, with id naming the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
