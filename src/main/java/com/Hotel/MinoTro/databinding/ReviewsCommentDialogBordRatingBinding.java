/*
 * Binds the reviews_comment_dialog_bord_rating layout to typed fields: a CircleView, a
 * LinearLayout, five TextViews and the RelativeLayout root. Both inflate overloads end in bind.
 * bind casts the root, looks up seven ids in a fixed order and throws, naming the first id it
 * cannot find. Each public method except getRootLayout lets PatchProxy, keyed by
 * changeQuickRedirect and a method number, answer the call first, and runs its own body only when
 * that result is unsupported.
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
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.android.common.widget.CircleView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ReviewsCommentDialogBordRatingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same object as rootView: bind takes the root itself rather than looking it up by
   * id, so this field can never be missing.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final CircleView avgCore;

  @NonNull
  public final LinearLayout bord;

  @NonNull
  public final TextView bordRatingCost;

  @NonNull
  public final TextView bordRatingFacility;

  @NonNull
  public final TextView bordRatingLocation;

  @NonNull
  public final TextView bordRatingRoom;

  @NonNull
  public final TextView bordRatingService;

  private ReviewsCommentDialogBordRatingBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout rootLayout, @NonNull CircleView avgCore, @NonNull LinearLayout bord,
      @NonNull TextView bordRatingCost, @NonNull TextView bordRatingFacility,
      @NonNull TextView bordRatingLocation, @NonNull TextView bordRatingRoom,
      @NonNull TextView bordRatingService) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.avgCore = avgCore;
    this.bord = bord;
    this.bordRatingCost = bordRatingCost;
    this.bordRatingFacility = bordRatingFacility;
    this.bordRatingLocation = bordRatingLocation;
    this.bordRatingRoom = bordRatingRoom;
    this.bordRatingService = bordRatingService;
  }

  /**
   * Returns the root as a RelativeLayout without going through PatchProxy. getRoot falls back to
   * this method.
   */
  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Instance call: this as receiver, false as the static flag, no argument types and View as the
    // expected return type.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1596, new Class[0], View.class);
    if (proxy.isSupported) {
      return (View) proxy.result;
    }
    return getRootLayout();
  }

  @NonNull
  public static ReviewsCommentDialogBordRatingBinding inflate(@NonNull LayoutInflater inflater) {
    // Static call: the receiver is null and the static flag is true, and the single LayoutInflater
    // is both the argument and its declared type.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1593, new Class[]{LayoutInflater.class}, ReviewsCommentDialogBordRatingBinding.class);
    if (proxy.isSupported) {
      return (ReviewsCommentDialogBordRatingBinding) proxy.result;
    }
    // Delegates with no parent and no attaching, so the result is a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewsCommentDialogBordRatingBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent,
                                                              boolean attachToParent) {
    // The boolean is boxed as a Byte of 1 or 0 to fit the Object argument array, while
    // boolean.class stays as its declared type in the Class array.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1594, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, ReviewsCommentDialogBordRatingBinding.class);
    if (proxy.isSupported) {
      return (ReviewsCommentDialogBordRatingBinding) proxy.result;
    }
    // attachToRoot is false so that bind gets this layout's root and not parent. parent still
    // lends its layout params to the root.
    View root = inflater.inflate(R.layout.reviews_comment_dialog_bord_rating, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewsCommentDialogBordRatingBinding bind(@NonNull View rootView) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1595, new Class[]{View.class}, ReviewsCommentDialogBordRatingBinding.class);
    if (proxy.isSupported) {
      return (ReviewsCommentDialogBordRatingBinding) proxy.result;
    }
    int id;
    missingId: {
      // The cast runs before any id check, so a root that is not a RelativeLayout throws
      // ClassCastException even if every child id exists.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.item_avg_core;
      CircleView avgCore = rootView.findViewById(id);
      if (avgCore == null) {
        break missingId;
      }

      id = R.id.item_bord;
      LinearLayout bord = rootView.findViewById(id);
      if (bord == null) {
        break missingId;
      }

      id = R.id.item_bord_rating_cost;
      TextView bordRatingCost = rootView.findViewById(id);
      if (bordRatingCost == null) {
        break missingId;
      }

      id = R.id.item_bord_rating_facility;
      TextView bordRatingFacility = rootView.findViewById(id);
      if (bordRatingFacility == null) {
        break missingId;
      }

      id = R.id.item_bord_rating_location;
      TextView bordRatingLocation = rootView.findViewById(id);
      if (bordRatingLocation == null) {
        break missingId;
      }

      id = R.id.item_bord_rating_room;
      TextView bordRatingRoom = rootView.findViewById(id);
      if (bordRatingRoom == null) {
        break missingId;
      }

      id = R.id.item_bord_rating_service;
      TextView bordRatingService = rootView.findViewById(id);
      if (bordRatingService == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, so the private rootView and the public
      // rootLayout hold the same view.
      return new ReviewsCommentDialogBordRatingBinding((RelativeLayout) rootView, rootLayout,
          avgCore, bord, bordRatingCost, bordRatingFacility, bordRatingLocation, bordRatingRoom,
          bordRatingService);
    }
    // Example: if item_avg_core and item_bord resolve but item_bord_rating_cost does not, id holds
    // R.id.item_bord_rating_cost when the block breaks. That resource's name ends the message, and
    // the four lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
  /**
   * Redirect hook read by every PatchProxy call above; it is not set anywhere in this class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
}
