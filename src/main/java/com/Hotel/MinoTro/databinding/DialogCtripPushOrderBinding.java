/*
 * Gives typed access to the views of the dialog_ctrip_push_order layout. Its fields and lookups
 * mirror the common notification dialog binding: clCenter, ivTop, tvContent, tvNegative,
 * tvPositive and tvTitle, with the root FrameLayout stored twice. Inflate creates the view tree
 * and hands it to bind, which checks each child and builds the instance through the private
 * constructor. Each public method first returns a PatchProxy result when isSupported is set.
 * Otherwise the body runs bracketed by AppMethodBeat.i and AppMethodBeat.o with matching numbers.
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
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

public final class DialogCtripPushOrderBinding implements ViewBinding {

  /**
   * Static, shared by all instances, and passed to every PatchProxy.proxy call here; it governs
   * whether each method's own body runs.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Backs getRootLayout and getRoot; the same FrameLayout object is also stored in contentFrame.
   */
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final ConstraintLayout centerLayout;

  /**
   * Filled by casting the root view, not by an id lookup.
   */
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView negativeText;

  @NonNull
  public final TextView positiveText;

  @NonNull
  public final TextView titleText;

  /**
   * Private; bind is the only caller and supplies views it has already found.
   */
  private DialogCtripPushOrderBinding(@NonNull FrameLayout rootLayout,
      @NonNull ConstraintLayout centerLayout, @NonNull FrameLayout contentFrame,
      @NonNull ImageView topImage, @NonNull TextView contentText, @NonNull TextView negativeText,
      @NonNull TextView positiveText, @NonNull TextView titleText) {
    this.rootLayout = rootLayout;
    this.centerLayout = centerLayout;
    this.contentFrame = contentFrame;
    this.topImage = topImage;
    this.contentText = contentText;
    this.negativeText = negativeText;
    this.positiveText = positiveText;
    this.titleText = titleText;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // A supported proxy result replaces the view from getRootLayout.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 256, new Class[]{});
    if (proxyResult.isSupported) {
      return (View) proxyResult.result;
    }
    return getRootLayout();
  }

  @NonNull
  public static DialogCtripPushOrderBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 253, new Class[]{LayoutInflater.class});
    if (proxyResult.isSupported) {
      return (DialogCtripPushOrderBinding) proxyResult.result;
    }
    AppMethodBeat.i(2662);

    // Null parent and false: the root comes back detached, with no layout params from a container.
    DialogCtripPushOrderBinding result = inflate(inflater, null, false);
    AppMethodBeat.o(2662);
    return result;
  }

  @NonNull
  public static DialogCtripPushOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The boolean is boxed as a Byte of 1 or 0; as in the other static methods, the target is null
    // and the static flag is true.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 254, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class});
    if (proxyResult.isSupported) {
      return (DialogCtripPushOrderBinding) proxyResult.result;
    }
    AppMethodBeat.i(2668);

    // Always inflated unattached so bind gets the layout root itself; attachment is done by
    // addView below, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_ctrip_push_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    DialogCtripPushOrderBinding result = bind(root);
    AppMethodBeat.o(2668);
    return result;
  }

  @NonNull
  public static DialogCtripPushOrderBinding bind(@NonNull View rootView) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 255, new Class[]{View.class});
    if (proxyResult.isSupported) {
      return (DialogCtripPushOrderBinding) proxyResult.result;
    }
    AppMethodBeat.i(2683);

    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The first lookup that returns null breaks out here, leaving id set to that view's id;
    // finding all views returns from inside.
    missingId: {
      id = R.id.clCenter;
      ConstraintLayout centerLayout = ViewBindings.findChildViewById(rootView, id);
      if (centerLayout == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after the clCenter lookup
      // has succeeded.
      FrameLayout contentFrame = (FrameLayout) rootView;

      id = R.id.ivTop;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tvNegative;
      TextView negativeText = ViewBindings.findChildViewById(rootView, id);
      if (negativeText == null) {
        break missingId;
      }

      id = R.id.tvPositive;
      TextView positiveText = ViewBindings.findChildViewById(rootView, id);
      if (positiveText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // contentFrame serves as both the root and the contentFrame argument.
      DialogCtripPushOrderBinding result = new DialogCtripPushOrderBinding(contentFrame, centerLayout, contentFrame, topImage, contentText, negativeText, positiveText, titleText);

      AppMethodBeat.o(2683);
      return result;
    }
    // Converts the failing id into its resource name for the message; a missing tvContent, for
    // example, is reported and the three later views go unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // Marks method exit before throwing so the failure path still pairs with
    // AppMethodBeat.i(2683).
    AppMethodBeat.o(2683);
    throw nullPointerException;
  }
}
