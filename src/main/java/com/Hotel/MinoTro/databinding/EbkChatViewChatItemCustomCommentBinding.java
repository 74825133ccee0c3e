/*
 * Binds the ebk_chat_view_chat_item_custom_comment layout, whose root is a FrameLayout holding
 * three ImageViews, a TextView and three LinearLayouts, so that callers use typed fields instead
 * of lookups. inflate produces the root and, when asked, adds it to a parent before passing it to
 * bind. bind looks up all seven children in a fixed order and stops at the first one that is
 * absent. Each public method first offers its call to PatchProxy through changeQuickRedirect and
 * returns the proxy's value when it is supported.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class EbkChatViewChatItemCustomCommentBinding implements ViewBinding {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * The inflated root, which bind casts to FrameLayout; getRoot returns it unless the proxy
   * supplies a view.
   */
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final ImageView commentBad;

  @NonNull
  public final ImageView commentGood;

  @NonNull
  public final ImageView commentNormal;

  @NonNull
  public final TextView commentReplyTitle;

  @NonNull
  public final LinearLayout llComment1;

  @NonNull
  public final LinearLayout llComment3;

  @NonNull
  public final LinearLayout llComment5;

  /**
   * Reached only from bind, after every lookup has returned a non-null view.
   */
  private EbkChatViewChatItemCustomCommentBinding(@NonNull FrameLayout rootLayout,
      @NonNull ImageView commentBad, @NonNull ImageView commentGood,
      @NonNull ImageView commentNormal, @NonNull TextView commentReplyTitle,
      @NonNull LinearLayout llComment1, @NonNull LinearLayout llComment3,
      @NonNull LinearLayout llComment5) {
    this.rootLayout = rootLayout;
    this.commentBad = commentBad;
    this.commentGood = commentGood;
    this.commentNormal = commentNormal;
    this.commentReplyTitle = commentReplyTitle;
    this.llComment1 = llComment1;
    this.llComment3 = llComment3;
    this.llComment5 = llComment5;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 384, new Class[]{}, View.class);
    if (result.isSupported) {
        return (View) result.result;
    }
    return getRootLayout();
  }

  @NonNull
  public static EbkChatViewChatItemCustomCommentBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 381, new Class[]{LayoutInflater.class}, EbkChatViewChatItemCustomCommentBinding.class);
    if (result.isSupported) {
        return (EbkChatViewChatItemCustomCommentBinding) result.result;
    }
    // Delegates with a null parent and no attaching, so the caller must add the root to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EbkChatViewChatItemCustomCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag travels to the proxy boxed as a Byte, 1 for true and 0 for false.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 382, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, EbkChatViewChatItemCustomCommentBinding.class);
    if (result.isSupported) {
        return (EbkChatViewChatItemCustomCommentBinding) result.result;
    }
    // Inflating with attachToRoot false returns the item root itself; it is added to parent
    // afterwards when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.ebk_chat_view_chat_item_custom_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EbkChatViewChatItemCustomCommentBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 383, new Class[]{View.class}, EbkChatViewChatItemCustomCommentBinding.class);
    if (result.isSupported) {
        return (EbkChatViewChatItemCustomCommentBinding) result.result;
    }
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any null lookup breaks to the throw below with id still set to the failing view's id, so a
    // layout without comment_good reports comment_good even if later ids are also missing.
    missingId: {
      id = R.id.comment_bad;
      ImageView commentBad = rootView.findViewById(id);
      if (commentBad == null) {
        break missingId;
      }

      id = R.id.comment_good;
      ImageView commentGood = rootView.findViewById(id);
      if (commentGood == null) {
        break missingId;
      }

      id = R.id.comment_normal;
      ImageView commentNormal = rootView.findViewById(id);
      if (commentNormal == null) {
        break missingId;
      }

      id = R.id.comment_reply_title;
      TextView commentReplyTitle = rootView.findViewById(id);
      if (commentReplyTitle == null) {
        break missingId;
      }

      id = R.id.llComment1;
      LinearLayout llComment1 = rootView.findViewById(id);
      if (llComment1 == null) {
        break missingId;
      }

      id = R.id.llComment3;
      LinearLayout llComment3 = rootView.findViewById(id);
      if (llComment3 == null) {
        break missingId;
      }

      id = R.id.llComment5;
      LinearLayout llComment5 = rootView.findViewById(id);
      if (llComment5 == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed, so a missing child is reported
      // before a root that is not a FrameLayout can fail with ClassCastException.
      return new EbkChatViewChatItemCustomCommentBinding((FrameLayout) rootView, commentBad, commentGood, commentNormal, commentReplyTitle, llComment1, llComment3, llComment5);
    }
    // The numeric id is turned into its resource name so that the NullPointerException message
    // identifies which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
