/*
 * Binds the order-item layout to typed fields. inflate loads the layout resource, adds it to a
 * parent only on request, and hands the root to bind. bind looks up twenty-one child views by id
 * and builds the binding only when all of them are found, so callers get either a fully populated
 * binding or an exception. Every public method first offers the call to the Robust PatchProxy and
 * returns the patch's result whenever the proxy reports it handled the call. AppMethodBeat enter
 * and exit calls bracket each remaining body for Matrix tracing.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.Hotel.MinoTro.R;
import com.ctrip.minotro.aphone.ui.order.EbkOrderTagsFrameLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.matrix.trace.core.AppMethodBeat;

/**
 * Holds final references to the root and to each required child, all set once in the constructor,
 * so a binding stays tied to the one view tree it was built from.
 */
public final class TodoOrderItemBinding implements ViewBinding {

  /**
   * Patch redirect that every PatchProxy.proxy call in this class consults; it is static, so one
   * patch target serves all instances and the static methods alike.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
 /**
  * Root of the inflated item; getRootLayout exposes it with its concrete LinearLayout type, while
  * getRoot returns it as a plain View for the ViewBinding contract.
  */
 @NonNull
  private final LinearLayout rootView;

 @NonNull
  public final LinearLayout actionsFl;

 @NonNull
  public final TextView currency;

  @NonNull
  public final TextView dayNum;
 @NonNull
  public final TextView dayNumTx;
 @NonNull
  public final TextView inDay;

  @NonNull
  public final TextView inDayWeek;
  @NonNull
  public final TextView money;

 @NonNull
  public final LinearLayout operationContainerLl;

  @NonNull
  public final TextView outDay;
  @NonNull
  public final TextView outDayWeek;

 @NonNull
  public final LinearLayout reconfirmLayout;

  @NonNull
  public final AppCompatImageView reconfirmStatusImg;

  @NonNull
  public final TextView reconfirmTv;

 @NonNull
  public final TextView remark;

  @NonNull
  public final TextView roomName;
 @NonNull
  public final TextView roomNum;

  @NonNull
  public final TextView roomNumTx;

  @NonNull
  public final EbkOrderTagsFrameLayout tag;
 @NonNull
  public final TextView tagCredit;

 @NonNull
  public final LinearLayout tagLl;

 @NonNull
  public final TextView tagPrepay;

  /**
   * Private so that instances come only from bind, which passes each child only after its lookup
   * returned non-null; fields are stored in the same order the lookups run.
   */
  private TodoOrderItemBinding(
          @NonNull LinearLayout rootView, 
          @NonNull LinearLayout actionsFl,
          @NonNull TextView currency, 
          @NonNull TextView dayNum,
          @NonNull TextView dayNumTx,
          @NonNull TextView inDay,
          @NonNull TextView inDayWeek, 
          @NonNull TextView money,
          @NonNull LinearLayout operationContainerLl, 
          @NonNull TextView outDay,
          @NonNull TextView outDayWeek, 
          @NonNull LinearLayout reconfirmLayout, 
          @NonNull AppCompatImageView reconfirmStatusImg,
          @NonNull TextView reconfirmTv,
          @NonNull TextView remark,
          @NonNull TextView roomName, 
          @NonNull TextView roomNum,
          @NonNull TextView roomNumTx,
          @NonNull EbkOrderTagsFrameLayout tag, 
          @NonNull TextView tagCredit, 
          @NonNull LinearLayout tagLl,
          @NonNull TextView tagPrepay) {
    this.rootView = rootView;
    this.actionsFl = actionsFl;
    this.currency = currency;
    this.dayNum = dayNum;
    this.dayNumTx = dayNumTx;
    this.inDay = inDay;
    this.inDayWeek = inDayWeek;
    this.money = money;
    this.operationContainerLl = operationContainerLl;
    this.outDay = outDay;
    this.outDayWeek = outDayWeek;
    this.reconfirmLayout = reconfirmLayout;
    this.reconfirmStatusImg = reconfirmStatusImg;
    this.reconfirmTv = reconfirmTv;
    this.remark = remark;
    this.roomName = roomName;
    this.roomNum = roomNum;
    this.roomNumTx = roomNumTx;

    this.tag = tag;
    this.tagCredit = tagCredit;
    this.tagLl = tagLl;
    this.tagPrepay = tagPrepay;
  }

  /**
   * Unlike getRoot, this accessor skips the patch proxy; getRoot delegates here when no patch
   * handles the call.
   */
  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Instance call, so this is passed as the receiver and the static flag is false; the empty
    // argument and class arrays match the no-argument signature.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 906, new Class[]{});
    if (proxy.isSupported) {
      return (View) proxy.result;
    }
    return getRootLayout();
  }

  @NonNull
  public static TodoOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Static call, so no receiver is passed and the static flag is true.
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 903, new Class[]{LayoutInflater.class});
    if (proxy.isSupported) {
      return (TodoOrderItemBinding) proxy.result;
    }
    AppMethodBeat.i(3152);
    // Delegates with no parent and no attachment, so the returned root is detached and has no
    // layout params taken from a parent.
    TodoOrderItemBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(3152);
    return binding;
  }

  @NonNull
  public static TodoOrderItemBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
    // The boolean reaches the patch proxy boxed as a byte, 1 for true and 0 for false, while the
    // class array below declares the parameter as primitive boolean.
    Object[] params = {inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)};
    PatchProxyResult proxy = PatchProxy.proxy(params, null, changeQuickRedirect, true, 904, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE});
    if (proxy.isSupported) {
      return (TodoOrderItemBinding) proxy.result;
    }
    AppMethodBeat.i(3162);
    // Always inflates with attachToRoot false, so the parent only supplies layout params and the
    // returned view is the item root itself rather than the parent; attaching is done explicitly
    // just below.
    View root = inflater.inflate(R.layout.todo_order_item, parent, false);
    // When attachToParent is true the parent must be non-null, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional attach, so if a child is missing the exception leaves root
    // already added to the parent.
    TodoOrderItemBinding bind = bind(root);
    AppMethodBeat.o(3162);
    return bind;
  }

  @NonNull
  public static TodoOrderItemBinding bind(@NonNull View rootView) {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 905, new Class[]{View.class});
    if (proxy.isSupported) {
      return (TodoOrderItemBinding) proxy.result;
    }
    // Enter trace; both exit paths below, the normal return and the throw, call the matching exit
    // with the same number before leaving.
    AppMethodBeat.i(3196);
    // The first missing child view leaves the block and reports its id.
    int id;
    // Lookups run in the fixed order below, and id is set before each one, so after a break it
    // still holds the id that was not found. For example, if both currency and money are missing,
    // the message names currency because its check comes first.
    missingId: {
    id = R.id.actions_fl;
    // findChildViewById searches beneath the root rather than matching the root itself. The result
    // type is inferred from the variable, so a view of the wrong class under this id fails with
    // ClassCastException rather than returning null.
    LinearLayout actionsFl = ViewBindings.findChildViewById(rootView, id);
    if (actionsFl == null) {
      break missingId;
    }

      id = R.id.currency;
    TextView currency = ViewBindings.findChildViewById(rootView, id);
    if (currency == null) {
      break missingId;
    }

      id = R.id.day_num;
    TextView dayNum = ViewBindings.findChildViewById(rootView, id);
    if (dayNum == null) {
      break missingId;
    }

      id = R.id.day_num_tx;
    TextView dayNumTx = ViewBindings.findChildViewById(rootView, id);
    if (dayNumTx == null) {
      break missingId;
    }

      id = R.id.in_day;
    TextView inDay = ViewBindings.findChildViewById(rootView, id);
    if (inDay == null) {
      break missingId;
    }

      id = R.id.in_day_week;
    TextView inDayWeek = ViewBindings.findChildViewById(rootView, id);
    if (inDayWeek == null) {
      break missingId;
    }

      id = R.id.money;
    TextView money = ViewBindings.findChildViewById(rootView, id);
    if (money == null) {
      break missingId;
    }

      id = R.id.operationContainer_ll;
    LinearLayout operationContainerLl = ViewBindings.findChildViewById(rootView, id);
    if (operationContainerLl == null) {
      break missingId;
    }

      id = R.id.out_day;
    TextView outDay = ViewBindings.findChildViewById(rootView, id);
    if (outDay == null) {
      break missingId;
    }

      id = R.id.out_day_week;
    TextView outDayWeek = ViewBindings.findChildViewById(rootView, id);
    if (outDayWeek == null) {
      break missingId;
    }

      id = R.id.reconfirm_layout;
    LinearLayout reconfirmLayout = ViewBindings.findChildViewById(rootView, id);
    if (reconfirmLayout == null) {
      break missingId;
    }

      id = R.id.reconfirmStatus_img;
    AppCompatImageView reconfirmStatusImg = ViewBindings.findChildViewById(rootView, id);
    if (reconfirmStatusImg == null) {
      break missingId;
    }

      id = R.id.reconfirm_tv;
    TextView reconfirmTv = ViewBindings.findChildViewById(rootView, id);
    if (reconfirmTv == null) {
      break missingId;
    }

      id = R.id.remark;
    TextView remark = ViewBindings.findChildViewById(rootView, id);
    if (remark == null) {
      break missingId;
    }

      id = R.id.room_name;
    TextView roomName = ViewBindings.findChildViewById(rootView, id);
    if (roomName == null) {
      break missingId;
    }

      id = R.id.room_num;
    TextView roomNum = ViewBindings.findChildViewById(rootView, id);
    if (roomNum == null) {
      break missingId;
    }

      id = R.id.room_num_tx;
    TextView roomNumTx = ViewBindings.findChildViewById(rootView, id);
    if (roomNumTx == null) {
      break missingId;
    }

      id = R.id.tag;
    EbkOrderTagsFrameLayout tag = ViewBindings.findChildViewById(rootView, id);
    if (tag == null) {
      break missingId;
    }

      id = R.id.tag_credit;
    TextView tagCredit = ViewBindings.findChildViewById(rootView, id);
    if (tagCredit == null) {
      break missingId;
    }

      id = R.id.tag_ll;
    LinearLayout tagLl = ViewBindings.findChildViewById(rootView, id);
    if (tagLl == null) {
      break missingId;
    }

      id = R.id.tag_prepay;
    TextView tagPrepay = ViewBindings.findChildViewById(rootView, id);
    if (tagPrepay == null) {
      break missingId;
    }

      // The root cast assumes the layout's top element is a LinearLayout; any other root type
      // throws ClassCastException here, even after every child was found.
      TodoOrderItemBinding binding = new TodoOrderItemBinding((LinearLayout) rootView,
            actionsFl, currency, dayNum, dayNumTx, inDay, inDayWeek, money, operationContainerLl,
            outDay, outDayWeek, reconfirmLayout, reconfirmStatusImg, reconfirmTv, remark, roomName,
            roomNum, roomNumTx, tag, tagCredit, tagLl, tagPrepay);
    AppMethodBeat.o(3196);
      return binding;
    }
      // Reached only through a break; getResourceName turns the numeric id into its full resource
      // name for the message and throws Resources.NotFoundException if the id has no name.
      String resourceName = rootView.getResources().getResourceName(id);
      NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(resourceName));
      AppMethodBeat.o(3196);
      throw exception;
  }
}
