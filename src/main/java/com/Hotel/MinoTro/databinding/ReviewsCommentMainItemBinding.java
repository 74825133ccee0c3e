/*
 * Holds typed references to the views of the reviews_comment_main_item layout: a LinearLayout root
 * and eight required child views. inflate delegates to inflateAndAttach, which inflates the layout
 * and passes its root to bind. bind looks up each child by id, then either builds the binding or
 * throws an exception that names the first missing id. Every public method except getRootLayout
 * first asks PatchProxy whether a patch handles the call, and if so returns that result without
 * running its own body. All fields are final and set only in the private constructor, so a binding
 * stays tied to the tree it was bound from.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.android.common.widget.CircleView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ReviewsCommentMainItemBinding implements ViewBinding {
  /**
   * Passed to every PatchProxy.proxy call in this class; nothing shown here assigns it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  public final TextView addTime;
  @NonNull
  public final CircleView avgCore;
  @NonNull
  public final TextView content;
  @NonNull
  public final ImageView moreArrow;
  @NonNull
  public final LinearLayout moreBox;
  @NonNull
  public final TextView moreText;
  @NonNull
  public final TextView sub;
  @NonNull
  public final TextView username;

  /**
   * Private, so instances come only from bind, after all eight lookups have returned non-null
   * views.
   */
  private ReviewsCommentMainItemBinding(@NonNull LinearLayout rootLayout, @NonNull TextView addTime,
      @NonNull CircleView avgCore, @NonNull TextView content, @NonNull ImageView moreArrow,
      @NonNull LinearLayout moreBox, @NonNull TextView moreText, @NonNull TextView sub,
      @NonNull TextView username) {
    this.rootLayout = rootLayout;
    this.addTime = addTime;
    this.avgCore = avgCore;
    this.content = content;
    this.moreArrow = moreArrow;
    this.moreBox = moreBox;
    this.moreText = moreText;
    this.sub = sub;
    this.username = username;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // A supported proxy result replaces the normal return; otherwise the root layout is returned.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1612, new Class[0], View.class);
    if (proxy.isSupported) {
      return (View) proxy.result;
    }

    return getRootLayout();
  }

  @NonNull
  public static ReviewsCommentMainItemBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1609, new Class[]{LayoutInflater.class}, ReviewsCommentMainItemBinding.class);
    if (proxy.isSupported) {
      return (ReviewsCommentMainItemBinding) proxy.result;
    }

    // Passes a null parent and no attach, so the root is inflated without layout params from any
    // parent.
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static ReviewsCommentMainItemBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1610, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ReviewsCommentMainItemBinding.class);
    if (proxy.isSupported) {
      return (ReviewsCommentMainItemBinding) proxy.result;
    }

    // Inflated with attachToRoot false so the call returns the layout's own root rather than the
    // parent, which bind needs. The root is then added by hand if asked. A true attachToParent
    // with a null parent fails at addView, so a parent is required in that case.
    View root = inflater.inflate(R.layout.reviews_comment_main_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewsCommentMainItemBinding bind(@NonNull View rootView) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1611, new Class[]{View.class}, ReviewsCommentMainItemBinding.class);
    if (proxy.isSupported) {
      return (ReviewsCommentMainItemBinding) proxy.result;
    }

    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labeled block breaks at the first lookup that returns null, leaving id set to that
    // view's id. Only a full pass reaches the return inside it. For example, if main_item_content
    // is absent, addTime and avgCore are found, the block breaks with id equal to
    // R.id.main_item_content, and the exception names that resource.
    missingId: {
      id = R.id.main_item_addtime;
      TextView addTime = rootView.findViewById(id);
      if (addTime == null) {
        break missingId;
      }

      id = R.id.main_item_avg_core;
      CircleView avgCore = rootView.findViewById(id);
      if (avgCore == null) {
        break missingId;
      }

      id = R.id.main_item_content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.main_item_more_arrow;
      ImageView moreArrow = rootView.findViewById(id);
      if (moreArrow == null) {
        break missingId;
      }

      id = R.id.main_item_more_box;
      LinearLayout moreBox = rootView.findViewById(id);
      if (moreBox == null) {
        break missingId;
      }

      id = R.id.main_item_more_text;
      TextView moreText = rootView.findViewById(id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.main_item_sub;
      TextView sub = rootView.findViewById(id);
      if (sub == null) {
        break missingId;
      }

      id = R.id.main_item_username;
      TextView username = rootView.findViewById(id);
      if (username == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Any other root type throws
      // ClassCastException here, even when every child was found.
      return new ReviewsCommentMainItemBinding((LinearLayout) rootView, addTime, avgCore, content,
          moreArrow, moreBox, moreText, sub, username);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
