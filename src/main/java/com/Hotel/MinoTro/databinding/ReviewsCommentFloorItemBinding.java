/*
 * Binds the reviews_comment_floor_item layout, a LinearLayout with two TextViews, to typed fields.
 * A caller either inflates the layout through one of the two inflate overloads, both ending in
 * bind, or wraps an existing view with bind. bind checks floor_item_contact_client and then
 * floor_item_reply, and throws naming the first one absent. Each public method except
 * getRootLayout first tries PatchProxy with changeQuickRedirect and its own method number, and
 * falls back to its body only if the proxy result is unsupported.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ReviewsCommentFloorItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView floorItemContactClient;

  @NonNull
  public final TextView floorItemReply;

  private ReviewsCommentFloorItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView floorItemContactClient, @NonNull TextView floorItemReply) {
    this.rootView = rootView;
    this.floorItemContactClient = floorItemContactClient;
    this.floorItemReply = floorItemReply;
  }

  /**
   * Returns the root as LinearLayout directly, with no PatchProxy check.
   */
  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The proxy is keyed by the instance, the static flag false and method number 1604, and
    // expects a View back.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1604, new Class[0], View.class);
    if (proxy.isSupported) {
      return (View) proxy.result;
    }
    return getRootLayout();
  }

  @NonNull
  public static ReviewsCommentFloorItemBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1601, new Class[]{LayoutInflater.class}, ReviewsCommentFloorItemBinding.class);
    if (proxy.isSupported) {
      return (ReviewsCommentFloorItemBinding) proxy.result;
    }
    // Delegates with a null parent and false, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewsCommentFloorItemBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1602, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ReviewsCommentFloorItemBinding.class);
    if (proxy.isSupported) {
      return (ReviewsCommentFloorItemBinding) proxy.result;
    }
    // attachToRoot is always false, which keeps the inflated root as the view handed to bind.
    // Passing parent lets the inflater set the root's layout params from it.
    View root = inflater.inflate(R.layout.reviews_comment_floor_item, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewsCommentFloorItemBinding bind(@NonNull View rootView) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1603, new Class[]{View.class}, ReviewsCommentFloorItemBinding.class);
    if (proxy.isSupported) {
      return (ReviewsCommentFloorItemBinding) proxy.result;
    }
    // Updated before every lookup, so after a break it holds the id that failed.
    int id;
    missingId: {
      id = R.id.floor_item_contact_client;
      TextView floorItemContactClient = rootView.findViewById(id);
      if (floorItemContactClient == null) {
        break missingId;
      }

      id = R.id.floor_item_reply;
      TextView floorItemReply = rootView.findViewById(id);
      if (floorItemReply == null) {
        // Exits to the error path with id equal to R.id.floor_item_reply.
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, even when both children
      // exist.
      return new ReviewsCommentFloorItemBinding((LinearLayout) rootView, floorItemContactClient,
          floorItemReply);
    }
    // Example: a layout lacking floor_item_contact_client breaks at the first check, so its
    // package:type/entry name is the one in the message and floor_item_reply is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
  /**
   * Redirect hook used in every PatchProxy call above; nothing in this class writes it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
}
