/*
 * Binds the four required children of the order_fragment_process_change_bookingno layout to final
 * fields: a booking-number input, two buttons and the shared header view. inflate(inflater)
 * delegates to the three-argument inflate, which calls bind. Each of these, plus getRoot, first
 * defers to PatchProxy through the static changeQuickRedirect and returns the proxy result when it
 * is isSupported.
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

public final class OrderFragmentProcessChangeBookingnoBinding implements ViewBinding {
  /**
   * This class has its own static redirect field, separate from the accept binding's, and every
   * proxied method here checks it.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Bound from R.id.bookingNoEdit, a different id from the accept screen's bookingNumberEdit.
   */
  @NonNull
  public final ClearAppCompatEditText bookingNoEdit;

  @NonNull
  public final AppCompatTextView cancelButton;

  @NonNull
  public final AppCompatTextView changeBookingNoButton;

  @NonNull
  public final EbkOrderProcessHeaderInfoFrameLayout orderProcessHeaderInfoView;

  private OrderFragmentProcessChangeBookingnoBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ClearAppCompatEditText bookingNoEdit, @NonNull AppCompatTextView cancelButton,
      @NonNull AppCompatTextView changeBookingNoButton,
      @NonNull EbkOrderProcessHeaderInfoFrameLayout orderProcessHeaderInfoView) {
    this.rootView = rootView;
    this.bookingNoEdit = bookingNoEdit;
    this.cancelButton = cancelButton;
    this.changeBookingNoButton = changeBookingNoButton;
    this.orderProcessHeaderInfoView = orderProcessHeaderInfoView;
  }

  @NonNull
  public LinearLayoutCompat getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1368,
        new Class[0], View.class);
    if (result.isSupported) {
      return (View) result.result;
    }
    // Without a supported redirect, returns the stored LinearLayoutCompat root.
    return getRootLayout();
  }

  @NonNull
  public static OrderFragmentProcessChangeBookingnoBinding inflate(
      @NonNull LayoutInflater inflater) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true,
        1365, new Class[]{LayoutInflater.class}, OrderFragmentProcessChangeBookingnoBinding.class);
    if (result.isSupported) {
      return (OrderFragmentProcessChangeBookingnoBinding) result.result;
    }
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderFragmentProcessChangeBookingnoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    PatchProxyResult result = PatchProxy.proxy(
        new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null,
        changeQuickRedirect, true, 1366,
        new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class},
        OrderFragmentProcessChangeBookingnoBinding.class);
    if (result.isSupported) {
      return (OrderFragmentProcessChangeBookingnoBinding) result.result;
    }
    // Inflates detached and attaches by hand, so parent must be non-null when attachToParent is
    // true. A non-null parent still supplies layout params even when not attaching.
    View root = inflater.inflate(R.layout.order_fragment_process_change_bookingno, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderFragmentProcessChangeBookingnoBinding bind(@NonNull View rootView) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true,
        1367, new Class[]{View.class}, OrderFragmentProcessChangeBookingnoBinding.class);
    if (result.isSupported) {
      return (OrderFragmentProcessChangeBookingnoBinding) result.result;
    }
    // id tracks the lookup in progress, so the first missing view is the one named in the
    // exception. Views are checked in the order bookingNoEdit, cancelButton,
    // changeBookingNoButton, orderProcessHeaderInfoView.
    int id;
    missingId: {
      id = R.id.bookingNoEdit;
      ClearAppCompatEditText bookingNoEdit = rootView.findViewById(id);
      if (bookingNoEdit == null) {
        break missingId;
      }

      // R.id.cancelButton is the same id the accept layout uses. Lookups search only within
      // rootView, so the two layouts do not interfere.
      id = R.id.cancelButton;
      AppCompatTextView cancelButton = rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.changeBookingNoButton;
      AppCompatTextView changeBookingNoButton = rootView.findViewById(id);
      if (changeBookingNoButton == null) {
        break missingId;
      }

      id = R.id.orderProcessHeaderInfo_view;
      EbkOrderProcessHeaderInfoFrameLayout orderProcessHeaderInfoView = rootView.findViewById(id);
      if (orderProcessHeaderInfoView == null) {
        break missingId;
      }

      // The root is cast, not looked up, so the layout's top-level element must be a
      // LinearLayoutCompat or this throws ClassCastException.
      return new OrderFragmentProcessChangeBookingnoBinding((LinearLayoutCompat) rootView,
          bookingNoEdit, cancelButton, changeBookingNoButton, orderProcessHeaderInfoView);
    }
    // Example: if changeBookingNoButton is absent, the first two lookups pass and id equals
    // R.id.changeBookingNoButton, so the message names that resource. orderProcessHeaderInfoView
    // is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
