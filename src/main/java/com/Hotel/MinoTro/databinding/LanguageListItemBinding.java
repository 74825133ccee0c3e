/*
 * Holds typed references to one language list row: a text view, a divider, two images and the
 * RelativeLayout root. inflate builds R.layout.language_list_item and hands its root to bind, and
 * bind can also be called on a view that is already inflated. Each public method first asks
 * PatchProxy for a replacement result and runs its normal path only when that result is not
 * supported.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class LanguageListItemBinding implements ViewBinding {
  // Hot-patch hook; when set, PatchProxy may redirect the methods below.
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView askContentTv;

  @NonNull
  public final View bottomDividerView;

  @NonNull
  public final ImageView contentImg;

  /**
   * This is the same object as rootView, because bind fills it by casting the root itself rather
   * than by a child lookup.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView selectImg;

  private LanguageListItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView askContentTv,
      @NonNull View bottomDividerView, @NonNull ImageView contentImg, @NonNull RelativeLayout container,
      @NonNull ImageView selectImg) {
    this.rootView = rootView;
    this.askContentTv = askContentTv;
    this.bottomDividerView = bottomDividerView;
    this.contentImg = contentImg;
    this.container = container;
    this.selectImg = selectImg;
  }

  /**
   * Returns the root with its concrete type; unlike getRoot, it makes no PatchProxy check.
   */
  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1180, new Class[0],
        View.class);
    if (result.isSupported) {
      return (View) result.result;
    }
    return getRootLayout();
  }

  /**
   * Delegates with a null parent and no attaching, so the root gets no parent-generated layout
   * params, and the overload makes its own PatchProxy check.
   */
  @NonNull
  public static LanguageListItemBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1177,
        new Class[]{LayoutInflater.class}, LanguageListItemBinding.class);
    if (result.isSupported) {
      return (LanguageListItemBinding) result.result;
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The object array cannot hold a primitive, so attachToParent is passed boxed as a Byte, 1 for
    // true and 0 for false.
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)},
        null, changeQuickRedirect, true, 1178,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, LanguageListItemBinding.class);
    if (result.isSupported) {
      return (LanguageListItemBinding) result.result;
    }
    // Inflation is always detached, so the view returned is the layout's own root that bind
    // expects; the parent only shapes layout params.
    View root = inflater.inflate(R.layout.language_list_item, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageListItemBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1179,
        new Class[]{View.class}, LanguageListItemBinding.class);
    if (result.isSupported) {
      return (LanguageListItemBinding) result.result;
    }
    // id is set before each lookup, so after a break out of the labeled block it still names the
    // child that was missing.
    int id;
    missingId: {
      id = R.id.askContent_tv;
      TextView askContentTv = rootView.findViewById(id);
      if (askContentTv == null) {
        break missingId;
      }

      id = R.id.bottomDivider_view;
      View bottomDividerView = rootView.findViewById(id);
      if (bottomDividerView == null) {
        break missingId;
      }

      id = R.id.content_img;
      ImageView contentImg = rootView.findViewById(id);
      if (contentImg == null) {
        break missingId;
      }

      // An unchecked cast: a root that is not a RelativeLayout throws ClassCastException, not the
      // missing-ID error.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.select_img;
      ImageView selectImg = rootView.findViewById(id);
      if (selectImg == null) {
        break missingId;
      }

      return new LanguageListItemBinding((RelativeLayout) rootView, askContentTv,
              bottomDividerView, contentImg, container, selectImg);
    }
    // Example: if select_img is absent, id holds R.id.select_img, and the message ends with its
    // full package:type/entry resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
