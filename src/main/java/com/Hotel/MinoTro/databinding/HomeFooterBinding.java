package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class HomeFooterBinding implements ViewBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final LinearLayout rootView;

  /**
   * Never null, because bind throws before construction if tv_copyright is absent.
   */
  @NonNull
  public final TextView copyrightTextView;

  private HomeFooterBinding(@NonNull LinearLayout rootView, @NonNull TextView copyrightTextView) {
    this.rootView = rootView;
    this.copyrightTextView = copyrightTextView;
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
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1012,
        new Class[0], View.class);
    if (result.isSupported) {
      return (View) result.result;
    }
    return getRootView();
  }

  @NonNull
  public static HomeFooterBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1009,
        new Class[]{LayoutInflater.class}, HomeFooterBinding.class);
    if (result.isSupported) {
      return (HomeFooterBinding) result.result;
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 1010, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        HomeFooterBinding.class);
    if (result.isSupported) {
      return (HomeFooterBinding) result.result;
    }
    // Inflates without attaching so the footer's own root is bound. A given parent only supplies
    // layout params. attachToParent adds the view afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.home_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFooterBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1011,
        new Class[]{View.class}, HomeFooterBinding.class);
    if (result.isSupported) {
      return (HomeFooterBinding) result.result;
    }
    int id;
    // Even with a single lookup, the labeled block routes a missing tv_copyright to the shared
    // error path, where id names it.
    missingId: {
      id = R.id.tv_copyright;
      TextView copyrightTextView = rootView.findViewById(R.id.tv_copyright);
      if (copyrightTextView == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new HomeFooterBinding((LinearLayout) rootView, copyrightTextView);
    }
    // The message uses the resource name of tv_copyright, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
