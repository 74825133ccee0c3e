/*
 * Binds the reviews_comment_bottom_slide_item layout, whose root is a RelativeLayout holding a
 * single TextView. Both inflate overloads end in bind, which finds that TextView by ID and builds
 * the instance, or throws a NullPointerException naming the ID if it is absent. Like every method
 * here except getRootLayout, bind first asks PatchProxy and returns the proxy result when it is
 * supported.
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

/**
 * ReviewsCommentBottomSlideItemBinding 是对 reviews_comment_bottom_slide_item 布局的布局绑定封装。
 */
public final class ReviewsCommentBottomSlideItemBinding implements ViewBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * A RelativeLayout here, so getRootLayout returns RelativeLayout rather than LinearLayout.
   */
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final TextView itemText;

  private ReviewsCommentBottomSlideItemBinding(@NonNull RelativeLayout rootLayout,
      @NonNull TextView itemText) {
    this.rootLayout = rootLayout;
    this.itemText = itemText;
  }

  /**
   * 使用已存在的 View 包装成 ReviewsCommentBottomSlideItemBinding
   *
   * @param rootView 最外层的 View
   *
   * @return 绑定了该 View 的布局对应的类
   */
  @NonNull
  public static ReviewsCommentBottomSlideItemBinding bind(@NonNull View rootView) {
    // null is the receiver for this static call; a supported proxy result skips the lookup.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1587, new Class[]{View.class}, ReviewsCommentBottomSlideItemBinding.class);
    if (proxyResult.isSupported) {
          return (ReviewsCommentBottomSlideItemBinding) proxyResult.result;
        }
    // Only one ID is looked up, so when the block is left by break, id is always R.id.item_tv.
    int id;
    missingId: {
      id = R.id.item_tv;
      TextView itemText = rootView.findViewById(id);
      if (itemText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout after the TextView is found; any other root type throws
      // ClassCastException.
      return new ReviewsCommentBottomSlideItemBinding((RelativeLayout) rootView, itemText);
    }
    // Turns R.id.item_tv into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * 通过 LayoutInflater 得到当前布局的默认对象 ReviewsCommentBottomSlideItemBinding
   *
   * @param inflater 用于加载当前布局的 LayoutInflater
   *
   * @return 由当前布局生成的默认对象
   */
  @NonNull
  public static ReviewsCommentBottomSlideItemBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1585, new Class[]{LayoutInflater.class}, ReviewsCommentBottomSlideItemBinding.class);
    if (proxyResult.isSupported) {
          return (ReviewsCommentBottomSlideItemBinding) proxyResult.result;
        }
    // Uses no parent and no attach, returning a detached root.
    return inflate(inflater, null, false);
  }

  /**
   * 通过 LayoutInflater 得到当前布局的默认对象 ReviewsCommentBottomSlideItemBinding
   *
   * @param inflater 用于加载当前布局的 LayoutInflater
   * @param parent 当前布局的父布局
   * @param attachToParent true 表示 inflater 之后附加到 parent 上，false 表示不进行附加
   *
   * @return 由当前布局生成的默认对象
   */
  @NonNull
  public static ReviewsCommentBottomSlideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1586, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ReviewsCommentBottomSlideItemBinding.class);
    if (proxyResult.isSupported) {
          return (ReviewsCommentBottomSlideItemBinding) proxyResult.result;
        }
    // Attach false keeps the returned view the layout root; a non-null parent still gives it
    // layout params.
    View root = inflater.inflate(R.layout.reviews_comment_bottom_slide_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
        // The receiver is this because getRoot is an instance method.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1588, new Class[0], View.class);
        if (proxyResult.isSupported) {
          return (View) proxyResult.result;
        }
    // The RelativeLayout root returned as View for ViewBinding.
    return getRootLayout();
  }
}
