/*
 * Gives typed access to a ConstraintLayout root and seven required child views of the
 * layout_alert_df_view resource. inflate calls inflateWithParent with no parent, which inflates
 * the resource and hands the root to bind. bind looks up each child by id and builds the holder,
 * or throws if any child is absent. Each public entry first calls PatchProxy.proxy with the shared
 * changeQuickRedirect; when the result is marked supported, that result is returned and the body
 * is skipped. AppMethodBeat.i and AppMethodBeat.o bracket each body with matching numbers, and
 * every exit, including the throw, calls o before leaving.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.ctrip.minotro.crn.widget.EBKScrollView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class LayoutAlertDfViewBinding implements ViewBinding {
  /**
   * Static and shared by the whole class; every PatchProxy.proxy call here receives it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Private, so callers reach the root only through getRootLayout or getRoot; bind sets it by
   * casting the view it is given.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout closeLayout;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final EBKScrollView contentScroll;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView negativeText;

  @NonNull
  public final TextView positiveText;

  @NonNull
  public final TextView titleText;

  private LayoutAlertDfViewBinding(@NonNull ConstraintLayout rootLayout, @NonNull FrameLayout closeLayout,
      @NonNull ImageView closeIcon, @NonNull EBKScrollView contentScroll, @NonNull TextView contentText,
      @NonNull TextView negativeText, @NonNull TextView positiveText, @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.closeLayout = closeLayout;
    this.closeIcon = closeIcon;
    this.contentScroll = contentScroll;
    this.contentText = contentText;
    this.negativeText = negativeText;
    this.positiveText = positiveText;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The empty arrays mean no arguments, and false marks an instance call, so this is passed as
    // the receiver. With no supported result, the typed root is returned as a View.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 740, new Class[0]);
    if (proxyResult.isSupported) {
      return (View) proxyResult.result;
    }
    return getRootLayout();
  }

  @NonNull
  public static LayoutAlertDfViewBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 737, new Class[]{LayoutInflater.class});
    if (proxyResult.isSupported) {
      return (LayoutAlertDfViewBinding) proxyResult.result;
    }
    AppMethodBeat.i(3032);
    // A null parent with attachToParent false gives a detached root whose layout params are not
    // taken from any parent.
    LayoutAlertDfViewBinding binding = inflateWithParent(inflater, null, false);
    AppMethodBeat.o(3032);
    return binding;
  }

  @NonNull
  public static LayoutAlertDfViewBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 738, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class});
    if (proxyResult.isSupported) {
      return (LayoutAlertDfViewBinding) proxyResult.result;
    }
    AppMethodBeat.i(3035);
    // With attachToRoot false, a parent, when present, only supplies layout params, and attaching
    // is left to the next step. parent must be non-null when attachToParent is true, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.layout_alert_df_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    LayoutAlertDfViewBinding binding = bind(root);
    AppMethodBeat.o(3035);
    return binding;
  }

  @NonNull
  public static LayoutAlertDfViewBinding bind(@NonNull View rootView) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 739, new Class[]{View.class});
    if (proxyResult.isSupported) {
      return (LayoutAlertDfViewBinding) proxyResult.result;
    }
    AppMethodBeat.i(3047);
    int id;
    // The labeled block is the success path. Each break leaves it with id still holding the lookup
    // that failed, so the code after the block reports exactly that view. Lookups run in a fixed
    // order, and only the first missing one is reported.
    missingId: {
      id = R.id.flClose;
      FrameLayout closeLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeLayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.sv_content;
      EBKScrollView contentScroll = ViewBindings.findChildViewById(rootView, id);
      if (contentScroll == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_negative;
      TextView negativeText = ViewBindings.findChildViewById(rootView, id);
      if (negativeText == null) {
        break missingId;
      }

      id = R.id.tv_positive;
      TextView positiveText = ViewBindings.findChildViewById(rootView, id);
      if (positiveText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a ConstraintLayout, even when
      // every child was found.
      LayoutAlertDfViewBinding binding = new LayoutAlertDfViewBinding((ConstraintLayout) rootView, closeLayout,
          closeIcon, contentScroll, contentText, negativeText, positiveText, titleText);
      AppMethodBeat.o(3047);
      return binding;
    }
    // For example, if flClose and iv_close are found but sv_content is not, id equals
    // R.id.sv_content here. getResourceName then turns it into the full resource name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(3047);
    throw exception;
  }
}
