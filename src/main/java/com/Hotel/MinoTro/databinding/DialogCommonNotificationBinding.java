/*
 * Gives typed access to the views of the dialog_common_notification layout. Inflate builds the
 * tree, and bind finds the centre ConstraintLayout, the top image and four text views by id, then
 * passes them with the root FrameLayout to the private constructor. Each public method checks
 * PatchProxy first and returns its result when isSupported is true. Otherwise the body runs
 * between AppMethodBeat.i and AppMethodBeat.o marks with one shared number. The root FrameLayout
 * fills two fields, so rootLayout and contentFrame refer to one object.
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

public final class DialogCommonNotificationBinding implements ViewBinding {

  /**
   * Static and shared by every instance; every PatchProxy.proxy call in this class reads it to
   * decide whether the method body is bypassed.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Returned by getRootLayout and getRoot; holds the same FrameLayout as contentFrame.
   */
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final ConstraintLayout centerLayout;

  /**
   * Not found by id; bind stores the cast root view here.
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
   * Private, so construction goes only through bind, after every view has been found.
   */
  private DialogCommonNotificationBinding(@NonNull FrameLayout rootLayout,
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
    // If the proxy handles this instance call, its view is returned and getRootLayout is skipped.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 252, new Class[]{});
    if (proxyResult.isSupported) {
      return (View) proxyResult.result;
    }
    return getRootLayout();
  }

  @NonNull
  public static DialogCommonNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 249, new Class[]{LayoutInflater.class});
    if (proxyResult.isSupported) {
      return (DialogCommonNotificationBinding) proxyResult.result;
    }
    AppMethodBeat.i(2659);

    // Delegates with a null parent and false, so the new root is detached and has no container
    // layout params.
    DialogCommonNotificationBinding result = inflate(inflater, null, false);
    AppMethodBeat.o(2659);
    return result;
  }

  @NonNull
  public static DialogCommonNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent reaches the proxy boxed as a Byte of 1 or 0; static calls pass null as the
    // target and true.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 250, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class});
    if (proxyResult.isSupported) {
      return (DialogCommonNotificationBinding) proxyResult.result;
    }
    AppMethodBeat.i(2664);

    // Inflated unattached so that bind sees the layout root, not the parent; the addView below
    // then attaches it, which requires a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.dialog_common_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    DialogCommonNotificationBinding result = bind(root);
    AppMethodBeat.o(2664);
    return result;
  }

  @NonNull
  public static DialogCommonNotificationBinding bind(@NonNull View rootView) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 251, new Class[]{View.class});
    if (proxyResult.isSupported) {
      return (DialogCommonNotificationBinding) proxyResult.result;
    }
    AppMethodBeat.i(2672);

    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order, and the first miss leaves this block with id naming that view;
    // the return inside is reached only when all are found.
    missingId: {
      id = R.id.clCenter;
      ConstraintLayout centerLayout = ViewBindings.findChildViewById(rootView, id);
      if (centerLayout == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a FrameLayout throws
      // ClassCastException after clCenter is found but before ivTop is checked.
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

      // contentFrame is passed as both the root argument and the contentFrame argument.
      DialogCommonNotificationBinding result = new DialogCommonNotificationBinding(contentFrame, centerLayout, contentFrame, topImage, contentText, negativeText, positiveText, titleText);

      AppMethodBeat.o(2672);
      return result;
    }
    // Resolves the stored id to its resource name; a missing tvPositive, for example, produces
    // "Missing required view with ID: " followed by that id's name, and tvTitle is not checked.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The exit mark precedes the throw so that failures still close the AppMethodBeat.i(2672)
    // entry.
    AppMethodBeat.o(2672);
    throw nullPointerException;
  }
}
