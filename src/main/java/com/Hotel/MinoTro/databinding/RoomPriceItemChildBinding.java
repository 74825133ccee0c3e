/*
 * Gives callers typed references to the views of the room_price_item_child layout so they need no
 * repeated lookups. Callers get an instance from inflate, which inflates the layout and passes the
 * root to bind, or by calling bind on a view that is already inflated. bind finds all eighteen
 * child views, or throws, and only then builds the immutable holder through the private
 * constructor. getRoot, both inflate overloads and bind first ask PatchProxy, with the shared
 * changeQuickRedirect, for a substitute result and run their own body only when none is supported.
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
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import ebk.wireless.android.ui.tag.EBKButton;
import ebk.wireless.android.ui.tag.EBKTextButton;

/**
 * A view binding class for the layout room_price_item_child.xml
 */
public final class RoomPriceItemChildBinding implements ViewBinding {

  /**
   * Shared by the four methods that call PatchProxy, each passing it along; nothing in this class
   * assigns it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Holds the view given to bind, cast to LinearLayout, so binding a root of any other type fails
   * with ClassCastException once every child lookup has passed.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView arrowImg;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final LinearLayout llChoice;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final EBKButton priceChangeDetail;

  @NonNull
  public final TextView priceDayEmptyTv;

  @NonNull
  public final LinearLayout priceLl;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView priceTypeTv;

  @NonNull
  public final View roomPriceItemChildTopDivider;

  @NonNull
  public final View roomPriceItemChildTopShadow;

  @NonNull
  public final EBKButton showingPriceDayTv;

  @NonNull
  public final EBKTextButton suggestChangePrice;

  @NonNull
  public final TextView tagIconHolidayTv;

  @NonNull
  public final TextView tagIconPPTv;

  @NonNull
  public final TextView tagIconTradeTv;

  @NonNull
  public final TextView tagIconVendorTv;

  @NonNull
  public final LinearLayout tagIconView;

  /**
   * Private, so the only instances are those bind creates after it has found every argument
   * non-null; the public final fields never change afterwards.
   */
  private RoomPriceItemChildBinding(@NonNull LinearLayout rootLayout,
      @NonNull ImageView arrowImg, @NonNull LinearLayout contentView, @NonNull LinearLayout llChoice,
      @NonNull TextView nameTv, @NonNull EBKButton priceChangeDetail,
      @NonNull TextView priceDayEmptyTv, @NonNull LinearLayout priceLl, @NonNull TextView priceTv,
      @NonNull TextView priceTypeTv, @NonNull View roomPriceItemChildTopDivider,
      @NonNull View roomPriceItemChildTopShadow, @NonNull EBKButton showingPriceDayTv,
      @NonNull EBKTextButton suggestChangePrice, @NonNull TextView tagIconHolidayTv,
      @NonNull TextView tagIconPPTv, @NonNull TextView tagIconTradeTv,
      @NonNull TextView tagIconVendorTv, @NonNull LinearLayout tagIconView) {
    this.rootLayout = rootLayout;
    this.arrowImg = arrowImg;
    this.contentView = contentView;
    this.llChoice = llChoice;
    this.nameTv = nameTv;
    this.priceChangeDetail = priceChangeDetail;
    this.priceDayEmptyTv = priceDayEmptyTv;
    this.priceLl = priceLl;
    this.priceTv = priceTv;
    this.priceTypeTv = priceTypeTv;
    this.roomPriceItemChildTopDivider = roomPriceItemChildTopDivider;
    this.roomPriceItemChildTopShadow = roomPriceItemChildTopShadow;
    this.showingPriceDayTv = showingPriceDayTv;
    this.suggestChangePrice = suggestChangePrice;
    this.tagIconHolidayTv = tagIconHolidayTv;
    this.tagIconPPTv = tagIconPPTv;
    this.tagIconTradeTv = tagIconTradeTv;
    this.tagIconVendorTv = tagIconVendorTv;
    this.tagIconView = tagIconView;
  }

  /**
   * Returns the root with its concrete LinearLayout type and, unlike the other public methods,
   * skips PatchProxy.
   */
  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // When PatchProxy reports no supported substitute, this returns the same object as
    // getRootLayout, typed as View as ViewBinding requires.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1652,
        new Class[0], View.class);
    if (result.isSupported) {
      return (View) result.result;
    }
    return getRootLayout();
  }

  @NonNull
  public static RoomPriceItemChildBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1649,
        new Class[]{LayoutInflater.class}, RoomPriceItemChildBinding.class);
    if (result.isSupported) {
      return (RoomPriceItemChildBinding) result.result;
    }
    // Passing a null parent and false means the inflated root has no parent and takes no layout
    // params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomPriceItemChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The boolean is boxed as a Byte of 1 or 0 so it fits the Object array given to PatchProxy,
    // while the Class array still names boolean.class.
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)},
        null, changeQuickRedirect, true, 1650,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, RoomPriceItemChildBinding.class);
    if (result.isSupported) {
      return (RoomPriceItemChildBinding) result.result;
    }
    // The parent is passed only to supply layout params, so attachToRoot is always false.
    // Attaching is done by hand just after this, which means attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.room_price_item_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is added to parent before bind checks its children, so a missing child throws after
    // parent has already been changed.
    return bind(root);
  }

  @NonNull
  public static RoomPriceItemChildBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1651,
        new Class[]{View.class}, RoomPriceItemChildBinding.class);
    if (result.isSupported) {
      return (RoomPriceItemChildBinding) result.result;
    }
    // Declared outside the labeled block so that after a break it still holds the ID of the view
    // that was not found.
    int id;
    // The lookups run in this fixed order and leave on the first null. For example, if name_tv is
    // absent, id stays R.id.name_tv, that is the name reported, and no later view is searched.
    missingId: {
      id = R.id.arrow_img;
      ImageView arrowImg = rootView.findViewById(id);
      if (arrowImg == null) {
        break missingId;
      }

      id = R.id.contentView;
      LinearLayout contentView = rootView.findViewById(id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.ll_choice;
      LinearLayout llChoice = rootView.findViewById(id);
      if (llChoice == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.priceChangeDetail;
      EBKButton priceChangeDetail = rootView.findViewById(id);
      if (priceChangeDetail == null) {
        break missingId;
      }

      id = R.id.priceDayEmpty_Tv;
      TextView priceDayEmptyTv = rootView.findViewById(id);
      if (priceDayEmptyTv == null) {
        break missingId;
      }

      id = R.id.price_ll;
      LinearLayout priceLl = rootView.findViewById(id);
      if (priceLl == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = rootView.findViewById(id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.priceType_tv;
      TextView priceTypeTv = rootView.findViewById(id);
      if (priceTypeTv == null) {
        break missingId;
      }

      id = R.id.room_price_item_child_top_divider;
      View roomPriceItemChildTopDivider = rootView.findViewById(id);
      if (roomPriceItemChildTopDivider == null) {
        break missingId;
      }

      id = R.id.room_price_item_child_top_shadow;
      View roomPriceItemChildTopShadow = rootView.findViewById(id);
      if (roomPriceItemChildTopShadow == null) {
        break missingId;
      }

      id = R.id.showingPriceDay_Tv;
      EBKButton showingPriceDayTv = rootView.findViewById(id);
      if (showingPriceDayTv == null) {
        break missingId;
      }

      id = R.id.suggest_change_price;
      EBKTextButton suggestChangePrice = rootView.findViewById(id);
      if (suggestChangePrice == null) {
        break missingId;
      }

      id = R.id.tagIconHolidayTv;
      TextView tagIconHolidayTv = rootView.findViewById(id);
      if (tagIconHolidayTv == null) {
        break missingId;
      }

      id = R.id.tagIconPPTv;
      TextView tagIconPPTv = rootView.findViewById(id);
      if (tagIconPPTv == null) {
        break missingId;
      }

      id = R.id.tagIconTradeTv;
      TextView tagIconTradeTv = rootView.findViewById(id);
      if (tagIconTradeTv == null) {
        break missingId;
      }

      id = R.id.tagIconVendorTv;
      TextView tagIconVendorTv = rootView.findViewById(id);
      if (tagIconVendorTv == null) {
        break missingId;
      }

      id = R.id.tagIconView;
      LinearLayout tagIconView = rootView.findViewById(id);
      if (tagIconView == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned a view; each field gets the matching
      // local.
      return new RoomPriceItemChildBinding((LinearLayout) rootView, arrowImg, contentView,
          llChoice, nameTv, priceChangeDetail, priceDayEmptyTv, priceLl, priceTv, priceTypeTv,
          roomPriceItemChildTopDivider, roomPriceItemChildTopShadow, showingPriceDayTv,
          suggestChangePrice, tagIconHolidayTv, tagIconPPTv, tagIconTradeTv, tagIconVendorTv,
          tagIconView);
    }
    // The numeric ID is turned into its resource name for the message, and the whole bind fails
    // with NullPointerException rather than returning a binding with holes in it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
