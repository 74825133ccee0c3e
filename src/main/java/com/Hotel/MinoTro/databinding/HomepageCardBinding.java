/*
 * Binds the homepage_card layout to typed fields. The layout is a LinearLayout root holding a
 * title TextView, an icon ImageView, an XRecyclerView for the card's content and a bottom
 * TextView. Both inflate methods end in bind, which looks up the four views and throws
 * NullPointerException naming the first one missing. Otherwise bind returns an instance whose
 * fields never change. getRoot, inflate and bind each consult PatchProxy.proxy first and return
 * its result when isSupported is set.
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

import common.xrecyclerview.XRecyclerView;

public final class HomepageCardBinding implements ViewBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bottomTextView;

  /**
   * Typed as XRecyclerView, so the view with id content_recyclerview must be of that class.
   * findViewById's generic result is cast on assignment, and any other type throws
   * ClassCastException.
   */
  @NonNull
  public final XRecyclerView contentRecyclerView;

  @NonNull
  public final ImageView iconImageView;

  /**
   * Found under the id constant from ctrip.android.tools.R rather than the app's R, so the
   * layout's title view must carry that id.
   */
  @NonNull
  public final TextView titleTextView;

  private HomepageCardBinding(@NonNull LinearLayout rootView, @NonNull TextView bottomTextView,
      @NonNull XRecyclerView contentRecyclerView, @NonNull ImageView iconImageView,
      @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.bottomTextView = bottomTextView;
    this.contentRecyclerView = contentRecyclerView;
    this.iconImageView = iconImageView;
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
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1020,
        new Class[0], View.class);
    if (result.isSupported) {
      return (View) result.result;
    }
    return getRootView();
  }

  @NonNull
  public static HomepageCardBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1017,
        new Class[]{LayoutInflater.class}, HomepageCardBinding.class);
    if (result.isSupported) {
      return (HomepageCardBinding) result.result;
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomepageCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 1018, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        HomepageCardBinding.class);
    if (result.isSupported) {
      return (HomepageCardBinding) result.result;
    }
    // attachToRoot is always false, so bind receives the card's own root. When attachToParent is
    // true, the root is added afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.homepage_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomepageCardBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1019,
        new Class[]{View.class}, HomepageCardBinding.class);
    if (result.isSupported) {
      return (HomepageCardBinding) result.result;
    }
    // id is set before each lookup, so a break leaves it naming the first missing view. The order
    // is bottom_tv, content_recyclerview, icon_iv, title_tv.
    int id;
    missingId: {
      id = R.id.bottom_tv;
      TextView bottomTextView = rootView.findViewById(R.id.bottom_tv);
      if (bottomTextView == null) {
        break missingId;
      }

      id = R.id.content_recyclerview;
      XRecyclerView contentRecyclerView = rootView.findViewById(R.id.content_recyclerview);
      if (contentRecyclerView == null) {
        break missingId;
      }

      id = R.id.icon_iv;
      ImageView iconImageView = rootView.findViewById(R.id.icon_iv);
      if (iconImageView == null) {
        break missingId;
      }

      // Both the recorded id and the lookup use ctrip.android.tools.R.id.title_tv, so an error for
      // this view names that id.
      id = ctrip.android.tools.R.id.title_tv;
      TextView titleTextView = rootView.findViewById(ctrip.android.tools.R.id.title_tv);
      if (titleTextView == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the root has another type.
      return new HomepageCardBinding((LinearLayout) rootView, bottomTextView, contentRecyclerView,
          iconImageView, titleTextView);
    }
    // Reached only by a break. The message names the missing view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
