/*
 * Gives typed access to the comment-invite chat item layout
 * ebk_chat_view_chat_item_custom_comment_invite. Its RelativeLayout root holds two TextView
 * children. Every public method offers its call to PatchProxy.proxy first and returns that result
 * when isSupported is true. Otherwise inflate leads to bind, which looks up both children and
 * builds the instance only when both exist.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class EbkChatViewChatItemCustomCommentInviteBinding implements ViewBinding {
  /**
   * A static field used as the redirect argument of every PatchProxy.proxy call in this class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView commentText;

  @NonNull
  public final TextView replyTitleText;

  private EbkChatViewChatItemCustomCommentInviteBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView commentText, @NonNull TextView replyTitleText) {
    this.rootView = rootView;
    this.commentText = commentText;
    this.replyTitleText = replyTitleText;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 628, new Class[0], View.class);
    if (proxyResult.isSupported) {
        return (View) proxyResult.result;
    }
    return getRootLayout();
  }

  @NonNull
  public static EbkChatViewChatItemCustomCommentInviteBinding inflate(
      @NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 625, new Class[]{LayoutInflater.class}, EbkChatViewChatItemCustomCommentInviteBinding.class);
    if (proxyResult.isSupported) {
        return (EbkChatViewChatItemCustomCommentInviteBinding) proxyResult.result;
    }
    // The root returned from this path has no parent and no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EbkChatViewChatItemCustomCommentInviteBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 626, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, EbkChatViewChatItemCustomCommentInviteBinding.class);
    if (proxyResult.isSupported) {
        return (EbkChatViewChatItemCustomCommentInviteBinding) proxyResult.result;
    }
    // The parent only supplies layout parameters, because attachToRoot is false; attaching happens
    // in the next step, and only when asked.
    View root = inflater.inflate(R.layout.ebk_chat_view_chat_item_custom_comment_invite, parent, false);
    // Calling with attachToParent true and a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EbkChatViewChatItemCustomCommentInviteBinding bind(@NonNull View rootView) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 627, new Class[]{View.class}, EbkChatViewChatItemCustomCommentInviteBinding.class);
    if (proxyResult.isSupported) {
        return (EbkChatViewChatItemCustomCommentInviteBinding) proxyResult.result;
    }
    // id holds the view currently looked up, so the first missing one can be reported.
    int id;
    missingId: {
      // If comment_ll is missing, the lookup stops here and the message names comment_ll, even
      // when comment_reply_title is also absent.
      id = R.id.comment_ll;
      TextView commentText = rootView.findViewById(id);
      if (commentText == null) {
        break missingId;
      }

      id = R.id.comment_reply_title;
      TextView replyTitleText = rootView.findViewById(id);
      if (replyTitleText == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout makes this cast throw ClassCastException.
      return new EbkChatViewChatItemCustomCommentInviteBinding((RelativeLayout) rootView,
          commentText, replyTitleText);
    }
    // id holds whichever of the two ids failed, and getResourceName turns it into its full
    // package:type/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
