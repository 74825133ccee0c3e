/*
 * Binds the views of the order_fragment_process_reject layout. The inflate methods create the view
 * tree and hand its root to bind, which must find all nineteen required child views before it
 * builds the holder. Every static method and getRoot goes through PatchProxy with the shared
 * changeQuickRedirect, and a supported result replaces the method's own body. Callers reach the
 * form's cells, labels, date list, remarks editor, switch and buttons through public final fields
 * that are set once in the constructor.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.ctrip.minotro.aphone.ui.order.EbkOrderProcessHeaderInfoFrameLayout;
import com.ctrip.minotro.aphone.view.SwitchButton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class OrderFragmentProcessRejectBinding implements ViewBinding {
  /**
   * Static hook shared by the whole class; each proxied method passes it to PatchProxy.proxy
   * before doing its own work.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Holds rootView after bind has cast it. A layout whose root is not a LinearLayoutCompat throws
   * ClassCastException in bind, even when every child id is present.
   */
  @NonNull
  private final LinearLayoutCompat rootLayout;

  @NonNull
  public final AppCompatTextView cancelButton;

  @NonNull
  public final LinearLayoutCompat dateCellView;

  @NonNull
  public final AppCompatTextView dateLabelTv;

  /**
   * Only the list view itself is bound here; attaching its adapter and layout manager is left to
   * the caller.
   */
  @NonNull
  public final RecyclerView dateRView;

  @NonNull
  public final LinearLayoutCompat fullRoomTips;

  @NonNull
  public final AppCompatTextView fullToOneStayHintTv;

  @NonNull
  public final LinearLayoutCompat normalRoomPriceCellView;

  @NonNull
  public final LinearLayoutCompat normalRoomPriceContentView;

  @NonNull
  public final EbkOrderProcessHeaderInfoFrameLayout orderProcessHeaderInfoView;

  @NonNull
  public final AppCompatTextView rejectButton;

  @NonNull
  public final LinearLayoutCompat rejectReasonCellView;

  @NonNull
  public final AppCompatTextView rejectReasonLabelCellView;

  @NonNull
  public final LinearLayoutCompat remarksCellView;

  @NonNull
  public final AppCompatImageView remarksCleanImg;

  @NonNull
  public final EditText remarksEdit;

  @NonNull
  public final AppCompatTextView remarksLabelTv;

  @NonNull
  public final AppCompatTextView roomPriceErrorHintTv;

  /**
   * Typed as the app's SwitchButton, so the element with this id in the layout must be that class
   * or a subclass of it.
   */
  @NonNull
  public final SwitchButton swFullRoom;

  @NonNull
  public final AppCompatTextView tipsTv;

  /**
   * Private constructor that only stores its arguments; the non-null guarantee on each field comes
   * from bind checking every lookup first.
   */
  private OrderFragmentProcessRejectBinding(@NonNull LinearLayoutCompat rootLayout,
      @NonNull AppCompatTextView cancelButton, @NonNull LinearLayoutCompat dateCellView,
      @NonNull AppCompatTextView dateLabelTv, @NonNull RecyclerView dateRView,
      @NonNull LinearLayoutCompat fullRoomTips, @NonNull AppCompatTextView fullToOneStayHintTv,
      @NonNull LinearLayoutCompat normalRoomPriceCellView,
      @NonNull LinearLayoutCompat normalRoomPriceContentView,
      @NonNull EbkOrderProcessHeaderInfoFrameLayout orderProcessHeaderInfoView,
      @NonNull AppCompatTextView rejectButton, @NonNull LinearLayoutCompat rejectReasonCellView,
      @NonNull AppCompatTextView rejectReasonLabelCellView,
      @NonNull LinearLayoutCompat remarksCellView, @NonNull AppCompatImageView remarksCleanImg,
      @NonNull EditText remarksEdit, @NonNull AppCompatTextView remarksLabelTv,
      @NonNull AppCompatTextView roomPriceErrorHintTv, @NonNull SwitchButton swFullRoom,
      @NonNull AppCompatTextView tipsTv) {
    this.rootLayout = rootLayout;
    this.cancelButton = cancelButton;
    this.dateCellView = dateCellView;
    this.dateLabelTv = dateLabelTv;
    this.dateRView = dateRView;
    this.fullRoomTips = fullRoomTips;
    this.fullToOneStayHintTv = fullToOneStayHintTv;
    this.normalRoomPriceCellView = normalRoomPriceCellView;
    this.normalRoomPriceContentView = normalRoomPriceContentView;
    this.orderProcessHeaderInfoView = orderProcessHeaderInfoView;
    this.rejectButton = rejectButton;
    this.rejectReasonCellView = rejectReasonCellView;
    this.rejectReasonLabelCellView = rejectReasonLabelCellView;
    this.remarksCellView = remarksCellView;
    this.remarksCleanImg = remarksCleanImg;
    this.remarksEdit = remarksEdit;
    this.remarksLabelTv = remarksLabelTv;
    this.roomPriceErrorHintTv = roomPriceErrorHintTv;
    this.swFullRoom = swFullRoom;
    this.tipsTv = tipsTv;
  }

  /**
   * Looks up the nineteen child views in a fixed order and stops at the first missing one. Because
   * the lookups stop early, only one id is ever reported: if both cancelButton and tipsTv are
   * absent, the message names cancelButton and tipsTv is never looked up.
   */
  @NonNull
  public static OrderFragmentProcessRejectBinding bind(@NonNull View rootView) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1375, new Class[]{View.class}, OrderFragmentProcessRejectBinding.class);
    if (proxyResult.isSupported) {
      return (OrderFragmentProcessRejectBinding) proxyResult.result;
    }
    // Each lookup records its id so that a missing view can be reported by name.
      int id;
      // Each break jumps past the constructor call with id still set to the failed lookup. For
      // example, a layout without remarksEdit passes the first fourteen lookups, breaks at the
      // fifteenth, and reports R.id.remarksEdit.
      missingId: {
        id = R.id.cancelButton;
        AppCompatTextView cancelButton = rootView.findViewById(id);
        if (cancelButton == null) {
          break missingId;
        }

        id = R.id.dateCellView;
        LinearLayoutCompat dateCellView = rootView.findViewById(id);
        if (dateCellView == null) {
          break missingId;
        }

        id = R.id.dateLabelTv;
        AppCompatTextView dateLabelTv = rootView.findViewById(id);
        if (dateLabelTv == null) {
          break missingId;
        }

        id = R.id.dateRView;
        RecyclerView dateRView = rootView.findViewById(id);
        if (dateRView == null) {
          break missingId;
        }

        id = R.id.fullRoomTips;
        LinearLayoutCompat fullRoomTips = rootView.findViewById(id);
        if (fullRoomTips == null) {
          break missingId;
        }

        id = R.id.fullToOneStayHintTv;
        AppCompatTextView fullToOneStayHintTv = rootView.findViewById(id);
        if (fullToOneStayHintTv == null) {
          break missingId;
        }

        id = R.id.normalRoomPriceCellView;
        LinearLayoutCompat normalRoomPriceCellView = rootView.findViewById(id);
        if (normalRoomPriceCellView == null) {
          break missingId;
        }

        id = R.id.normalRoomPriceContentView;
        LinearLayoutCompat normalRoomPriceContentView = rootView.findViewById(id);
        if (normalRoomPriceContentView == null) {
          break missingId;
        }

        // Uses the same id as the header in the other order-process layouts; findViewById resolves
        // it only within this rootView's own tree.
        id = R.id.orderProcessHeaderInfo_view;
        EbkOrderProcessHeaderInfoFrameLayout orderProcessHeaderInfoView = rootView.findViewById(id);
        if (orderProcessHeaderInfoView == null) {
          break missingId;
        }

        id = R.id.rejectButton;
        AppCompatTextView rejectButton = rootView.findViewById(id);
        if (rejectButton == null) {
          break missingId;
        }

        id = R.id.rejectReasonCellView;
        LinearLayoutCompat rejectReasonCellView = rootView.findViewById(id);
        if (rejectReasonCellView == null) {
          break missingId;
        }

        id = R.id.rejectReasonLabelCellView;
        AppCompatTextView rejectReasonLabelCellView = rootView.findViewById(id);
        if (rejectReasonLabelCellView == null) {
          break missingId;
        }

        id = R.id.remarksCellView;
        LinearLayoutCompat remarksCellView = rootView.findViewById(id);
        if (remarksCellView == null) {
          break missingId;
        }

        id = R.id.remarksCleanImg;
        AppCompatImageView remarksCleanImg = rootView.findViewById(id);
        if (remarksCleanImg == null) {
          break missingId;
        }

        id = R.id.remarksEdit;
        EditText remarksEdit = rootView.findViewById(id);
        if (remarksEdit == null) {
          break missingId;
        }

        id = R.id.remarksLabelTv;
        AppCompatTextView remarksLabelTv = rootView.findViewById(id);
        if (remarksLabelTv == null) {
          break missingId;
        }

        id = R.id.roomPriceErrorHintTv;
        AppCompatTextView roomPriceErrorHintTv = rootView.findViewById(id);
        if (roomPriceErrorHintTv == null) {
          break missingId;
        }

        id = R.id.swFullRoom;
        SwitchButton swFullRoom = rootView.findViewById(id);
        if (swFullRoom == null) {
          break missingId;
        }

        id = R.id.tipsTv;
        AppCompatTextView tipsTv = rootView.findViewById(id);
        if (tipsTv == null) {
          break missingId;
        }

        // Reached only when none of the lookups broke out; the arguments follow the constructor's
        // parameter order, and that order has to match when a view is added or removed.
        return new OrderFragmentProcessRejectBinding((LinearLayoutCompat) rootView, cancelButton,
            dateCellView, dateLabelTv, dateRView, fullRoomTips, fullToOneStayHintTv,
            normalRoomPriceCellView, normalRoomPriceContentView, orderProcessHeaderInfoView,
            rejectButton, rejectReasonCellView, rejectReasonLabelCellView, remarksCellView,
            remarksCleanImg, remarksEdit, remarksLabelTv, roomPriceErrorHintTv, swFullRoom, tipsTv);
      }
      // Turns the failed integer id into its package:type/entry name, for example
      // <package>:id/remarksEdit, so the error can be read without looking up the number in R.
      String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    
  }

  /**
   * Shortcut that inflates with no parent and no attachment, so the root gets default layout
   * params.
   */
  @NonNull
  public static OrderFragmentProcessRejectBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1373, new Class[]{LayoutInflater.class}, OrderFragmentProcessRejectBinding.class);
    if (proxyResult.isSupported) {
      return (OrderFragmentProcessRejectBinding) proxyResult.result;
    }else {
      return inflate(inflater, null, false);
    }
  }

  /**
   * Always passes attachToRoot false to LayoutInflater.inflate, which returns the inflated root
   * itself rather than the parent. That root is what bind needs. When attachToParent is true the
   * root is added to parent explicitly, so parent must then be non-null.
   */
  @NonNull
  public static OrderFragmentProcessRejectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1374, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, OrderFragmentProcessRejectBinding.class);
    if (proxyResult.isSupported) {
      return (OrderFragmentProcessRejectBinding) proxyResult.result;
    }else {
      // The parent is passed here only so that the root's layout params are generated for that
      // container type.
      View root = inflater.inflate(R.layout.order_fragment_process_reject, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }
  }

  /**
   * Plain accessor without a PatchProxy check; getRoot returns the same object through it.
   */
  @NonNull
  public LinearLayoutCompat getRootLayout() {
    return rootLayout;
  }

  /**
   * Returns the root through getRootLayout unless a patch supplies another result.
   */
  @NonNull
  @Override
  public View getRoot() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1376, new Class[0], View.class);
    if (proxyResult.isSupported) {
      return (View) proxyResult.result;
    }else {
      return getRootLayout();
    }
  }
}
