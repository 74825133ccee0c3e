/*
 * Binds the children of the order_card layout, whose root is a LinearLayout, into typed final
 * fields so callers reach each widget without repeated lookups. inflate(inflater) delegates to
 * inflate(inflater, parent, attach), which inflates the layout, optionally adds it to the parent
 * and passes the root to bind; bind resolves all 23 child IDs and calls the private constructor.
 * Every public method except getRootLayout first consults PatchProxy and returns a patch's result
 * when isSupported is set. A missing child ends bind with a NullPointerException naming the first
 * absent ID.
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
import com.ctrip.minotro.aphone.ui.order.EbkOrderActionsFrameLayout;
import com.ctrip.minotro.aphone.ui.order.EbkOrderTagsFrameLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Constructed only by bind, so every instance has all 23 views present; field names do not always
 * follow their IDs, for example R.id.tag fills tagLayout and R.id.remark_ll fills remarkLayout, so
 * search by the ID when tracing a field to the layout.
 */
public final class OrderCardBinding implements ViewBinding {
  // Hot-patch redirect hook; each proxied method defers to a patch when one is installed.
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final EbkOrderActionsFrameLayout actionsFl;

  @NonNull
  public final TextView clientNameTv;

  @NonNull
  public final TextView currencyTv;

  @NonNull
  public final TextView dayNumTv;

  /**
   * IDs ending in _tx (day_num_tx, in_day_tx, out_day_tx, room_num_tx) fill the fields ending in
   * Tx, which are separate views from the matching fields ending in Tv.
   */
  @NonNull
  public final TextView dayNumTx;

  @NonNull
  public final ImageView didPhoneImg;

  @NonNull
  public final TextView inDayTv;

  @NonNull
  public final TextView inDayTx;

  @NonNull
  public final TextView moneyTv;

  @NonNull
  public final LinearLayout operationContainer;

  @NonNull
  public final TextView outDayTv;

  @NonNull
  public final TextView outDayTx;

  @NonNull
  public final LinearLayout reconfirmLayout;

  @NonNull
  public final AppCompatImageView reconfirmStatusImg;

  @NonNull
  public final TextView reconfirmTv;

  @NonNull
  public final TextView remarkTv;

  @NonNull
  public final LinearLayout remarkLayout;

  @NonNull
  public final TextView roomNameTv;

  @NonNull
  public final TextView roomNumTv;

  @NonNull
  public final TextView roomNumTx;

  @NonNull
  public final EbkOrderTagsFrameLayout tagLayout;

  @NonNull
  public final TextView tagCreditTv;

  @NonNull
  public final TextView tagPrepayTv;

  /**
   * Plain assignments with no checks; many adjacent parameters are TextView, so the order must
   * stay in step with the call in bind, where a swap would still compile.
   */
  private OrderCardBinding(@NonNull LinearLayout rootView,
      @NonNull EbkOrderActionsFrameLayout actionsFl, @NonNull TextView clientNameTv,
      @NonNull TextView currencyTv, @NonNull TextView dayNumTv, @NonNull TextView dayNumTx,
      @NonNull ImageView didPhoneImg, @NonNull TextView inDayTv, @NonNull TextView inDayTx,
      @NonNull TextView moneyTv, @NonNull LinearLayout operationContainer,
      @NonNull TextView outDayTv, @NonNull TextView outDayTx,
      @NonNull LinearLayout reconfirmLayout, @NonNull AppCompatImageView reconfirmStatusImg,
      @NonNull TextView reconfirmTv, @NonNull TextView remarkTv, @NonNull LinearLayout remarkLayout,
      @NonNull TextView roomNameTv, @NonNull TextView roomNumTv, @NonNull TextView roomNumTx,
      @NonNull EbkOrderTagsFrameLayout tagLayout, @NonNull TextView tagCreditTv,
      @NonNull TextView tagPrepayTv) {
    this.rootLayout = rootView;
    this.actionsFl = actionsFl;
    this.clientNameTv = clientNameTv;
    this.currencyTv = currencyTv;
    this.dayNumTv = dayNumTv;
    this.dayNumTx = dayNumTx;
    this.didPhoneImg = didPhoneImg;
    this.inDayTv = inDayTv;
    this.inDayTx = inDayTx;
    this.moneyTv = moneyTv;
    this.operationContainer = operationContainer;
    this.outDayTv = outDayTv;
    this.outDayTx = outDayTx;
    this.reconfirmLayout = reconfirmLayout;
    this.reconfirmStatusImg = reconfirmStatusImg;
    this.reconfirmTv = reconfirmTv;
    this.remarkTv = remarkTv;
    this.remarkLayout = remarkLayout;
    this.roomNameTv = roomNameTv;
    this.roomNumTv = roomNumTv;
    this.roomNumTx = roomNumTx;
    this.tagLayout = tagLayout;
    this.tagCreditTv = tagCreditTv;
    this.tagPrepayTv = tagPrepayTv;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Passes this with the false flag, unlike the static methods' null and true; without a patch
    // it returns the same object as getRootLayout.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
        1328, new Class[0], View.class);
    if (result.isSupported) {
      return (View) result.result;
    }
    return getRootLayout();
  }

  @NonNull
  public static OrderCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): a detached root that gets no LayoutParams from
    // a parent.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect,
        true, 1325, new Class[]{LayoutInflater.class}, OrderCardBinding.class);
    if (result.isSupported) {
      return (OrderCardBinding) result.result;
    }
    return OrderCardBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static OrderCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 1326,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, OrderCardBinding.class);
    if (result.isSupported) {
      return (OrderCardBinding) result.result;
    }
    // attachToRoot is false so the call returns the card's own root rather than parent; addView
    // then attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.order_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return OrderCardBinding.bind(root);
  }

  @NonNull
  public static OrderCardBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect,
        true, 1327, new Class[]{View.class}, OrderCardBinding.class);
    if (result.isSupported) {
      return (OrderCardBinding) result.result;
    }
    int id;
    // Same early-exit scheme as the audit-item binding: id is updated before each lookup, and the
    // first null breaks to the throw with id still naming that view.
    missingId: {
      id = R.id.actions_fl;
      // The generic findViewById casts to the custom frame-layout type here and at R.id.tag, so a
      // view of the wrong class shows up as ClassCastException rather than the missing-ID error.
      EbkOrderActionsFrameLayout actionsFl = rootView.findViewById(id);
      if (actionsFl == null) {
        break missingId;
      }

      id = R.id.client_name;
      TextView clientNameTv = rootView.findViewById(id);
      if (clientNameTv == null) {
        break missingId;
      }

      id = R.id.currency;
      TextView currencyTv = rootView.findViewById(id);
      if (currencyTv == null) {
        break missingId;
      }

      id = R.id.day_num;
      TextView dayNumTv = rootView.findViewById(id);
      if (dayNumTv == null) {
        break missingId;
      }

      id = R.id.day_num_tx;
      TextView dayNumTx = rootView.findViewById(id);
      if (dayNumTx == null) {
        break missingId;
      }

      id = R.id.did_phone;
      ImageView didPhoneImg = rootView.findViewById(id);
      if (didPhoneImg == null) {
        break missingId;
      }

      id = R.id.in_day;
      TextView inDayTv = rootView.findViewById(id);
      if (inDayTv == null) {
        break missingId;
      }

      id = R.id.in_day_tx;
      TextView inDayTx = rootView.findViewById(id);
      if (inDayTx == null) {
        break missingId;
      }

      id = R.id.money;
      TextView moneyTv = rootView.findViewById(id);
      if (moneyTv == null) {
        break missingId;
      }

      id = R.id.operationContainer_ll;
      LinearLayout operationContainer = rootView.findViewById(id);
      if (operationContainer == null) {
        break missingId;
      }

      id = R.id.out_day;
      TextView outDayTv = rootView.findViewById(id);
      if (outDayTv == null) {
        break missingId;
      }

      id = R.id.out_day_tx;
      TextView outDayTx = rootView.findViewById(id);
      if (outDayTx == null) {
        break missingId;
      }

      id = R.id.reconfirm_layout;
      LinearLayout reconfirmLayout = rootView.findViewById(id);
      if (reconfirmLayout == null) {
        break missingId;
      }

      id = R.id.reconfirmStatus_img;
      AppCompatImageView reconfirmStatusImg = rootView.findViewById(id);
      if (reconfirmStatusImg == null) {
        break missingId;
      }

      id = R.id.reconfirm_tv;
      TextView reconfirmTv = rootView.findViewById(id);
      if (reconfirmTv == null) {
        break missingId;
      }

      id = R.id.remark;
      TextView remarkTv = rootView.findViewById(id);
      if (remarkTv == null) {
        break missingId;
      }

      id = R.id.remark_ll;
      LinearLayout remarkLayout = rootView.findViewById(id);
      if (remarkLayout == null) {
        break missingId;
      }

      id = R.id.room_name;
      TextView roomNameTv = rootView.findViewById(id);
      if (roomNameTv == null) {
        break missingId;
      }

      id = R.id.room_num;
      TextView roomNumTv = rootView.findViewById(id);
      if (roomNumTv == null) {
        break missingId;
      }

      id = R.id.room_num_tx;
      TextView roomNumTx = rootView.findViewById(id);
      if (roomNumTx == null) {
        break missingId;
      }

      id = R.id.tag;
      EbkOrderTagsFrameLayout tagLayout = rootView.findViewById(id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.tag_credit;
      TextView tagCreditTv = rootView.findViewById(id);
      if (tagCreditTv == null) {
        break missingId;
      }

      id = R.id.tag_prepay;
      TextView tagPrepayTv = rootView.findViewById(id);
      if (tagPrepayTv == null) {
        break missingId;
      }

      // Reached only when all 23 lookups succeed; the root is cast to LinearLayout only here, so a
      // root of another type fails after the lookups.
      return new OrderCardBinding((LinearLayout) rootView, actionsFl, clientNameTv, currencyTv,
          dayNumTv, dayNumTx, didPhoneImg, inDayTv, inDayTx, moneyTv, operationContainer, outDayTv,
          outDayTx, reconfirmLayout, reconfirmStatusImg, reconfirmTv, remarkTv, remarkLayout,
          roomNameTv, roomNumTv, roomNumTx, tagLayout, tagCreditTv, tagPrepayTv);
    }
    // For example, if the layout lacked remark_ll, every earlier lookup passes, id equals
    // R.id.remark_ll, and the message ends with that resource's full name as returned by
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
