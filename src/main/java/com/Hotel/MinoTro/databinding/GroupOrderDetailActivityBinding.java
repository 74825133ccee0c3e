/*
 * Holds typed references to every view of the group order detail screen, so callers never look
 * views up themselves. Either inflate overload builds the layout and passes its root to bind. bind
 * finds each required child by id, wraps the label child in a nested binding, and builds the
 * instance only when all are present; otherwise it throws, naming the first missing id. Each
 * method except getRootLayout first asks the patch proxy, through the shared static
 * changeQuickRedirect, for a replacement result and returns that instead when one is offered.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class GroupOrderDetailActivityBinding implements ViewBinding {
  /**
   * Shared by every instance and static method and passed to each PatchProxy.proxy call below. It
   * is never assigned in this class, so its value comes from outside.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * The inflated root itself, which bind requires to be a CoordinatorLayout; getRoot reaches it
   * through getRootLayout.
   */
  @NonNull
  private final CoordinatorLayout rootLayout;

  @NonNull
  public final TextView clientName;

  @NonNull
  public final TextView clientNameMore;

  @NonNull
  public final TextView date;

  @NonNull
  public final Button acceptButton;

  @NonNull
  public final TextView addOptional;

  @NonNull
  public final LinearLayout addOptionalItemsView;

  @NonNull
  public final TableRow addOptionalView;

  @NonNull
  public final TextView bookingNo;

  @NonNull
  public final TableLayout confirmTable;

  @NonNull
  public final Button confirmCancel;

  @NonNull
  public final TextView confirmedType;

  @NonNull
  public final TextView confirmerName;

  @NonNull
  public final TextView confirmRemarks;

  @NonNull
  public final TextView gift;

  @NonNull
  public final TextView giftTitle;

  @NonNull
  public final TextView paymentAmount;

  @NonNull
  public final TextView paymentTerm;

  @NonNull
  public final Button refuseButton;

  @NonNull
  public final TextView remarks;

  @NonNull
  public final TextView remarksTitle;

  @NonNull
  public final LinearLayout detailRoot;

  @NonNull
  public final TextView formType;

  @NonNull
  public final TextView hold;

  /**
   * Nested binding built by bind from the view with id order_label, so that view's children are
   * reached through it rather than through fields here.
   */
  @NonNull
  public final OrderLabelBinding labelBinding;

  @NonNull
  public final TextView orderId;

  @NonNull
  public final TextView persons;

  @NonNull
  public final TextView quantity;

  @NonNull
  public final TextView roomName;

  @NonNull
  public final TextView stay;

  @NonNull
  public final TextView vipTips;

  /**
   * Private so that instances come only from bind, which passes views only after checking each is
   * non-null. The argument order must match the call in bind exactly, since most parameters are
   * TextView and a swap would still compile.
   */
  private GroupOrderDetailActivityBinding(@NonNull CoordinatorLayout rootLayout,
      @NonNull TextView clientName, @NonNull TextView clientNameMore, @NonNull TextView date,
      @NonNull Button acceptButton, @NonNull TextView addOptional,
      @NonNull LinearLayout addOptionalItemsView, @NonNull TableRow addOptionalView,
      @NonNull TextView bookingNo, @NonNull TableLayout confirmTable,
      @NonNull Button confirmCancel, @NonNull TextView confirmedType,
      @NonNull TextView confirmerName, @NonNull TextView confirmRemarks, @NonNull TextView gift,
      @NonNull TextView giftTitle, @NonNull TextView paymentAmount, @NonNull TextView paymentTerm,
      @NonNull Button refuseButton, @NonNull TextView remarks, @NonNull TextView remarksTitle,
      @NonNull LinearLayout detailRoot, @NonNull TextView formType, @NonNull TextView hold,
      @NonNull OrderLabelBinding labelBinding, @NonNull TextView orderId,
      @NonNull TextView persons, @NonNull TextView quantity, @NonNull TextView roomName,
      @NonNull TextView stay, @NonNull TextView vipTips) {
    this.rootLayout = rootLayout;
    this.clientName = clientName;
    this.clientNameMore = clientNameMore;
    this.date = date;
    this.acceptButton = acceptButton;
    this.addOptional = addOptional;
    this.addOptionalItemsView = addOptionalItemsView;
    this.addOptionalView = addOptionalView;
    this.bookingNo = bookingNo;
    this.confirmTable = confirmTable;
    this.confirmCancel = confirmCancel;
    this.confirmedType = confirmedType;
    this.confirmerName = confirmerName;
    this.confirmRemarks = confirmRemarks;
    this.gift = gift;
    this.giftTitle = giftTitle;
    this.paymentAmount = paymentAmount;
    this.paymentTerm = paymentTerm;
    this.refuseButton = refuseButton;
    this.remarks = remarks;
    this.remarksTitle = remarksTitle;
    this.detailRoot = detailRoot;
    this.formType = formType;
    this.hold = hold;
    this.labelBinding = labelBinding;
    this.orderId = orderId;
    this.persons = persons;
    this.quantity = quantity;
    this.roomName = roomName;
    this.stay = stay;
    this.vipTips = vipTips;
  }

  /**
   * Returns the typed root directly, without the patch check that getRoot performs.
   */
  @NonNull
  public CoordinatorLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    // When the proxy result reports isSupported, its value replaces the normal return; otherwise
    // control falls through to getRootLayout. The empty arrays match this method taking no
    // arguments.
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 976,
        new Class[0], View.class);
    if (result.isSupported) {
      return (View) result.result;
    }
    return getRootLayout();
  }

  @NonNull
  public static GroupOrderDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 973,
        new Class[]{LayoutInflater.class}, GroupOrderDetailActivityBinding.class);
    if (result.isSupported) {
      return (GroupOrderDetailActivityBinding) result.result;
    }
    // Delegates with no parent and no attach, so the root gets no layout params from a parent and
    // the caller must add it to a hierarchy itself.
    return GroupOrderDetailActivityBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static GroupOrderDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The boolean argument is boxed as a Byte, 1 for true and 0 for false, to fit the Object array
    // the proxy takes.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)},
        null, changeQuickRedirect, true, 974, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        GroupOrderDetailActivityBinding.class);
    if (result.isSupported) {
      return (GroupOrderDetailActivityBinding) result.result;
    }
    // Passing parent with attachToRoot false lets LayoutInflater build layout params for the root
    // from parent without adding it. The add is done explicitly below, so bind always receives the
    // layout's own root and never the parent.
    View root = inflater.inflate(R.layout.group_order_detail_activity, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    // If bind throws for a missing view, a root attached above has already been added to parent by
    // then.
    return GroupOrderDetailActivityBinding.bind(root);
  }

  @NonNull
  public static GroupOrderDetailActivityBinding bind(@NonNull View rootView) {
    // A patched result returns before any lookup is made.
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 975,
        new Class[]{View.class}, GroupOrderDetailActivityBinding.class);
    if (result.isSupported) {
      return (GroupOrderDetailActivityBinding) result.result;
    }
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Each failed lookup breaks out with id still holding that view's resource id, which skips the
    // return and reaches the throw below. For example, if order_clientName and
    // order_clientName_more are found but order_date is not, id is R.id.order_date when control
    // leaves the block.
    missingId: {
      // Lookups run in this order, so when several views are missing only the first in this
      // sequence is reported; findViewById searches rootView and its descendants.
      id = R.id.order_clientName;
      TextView clientName = rootView.findViewById(id);
      if (clientName == null) {
        break missingId;
      }

      id = R.id.order_clientName_more;
      TextView clientNameMore = rootView.findViewById(id);
      if (clientNameMore == null) {
        break missingId;
      }

      id = R.id.order_date;
      TextView date = rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.order_detail_accept;
      // The result is assigned straight to a typed local, so a view with this id but of another
      // class throws ClassCastException rather than reaching the missing-id report.
      Button acceptButton = rootView.findViewById(id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.order_detail_addOptional;
      TextView addOptional = rootView.findViewById(id);
      if (addOptional == null) {
        break missingId;
      }

      id = R.id.order_detail_addOptionalItems_view;
      LinearLayout addOptionalItemsView = rootView.findViewById(id);
      if (addOptionalItemsView == null) {
        break missingId;
      }

      id = R.id.order_detail_addOptional_view;
      TableRow addOptionalView = rootView.findViewById(id);
      if (addOptionalView == null) {
        break missingId;
      }

      id = R.id.order_detail_bookingno;
      TextView bookingNo = rootView.findViewById(id);
      if (bookingNo == null) {
        break missingId;
      }

      id = R.id.order_detail_confirm;
      TableLayout confirmTable = rootView.findViewById(id);
      if (confirmTable == null) {
        break missingId;
      }

      id = R.id.order_detail_confirm_cancel;
      Button confirmCancel = rootView.findViewById(id);
      if (confirmCancel == null) {
        break missingId;
      }

      id = R.id.order_detail_confirmedtype;
      TextView confirmedType = rootView.findViewById(id);
      if (confirmedType == null) {
        break missingId;
      }

      id = R.id.order_detail_confirmername;
      TextView confirmerName = rootView.findViewById(id);
      if (confirmerName == null) {
        break missingId;
      }

      id = R.id.order_detail_confirmremarks;
      TextView confirmRemarks = rootView.findViewById(id);
      if (confirmRemarks == null) {
        break missingId;
      }

      id = R.id.order_detail_gift;
      TextView gift = rootView.findViewById(id);
      if (gift == null) {
        break missingId;
      }

      id = R.id.order_detail_gift_title;
      TextView giftTitle = rootView.findViewById(id);
      if (giftTitle == null) {
        break missingId;
      }

      id = R.id.order_detail_payment_amount;
      TextView paymentAmount = rootView.findViewById(id);
      if (paymentAmount == null) {
        break missingId;
      }

      id = R.id.order_detail_payment_term;
      TextView paymentTerm = rootView.findViewById(id);
      if (paymentTerm == null) {
        break missingId;
      }

      id = R.id.order_detail_refuse;
      Button refuseButton = rootView.findViewById(id);
      if (refuseButton == null) {
        break missingId;
      }

      id = R.id.order_detail_remarks;
      TextView remarks = rootView.findViewById(id);
      if (remarks == null) {
        break missingId;
      }

      id = R.id.order_detail_remarks_title;
      TextView remarksTitle = rootView.findViewById(id);
      if (remarksTitle == null) {
        break missingId;
      }

      id = R.id.order_detail_root;
      LinearLayout detailRoot = rootView.findViewById(id);
      if (detailRoot == null) {
        break missingId;
      }

      id = R.id.order_formType;
      TextView formType = rootView.findViewById(id);
      if (formType == null) {
        break missingId;
      }

      id = R.id.order_hold;
      TextView hold = rootView.findViewById(id);
      if (hold == null) {
        break missingId;
      }

      id = R.id.order_label;
      // Looked up as a plain View because only the nested binding needs its concrete type.
      View labelView = rootView.findViewById(id);
      if (labelView == null) {
        break missingId;
      }
      // Built only after the null check, so the nested bind never receives null. Because it runs
      // before the remaining lookups, anything it throws surfaces before a later missing id could
      // be reported.
      OrderLabelBinding labelBinding = OrderLabelBinding.bind(labelView);

      id = R.id.order_orderID;
      TextView orderId = rootView.findViewById(id);
      if (orderId == null) {
        break missingId;
      }

      id = R.id.order_persons;
      TextView persons = rootView.findViewById(id);
      if (persons == null) {
        break missingId;
      }

      id = R.id.order_quantity;
      TextView quantity = rootView.findViewById(id);
      if (quantity == null) {
        break missingId;
      }

      id = R.id.order_roomName;
      TextView roomName = rootView.findViewById(id);
      if (roomName == null) {
        break missingId;
      }

      id = R.id.order_stay;
      TextView stay = rootView.findViewById(id);
      if (stay == null) {
        break missingId;
      }

      id = R.id.tv_vip_tips;
      TextView vipTips = rootView.findViewById(id);
      if (vipTips == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView must be a CoordinatorLayout or this
      // cast throws ClassCastException.
      return new GroupOrderDetailActivityBinding((CoordinatorLayout) rootView, clientName,
          clientNameMore, date, acceptButton, addOptional, addOptionalItemsView, addOptionalView,
          bookingNo, confirmTable, confirmCancel, confirmedType, confirmerName, confirmRemarks,
          gift, giftTitle, paymentAmount, paymentTerm, refuseButton, remarks, remarksTitle,
          detailRoot, formType, hold, labelBinding, orderId, persons, quantity, roomName, stay,
          vipTips);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // reads as a resource name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException whose message carries the resource name
    // found above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
