/*
 * Wraps the inflated audit_leave_date_picker_activity layout, whose root must be a
 * CoordinatorLayout, and holds its one ListView so callers can use it without their own lookups.
 * inflate delegates to inflateWithParent, which inflates the layout and hands the root to bind.
 * bind finds the child by ID and builds the instance. Each public method first offers its call to
 * PatchProxy and returns a patched result whenever one is supported.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class AuditLeaveDatePickerActivityBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ListView orderArrivalListView;

  private AuditLeaveDatePickerActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ListView orderArrivalListView) {
    this.rootView = rootView;
    this.orderArrivalListView = orderArrivalListView;
  }

  @NonNull
  public CoordinatorLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
         // Asks PatchProxy whether the redirect in changeQuickRedirect replaces this instance
         // method; only when isSupported is true is the patched View returned instead of the root.
         PatchProxyResult proxyResult =  PatchProxy.proxy(new Object[0], this,  changeQuickRedirect, false, 200, new Class[0], View.class);
         if (proxyResult.isSupported) {
             return (View) proxyResult.result;
         }
    return getRootLayout();
  }

  /**
   * Static and null unless assigned elsewhere; every PatchProxy call in this class reads it, and
   * with no redirect each method runs its normal body.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  @NonNull
  public static AuditLeaveDatePickerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult proxyResult =  PatchProxy.proxy(new Object[]{inflater}, null,  changeQuickRedirect, true, 197, new Class[]{LayoutInflater.class}, AuditLeaveDatePickerActivityBinding.class);
           if (proxyResult.isSupported) {
               return (AuditLeaveDatePickerActivityBinding) proxyResult.result;
           }
    // Passes a null parent and false, so the root gets no parent layout params and stays detached.
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static AuditLeaveDatePickerActivityBinding inflateWithParent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
         PatchProxyResult proxyResult =  PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null,  changeQuickRedirect, true, 198, new Class[]{LayoutInflater.class, ViewGroup.class, boolean.class}, AuditLeaveDatePickerActivityBinding.class);
         if (proxyResult.isSupported) {
             return (AuditLeaveDatePickerActivityBinding) proxyResult.result;
         }
    // Inflating with attach false and then adding by hand still lets the parent supply layout
    // params, while bind receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.audit_leave_date_picker_activity, parent, false);
    // A true flag needs a non-null parent; with a null parent, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuditLeaveDatePickerActivityBinding bind(@NonNull View rootView) {
         PatchProxyResult proxyResult =  PatchProxy.proxy(new Object[]{rootView}, null,  changeQuickRedirect, true, 199, new Class[]{View.class}, AuditLeaveDatePickerActivityBinding.class);
          if (proxyResult.isSupported) {
              return (AuditLeaveDatePickerActivityBinding) proxyResult.result;
          }
      int id;
      // break missingId jumps past the return while id still holds the ID that failed, so the
      // message below names the absent view.
      missingId: {
        id = R.id.order_arrival_listView;
        ListView orderArrivalListView = rootView.findViewById(id);
        if (orderArrivalListView == null) {
          break missingId;
        }

        // The cast throws ClassCastException if the given root is not a CoordinatorLayout.
        return new AuditLeaveDatePickerActivityBinding((CoordinatorLayout) rootView,
            orderArrivalListView);
      }
      // getResourceName turns the integer ID into its full name in the form package:id/entry,
      // which is readable in a crash report.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
