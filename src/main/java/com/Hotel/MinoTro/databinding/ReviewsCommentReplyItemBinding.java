/*
 * Binds the reviews_comment_reply_item layout: a LinearLayout root holding seven required views,
 * one of them a RelativeLayout and one an AppCompatImageView. Callers use inflate or
 * inflateAndAttach to create the views, or bind to wrap views that already exist. Both inflate
 * paths end in bind. bind checks the children in a fixed order and throws on the first one
 * missing. Each public method except getRootLayout first offers the call to PatchProxy and returns
 * the patch's result when it reports the call as supported.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ReviewsCommentReplyItemBinding implements ViewBinding {
  /**
   * Handed to each PatchProxy.proxy call below and never written in this class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  public final RelativeLayout action;
  @NonNull
  public final TextView content;
  @NonNull
  public final AppCompatImageView moreArrow;
  @NonNull
  public final LinearLayout moreBox;
  @NonNull
  public final TextView moreText;
  @NonNull
  public final TextView statusMsg;
  @NonNull
  public final TextView title;

  /**
   * Only bind calls this, once all seven child lookups have succeeded.
   */
  private ReviewsCommentReplyItemBinding(@NonNull LinearLayout rootLayout,
      @NonNull RelativeLayout action, @NonNull TextView content,
      @NonNull AppCompatImageView moreArrow, @NonNull LinearLayout moreBox,
      @NonNull TextView moreText, @NonNull TextView statusMsg, @NonNull TextView title) {
    this.rootLayout = rootLayout;
    this.action = action;
    this.content = content;
    this.moreArrow = moreArrow;
    this.moreBox = moreBox;
    this.moreText = moreText;
    this.statusMsg = statusMsg;
    this.title = title;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the patched result when PatchProxy supports the call; otherwise the same
    // LinearLayout that getRootLayout returns.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1616, new Class[0], View.class);
    if (proxy.isSupported) {
      return (View) proxy.result;
    }

    return getRootLayout();
  }

  @NonNull
  public static ReviewsCommentReplyItemBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1613, new Class[]{LayoutInflater.class}, ReviewsCommentReplyItemBinding.class);
    if (proxy.isSupported) {
      return (ReviewsCommentReplyItemBinding) proxy.result;
    }

    // Same as inflateAndAttach with no parent and no attach.
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static ReviewsCommentReplyItemBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1614, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ReviewsCommentReplyItemBinding.class);
    if (proxy.isSupported) {
      return (ReviewsCommentReplyItemBinding) proxy.result;
    }

    // The view is not attached during inflation, so the inflater returns the layout root. When
    // attachToParent is true it is added afterwards with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.reviews_comment_reply_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewsCommentReplyItemBinding bind(@NonNull View rootView) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1615, new Class[]{View.class}, ReviewsCommentReplyItemBinding.class);
    if (proxy.isSupported) {
      return (ReviewsCommentReplyItemBinding) proxy.result;
    }

    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookups run in field order, and id always holds the id of the lookup in progress. A null
    // result breaks out with that id. For example, if reply_item_more_box is missing, action,
    // content and moreArrow are found first, then the break leaves id as R.id.reply_item_more_box,
    // which the message names.
    missingId: {
      id = R.id.reply_item_action;
      RelativeLayout action = rootView.findViewById(id);
      if (action == null) {
        break missingId;
      }

      id = R.id.reply_item_content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.reply_item_more_arrow;
      AppCompatImageView moreArrow = rootView.findViewById(id);
      if (moreArrow == null) {
        break missingId;
      }

      id = R.id.reply_item_more_box;
      LinearLayout moreBox = rootView.findViewById(id);
      if (moreBox == null) {
        break missingId;
      }

      id = R.id.reply_item_more_text;
      TextView moreText = rootView.findViewById(id);
      if (moreText == null) {
        break missingId;
      }

      id = R.id.reply_item_status_msg;
      TextView statusMsg = rootView.findViewById(id);
      if (statusMsg == null) {
        break missingId;
      }

      id = R.id.reply_item_title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all seven views exist. It also requires the root view to be a
      // LinearLayout, or the cast throws ClassCastException.
      return new ReviewsCommentReplyItemBinding((LinearLayout) rootView, action, content, moreArrow,
          moreBox, moreText, statusMsg, title);
    }
    // Reports the resource name of the first id whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
