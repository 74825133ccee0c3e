/*
 * Binds the reviews_comment_bord_item layout: a root LinearLayout and six TextViews for all, cost,
 * facility, location, room and service ratings. Creation flows from either inflate overload into
 * bind. bind finds the six TextViews by ID one after another and passes them, with the cast root,
 * to the private constructor. A missing view stops the lookup and is reported by resource name in
 * a NullPointerException. Each public method other than getRootLayout first lets PatchProxy.proxy
 * supply the result through the shared changeQuickRedirect.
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

/**
 * ReviewsCommentBordItemBinding 是对 reviews_comment_bord_item 布局的布局绑定封装。
 */
public final class ReviewsCommentBordItemBinding implements ViewBinding {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Holds the view bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final TextView allRatingText;

  @NonNull
  public final TextView costRatingText;

  @NonNull
  public final TextView facilityRatingText;

  @NonNull
  public final TextView locationRatingText;

  @NonNull
  public final TextView roomRatingText;

  @NonNull
  public final TextView serviceRatingText;

  private ReviewsCommentBordItemBinding(@NonNull LinearLayout rootLayout,
      @NonNull TextView allRatingText, @NonNull TextView costRatingText,
      @NonNull TextView facilityRatingText, @NonNull TextView locationRatingText,
      @NonNull TextView roomRatingText, @NonNull TextView serviceRatingText) {
    this.rootLayout = rootLayout;
    this.allRatingText = allRatingText;
    this.costRatingText = costRatingText;
    this.facilityRatingText = facilityRatingText;
    this.locationRatingText = locationRatingText;
    this.roomRatingText = roomRatingText;
    this.serviceRatingText = serviceRatingText;
  }

  /**
   * 使用已存在的 View 包装成 ReviewsCommentBordItemBinding
   *
   * @param rootView 最外层的 View
   *
   * @return 绑定了该 View 的布局对应的类
   */
  @NonNull
  public static ReviewsCommentBordItemBinding bind(@NonNull View rootView) {
    // Static method, so the receiver slot is null; a supported proxy result is returned without
    // any lookup.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1583, new Class[]{View.class}, ReviewsCommentBordItemBinding.class);
    if (proxyResult.isSupported) {
          return (ReviewsCommentBordItemBinding) proxyResult.result;
        }
    // Set before each findViewById so that, after a break, it identifies the view that returned
    // null.
    int id;
    missingId: {
      // Lookups go all, cost, facility, location, room, service; only the first absent view is
      // reported, even if several are absent.
      id = R.id.bord_item_rating_all;
      TextView allRatingText = rootView.findViewById(id);
      if (allRatingText == null) {
        break missingId;
      }

      id = R.id.bord_item_rating_cost;
      TextView costRatingText = rootView.findViewById(id);
      if (costRatingText == null) {
        break missingId;
      }

      id = R.id.bord_item_rating_facility;
      TextView facilityRatingText = rootView.findViewById(id);
      if (facilityRatingText == null) {
        break missingId;
      }

      id = R.id.bord_item_rating_location;
      TextView locationRatingText = rootView.findViewById(id);
      if (locationRatingText == null) {
        break missingId;
      }

      id = R.id.bord_item_rating_room;
      TextView roomRatingText = rootView.findViewById(id);
      if (roomRatingText == null) {
        break missingId;
      }

      id = R.id.bord_item_rating_service;
      TextView serviceRatingText = rootView.findViewById(id);
      if (serviceRatingText == null) {
        break missingId;
      }

      // Reached only when all six TextViews were found; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ReviewsCommentBordItemBinding((LinearLayout) rootView, allRatingText,
          costRatingText, facilityRatingText, locationRatingText, roomRatingText,
          serviceRatingText);
    }
    // Example: if both the room and service views are missing, id is R.id.bord_item_rating_room,
    // since room is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * 通过 LayoutInflater 得到当前布局的默认对象 ReviewsCommentBordItemBinding
   *
   * @param inflater 用于加载当前布局的 LayoutInflater
   *
   * @return 由当前布局生成的默认对象
   */
  @NonNull
  public static ReviewsCommentBordItemBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1581, new Class[]{LayoutInflater.class}, ReviewsCommentBordItemBinding.class);
    if (proxyResult.isSupported) {
          return (ReviewsCommentBordItemBinding) proxyResult.result;
        }
    // Detached inflation: no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  /**
   * 通过 LayoutInflater 得到当前布局的默认对象 ReviewsCommentBordItemBinding
   *
   * @param inflater 用于加载当前布局的 LayoutInflater
   * @param parent 当前布局的父布局
   * @param attachToParent true 表示 inflater 之后附加到 parent 上，false 表示不进行附加
   *
   * @return 由当前布局生成的默认对象
   */
  @NonNull
  public static ReviewsCommentBordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent travels to the proxy as a Byte of 1 or 0 inside the argument array.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1582, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ReviewsCommentBordItemBinding.class);
    if (proxyResult.isSupported) {
          return (ReviewsCommentBordItemBinding) proxyResult.result;
        }
    // Attach is passed as false so the returned view is this layout's root; a given parent still
    // shapes its layout params.
    View root = inflater.inflate(R.layout.reviews_comment_bord_item, parent, false);
    if (attachToParent) {
      // Manual attach; parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
        // Passes this as the receiver because getRoot is called on an instance.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1584, new Class[0], View.class);
        if (proxyResult.isSupported) {
          return (View) proxyResult.result;
        }
    return getRootLayout();
  }
}
