/*
 * Wraps the order_recycle_order_history_item layout, a LinearLayout root, in an object with typed
 * references to its nine child views: text views, divider and arrow images, and a CircleView.
 * inflate(inflater) passes null and false to the three-argument inflate, which inflates the
 * layout, optionally attaches it, and hands the root to bind. bind finds every child by id and is
 * the only caller of the private constructor. Each public method first calls PatchProxy.proxy and
 * returns its result whenever isSupported is set, so its own code runs only otherwise.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.android.common.widget.CircleView;
import com.meituan.robust.PatchProxyResult;

public final class OrderRecycleOrderHistoryItemBinding implements ViewBinding {
    /**
     * A static shared by all methods here and handed to each PatchProxy.proxy call; nothing in
     * this class assigns it.
     */
    public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView arrowImg;

  @NonNull
  public final ImageView bottomDividerImg;

  @NonNull
  public final TextView currentTag;

  @NonNull
  public final TextView orderDate;

  @NonNull
  public final TextView orderId;

  @NonNull
  public final TextView orderTagSourceType;

  @NonNull
  public final TextView orderType;

  @NonNull
  public final ImageView topDividerImg;

  /**
   * Typed as the library's CircleView, so the layout's view with id validNotify_cv must be that
   * class or a subclass.
   */
  @NonNull
  public final CircleView validNotify;

  /**
   * Private, so within this class only bind constructs instances, and it passes only views that
   * have been checked for null.
   */
  private OrderRecycleOrderHistoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView arrowImg, @NonNull ImageView bottomDividerImg,
      @NonNull TextView currentTag, @NonNull TextView orderDate, @NonNull TextView orderId,
      @NonNull TextView orderTagSourceType, @NonNull TextView orderType,
      @NonNull ImageView topDividerImg, @NonNull CircleView validNotify) {
    this.rootView = rootView;
    this.arrowImg = arrowImg;
    this.bottomDividerImg = bottomDividerImg;
    this.currentTag = currentTag;
    this.orderDate = orderDate;
    this.orderId = orderId;
    this.orderTagSourceType = orderTagSourceType;
    this.orderType = orderType;
    this.topDividerImg = topDividerImg;
    this.validNotify = validNotify;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Passes this and false to the proxy, where the static methods pass null and true. Without a
    // proxy result, it returns the LinearLayout root as a View.
    PatchProxyResult result = com.meituan.robust.PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1436, new Class[]{}, View.class);
    if (result.isSupported) {
      return (View) result.result;
    }else {
      return getRootView();
    }
  }

  @NonNull
  public static OrderRecycleOrderHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = com.meituan.robust.PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1433, new Class[]{LayoutInflater.class}, OrderRecycleOrderHistoryItemBinding.class);
    if (result.isSupported) {
      return (OrderRecycleOrderHistoryItemBinding) result.result;
    }else {
      return inflate(inflater, null, false);
    }
  }

  @NonNull
  public static OrderRecycleOrderHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The boolean is boxed as a Byte holding 1 or 0, alongside Boolean.TYPE in the class array.
    PatchProxyResult result = com.meituan.robust.PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1434, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, OrderRecycleOrderHistoryItemBinding.class);
    if (result.isSupported) {
      return (OrderRecycleOrderHistoryItemBinding) result.result;
    }else {
      // With a parent and false, the inflater uses the parent only to build layout params. The
      // addView below attaches the root when attachToParent is true, and that path needs a
      // non-null parent.
      View root = inflater.inflate(R.layout.order_recycle_order_history_item, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }
  }

  @NonNull
  public static OrderRecycleOrderHistoryItemBinding bind(@NonNull View rootView) {
    PatchProxyResult result = com.meituan.robust.PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1435, new Class[]{View.class}, OrderRecycleOrderHistoryItemBinding.class);
    if (result.isSupported) {
      return (OrderRecycleOrderHistoryItemBinding) result.result;
    }else {
      // On the first missing view, break out with its id for the error message.
      int id;
      // The lookups run in this fixed order, and the first null breaks out with id still set to
      // the view that failed. For example, if only validNotify_cv is absent, the eight views found
      // before it are dropped and the exception names validNotify_cv.
      missingId: {
        id = R.id.arrow_img;
        AppCompatImageView arrowImg = rootView.findViewById(id);
        if (arrowImg == null) {
          break missingId;
        }

        id = R.id.bottomDivider_img;
        ImageView bottomDividerImg = rootView.findViewById(id);
        if (bottomDividerImg == null) {
          break missingId;
        }

        id = R.id.currentTag_tv;
        TextView currentTag = rootView.findViewById(id);
        if (currentTag == null) {
          break missingId;
        }

        id = R.id.orderDate_tv;
        TextView orderDate = rootView.findViewById(id);
        if (orderDate == null) {
          break missingId;
        }

        id = R.id.orderId_tv;
        TextView orderId = rootView.findViewById(id);
        if (orderId == null) {
          break missingId;
        }

        id = R.id.orderTagSourceType_tv;
        TextView orderTagSourceType = rootView.findViewById(id);
        if (orderTagSourceType == null) {
          break missingId;
        }

        id = R.id.orderType_tv;
        TextView orderType = rootView.findViewById(id);
        if (orderType == null) {
          break missingId;
        }

        id = R.id.topDivider_img;
        ImageView topDividerImg = rootView.findViewById(id);
        if (topDividerImg == null) {
          break missingId;
        }

        id = R.id.validNotify_cv;
        CircleView validNotify = rootView.findViewById(id);
        if (validNotify == null) {
          break missingId;
        }

        // The cast requires the root itself to be a LinearLayout, or it throws ClassCastException.
        return new OrderRecycleOrderHistoryItemBinding((LinearLayout) rootView, arrowImg,
            bottomDividerImg, currentTag, orderDate, orderId, orderTagSourceType, orderType,
            topDividerImg, validNotify);
      }
      // getResourceName converts the failing id into its resource name, so the message is readable
      // instead of showing a raw integer.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
}
