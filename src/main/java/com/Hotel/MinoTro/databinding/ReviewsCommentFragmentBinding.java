/*
 * Binds the reviews_comment_fragment layout, two TabLayouts and an XRecyclerView under a
 * LinearLayout root, to typed fields. Both inflate overloads reach bind, which checks the bottom
 * tabs, then the channel tabs, then the list, and throws naming the first id it cannot find. Every
 * public method except getRootLayout calls PatchProxy first with changeQuickRedirect and a method
 * number, and returns the proxy's result whenever it is marked supported. Only otherwise does it
 * run its own body.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.google.android.material.tabs.TabLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import common.xrecyclerview.XRecyclerView;

public final class ReviewsCommentFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from reviewCommentBottomSlide_tl, the first id bind checks.
   */
  @NonNull
  public final TabLayout bottomSlideTabs;

  /**
   * Bound from reviewCommentChannelSlide_tl, checked second.
   */
  @NonNull
  public final TabLayout channelSlideTabs;

  /**
   * Bound from reviewCommentList_rv, checked last, so it is reported missing only if both tab
   * layouts were found.
   */
  @NonNull
  public final XRecyclerView commentList;

  private ReviewsCommentFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TabLayout bottomSlideTabs, @NonNull TabLayout channelSlideTabs,
      @NonNull XRecyclerView commentList) {
    this.rootView = rootView;
    this.bottomSlideTabs = bottomSlideTabs;
    this.channelSlideTabs = channelSlideTabs;
    this.commentList = commentList;
  }

  /**
   * Returns the root typed as LinearLayout, without the PatchProxy step that getRoot has.
   */
  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // A supported proxy result replaces the root, cast to View; otherwise getRootLayout supplies
    // it.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1608, new Class[0], View.class);
    if (proxy.isSupported) {
      return (View) proxy.result;
    }
    return getRootLayout();
  }

  @NonNull
  public static ReviewsCommentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1605, new Class[]{LayoutInflater.class}, ReviewsCommentFragmentBinding.class);
    if (proxy.isSupported) {
      return (ReviewsCommentFragmentBinding) proxy.result;
    }
    // Equivalent to inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewsCommentFragmentBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent,
                                                      boolean attachToParent) {
    // attachToParent is boxed as a Byte of 1 or 0 for the argument array, with boolean.class as
    // its declared type.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1606, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ReviewsCommentFragmentBinding.class);
    if (proxy.isSupported) {
      return (ReviewsCommentFragmentBinding) proxy.result;
    }
    // attachToRoot is false so that bind receives this layout's own root. parent, if given, only
    // shapes its layout params here.
    View root = inflater.inflate(R.layout.reviews_comment_fragment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent, since it runs only when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewsCommentFragmentBinding bind(@NonNull View rootView) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1607, new Class[]{View.class}, ReviewsCommentFragmentBinding.class);
    if (proxy.isSupported) {
      return (ReviewsCommentFragmentBinding) proxy.result;
    }
    // Carries the id being checked, so the code after the block can name it.
    int id;
    missingId: {
      id = R.id.reviewCommentBottomSlide_tl;
      TabLayout bottomSlideTabs = rootView.findViewById(id);
      if (bottomSlideTabs == null) {
        break missingId;
      }

      id = R.id.reviewCommentChannelSlide_tl;
      TabLayout channelSlideTabs = rootView.findViewById(id);
      if (channelSlideTabs == null) {
        break missingId;
      }

      id = R.id.reviewCommentList_rv;
      XRecyclerView commentList = rootView.findViewById(id);
      if (commentList == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException after all three
      // lookups have succeeded.
      return new ReviewsCommentFragmentBinding((LinearLayout) rootView, bottomSlideTabs,
          channelSlideTabs, commentList);
    }
    // Example: if both TabLayouts are present but reviewCommentList_rv is not, id is
    // R.id.reviewCommentList_rv and its package:type/entry name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
  /**
   * Redirect hook shared by this class's PatchProxy calls; it is not assigned in this class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
}
