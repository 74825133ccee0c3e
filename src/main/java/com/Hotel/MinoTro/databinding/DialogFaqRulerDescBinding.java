/*
 * Binds the dialog_faq_ruler_desc layout, a FrameLayout root holding one TextView found by the id
 * content_text. The root is stored twice, privately as the root and publicly as contentFrame.
 * inflate builds the tree and hands it to bind, which throws a NullPointerException naming
 * content_text when that view is absent. Each public method except getRootView first lets
 * PatchProxy supply a patched result.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class DialogFaqRulerDescBinding implements ViewBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView contentText;

  /**
   * Same object as rootView, not a child found by id.
   */
  @NonNull
  public final FrameLayout contentFrame;

  private DialogFaqRulerDescBinding(@NonNull FrameLayout rootView, @NonNull TextView contentText,
      @NonNull FrameLayout contentFrame) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.contentFrame = contentFrame;
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // A supported patch result is returned in place of getRootView.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 412, new Class[0], View.class);
      if (proxyResult.isSupported) {
              return (View) proxyResult.result;
          }
    return getRootView();
  }

  @NonNull
  public static DialogFaqRulerDescBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 409, new Class[]{LayoutInflater.class}, DialogFaqRulerDescBinding.class);
      if (proxyResult.isSupported) {
              return (DialogFaqRulerDescBinding) proxyResult.result;
          }
    // Delegates with a null parent and attachToParent false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFaqRulerDescBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte((byte)(attachToParent?1:0))}, null, changeQuickRedirect, true, 410, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, DialogFaqRulerDescBinding.class);
      if (proxyResult.isSupported) {
              return (DialogFaqRulerDescBinding) proxyResult.result;
          }
    // A non-null parent only supplies layout params here; addView below does any attaching, and a
    // null parent with a true flag throws NullPointerException there.
    View root = inflater.inflate(R.layout.dialog_faq_ruler_desc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFaqRulerDescBinding bind(@NonNull View rootView) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 411, new Class[]{View.class}, DialogFaqRulerDescBinding.class);
      if (proxyResult.isSupported) {
              return (DialogFaqRulerDescBinding) proxyResult.result;
          }
    // Leaving the block means a required view was not found; id holds its resource id.
    int id;
    // With only one lookup, id can only be content_text when the block is left.
    missingId: {
      id = R.id.content_text;
      TextView contentText = (TextView) rootView.findViewById(id);
      if (contentText == null) {
        break missingId;
      }

      // Cast without a lookup; a root of another type throws ClassCastException rather than the
      // missing-view exception.
      FrameLayout contentFrame = (FrameLayout) rootView;

      // The cast root fills both the root and contentFrame arguments.
      return new DialogFaqRulerDescBinding(contentFrame, contentText, contentFrame);
    }
    // getResourceName builds the message text from the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
