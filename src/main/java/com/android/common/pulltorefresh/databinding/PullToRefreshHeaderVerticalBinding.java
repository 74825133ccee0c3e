/*
 * Binds the vertical pull-to-refresh header layout, which unlike the horizontal one has a
 * LinearLayout inner container plus main and secondary text views. inflate attaches the layout to
 * the given parent and binds against that parent, so the binding root is the parent itself. bind
 * resolves five views by ID in a fixed order and throws a NullPointerException naming the first
 * absent one. Each static factory first lets Robust's PatchProxy return a patched result.
 */
package com.android.common.pulltorefresh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.android.common.pulltorefresh.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class PullToRefreshHeaderVerticalBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as LinearLayout here, although its ID, fl_inner, is shared with the horizontal header's
   * FrameLayout.
   */
  @NonNull
  public final LinearLayout flInner;

  @NonNull
  public final ImageView pullToRefreshImage;

  @NonNull
  public final ProgressBar pullToRefreshProgress;

  @NonNull
  public final TextView pullToRefreshSubText;

  @NonNull
  public final TextView pullToRefreshText;

  /**
   * Private; bind checks all five views before calling it, so no field is ever null.
   */
  private PullToRefreshHeaderVerticalBinding(@NonNull View rootView,
      @NonNull LinearLayout flInner, @NonNull ImageView pullToRefreshImage,
      @NonNull ProgressBar pullToRefreshProgress, @NonNull TextView pullToRefreshSubText,
      @NonNull TextView pullToRefreshText) {
    this.rootView = rootView;
    this.flInner = flInner;
    this.pullToRefreshImage = pullToRefreshImage;
    this.pullToRefreshProgress = pullToRefreshProgress;
    this.pullToRefreshSubText = pullToRefreshSubText;
    this.pullToRefreshText = pullToRefreshText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PullToRefreshHeaderVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // When a Robust patch supports this method, the proxied result is returned and nothing is
    // inflated.
    PatchProxyResult proxyResult =PatchProxy.proxy(new Object[] { inflater, parent },null, changeQuickRedirect, true, 3701, new Class[] { LayoutInflater.class, ViewGroup.class }, PullToRefreshHeaderVerticalBinding.class);

    if (proxyResult.isSupported){
      return  (PullToRefreshHeaderVerticalBinding)proxyResult.result;
    }
    // Without a parent there is nothing to attach to or search, so this fails fast.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.pull_to_refresh_header_vertical, parent);
    return bind(parent);
  }

  @NonNull
  public static PullToRefreshHeaderVerticalBinding bind(@NonNull View rootView) {

    PatchProxyResult proxyResult =PatchProxy.proxy(new Object[] {rootView },null, changeQuickRedirect, true, 3702, new Class[] {View.class }, PullToRefreshHeaderVerticalBinding.class);

    if (proxyResult.isSupported){
      return  (PullToRefreshHeaderVerticalBinding)proxyResult.result;
    }
    // Leaves the block at the first missing view, remembering its field name
    String missingField;
    missingId: {
      missingField = "flInner";
      LinearLayout flInner = rootView.findViewById(R.id.fl_inner);
      if (flInner == null) {
        break missingId;
      }

      missingField = "pullToRefreshImage";
      ImageView pullToRefreshImage = rootView.findViewById(R.id.pull_to_refresh_image);
      if (pullToRefreshImage == null) {
        break missingId;
      }

      missingField = "pullToRefreshProgress";
      ProgressBar pullToRefreshProgress = rootView.findViewById(R.id.pull_to_refresh_progress);
      if (pullToRefreshProgress == null) {
        break missingId;
      }

      // Checks stop at the first gap: with both text views absent, only pullToRefreshSubText is
      // reported.
      missingField = "pullToRefreshSubText";
      TextView pullToRefreshSubText = rootView.findViewById(R.id.pull_to_refresh_sub_text);
      if (pullToRefreshSubText == null) {
        break missingId;
      }

      missingField = "pullToRefreshText";
      TextView pullToRefreshText = rootView.findViewById(R.id.pull_to_refresh_text);
      if (pullToRefreshText == null) {
        break missingId;
      }

      return new PullToRefreshHeaderVerticalBinding(rootView, flInner, pullToRefreshImage,
          pullToRefreshProgress, pullToRefreshSubText, pullToRefreshText);
    }
    // The message carries the field name, not the resource name, for example "pullToRefreshText"
    // for pull_to_refresh_text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingField));
  }
  /**
   * Static Robust hook read by PatchProxy in inflate and bind.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
}
