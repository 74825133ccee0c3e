/*
 * Builds a typed holder for the common_view_video_gift layout: a FrameLayout root with one
 * required RelativeLayout child. The one-argument inflate hands off to the three-argument inflate,
 * which inflates the layout, optionally attaches it to the parent and calls bind. bind finds the
 * child by id or throws a NullPointerException naming the missing id. Each method consults
 * PatchProxy.proxy first and returns its result when it is supported.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * The type Common view video gift binding.
 */
public final class CommonViewVideoGiftBinding implements ViewBinding {
  /**
   * Static hook read by every PatchProxy.proxy call below; this class never sets it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  
  @NonNull
  private final FrameLayout root;

  /**
   * Set only after a successful lookup of R.id.video_gift_view, so it is never null.
   */
  @NonNull
  public final RelativeLayout videoGiftView;

  private CommonViewVideoGiftBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout videoGiftView) {
    this.root = rootView;
    this.videoGiftView = videoGiftView;
  }

  @NonNull
  public FrameLayout getRootView() {
    return root;
  }

  /**
   * Inflate common view video gift binding.
   *
   * @param inflater the inflater
   *
   * @return the common view video gift binding
   */
  @NonNull
  public static CommonViewVideoGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // With isSupported true, the cast proxy result is returned, and the tracing and delegate call
    // are skipped.
    PatchProxyResult proxy =
        PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 229, new Class[]{LayoutInflater.class});
    if (proxy.isSupported) {
      return (CommonViewVideoGiftBinding) proxy.result;
    }
    AppMethodBeat.i(2632);
    // A null parent with false means the view comes back detached and without layout params from a
    // parent.
    CommonViewVideoGiftBinding commonViewVideoGiftBinding = inflate(inflater, null, false);
    AppMethodBeat.o(2632);
    return commonViewVideoGiftBinding;
  }

  /**
   * Inflate common view video gift binding.
   *
   * @param inflater the inflater
   * @param parent   the parent
   * @param attachToParent the attach to parent
   *
   * @return the common view video gift binding
   */
  @NonNull
  public static CommonViewVideoGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The boolean argument is passed to the proxy as Byte 1 or 0.
    PatchProxyResult proxy =
        PatchProxy.proxy(new Object[]{inflater, parent, Byte.valueOf(attachToParent ? (byte) 1 : (byte) 0)}, null,
            changeQuickRedirect, true, 230, new Class[]{LayoutInflater.class, ViewGroup.class,
                boolean.class});
    if (proxy.isSupported) {
      return (CommonViewVideoGiftBinding) proxy.result;
    }
    AppMethodBeat.i(2639);
    // Passing false keeps inflate returning the FrameLayout itself; a given parent only shapes its
    // layout params.
    View root = inflater.inflate(R.layout.common_view_video_gift, parent, false);
    // Requires a non-null parent when true, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    CommonViewVideoGiftBinding bind = bind(root);
    AppMethodBeat.o(2639);
    return bind;
  }

  /**
   * Bind common view video gift binding.
   *
   * @param rootView the root view
   *
   * @return the common view video gift binding
   */
  @NonNull
  public static CommonViewVideoGiftBinding bind(@NonNull View rootView) {
    PatchProxyResult proxy =
        PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 231, new Class[]{View.class});
    if (proxy.isSupported) {
      return (CommonViewVideoGiftBinding) proxy.result;
    }
    AppMethodBeat.i(2649);
    int id;
    // The labeled block lets the single lookup fall through to the shared error path on null.
    missingId: {
      id = R.id.video_gift_view;
      // Null when no descendant of rootView carries this id.
      RelativeLayout videoGiftView = ViewBindings.findChildViewById(rootView, id);
      if (videoGiftView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a FrameLayout; any other type throws
      // ClassCastException.
      CommonViewVideoGiftBinding commonViewVideoGiftBinding =
          new CommonViewVideoGiftBinding((FrameLayout) rootView, videoGiftView);
      AppMethodBeat.o(2649);
      return commonViewVideoGiftBinding;
    }
    // id still holds R.id.video_gift_view here, so the message carries that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // Recorded before throwing, so the trace exit matches the entry on this path too.
    AppMethodBeat.o(2649);
    throw npe;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the FrameLayout root as a View unless the proxy supplies a result.
    PatchProxyResult proxy =
        PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 232, new Class[0]);
    if (proxy.isSupported) {
      return (View) proxy.result;
    }
    return getRootView();
  }
}
