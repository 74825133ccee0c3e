/*
 * Binds the dialog_checkupdate_v2 layout to typed references for two ConstraintLayouts, two
 * ImageViews, a ScrollView and three TextViews, with its FrameLayout root exposed both through
 * getRootView and as the public frameLayout field. The inflate overloads build the tree and pass
 * it to bind, which resolves the children by id in order and throws a NullPointerException naming
 * the first id that is absent. Each public method except getRootView first lets PatchProxy return
 * a patch's result when one is supported.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class DialogCheckupdateV2Binding implements ViewBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout centerLayout;

  @NonNull
  public final ConstraintLayout topLayout;

  /**
   * Same object as rootView; bind passes the cast root for both.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final ScrollView contentScroll;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView updateText;

  private DialogCheckupdateV2Binding(@NonNull FrameLayout rootView,
      @NonNull ConstraintLayout centerLayout, @NonNull ConstraintLayout topLayout,
      @NonNull FrameLayout frameLayout, @NonNull ImageView closeIcon, @NonNull ImageView topImage,
      @NonNull ScrollView contentScroll, @NonNull TextView contentText, @NonNull TextView titleText,
      @NonNull TextView updateText) {
    this.rootView = rootView;
    this.centerLayout = centerLayout;
    this.topLayout = topLayout;
    this.frameLayout = frameLayout;
    this.closeIcon = closeIcon;
    this.topImage = topImage;
    this.contentScroll = contentScroll;
    this.contentText = contentText;
    this.titleText = titleText;
    this.updateText = updateText;
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // With a supported patch, its result is returned instead of getRootView.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 400, new Class[0], View.class);
      if (proxyResult.isSupported) {
              return (View) proxyResult.result;
          }
    return getRootView();
  }

  @NonNull
  public static DialogCheckupdateV2Binding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 397, new Class[]{LayoutInflater.class}, DialogCheckupdateV2Binding.class);
      if (proxyResult.isSupported) {
              return (DialogCheckupdateV2Binding) proxyResult.result;
          }
    // Delegates with no parent and no attach, giving a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCheckupdateV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The boolean is boxed as a Byte of 1 or 0 for the proxy's Object[] arguments.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte((byte)(attachToParent?1:0))}, null, changeQuickRedirect, true, 398, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, DialogCheckupdateV2Binding.class);
      if (proxyResult.isSupported) {
              return (DialogCheckupdateV2Binding) proxyResult.result;
          }
    // A non-null parent is used here only for layout params; attaching happens below.
    View root = inflater.inflate(R.layout.dialog_checkupdate_v2, parent, false);
    // attachToParent true with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCheckupdateV2Binding bind(@NonNull View rootView) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 399, new Class[]{View.class}, DialogCheckupdateV2Binding.class);
      if (proxyResult.isSupported) {
              return (DialogCheckupdateV2Binding) proxyResult.result;
          }
    // Leaving the block means a required view was not found; id holds its resource id.
    int id;
    // id is set before every lookup, so after a break it names the missing view; for example, with
    // clCenter and clTop present but ivClose absent, the message names ivClose.
    missingId: {
      id = R.id.clCenter;
      ConstraintLayout centerLayout = (ConstraintLayout) rootView.findViewById(id);
      if (centerLayout == null) {
        break missingId;
      }

      id = R.id.clTop;
      ConstraintLayout topLayout = (ConstraintLayout) rootView.findViewById(id);
      if (topLayout == null) {
        break missingId;
      }

      // The root is cast without a lookup, so it is never reported missing; a root that is not a
      // FrameLayout throws ClassCastException here, before ivClose and the later lookups run.
      FrameLayout frameLayout = (FrameLayout) rootView;

      id = R.id.ivClose;
      ImageView closeIcon = (ImageView) rootView.findViewById(id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.ivTop;
      ImageView topImage = (ImageView) rootView.findViewById(id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.svContent;
      ScrollView contentScroll = (ScrollView) rootView.findViewById(id);
      if (contentScroll == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView contentText = (TextView) rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = (TextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvUpdate;
      TextView updateText = (TextView) rootView.findViewById(id);
      if (updateText == null) {
        break missingId;
      }

      // frameLayout fills two arguments, the private root and the public frameLayout field.
      return new DialogCheckupdateV2Binding(frameLayout, centerLayout, topLayout,
          frameLayout, closeIcon, topImage, contentScroll, contentText, titleText, updateText);
    }
    // Reached only through a break; the resource name of id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
