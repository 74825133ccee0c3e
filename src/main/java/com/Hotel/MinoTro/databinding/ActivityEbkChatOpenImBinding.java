/*
 * Wraps the views of the activity_ebk_chat_open_im layout as typed final fields, so callers use
 * them directly instead of looking them up again. inflate builds the view tree from the layout and
 * hands its root to bind. bind finds seven descendant views by id under a LinearLayout root and
 * stops at the first one that is absent. getRoot, both inflate overloads and bind first offer the
 * call to a Robust PatchProxy, and run their own body only when the proxy reports no supported
 * result.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ctrip.android.imkit.widget.SingleLineFitTextView;

public final class ActivityEbkChatOpenImBinding implements ViewBinding {
  /**
   * Passed to every PatchProxy call in this class; the patch it refers to decides whether a
   * method's own body is replaced.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  public final AppCompatImageView backImage;

  @NonNull
  public final LinearLayout openImDoneLayout;

  @NonNull
  public final LinearLayout openImLayout;
  @NonNull
  public final TextView openImText;
  @NonNull
  public final TextView openImDone;

  @NonNull
  public final SingleLineFitTextView title;

  @NonNull
  public final FrameLayout titleLayout;
  /**
   * Kept as the concrete LinearLayout so getRootView can return it without a cast; getRoot exposes
   * the same object typed as a plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  private ActivityEbkChatOpenImBinding(@NonNull LinearLayout rootView,
          @NonNull SingleLineFitTextView title, @NonNull AppCompatImageView backImage,
          @NonNull FrameLayout titleLayout, @NonNull TextView openImText, @NonNull TextView openImDone, @NonNull LinearLayout openImDoneLayout,
          @NonNull LinearLayout openImLayout) {
    this.rootView = rootView;
    this.title = title;
    this.backImage = backImage;
    this.titleLayout = titleLayout;
    this.openImText = openImText;
    this.openImDone = openImDone;
    this.openImDoneLayout = openImDoneLayout;
    this.openImLayout = openImLayout;
  }

  @NonNull
  public LinearLayout getRootView() {
    return this.rootView;
  }

  @NonNull
  @Override
  public View getRoot() {
    // A supported proxy result replaces the normal return; otherwise the root LinearLayout held by
    // this binding is returned.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 44, new Class[0], View.class);
    if (proxyResult.isSupported) {
      return (View) proxyResult.result;
    }
    return getRootView();
  }

  @NonNull
  public static ActivityEbkChatOpenImBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 41, new Class[]{LayoutInflater.class}, ActivityEbkChatOpenImBinding.class);
    if (proxyResult.isSupported) {
      return (ActivityEbkChatOpenImBinding) proxyResult.result;
    }
    // Delegates with a null parent and no attaching, so the inflated root gets no layout params
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEbkChatOpenImBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 42, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, ActivityEbkChatOpenImBinding.class);
    if (proxyResult.isSupported) {
      return (ActivityEbkChatOpenImBinding) proxyResult.result;
    }
    // The parent is passed only so the root can get matching layout params. Attaching is done
    // separately below, so bind always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_ebk_chat_open_im, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEbkChatOpenImBinding bind(@NonNull View rootView) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 43, new Class[]{View.class}, ActivityEbkChatOpenImBinding.class);
    if (proxyResult.isSupported) {
      return (ActivityEbkChatOpenImBinding) proxyResult.result;
    }
    // id is set to each id just before that id is looked up, so a null lookup leaves the failing
    // id here for the exception. For example, if chat_title is found but ebkChatBack_img is not,
    // id still holds ebkChatBack_img when the chain stops.
    int id = R.id.chat_title;
    // findViewById searches rootView and its descendants. A view that exists but has a different
    // class throws ClassCastException here instead of the missing-view error.
    SingleLineFitTextView title = (SingleLineFitTextView) rootView.findViewById(R.id.chat_title);
    if (title != null) {
      id = R.id.ebkChatBack_img;
      AppCompatImageView backImage = (AppCompatImageView) rootView.findViewById(R.id.ebkChatBack_img);
      if (backImage != null) {
        id = R.id.ebkChatTitle_layout;
        FrameLayout titleLayout = (FrameLayout) rootView.findViewById(R.id.ebkChatTitle_layout);
        if (titleLayout != null) {
          id = R.id.open_im;
          TextView openImText = (TextView) rootView.findViewById(R.id.open_im);
          if (openImText != null) {
            id = R.id.open_im_done;
            TextView openImDone = (TextView) rootView.findViewById(R.id.open_im_done);
            if (openImDone != null) {
              id = R.id.open_im_done_ll;
              LinearLayout openImDoneLayout = (LinearLayout) rootView.findViewById(R.id.open_im_done_ll);
              if (openImDoneLayout != null) {
                id = R.id.open_im_ll;
                LinearLayout openImLayout = (LinearLayout) rootView.findViewById(R.id.open_im_ll);
                if (openImLayout != null) {
                  // Reached only when all seven lookups return non-null. rootView must itself be a
                  // LinearLayout, or this cast throws.
                  return new ActivityEbkChatOpenImBinding((LinearLayout) rootView, title,
                          backImage, titleLayout, openImText, openImDone, openImDoneLayout, openImLayout);
                }
              }
            }

          }
        }
      }
    }
    // Every null lookup falls out of the nested ifs to this point, where the remembered id is
    // turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
