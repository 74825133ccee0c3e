/*
 * Wraps the order_recycle_opration_log_item layout, a LinearLayout root with four TextViews, in an
 * object holding typed references to those views. The path runs from inflate(inflater) to
 * inflate(inflater, null, false) to bind(root), and bind is the only place that calls the private
 * constructor, once all four views are found. Each public method first calls PatchProxy.proxy;
 * when the returned result has isSupported set, that result is returned and the method's own body
 * is skipped. The static changeQuickRedirect is the only state the methods share.
 */
package com.Hotel.MinoTro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.Hotel.MinoTro.R;
import com.meituan.robust.PatchProxyResult;

public final class OrderRecycleOprationLogItemBinding implements ViewBinding {
    /**
     * Every method passes this to PatchProxy.proxy, and nothing in this class assigns it.
     */
    public static com.meituan.robust.ChangeQuickRedirect changeQuickRedirect;
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView logStatus;

  @NonNull
  public final TextView logTime;

  @NonNull
  public final TextView operateContent;

  @NonNull
  public final TextView operator;

  private OrderRecycleOprationLogItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView logStatus, @NonNull TextView logTime, @NonNull TextView operateContent,
      @NonNull TextView operator) {
    this.rootView = rootView;
    this.logStatus = logStatus;
    this.logTime = logTime;
    this.operateContent = operateContent;
    this.operator = operator;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  /**
   * Returns the same object as getRootView, typed as View so it satisfies ViewBinding. As an
   * instance method it passes this and false to the proxy, where the static methods pass null and
   * true.
   */
  @Override
  @NonNull
  public View getRoot() {
    PatchProxyResult result = com.meituan.robust.PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1432, new Class[]{}, View.class);
    if (result.isSupported) {
      return (View) result.result;
    }else {
      return getRootView();
    }
  }

  @NonNull
  public static OrderRecycleOprationLogItemBinding inflate(@NonNull LayoutInflater inflater) {
    PatchProxyResult result = com.meituan.robust.PatchProxy.proxy(new Object[]{inflater}, null, changeQuickRedirect, true, 1429, new Class[]{LayoutInflater.class}, OrderRecycleOprationLogItemBinding.class);
    if (result.isSupported) {
      return (OrderRecycleOprationLogItemBinding) result.result;
    }else {
      return inflate(inflater, null, false);
    }
  }

  @NonNull
  public static OrderRecycleOprationLogItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The boolean is boxed as a Byte, 1 for true and 0 for false, and Boolean.TYPE is listed as
    // its parameter type.
    PatchProxyResult result = com.meituan.robust.PatchProxy.proxy(new Object[]{inflater, parent, new Byte(attachToParent ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 1430, new Class[]{LayoutInflater.class, ViewGroup.class, Boolean.TYPE}, OrderRecycleOprationLogItemBinding.class);
    if (result.isSupported) {
      return (OrderRecycleOprationLogItemBinding) result.result;
    }else {
      // Passing the parent with false lets the inflater build the root's layout params for that
      // parent without attaching it. Attaching happens below only on request, so attachToParent
      // true needs a non-null parent.
      View root = inflater.inflate(R.layout.order_recycle_opration_log_item, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }
  }

  @NonNull
  public static OrderRecycleOprationLogItemBinding bind(@NonNull View rootView) {
    PatchProxyResult result = com.meituan.robust.PatchProxy.proxy(new Object[]{rootView}, null, changeQuickRedirect, true, 1431, new Class[]{View.class}, OrderRecycleOprationLogItemBinding.class);
    if (result.isSupported) {
      return (OrderRecycleOprationLogItemBinding) result.result;
    }else {
      // On the first missing view, break out with its id for the error message.
      int id;
      // Views are checked in this order, and only the first one that is absent gets reported. For
      // example, if logTime_tv and operator_tv are both missing, the exception names logTime_tv.
      missingId: {
        id = R.id.logStatus_tv;
        TextView logStatus = rootView.findViewById(id);
        if (logStatus == null) {
          break missingId;
        }

        id = R.id.logTime_tv;
        TextView logTime = rootView.findViewById(id);
        if (logTime == null) {
          break missingId;
        }

        id = R.id.operateContent_tv;
        TextView operateContent = rootView.findViewById(id);
        if (operateContent == null) {
          break missingId;
        }

        id = R.id.operator_tv;
        TextView operator = rootView.findViewById(id);
        if (operator == null) {
          break missingId;
        }

        // The bound root itself must be a LinearLayout, or this cast throws ClassCastException.
        return new OrderRecycleOprationLogItemBinding((LinearLayout) rootView, logStatus, logTime,
            operateContent, operator);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
  }
}
