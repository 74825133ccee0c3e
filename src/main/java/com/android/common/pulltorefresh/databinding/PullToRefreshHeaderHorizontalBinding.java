/*
 * Binds the horizontal pull-to-refresh header layout. inflate adds the layout into a given parent
 * and then calls bind on that parent, which looks up the inner frame, arrow image and progress bar
 * by ID and wraps them. A missing view aborts binding with a NullPointerException that names it.
 * Both static factories first defer to Robust's PatchProxy and return a patched result when one is
 * supported.
 */
package com.android.common.pulltorefresh.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.android.common.pulltorefresh.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class PullToRefreshHeaderHorizontalBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout flInner;

  @NonNull
  public final ImageView pullToRefreshImage;

  @NonNull
  public final ProgressBar pullToRefreshProgress;

  /**
   * Private, so instances come only from bind, which makes sure every field is non-null.
   */
  private PullToRefreshHeaderHorizontalBinding(@NonNull View rootView,
      @NonNull FrameLayout flInner, @NonNull ImageView pullToRefreshImage,
      @NonNull ProgressBar pullToRefreshProgress) {
    this.rootView = rootView;
    this.flInner = flInner;
    this.pullToRefreshImage = pullToRefreshImage;
    this.pullToRefreshProgress = pullToRefreshProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PullToRefreshHeaderHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    PatchProxyResult proxyResult =PatchProxy.proxy(new Object[] { inflater, parent },null, changeQuickRedirect, true, 3699, new Class[] { LayoutInflater.class, ViewGroup.class }, PullToRefreshHeaderHorizontalBinding.class);

   if (proxyResult.isSupported){
      return  (PullToRefreshHeaderHorizontalBinding)proxyResult.result;
   }
    // parent is required because the layout is attached to it and it becomes the binding root, so
    // getRoot returns parent rather than a view of the layout.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.pull_to_refresh_header_horizontal, parent);
    // Lookups search the whole parent, so if parent already holds a view with one of these IDs,
    // that view may be bound instead.
    return bind(parent);
  }

  @NonNull
  public static PullToRefreshHeaderHorizontalBinding bind(@NonNull View rootView) {
    PatchProxyResult proxyResult =PatchProxy.proxy(new Object[] {rootView },null, changeQuickRedirect, true, 3700, new Class[] {View.class }, PullToRefreshHeaderHorizontalBinding.class);

    if (proxyResult.isSupported){
      return  (PullToRefreshHeaderHorizontalBinding)proxyResult.result;
    }
    // Leaves the block at the first missing view, remembering its field name
    String missingField;
    missingId: {
      missingField = "flInner";
      FrameLayout flInner = rootView.findViewById(R.id.fl_inner);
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

      return new PullToRefreshHeaderHorizontalBinding(rootView, flInner, pullToRefreshImage,
          pullToRefreshProgress);
    }
    // Reached only through a break. For example, with no pull_to_refresh_image the message ends in
    // "pullToRefreshImage".
    throw new NullPointerException("Missing required view with ID: ".concat(missingField));
  }

  /**
   * Static Robust hook that PatchProxy.proxy checks before either factory runs.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
}
