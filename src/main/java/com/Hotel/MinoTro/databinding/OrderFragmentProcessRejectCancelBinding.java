/*
 * Binds the views of the order_fragment_process_reject_cancel layout. The inflate methods inflate
 * it and pass the root to bind, which requires four child views and wraps them with the root. Each
 * static method and getRoot asks PatchProxy first, through the shared changeQuickRedirect, and
 * falls back to its own body only when the proxy result is not supported.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.android.common.widget.ClearAppCompatEditText;
import com.ctrip.minotro.aphone.ui.order.EbkOrderProcessHeaderInfoFrameLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class OrderFragmentProcessRejectCancelBinding implements ViewBinding {
  /**
   * Static hook shared by all instances and consulted by every proxied method in this class.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Set from rootView by a cast in bind, so the layout's root must be a LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootLayout;

  @NonNull
  public final ClearAppCompatEditText bookingNoEdit;

  @NonNull
  public final AppCompatTextView cancelButton;

  @NonNull
  public final EbkOrderProcessHeaderInfoFrameLayout orderProcessHeaderInfoView;

  @NonNull
  public final AppCompatTextView rejectCancelButton;

  private OrderFragmentProcessRejectCancelBinding(@NonNull LinearLayoutCompat rootLayout,
      @NonNull ClearAppCompatEditText bookingNoEdit, @NonNull AppCompatTextView cancelButton,
      @NonNull EbkOrderProcessHeaderInfoFrameLayout orderProcessHeaderInfoView,
      @NonNull AppCompatTextView rejectCancelButton) {
    this.rootLayout = rootLayout;
    this.bookingNoEdit = bookingNoEdit;
    this.cancelButton = cancelButton;
    this.orderProcessHeaderInfoView = orderProcessHeaderInfoView;
    this.rejectCancelButton = rejectCancelButton;
  }

  /**
   * Looks up the four child views in declaration order. The first one missing stops the search and
   * is reported by resource name in a NullPointerException.
   */
  @NonNull
  public static OrderFragmentProcessRejectCancelBinding bind(@NonNull View rootView) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1379, new Class[]{View.class}, OrderFragmentProcessRejectCancelBinding.class);
    if (proxyResult.isSupported) {
      return (OrderFragmentProcessRejectCancelBinding) proxyResult.result;
    }
    // Each lookup records its id so that a missing view can be reported by name.
      int id;
      // id keeps the last lookup attempted. If rejectCancelButton is absent, the first three
      // succeed and the message names rejectCancelButton.
      missingId: {
        id = R.id.bookingNoEdit;
        ClearAppCompatEditText bookingNoEdit = rootView.findViewById(id);
        if (bookingNoEdit == null) {
          break missingId;
        }

        id = R.id.cancelButton;
        AppCompatTextView cancelButton = rootView.findViewById(id);
        if (cancelButton == null) {
          break missingId;
        }

        id = R.id.orderProcessHeaderInfo_view;
        EbkOrderProcessHeaderInfoFrameLayout orderProcessHeaderInfoView = rootView.findViewById(id);
        if (orderProcessHeaderInfoView == null) {
          break missingId;
        }

        id = R.id.rejectCancelButton;
        AppCompatTextView rejectCancelButton = rootView.findViewById(id);
        if (rejectCancelButton == null) {
          break missingId;
        }

        return new OrderFragmentProcessRejectCancelBinding((LinearLayoutCompat) rootView,
            bookingNoEdit, cancelButton, orderProcessHeaderInfoView, rejectCancelButton);
      }
      // getResourceName converts the failed id to the package:type/entry form used in the
      // exception message.
      String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    
  }

  /**
   * Delegates with a null parent and no attachment.
   */
  @NonNull
  public static OrderFragmentProcessRejectCancelBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1377, new Class[]{LayoutInflater.class}, OrderFragmentProcessRejectCancelBinding.class);
    if (proxyResult.isSupported) {
      return (OrderFragmentProcessRejectCancelBinding) proxyResult.result;
    }else {
      return inflate(inflater, null, false);
    }
  }

  /**
   * Inflates without attaching, so a LayoutInflater result is always the new root, then adds that
   * root to parent only when attachToParent is true. In that case parent must not be null.
   */
  @NonNull
  public static OrderFragmentProcessRejectCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1378, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, OrderFragmentProcessRejectCancelBinding.class);
    if (proxyResult.isSupported) {
      return (OrderFragmentProcessRejectCancelBinding) proxyResult.result;
    }else {
      View root = inflater.inflate(R.layout.order_fragment_process_reject_cancel, parent, false);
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

  @NonNull
  @Override
  public View getRoot() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1380, new Class[0], View.class);
    if (proxyResult.isSupported) {
      return (View) proxyResult.result;
    }else {
      return getRootLayout();
    }
  }
}
