/*
 * Binds the views of the order_fragment_process_notify_type_modify_reject layout. The inflate
 * methods build the view tree and pass its root to bind, which finds six required child views and
 * keeps them, with the root, in one holder whose fields never change. Every static method and
 * getRoot first offers the call to PatchProxy with changeQuickRedirect, and runs its own body only
 * when the result is not supported.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.ctrip.minotro.aphone.ui.order.EbkOrderProcessHeaderInfoFrameLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class OrderFragmentProcessNotifyTypeModifyRejectBinding implements ViewBinding {
  /**
   * Static hook shared by all instances and passed to every PatchProxy.proxy call in this class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * bind casts the incoming view to this type, so a layout whose root is some other type fails
   * with ClassCastException.
   */
  @NonNull
  private final LinearLayoutCompat rootLayout;

  @NonNull
  public final TextView actionTopTipsTv;

  @NonNull
  public final TextView orderCancelTv;

  @NonNull
  public final EbkOrderProcessHeaderInfoFrameLayout orderProcessHeaderInfoView;

  @NonNull
  public final TextView orderRejectModifyTv;

  @NonNull
  public final AppCompatImageView rejectCleanImg;

  @NonNull
  public final EditText rejectEdit;

  /**
   * Private, so an instance comes only from bind, after every child view has been found non-null.
   */
  private OrderFragmentProcessNotifyTypeModifyRejectBinding(@NonNull LinearLayoutCompat rootLayout,
      @NonNull TextView actionTopTipsTv, @NonNull TextView orderCancelTv,
      @NonNull EbkOrderProcessHeaderInfoFrameLayout orderProcessHeaderInfoView,
      @NonNull TextView orderRejectModifyTv, @NonNull AppCompatImageView rejectCleanImg,
      @NonNull EditText rejectEdit) {
    this.rootLayout = rootLayout;
    this.actionTopTipsTv = actionTopTipsTv;
    this.orderCancelTv = orderCancelTv;
    this.orderProcessHeaderInfoView = orderProcessHeaderInfoView;
    this.orderRejectModifyTv = orderRejectModifyTv;
    this.rejectCleanImg = rejectCleanImg;
    this.rejectEdit = rejectEdit;
  }

  /**
   * Looks up the six child views under rootView in declaration order and stops at the first one
   * findViewById returns null for. That case throws NullPointerException carrying the view's
   * resource name; the holder is built only when all six are found.
   */
  @NonNull
  public static OrderFragmentProcessNotifyTypeModifyRejectBinding bind(@NonNull View rootView) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1371, new Class[]{View.class}, OrderFragmentProcessNotifyTypeModifyRejectBinding.class);
    if (proxyResult.isSupported) {
      return (OrderFragmentProcessNotifyTypeModifyRejectBinding) proxyResult.result;
    }
    // Each lookup records its id so that a missing view can be reported by name.
      int id;
      // Breaking out of this labeled block skips the return and leaves id on the lookup that
      // failed. For example, if rejectEdit is absent, the five earlier lookups succeed and id ends
      // as R.id.rejectEdit.
      missingId: {
        id = R.id.actionTopTips_tv;
        TextView actionTopTipsTv = rootView.findViewById(id);
        if (actionTopTipsTv == null) {
          break missingId;
        }

        id = R.id.orderCancel_tv;
        TextView orderCancelTv = rootView.findViewById(id);
        if (orderCancelTv == null) {
          break missingId;
        }

        id = R.id.orderProcessHeaderInfo_view;
        EbkOrderProcessHeaderInfoFrameLayout orderProcessHeaderInfoView = rootView.findViewById(id);
        if (orderProcessHeaderInfoView == null) {
          break missingId;
        }

        id = R.id.orderRejectModify_tv;
        TextView orderRejectModifyTv = rootView.findViewById(id);
        if (orderRejectModifyTv == null) {
          break missingId;
        }

        id = R.id.rejectCleanImg;
        AppCompatImageView rejectCleanImg = rootView.findViewById(id);
        if (rejectCleanImg == null) {
          break missingId;
        }

        id = R.id.rejectEdit;
        EditText rejectEdit = rootView.findViewById(id);
        if (rejectEdit == null) {
          break missingId;
        }

        return new OrderFragmentProcessNotifyTypeModifyRejectBinding((LinearLayoutCompat) rootView,
            actionTopTipsTv, orderCancelTv, orderProcessHeaderInfoView, orderRejectModifyTv,
            rejectCleanImg, rejectEdit);
      }
      // getResourceName returns the package:type/entry form, such as <package>:id/rejectEdit,
      // which is appended to the exception message.
      String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    
  }

  /**
   * Passes a null parent, so the root takes no layout params from a container and is attached
   * nowhere.
   */
  @NonNull
  public static OrderFragmentProcessNotifyTypeModifyRejectBinding inflate(
      @NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1369, new Class[]{LayoutInflater.class}, OrderFragmentProcessNotifyTypeModifyRejectBinding.class);
    if (proxyResult.isSupported) {
      return (OrderFragmentProcessNotifyTypeModifyRejectBinding) proxyResult.result;
    }else {
      return inflate(inflater, null, false);
    }
  }

  /**
   * Inflates with attachToRoot false, so the parent only supplies layout params, then adds the
   * root by hand when attachToParent is true. A true flag with a null parent fails with
   * NullPointerException at addView. The flag is boxed as a Byte because PatchProxy takes its
   * arguments as an Object array.
   */
  @NonNull
  public static OrderFragmentProcessNotifyTypeModifyRejectBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1370, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, OrderFragmentProcessNotifyTypeModifyRejectBinding.class);
    if (proxyResult.isSupported) {
      return (OrderFragmentProcessNotifyTypeModifyRejectBinding) proxyResult.result;
    }else {
      View root = inflater.inflate(R.layout.order_fragment_process_notify_type_modify_reject, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }
  }

  @NonNull
  public LinearLayoutCompat getRootLayout() {
    return rootLayout;
  }

  /**
   * Meets the ViewBinding contract by returning the same object as getRootLayout, unless a patch
   * answers first.
   */
  @NonNull
  @Override
  public View getRoot() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1372, new Class[0], View.class);
    if (proxyResult.isSupported) {
      return (View) proxyResult.result;
    }else {
      return getRootLayout();
    }
  }
}
