/*
 * Gives code typed, non-null handles on the views of the room price change layout. Both inflate
 * overloads end in bind, which looks up twelve child views by id under the root and hands them,
 * with that root, to the private constructor; getRoot later returns the same root. getRoot, both
 * inflate overloads and bind each first pass their arguments to PatchProxy with
 * changeQuickRedirect, and when the result is marked supported its value is returned instead of
 * the method's own work.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ActivityRoomPriceChangeBinding implements ViewBinding {
  /**
   * Shared by every proxied method of this class and passed to each PatchProxy.proxy call.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Set from the very view bind received, cast to LinearLayoutCompat, so it is the root of the
   * inflated layout rather than a child looked up by id.
   */
  @NonNull
  private final LinearLayoutCompat rootLayout;

  @NonNull
  public final LinearLayoutCompat bottomLayout;

  @NonNull
  public final TextView checkedDateText;

  @NonNull
  public final TextView cleanupText;

  @NonNull
  public final TextView delPriceButton;

  @NonNull
  public final LinearLayoutCompat tipsLayout;

  @NonNull
  public final TextView modifyPriceButton;

  @NonNull
  public final TextView priceStatusText;

  @NonNull
  public final AppCompatTextView priceTypeTipsText;

  @NonNull
  public final RecyclerView roomList;

  @NonNull
  public final TextView roomPriceCurrencyText;

  @NonNull
  public final RelativeLayout roomPriceOperationLayout;

  @NonNull
  public final TextView roomPriceTipsText;

  /**
   * Private so that only bind builds instances, and bind reaches this call only after all twelve
   * lookups returned a view, which is what backs the NonNull marks on the fields.
   */
  private ActivityRoomPriceChangeBinding(@NonNull LinearLayoutCompat rootLayout,
      @NonNull LinearLayoutCompat bottomLayout, @NonNull TextView checkedDateText,
      @NonNull TextView cleanupText, @NonNull TextView delPriceButton,
      @NonNull LinearLayoutCompat tipsLayout, @NonNull TextView modifyPriceButton,
      @NonNull TextView priceStatusText, @NonNull AppCompatTextView priceTypeTipsText,
      @NonNull RecyclerView roomList, @NonNull TextView roomPriceCurrencyText,
      @NonNull RelativeLayout roomPriceOperationLayout, @NonNull TextView roomPriceTipsText) {
    this.rootLayout = rootLayout;
    this.bottomLayout = bottomLayout;
    this.checkedDateText = checkedDateText;
    this.cleanupText = cleanupText;
    this.delPriceButton = delPriceButton;
    this.tipsLayout = tipsLayout;
    this.modifyPriceButton = modifyPriceButton;
    this.priceStatusText = priceStatusText;
    this.priceTypeTipsText = priceTypeTipsText;
    this.roomList = roomList;
    this.roomPriceCurrencyText = roomPriceCurrencyText;
    this.roomPriceOperationLayout = roomPriceOperationLayout;
    this.roomPriceTipsText = roomPriceTipsText;
  }

  /**
   * Returns the root with its concrete type and, unlike getRoot, without going through PatchProxy
   * first.
   */
  @NonNull
  public LinearLayoutCompat getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // A supported result short-circuits the method; otherwise it falls through to the stored root.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 136,
        new Class[0], View.class);
    if (result.isSupported) {
      return (View) result.result;
    }
    return getRootLayout();
  }

  @NonNull
  public static ActivityRoomPriceChangeBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true,
        133, new Class[]{LayoutInflater.class}, ActivityRoomPriceChangeBinding.class);
    if (result.isSupported) {
      return (ActivityRoomPriceChangeBinding) result.result;
    }
    // Delegates with a null parent, so the inflater has no parent to build layout params for the
    // root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoomPriceChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The boolean travels in the argument array as a Byte holding 1 or 0, while the declared
    // parameter type stays boolean.class.
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 134,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        ActivityRoomPriceChangeBinding.class);
    if (result.isSupported) {
      return (ActivityRoomPriceChangeBinding) result.result;
    }
    // attachToRoot is false here so that inflate returns the layout's own root rather than the
    // parent, which is what bind needs; a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_room_price_change, parent, false);
    // Attaching is done by hand after inflation, so a true flag with a null parent fails here on
    // parent.addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoomPriceChangeBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true,
        135, new Class[]{View.class}, ActivityRoomPriceChangeBinding.class);
    if (result.isSupported) {
      return (ActivityRoomPriceChangeBinding) result.result;
    }
    // A missing view leaves the block with its id set for the error below.
    int id;
    // Lookups run in a fixed order and stop at the first absent view, so only that view's id
    // reaches the error even when several are missing.
    missingId: {
      id = R.id.bottom_layout;
      // findViewById searches rootView and all its descendants, so each id may sit at any depth of
      // the layout.
      LinearLayoutCompat bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.checkedDate_tv;
      TextView checkedDateText = rootView.findViewById(id);
      if (checkedDateText == null) {
        break missingId;
      }

      id = R.id.cleanup;
      TextView cleanupText = rootView.findViewById(id);
      if (cleanupText == null) {
        break missingId;
      }

      id = R.id.delPrice_btn;
      TextView delPriceButton = rootView.findViewById(id);
      if (delPriceButton == null) {
        break missingId;
      }

      id = R.id.llTips;
      LinearLayoutCompat tipsLayout = rootView.findViewById(id);
      if (tipsLayout == null) {
        break missingId;
      }

      id = R.id.modifyPrice_btn;
      TextView modifyPriceButton = rootView.findViewById(id);
      if (modifyPriceButton == null) {
        break missingId;
      }

      id = R.id.priceStatus;
      TextView priceStatusText = rootView.findViewById(id);
      if (priceStatusText == null) {
        break missingId;
      }

      id = R.id.priceTypeTips_tv;
      AppCompatTextView priceTypeTipsText = rootView.findViewById(id);
      if (priceTypeTipsText == null) {
        break missingId;
      }

      id = R.id.rlist_view;
      RecyclerView roomList = rootView.findViewById(id);
      if (roomList == null) {
        break missingId;
      }

      id = R.id.roomPriceCurrency_tv;
      TextView roomPriceCurrencyText = rootView.findViewById(id);
      if (roomPriceCurrencyText == null) {
        break missingId;
      }

      id = R.id.roomPriceOperation_layout;
      RelativeLayout roomPriceOperationLayout = rootView.findViewById(id);
      if (roomPriceOperationLayout == null) {
        break missingId;
      }

      id = R.id.room_price_tips;
      TextView roomPriceTipsText = rootView.findViewById(id);
      if (roomPriceTipsText == null) {
        break missingId;
      }

      // Reached only when all twelve views were found; the cast throws ClassCastException if the
      // bound root is not a LinearLayoutCompat.
      return new ActivityRoomPriceChangeBinding((LinearLayoutCompat) rootView, bottomLayout,
          checkedDateText, cleanupText, delPriceButton, tipsLayout, modifyPriceButton,
          priceStatusText, priceTypeTipsText, roomList, roomPriceCurrencyText,
          roomPriceOperationLayout, roomPriceTipsText);
    }
    // getResourceName turns the numeric id back into its package:type/entry name; for example, if
    // cleanup is the first absent view, the message ends in id/cleanup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
