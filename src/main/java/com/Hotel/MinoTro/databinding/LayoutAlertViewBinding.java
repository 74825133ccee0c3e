/*
 * Gives typed access to six required child views of the layout_alert_view resource, using the
 * caller's parent as the binding root instead of a newly inflated view. inflate adds the
 * resource's views straight into parent and then passes parent to bind. bind looks up each child
 * by id and either builds the holder or throws, naming the first missing id. Each entry asks
 * PatchProxy first and returns its result when it is marked supported. AppMethodBeat.i and o
 * bracket the bodies on every exit.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.ctrip.minotro.crn.widget.EBKScrollView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class LayoutAlertViewBinding implements ViewBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Typed only as View because bind accepts any root, so there is no cast and no typed root
   * getter.
   */
  @NonNull
  private final View rootView;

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

  private LayoutAlertViewBinding(@NonNull View rootView, @NonNull ImageView closeIcon, @NonNull EBKScrollView contentScroll,
      @NonNull TextView contentText, @NonNull TextView negativeText, @NonNull TextView positiveText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.contentScroll = contentScroll;
    this.contentText = contentText;
    this.negativeText = negativeText;
    this.positiveText = positiveText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Not routed through PatchProxy, so it returns the stored root directly.
    return rootView;
  }

  @NonNull
  public static LayoutAlertViewBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent}, null, changeQuickRedirect, true, 741, new Class[]{LayoutInflater.class, ViewGroup.class});
    if (proxyResult.isSupported) {
      return (LayoutAlertViewBinding) proxyResult.result;
    }
    AppMethodBeat.i(3037);
    // The explicit check throws a NullPointerException with message parent instead of failing
    // inside inflate. o is called before the throw to keep the trace pair balanced.
    if (parent == null) {
      NullPointerException exception = new NullPointerException("parent");
      AppMethodBeat.o(3037);
      throw exception;
    } else {
      // The two-argument inflate attaches the inflated views to parent and returns parent. The
      // parent itself therefore becomes the root that bind searches and getRoot returns.
      inflater.inflate(R.layout.layout_alert_view, parent);
      LayoutAlertViewBinding binding = bind(parent);
      AppMethodBeat.o(3037);
      return binding;
    }
  }

  @NonNull
  public static LayoutAlertViewBinding bind(@NonNull View rootView) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 742, new Class[]{View.class});
    if (proxyResult.isSupported) {
      return (LayoutAlertViewBinding) proxyResult.result;
    }
    AppMethodBeat.i(3055);
    int id;
    // Each break leaves the labeled block with id still set to the failed lookup. Checks run from
    // iv_close to tv_title and stop at the first null: a missing tv_negative is reported even if
    // tv_title is also absent.
    missingId: {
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

      LayoutAlertViewBinding binding = new LayoutAlertViewBinding(rootView, closeIcon, contentScroll, contentText,
          negativeText, positiveText, titleText);
      AppMethodBeat.o(3055);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(3055);
    throw exception;
  }
}
